/*
 * Wraps an inflated check-end item layout, whose root is a LinearLayout, and gives typed access to
 * eight of its child views. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by resource ID in alphabetical order of the ID names. It either returns an
 * instance with every reference set, or throws naming the first ID it could not find. The fields
 * are final and assigned once in the private constructor, so every instance holds only non-null
 * views.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_check_end_item.xml layout file.
 */
public final class ActivityCheckEndItemBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the return type from View to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final Button btnOk;
    public final Button btnReject;
    public final EditText etRemark;
    public final ImageView ivImg1;
    public final ImageView ivImg3;
    public final LinearLayout llBack;
    public final RelativeLayout rlTop;
    public final TextView tvGoodsName;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after all
     * eight lookups have succeeded.
     */
    private ActivityCheckEndItemBinding(LinearLayout rootView,
                                        Button btnOk,
                                        Button btnReject,
                                        EditText etRemark,
                                        ImageView ivImg1,
                                        ImageView ivImg3,
                                        LinearLayout llBack,
                                        RelativeLayout rlTop,
                                        TextView tvGoodsName) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnReject = btnReject;
        this.etRemark = etRemark;
        this.ivImg1 = ivImg1;
        this.ivImg3 = ivImg3;
        this.llBack = llBack;
        this.rlTop = rlTop;
        this.tvGoodsName = tvGoodsName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false. The root gets no layout params from a parent and
     * stays detached until the caller adds getRoot() somewhere, for example through
     * setContentView.
     */
    public static ActivityCheckEndItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCheckEndItemBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // Passes false so the inflater never attaches. Attaching happens below only when asked,
        // and parent must then be non-null or addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.activity_check_end_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityCheckEndItemBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so the failure path reports exactly that one.
        // For example, if btn_ok and btn_reject are found but et_remark is not, id equals
        // R.id.et_remark at the break.
        int id;
        // Each failed null check falls through to the break below. Only a full set of matches
        // returns from inside the block.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.btn_reject;
                Button btnReject = ViewBindings.findChildViewById(rootView, id);
                if (btnReject != null) {
                    id = R.id.et_remark;
                    EditText etRemark = ViewBindings.findChildViewById(rootView, id);
                    if (etRemark != null) {
                        id = R.id.iv_img1;
                        ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
                        if (ivImg1 != null) {
                            id = R.id.iv_img3;
                            ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
                            if (ivImg3 != null) {
                                id = R.id.ll_back;
                                LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                                if (llBack != null) {
                                    id = R.id.rl_top;
                                    RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                                    if (rlTop != null) {
                                        id = R.id.tv_goodsName;
                                        TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
                                        if (tvGoodsName != null) {
                                            // The cast assumes the layout root is a LinearLayout.
                                            // Any other root type throws ClassCastException here,
                                            // even though every child was found.
                                            return new ActivityCheckEndItemBinding((LinearLayout) rootView,
                                                    btnOk,
                                                    btnReject,
                                                    etRemark,
                                                    ivImg1,
                                                    ivImg3,
                                                    llBack,
                                                    rlTop,
                                                    tvGoodsName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. When several views are absent, only the
            // first one in lookup order is reported.
            break missingId;
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable name instead of an integer.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(msg);
    }
}
