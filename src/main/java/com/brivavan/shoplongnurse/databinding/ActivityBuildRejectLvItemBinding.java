/*
 * Binds the two views of the activity_build_reject_lv_item layout, an inner LinearLayout and a
 * goods-class-name text view, under a LinearLayout root. inflate creates the layout and passes it
 * to bind. bind checks ll_out first and tv_goodsClassName second, and throws for the first one
 * that is absent.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBuildRejectLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvGoodsClassName;

  private ActivityBuildRejectLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvGoodsClassName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvGoodsClassName = tvGoodsClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildRejectLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the inflated root is added as the last child of parent, so parent
   * must not be null in that case.
   */
  @NonNull
  public static ActivityBuildRejectLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_build_reject_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildRejectLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // exception below; only a full pass returns.
    missingId: {
      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_goodsClassName;
      TextView tvGoodsClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsClassName == null) {
        break missingId;
      }

      return new ActivityBuildRejectLvItemBinding((LinearLayout) rootView, llOut,
          tvGoodsClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
