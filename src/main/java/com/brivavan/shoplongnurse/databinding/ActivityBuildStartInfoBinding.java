/*
 * Binds the activity_build_start_info layout, which holds a submit button, back and bottom
 * LinearLayouts, a ListView and a RelativeLayout top bar under a LinearLayout root. Callers get an
 * instance from inflate or bind. inflate creates the layout, adds it to a parent if asked, then
 * calls bind. bind resolves the five ids in a fixed order and either returns a fully populated
 * object or throws, naming the missing id.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * Fields are final and never null after construction, so code using the binding needs no null
 * checks.
 */
public final class ActivityBuildStartInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityBuildStartInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBottom, @NonNull ListView lvMain,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.lvMain = lvMain;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildStartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-specific layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildStartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_build_start_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildStartInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Only the first missing id is reported; a layout lacking both ll_bottom and rl_top yields a
    // message about ll_bottom, because it is looked up earlier.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      // Casting rootView assumes the root of this layout is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBuildStartInfoBinding((LinearLayout) rootView, btnSubmit, llBack, llBottom,
          lvMain, rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
