/*
 * Binds the views of the activity_build_info_lv_item_sub layout to typed fields: a check box, two
 * image views and a goods-name text view under a LinearLayout root. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass a view they
 * already inflated straight to bind. bind looks up each child id in a fixed order. It either
 * builds the object with all four views or throws, naming the first id it could not find.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * Instances come only from bind, since the constructor is private; every view field is final and
 * set once there.
 */
public final class ActivityBuildInfoLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final TextView tvGoodsName;

  private ActivityBuildInfoLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItem, @NonNull ImageView ivImg1, @NonNull ImageView ivImg3,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.ivImg1 = ivImg1;
    this.ivImg3 = ivImg3;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildInfoLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildInfoLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and the next
    // step does the attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_build_info_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildInfoLvItemSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_item;
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityBuildInfoLvItemSubBinding((LinearLayout) rootView, cbItem, ivImg1, ivImg3,
          tvGoodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
