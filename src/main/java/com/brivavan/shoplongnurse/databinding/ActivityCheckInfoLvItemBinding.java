/*
 * Binds one row of the check-info list: two images, a goods-name text, a status text and the
 * LinearLayout row itself. bind checks the four child IDs in alphabetical order and takes the row
 * container straight from the root. It returns a populated binding or throws for the first child
 * it cannot find. inflate only creates the view tree and delegates to bind.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_check_info_lv_item.xml layout file.
 */
public final class ActivityCheckInfoLvItemBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivImg1;
    public final ImageView ivImg3;
    /**
     * The same object as rootView, so getRoot() and llOut are interchangeable.
     */
    public final LinearLayout llOut;
    public final TextView tvGoodsName;
    public final TextView tvStatus;

    private ActivityCheckInfoLvItemBinding(LinearLayout rootView,
                                           ImageView ivImg1,
                                           ImageView ivImg3,
                                           LinearLayout llOut,
                                           TextView tvGoodsName,
                                           TextView tvStatus) {
        this.rootView = rootView;
        this.ivImg1 = ivImg1;
        this.ivImg3 = ivImg3;
        this.llOut = llOut;
        this.tvGoodsName = tvGoodsName;
        this.tvStatus = tvStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the row unattached and without parent layout params, which suits list rows that a
     * caller adds or returns itself.
     */
    public static ActivityCheckInfoLvItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCheckInfoLvItemBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates unattached. When attachToParent is true the view is added to parent afterwards,
        // so parent must not be null then.
        View view = inflater.inflate(R.layout.activity_check_info_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityCheckInfoLvItemBinding bind(View rootView) {
        // Tracks the ID of the current lookup so the failure path can name it. If iv_img1 and
        // iv_img3 are found but tv_goodsName is not, id is R.id.tv_goodsName when the block
        // breaks.
        int id;
        missingId: {
            id = R.id.iv_img1;
            ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg1 != null) {
                id = R.id.iv_img3;
                ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
                if (ivImg3 != null) {
                    // Cast from rootView instead of looked up, so id is not changed and this step
                    // can never send the code to the missing-ID path. A non-LinearLayout root
                    // throws ClassCastException here.
                    LinearLayout llOut = (LinearLayout) rootView;
                    id = R.id.tv_goodsName;
                    TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
                    if (tvGoodsName != null) {
                        id = R.id.tv_status;
                        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
                        if (tvStatus != null) {
                            return new ActivityCheckInfoLvItemBinding((LinearLayout) rootView,
                                    ivImg1,
                                    ivImg3,
                                    llOut,
                                    tvGoodsName,
                                    tvStatus);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after a child lookup returned null. The message uses the resource name of
        // the ID in id.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(msg);
    }
}
