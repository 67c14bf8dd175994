/*
 * Binds the activity_assessor_info_class_group layout, holding its LinearLayout root, the
 * LinearLayout ll_back, the ListView lv_main and the RelativeLayout rl_top. Both inflate methods
 * route into bind, which looks up the three ids in order. bind builds the binding only after all
 * three lookups succeed, and otherwise throws a NullPointerException carrying the missing id's
 * resource name.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityAssessorInfoClassGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final ListView lvMain;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Private, so bind is the only place a binding is made, and only after all three views are
     * found.
     */
    private ActivityAssessorInfoClassGroupBinding(@NonNull LinearLayout rootView,
                                                  @NonNull LinearLayout llBack, @NonNull ListView lvMain, @NonNull RelativeLayout rlTop) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.lvMain = lvMain;
        this.rlTop = rlTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessorInfoClassGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessorInfoClassGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call, so the return value is the layout root and not the
        // parent. The parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_assessor_info_class_group, parent, false);
        if (attachToParent) {
            // Needs parent non-null when attachToParent is true; a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessorInfoClassGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed. With ll_back found and lv_main missing,
        // the message names lv_main and rl_top is never checked.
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

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ActivityAssessorInfoClassGroupBinding((LinearLayout) rootView, llBack, lvMain,
                    rlTop);
        }
        // Only reached after a break, so id always names an id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
