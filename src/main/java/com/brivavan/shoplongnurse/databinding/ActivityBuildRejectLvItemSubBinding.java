/*
 * Maps the activity_build_reject_lv_item_sub layout onto typed fields under a LinearLayout root: a
 * check box, a LinearLayout, and two text views for the goods name and a message. Each inflate
 * overload ends in bind, and bind can also wrap a view the caller inflated itself. The lookups run
 * in a fixed order, and the first missing id stops the search and goes into the exception message.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBuildRejectLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItem;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so bind is the only place that creates an instance, and only after every view is
   * non-null.
   */
  private ActivityBuildRejectLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItem, @NonNull LinearLayout llReject, @NonNull TextView tvGoodsName,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.llReject = llReject;
    this.tvGoodsName = tvGoodsName;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildRejectLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildRejectLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the root gets layout parameters for it; a null
    // parent is allowed here.
    View root = inflater.inflate(R.layout.activity_build_reject_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildRejectLvItemSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_item;
      CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.ll_reject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // tv_msg is checked last, so it is reported only when the three earlier views all exist.
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ActivityBuildRejectLvItemSubBinding((LinearLayout) rootView, cbItem, llReject,
          tvGoodsName, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
