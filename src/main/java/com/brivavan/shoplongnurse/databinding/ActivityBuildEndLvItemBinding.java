/*
 * Binds one row of activity_build_end_lv_item: a LinearLayout root with an llOut LinearLayout and
 * a TextView named tvGoodsClassName. inflate and bind share one path, with bind resolving both
 * children by id before building the object.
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

public final class ActivityBuildEndLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvGoodsClassName;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityBuildEndLvItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBuildEndLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildEndLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; if it is an AdapterView such as a ListView,
    // attachToParent must stay false, because AdapterView.addView throws
    // UnsupportedOperationException.
    View root = inflater.inflate(R.layout.activity_build_end_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildEndLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // If both ll_out and tv_goodsClassName are missing, only ll_out is reported, since it is
    // checked first.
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

      // The root is cast to LinearLayout, so a row whose root has another type fails with
      // ClassCastException.
      return new ActivityBuildEndLvItemBinding((LinearLayout) rootView, llOut, tvGoodsClassName);
    }
    // id holds whichever lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
