/*
 * Binds the activity_build_info layout: a LinearLayout root with an llBack LinearLayout, a
 * ListView, a top RelativeLayout and a status TextView. inflate creates the tree and bind finds
 * each child by id in a fixed order, so one missing id stops the lookups and throws instead of
 * returning a binding.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBuildInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind, so each stored view has been checked for null.
   */
  private ActivityBuildInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull ListView lvMain, @NonNull RelativeLayout rlTop, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.lvMain = lvMain;
    this.rlTop = rlTop;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root's layout params unset by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the result is the layout root; attachToParent true then needs
    // a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_build_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Order is ll_back, lv_main, rl_top, tv_status; with lv_main and tv_status both absent, the
    // error names lv_main.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityBuildInfoBinding((LinearLayout) rootView, llBack, lvMain, rlTop, tvStatus);
    }
    // id is the lookup that returned null; getResourceName turns it into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
