/*
 * Binds the activity_assessor_info_class layout, holding five views under a LinearLayout root: the
 * TextViews assessor_title and tv_status, the LinearLayout ll_back, the ListView lv_main and the
 * RelativeLayout rl_top. The one-argument inflate delegates to the three-argument one, which
 * inflates detached, attaches only on request and passes the root to bind. bind resolves the five
 * ids one after another and either constructs the binding or throws a NullPointerException.
 * Because the fields are final and non-null, code holding a binding can use any of them without
 * checks.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityAssessorInfoClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView assessorTitle;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final ListView lvMain;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvStatus;

    /**
     * Takes every view already resolved by bind; the constructor itself does no lookups or checks.
     */
    private ActivityAssessorInfoClassBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView assessorTitle, @NonNull LinearLayout llBack, @NonNull ListView lvMain,
                                             @NonNull RelativeLayout rlTop, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.assessorTitle = assessorTitle;
        this.llBack = llBack;
        this.lvMain = lvMain;
        this.rlTop = rlTop;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessorInfoClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attach false yields a detached root whose layout_ attributes
        // are not yet applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessorInfoClassBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the inflater returns the layout root, not the parent; bind
        // depends on receiving that root.
        View root = inflater.inflate(R.layout.activity_assessor_info_class, parent, false);
        if (attachToParent) {
            // The caller must supply a parent whenever attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessorInfoClassBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked as assessor_title, ll_back, lv_main, rl_top, tv_status. For example, if
        // assessor_title and ll_back resolve but lv_main does not, the break fires there and
        // rl_top and tv_status are never looked up.
        missingId: {
            id = R.id.assessor_title;
            TextView assessorTitle = ViewBindings.findChildViewById(rootView, id);
            if (assessorTitle == null) {
                break missingId;
            }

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

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout; any other root class throws ClassCastException.
            return new ActivityAssessorInfoClassBinding((LinearLayout) rootView, assessorTitle, llBack,
                    lvMain, rlTop, tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with text such as "Missing required view with ID:
        // com.brivavan.shoplongnurse:id/lv_main".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
