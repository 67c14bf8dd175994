/*
 * Binds the activity_assessor_class_group_lv_item_sub layout, holding its LinearLayout root, the
 * RadioButton rb_item and the TextView tv_goodsName. Inflation runs through the three-argument
 * inflate into bind, and bind returns a filled binding only when both ids resolve. If either id is
 * missing, bind throws instead, so callers never see a binding with an unset view.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityAssessorClassGroupLvItemSubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton rbItem;

    @NonNull
    public final TextView tvGoodsName;

    private ActivityAssessorClassGroupLvItemSubBinding(@NonNull LinearLayout rootView,
                                                       @NonNull RadioButton rbItem, @NonNull TextView tvGoodsName) {
        this.rootView = rootView;
        this.rbItem = rbItem;
        this.tvGoodsName = tvGoodsName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessorClassGroupLvItemSubBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so the root's
        // layout_ attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessorClassGroupLvItemSubBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the returned view is this layout's root; attaching, when asked
        // for, happens in the next step.
        View root = inflater.inflate(R.layout.activity_assessor_class_group_lv_item_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessorClassGroupLvItemSubBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run rb_item first, then tv_goodsName. If rb_item is missing, the break happens
        // at once and the message names rb_item even if tv_goodsName is also absent.
        missingId: {
            id = R.id.rb_item;
            RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
            if (rbItem == null) {
                break missingId;
            }

            id = R.id.tv_goodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; getRoot later returns this
            // same object.
            return new ActivityAssessorClassGroupLvItemSubBinding((LinearLayout) rootView, rbItem,
                    tvGoodsName);
        }
        // getResourceName turns the int id back into its package:id/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
