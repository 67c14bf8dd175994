/*
 * Binds one row of activity_build_info_lv_item: a LinearLayout root holding two ImageViews, ivImg1
 * and ivImg3, and a TextView named tvGoodsName. The row is inflated and handed to bind, which
 * resolves the three ids in order and throws for the first one it cannot find, so a returned
 * binding always has every field set.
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

public final class ActivityBuildInfoLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Private; bind calls it only after all three views are found.
   */
  private ActivityBuildInfoLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImg1, @NonNull ImageView ivImg3, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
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
  public static ActivityBuildInfoLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildInfoLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with a ListView parent, attachToParent must stay
    // false, since AdapterView.addView throws UnsupportedOperationException.
    View root = inflater.inflate(R.layout.activity_build_info_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildInfoLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Checks iv_img1, then iv_img3, then tv_goodsName; if iv_img3 and tv_goodsName are both
    // missing, iv_img3 is the one reported.
    missingId: {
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

      // Fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityBuildInfoLvItemBinding((LinearLayout) rootView, ivImg1, ivImg3,
          tvGoodsName);
    }
    // Only a break reaches this line, so id names the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
