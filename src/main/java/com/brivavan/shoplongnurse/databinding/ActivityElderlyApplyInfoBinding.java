/*
 * Binds the application-info layout, a LinearLayout root with two required children: a back area
 * and a top bar. inflate creates the views and passes them to bind. bind looks up ll_back, then
 * rl_top, and returns a binding only when both exist, otherwise it throws for the first ID
 * missing.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_elderly_apply_info.xml layout file.
 */
public final class ActivityElderlyApplyInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout llBack;
    public final RelativeLayout rlTop;

    private ActivityElderlyApplyInfoBinding(LinearLayout rootView,
                                            LinearLayout llBack,
                                            RelativeLayout rlTop) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.rlTop = rlTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with no parent, so the root gets no parent layout params.
     */
    public static ActivityElderlyApplyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityElderlyApplyInfoBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent,
                                                          boolean attachToParent) {
        // Attaching is done by addView after inflation, never by the inflater. parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_elderly_apply_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityElderlyApplyInfoBinding bind(View rootView) {
        // Records the ID being looked up so a failure can name it. If ll_back is found and rl_top
        // is not, the message names rl_top.
        int id;
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack != null) {
                id = R.id.rl_top;
                RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                if (rlTop != null) {
                    // Both children exist here. The root cast throws ClassCastException if the
                    // layout does not start with a LinearLayout.
                    return new ActivityElderlyApplyInfoBinding((LinearLayout) rootView,
                            llBack,
                            rlTop);
                }
            }
            break missingId;
        }
        // Only the first missing ID is named. A layout without either child reports ll_back.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(msg);
    }
}
