/*
 * Holds typed references to the views of the activity_order_detail layout, rooted at a
 * LinearLayout, so callers need no findViewById calls or casts. Either inflate overload builds the
 * view tree and passes it to bind, which looks up every required child by id in a fixed order and
 * hands them all to the private constructor. bind can also be called directly on a tree that was
 * inflated elsewhere. If any required child is absent, bind throws a NullPointerException naming
 * the resource of the first id that failed, so a binding object only exists when all twenty-five
 * child views were found.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * The class is final and is built only through bind, so each instance holds one fixed set of
 * views. The public fields are final too and are never reassigned after construction.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEndServe;

  @NonNull
  public final Button btnReceipt;

  @NonNull
  public final Button btnStartServe;

  /**
   * The four image views are looked up as separate ids, iv_img1 through iv_img4, and each must be
   * present for bind to succeed.
   */
  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg4;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEndServe;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llReceipt;

  @NonNull
  public final LinearLayout llStartServe;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvRemark2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Takes the root plus every child view that bind has already checked as non-null. Nothing
   * outside the class can call it, which keeps the rule that every field was found.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnEndServe,
      @NonNull Button btnReceipt, @NonNull Button btnStartServe, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBottom, @NonNull LinearLayout llEndServe,
      @NonNull LinearLayout llImg, @NonNull LinearLayout llOut, @NonNull LinearLayout llReceipt,
      @NonNull LinearLayout llStartServe, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvOrderType,
      @NonNull TextView tvPayType, @NonNull TextView tvPhone, @NonNull TextView tvRemark1,
      @NonNull TextView tvRemark2, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.btnEndServe = btnEndServe;
    this.btnReceipt = btnReceipt;
    this.btnStartServe = btnStartServe;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llEndServe = llEndServe;
    this.llImg = llImg;
    this.llOut = llOut;
    this.llReceipt = llReceipt;
    this.llStartServe = llStartServe;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvOrderType = tvOrderType;
    this.tvPayType = tvPayType;
    this.tvPhone = tvPhone;
    this.tvRemark1 = tvRemark1;
    this.tvRemark2 = tvRemark2;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received; callers typically pass it to setContentView or add
    // it to a parent themselves.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container, which suits an activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException. The root is added only after inflation so that bind still receives
      // the layout's own root.
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws only after the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was being looked up. The return inside the block is the only way out on
    // success.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was
      // missing rather than the last one found.
      id = R.id.btn_end_serve;
      // findChildViewById searches under rootView and returns null when no view with that id
      // exists, which triggers the break.
      Button btnEndServe = ViewBindings.findChildViewById(rootView, id);
      if (btnEndServe == null) {
        break missingId;
      }

      id = R.id.btn_receipt;
      Button btnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnReceipt == null) {
        // Checks stop at the first missing view. If btn_receipt were absent, id would be
        // R.id.btn_receipt here and the error would name it, even if later views were also
        // missing.
        break missingId;
      }

      id = R.id.btn_start_serve;
      Button btnStartServe = ViewBindings.findChildViewById(rootView, id);
      if (btnStartServe == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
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

      id = R.id.ll_end_serve;
      LinearLayout llEndServe = ViewBindings.findChildViewById(rootView, id);
      if (llEndServe == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_receipt;
      LinearLayout llReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llReceipt == null) {
        break missingId;
      }

      id = R.id.ll_start_serve;
      LinearLayout llStartServe = ViewBindings.findChildViewById(rootView, id);
      if (llStartServe == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_orderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_payType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tv_remark2;
      TextView tvRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark2 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xiaoji;
      TextView tvXiaoji = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaoji == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type would throw
      // ClassCastException here instead of the missing-view error.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnEndServe, btnReceipt,
          btnStartServe, ivImg1, ivImg2, ivImg3, ivImg4, llBack, llBottom, llEndServe, llImg, llOut,
          llReceipt, llStartServe, rlTop, tvAddress, tvName, tvOrderType, tvPayType, tvPhone,
          tvRemark1, tvRemark2, tvStatus, tvTime, tvXiaoji);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:type/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout and this binding disagree, and callers get no
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
