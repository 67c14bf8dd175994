/*
 * Binds the activity_build_start_info_lv_item layout, an image view and a goods-name text view
 * under a LinearLayout root. inflate creates the layout and calls bind. bind checks iv_img1 and
 * then tv_goodsName, and throws a NullPointerException naming whichever it finds missing first.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBuildStartInfoLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private ActivityBuildStartInfoLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg1, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildStartInfoLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildStartInfoLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not the parent;
    // the block below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_build_start_info_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildStartInfoLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      return new ActivityBuildStartInfoLvItemBinding((LinearLayout) rootView, ivImg1, tvGoodsName);
    }
    // Reached only through a break, with id still holding the lookup that failed, for example
    // R.id.tv_goodsName when only the image view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
