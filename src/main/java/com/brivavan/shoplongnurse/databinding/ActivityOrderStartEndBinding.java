/*
 * Holds typed references to the views of the activity_order_start_end layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind, which looks up ten
 * required children in order, including one EditText and two image views. bind constructs the
 * binding only when all of them are found; otherwise it throws a NullPointerException naming the
 * first missing id. getRoot gives back the ConstraintLayout for use as the content view.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityOrderStartEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPaishe1;

  @NonNull
  public final Button btnPaishe2;

  @NonNull
  public final Button btnSubmit;

  /**
   * The EditText is the only editable field in this binding. Its text is read from the view
   * itself, since the binding keeps only the view reference.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind with all ten children non-null.
   */
  private ActivityOrderStartEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPaishe1, @NonNull Button btnPaishe2, @NonNull Button btnSubmit,
      @NonNull EditText etRemark, @NonNull ImageView ivImg1, @NonNull ImageView ivImg2,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPaishe1 = btnPaishe1;
    this.btnPaishe2 = btnPaishe2;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. With attachToRoot false, the inflater returns
    // this layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.activity_order_start_end, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStartEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup, the break leaves this block with id set to the failing id and skips the
    // return.
    missingId: {
      id = R.id.btn_paishe1;
      Button btnPaishe1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaishe1 == null) {
        break missingId;
      }

      id = R.id.btn_paishe2;
      Button btnPaishe2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaishe2 == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // If et_remark is missing, bind fails here with id equal to R.id.et_remark, and the later
      // image, container and title lookups never run.
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityOrderStartEndBinding((ConstraintLayout) rootView, btnPaishe1, btnPaishe2,
          btnSubmit, etRemark, ivImg1, ivImg2, llBack, rlTop, tvAddress, tvTitle);
    }
    // Converts the id captured at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
