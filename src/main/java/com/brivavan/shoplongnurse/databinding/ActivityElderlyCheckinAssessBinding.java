/*
 * Binds the check-in assessment layout: a LinearLayout root with a back area, a top bar and a
 * pull-to-refresh list from the handmark library. inflate builds the view tree and hands it to
 * bind. bind checks the three child IDs in alphabetical order and returns a binding only when all
 * three resolve, otherwise it throws naming the first one missing.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_elderly_checkin_assess.xml layout file.
 */
public final class ActivityElderlyCheckinAssessBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout llBack;
    public final PullToRefreshListView pullRefreshList;
    public final RelativeLayout rlTop;

    private ActivityElderlyCheckinAssessBinding(LinearLayout rootView,
                                                LinearLayout llBack,
                                                PullToRefreshListView pullRefreshList,
                                                RelativeLayout rlTop) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is returned detached and without parent layout
     * params.
     */
    public static ActivityElderlyCheckinAssessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityElderlyCheckinAssessBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent,
                                                              boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_elderly_checkin_assess, parent, false);
        // addView runs only when asked, and then parent must be non-null or it throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityElderlyCheckinAssessBinding bind(View rootView) {
        // Holds the ID of the current lookup, so the thrown message names the view that failed.
        // With ll_back found and pull_refresh_list absent, it names pull_refresh_list.
        int id;
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack != null) {
                id = R.id.pull_refresh_list;
                // The generic return is cast to PullToRefreshListView on assignment. A view with
                // this ID but a different class throws ClassCastException, not the missing-view
                // error.
                PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
                if (pullRefreshList != null) {
                    id = R.id.rl_top;
                    RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                    if (rlTop != null) {
                        // Reached only when all three children were found. The root must be a
                        // LinearLayout or this cast throws ClassCastException.
                        return new ActivityElderlyCheckinAssessBinding((LinearLayout) rootView,
                                llBack,
                                pullRefreshList,
                                rlTop);
                    }
                }
            }
            break missingId;
        }
        // Only the first missing ID in lookup order appears in the message.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(msg);
    }
}
