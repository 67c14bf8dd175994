/*
 * Binds the activity_build_start_lv_item_sub layout: a button, a check box, an image view and a
 * goods-name text view under a LinearLayout root. inflate creates that layout and, if asked, adds
 * it to a parent before calling bind; bind may also be called on a view inflated elsewhere. The
 * four lookups run in a fixed order. The object is built only when every view is found; otherwise
 * a NullPointerException names the first missing id.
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

public final class ActivityBuildStartLvItemSubBinding implements ViewBinding {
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
   * Private, so every instance carries the four views found by bind.
   */
  private ActivityBuildStartLvItemSubBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBuildStartLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildStartLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachToParent true with a null parent makes the addView
    // call below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_build_start_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildStartLvItemSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // btn_paishe1 is looked up first, so a layout missing it is reported under that id even if
      // other views are missing too.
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

      return new ActivityBuildStartLvItemSubBinding((LinearLayout) rootView, btnPaishe1, cbItem,
          ivImg1, tvGoodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
