/*
 * Binds one row of activity_build_end_lv_item_sub: a LinearLayout root holding a Button named
 * btnPaishe1, a CheckBox, an ImageView and a TextView named tvGoodsName. The layout is inflated
 * and passed to bind, which checks the four ids in a fixed order and either returns a complete
 * binding or throws for the first view it cannot find.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBuildEndLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPaishe1;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Private; instances come only from bind, after all four lookups have succeeded.
   */
  private ActivityBuildEndLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPaishe1, @NonNull CheckBox cbItem, @NonNull ImageView ivImg1,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.btnPaishe1 = btnPaishe1;
    this.cbItem = cbItem;
    this.ivImg1 = ivImg1;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildEndLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildEndLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; pass a parent to get its layout params, but keep attachToParent
    // false for an AdapterView parent, whose addView throws UnsupportedOperationException.
    View root = inflater.inflate(R.layout.activity_build_end_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildEndLvItemSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Lookups run btn_paishe1, cb_item, iv_img1, tv_goodsName; a layout lacking both cb_item and
    // iv_img1 yields an error naming cb_item only.
    missingId: {
      id = R.id.btn_paishe1;
      Button btnPaishe1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaishe1 == null) {
        break missingId;
      }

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

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // The view given to bind must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBuildEndLvItemSubBinding((LinearLayout) rootView, btnPaishe1, cbItem,
          ivImg1, tvGoodsName);
    }
    // Reached only by break, so id is the missing view, and its resource name is put in the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
