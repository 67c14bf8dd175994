/*
 * Gives typed access to the views of the activity_assessor_class_group_lv_item layout: its
 * LinearLayout root, the LinearLayout ll_out and the TextView tv_goodsClassName. Both inflate
 * overloads end in bind, which looks the two views up by id in that order. It then either builds
 * the binding through the private constructor or throws a NullPointerException naming the first id
 * not found. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityAssessorClassGroupLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llOut;

    @NonNull
    public final TextView tvGoodsClassName;

    private ActivityAssessorClassGroupLvItemBinding(@NonNull LinearLayout rootView,
                                                    @NonNull LinearLayout llOut, @NonNull TextView tvGoodsClassName) {
        this.rootView = rootView;
        this.llOut = llOut;
        this.tvGoodsClassName = tvGoodsClassName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessorClassGroupLvItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessorClassGroupLvItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the layout's own root rather than the
        // parent, which is the view bind expects. A given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_assessor_class_group_lv_item, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent; attachToParent true with parent null throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessorClassGroupLvItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the missing
        // resource. For example, if ll_out is found but tv_goodsClassName is not, id ends as
        // R.id.tv_goodsClassName.
        missingId: {
            id = R.id.ll_out;
            LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
            if (llOut == null) {
                break missingId;
            }

            id = R.id.tv_goodsClassName;
            TextView tvGoodsClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsClassName == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityAssessorClassGroupLvItemBinding((LinearLayout) rootView, llOut,
                    tvGoodsClassName);
        }
        // Example message: "Missing required view with ID: com.brivavan.shoplongnurse:id/ll_out".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
