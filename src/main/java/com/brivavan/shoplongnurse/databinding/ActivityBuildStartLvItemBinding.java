/*
 * Binds the activity_build_start_lv_item layout, an inner LinearLayout and a goods-class-name text
 * view under a LinearLayout root. Both inflate overloads end in bind. bind resolves ll_out and
 * then tv_goodsClassName, and throws for the first absent view.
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

/**
 * getRoot, the two public view fields and the static factories make up the whole surface;
 * instances are made only inside bind.
 */
public final class ActivityBuildStartLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvGoodsClassName;

  private ActivityBuildStartLvItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBuildStartLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is detached and its root layout
    // attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildStartLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_build_start_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildStartLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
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

      return new ActivityBuildStartLvItemBinding((LinearLayout) rootView, llOut, tvGoodsClassName);
    }
    // Example: if ll_out is present and tv_goodsClassName is not, id equals R.id.tv_goodsClassName
    // here and the message ends with a name like package:id/tv_goodsClassName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
