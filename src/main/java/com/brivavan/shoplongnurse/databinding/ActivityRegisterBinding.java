/*
 * Holds typed references to the views of the activity_register layout, rooted at a LinearLayout: a
 * submit button, four EditText fields, a back container, a top bar and one TextView. inflate
 * creates the tree and delegates to bind, which finds the eight children in order and builds the
 * binding only when none is missing. Otherwise bind throws a NullPointerException naming the first
 * missing resource.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etRePwd;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvUserType;

  /**
   * Reachable only from bind, after each argument has been checked as non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etLoginName, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull EditText etRePwd, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etLoginName = etLoginName;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etRePwd = etRePwd;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it always returns the layout root; attaching is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break below leaves the block with id holding the id that was not found, which skips
    // construction.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_loginName;
      EditText etLoginName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      // et_rePwd is checked separately from et_pwd. Both must exist, and the binding does not
      // compare their contents.
      id = R.id.et_rePwd;
      EditText etRePwd = ViewBindings.findChildViewById(rootView, id);
      if (etRePwd == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_userType;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnSubmit, etLoginName, etPhone,
          etPwd, etRePwd, llBack, rlTop, tvUserType);
    }
    // Turns the failing id into a resource name so that the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
