/*
 * Binds the check-info layout, a LinearLayout root holding a back area, a top bar and a ListView.
 * inflate creates the views and passes them to bind. bind resolves the three children in
 * alphabetical order of their ID names, and either returns a filled instance or throws for the
 * first missing one.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_check_info.xml layout file.
 */
public final class ActivityCheckInfoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout llBack;
    public final ListView lvMain;
    public final RelativeLayout rlTop;

    private ActivityCheckInfoBinding(LinearLayout rootView,
                                     LinearLayout llBack,
                                     ListView lvMain,
                                     RelativeLayout rlTop) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.lvMain = lvMain;
        this.rlTop = rlTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no parent layout params and stays detached until
     * the caller attaches it.
     */
    public static ActivityCheckInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCheckInfoBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true it must also be
        // non-null.
        View view = inflater.inflate(R.layout.activity_check_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityCheckInfoBinding bind(View rootView) {
        // Updated before each lookup so the exception after the block names the view that failed.
        // If ll_back and lv_main are found but rl_top is missing, the message names rl_top.
        int id;
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack != null) {
                id = R.id.lv_main;
                ListView lvMain = ViewBindings.findChildViewById(rootView, id);
                if (lvMain != null) {
                    id = R.id.rl_top;
                    RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                    if (rlTop != null) {
                        // Runs only after all three children were found. A root that is not a
                        // LinearLayout fails here with ClassCastException.
                        return new ActivityCheckInfoBinding((LinearLayout) rootView,
                                llBack,
                                lvMain,
                                rlTop);
                    }
                }
            }
            break missingId;
        }
        // Only the first missing ID is reported. A layout lacking both lv_main and rl_top names
        // only lv_main.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(msg);
    }
}
