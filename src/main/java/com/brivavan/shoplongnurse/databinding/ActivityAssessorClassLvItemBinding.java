/*
 * Binds the activity_assessor_class_lv_item layout, exposing the RelativeLayout rl_out and the
 * TextViews tv_fraction and tv_goodsClassName under a LinearLayout root. Callers either inflate
 * through one of the two inflate methods or hand an existing view to bind. bind checks the three
 * ids in a fixed order and throws a NullPointerException naming the first absent one. The binding
 * never holds a partial set of views.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityAssessorClassLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlOut;

    @NonNull
    public final TextView tvFraction;

    @NonNull
    public final TextView tvGoodsClassName;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private ActivityAssessorClassLvItemBinding(@NonNull LinearLayout rootView,
                                               @NonNull RelativeLayout rlOut, @NonNull TextView tvFraction,
                                               @NonNull TextView tvGoodsClassName) {
        this.rootView = rootView;
        this.rlOut = rlOut;
        this.tvFraction = tvFraction;
        this.tvGoodsClassName = tvGoodsClassName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessorClassLvItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessorClassLvItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the returned root is what bind searches and casts,
        // and attaching is a separate step.
        View root = inflater.inflate(R.layout.activity_assessor_class_lv_item, parent, false);
        if (attachToParent) {
            // This step needs a parent: passing true with a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessorClassLvItemBinding bind(@NonNull View rootView) {
        int id;
        // Order is rl_out, tv_fraction, tv_goodsClassName. With rl_out and tv_fraction present but
        // tv_goodsClassName absent, the third break leaves id at R.id.tv_goodsClassName.
        missingId: {
            id = R.id.rl_out;
            RelativeLayout rlOut = ViewBindings.findChildViewById(rootView, id);
            if (rlOut == null) {
                break missingId;
            }

            id = R.id.tv_fraction;
            TextView tvFraction = ViewBindings.findChildViewById(rootView, id);
            if (tvFraction == null) {
                break missingId;
            }

            id = R.id.tv_goodsClassName;
            TextView tvGoodsClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsClassName == null) {
                break missingId;
            }

            // Reaching this return means all three lookups succeeded. The root must be a
            // LinearLayout or the cast throws ClassCastException.
            return new ActivityAssessorClassLvItemBinding((LinearLayout) rootView, rlOut, tvFraction,
                    tvGoodsClassName);
        }
        // The resource name is looked up only on failure, so the success path pays no cost for
        // building the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
