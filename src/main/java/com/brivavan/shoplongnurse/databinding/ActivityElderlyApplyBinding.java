/*
 * Binds an application form layout with a LinearLayout root. It exposes thirteen child views:
 * three text inputs, a submit button, a back area, four RelativeLayout rows and four TextViews.
 * inflate creates the tree and delegates to bind. bind looks up each child in alphabetical order
 * of its ID name and returns a binding only when all thirteen are present. Otherwise it throws
 * NullPointerException naming the first missing ID. Every public field is final and set once in
 * the private constructor, so a returned binding never holds a null view.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_elderly_apply.xml layout file.
 */
public final class ActivityElderlyApplyBinding implements ViewBinding {

    /**
     * Private, and read through getRoot as a LinearLayout, not a plain View.
     */
    private final LinearLayout rootView;
    public final Button btnSubmit;
    public final EditText etAddress;
    public final EditText etIdCard;
    public final EditText etName;
    public final LinearLayout llBack;
    public final RelativeLayout rlArea;
    public final RelativeLayout rlIns;
    public final RelativeLayout rlTop;
    public final RelativeLayout rlZone;
    public final TextView tvArea;
    public final TextView tvIns;
    public final TextView tvUserType;
    public final TextView tvZone;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private ActivityElderlyApplyBinding(LinearLayout rootView,
                                        Button btnSubmit,
                                        EditText etAddress,
                                        EditText etIdCard,
                                        EditText etName,
                                        LinearLayout llBack,
                                        RelativeLayout rlArea,
                                        RelativeLayout rlIns,
                                        RelativeLayout rlTop,
                                        RelativeLayout rlZone,
                                        TextView tvArea,
                                        TextView tvIns,
                                        TextView tvUserType,
                                        TextView tvZone) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etAddress = etAddress;
        this.etIdCard = etIdCard;
        this.etName = etName;
        this.llBack = llBack;
        this.rlArea = rlArea;
        this.rlIns = rlIns;
        this.rlTop = rlTop;
        this.rlZone = rlZone;
        this.tvArea = tvArea;
        this.tvIns = tvIns;
        this.tvUserType = tvUserType;
        this.tvZone = tvZone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root stays detached with no parent layout params until
     * the caller attaches it.
     */
    public static ActivityElderlyApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityElderlyApplyBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflates unattached. Passing attachToParent true with a null parent makes addView
        // throw a NullPointerException after inflation has already happened.
        View view = inflater.inflate(R.layout.activity_elderly_apply, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityElderlyApplyBinding bind(View rootView) {
        // Set to each ID just before its lookup, so the exception path knows which view was
        // missing. For example, if btn_submit, et_address and et_idCard are found but et_name is
        // not, id is R.id.et_name when the block breaks.
        int id;
        // Thirteen nested checks. Any null drops straight to the break, and only a complete set of
        // views reaches the return.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit != null) {
                id = R.id.et_address;
                EditText etAddress = ViewBindings.findChildViewById(rootView, id);
                if (etAddress != null) {
                    id = R.id.et_idCard;
                    EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
                    if (etIdCard != null) {
                        id = R.id.et_name;
                        EditText etName = ViewBindings.findChildViewById(rootView, id);
                        if (etName != null) {
                            id = R.id.ll_back;
                            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                            if (llBack != null) {
                                id = R.id.rl_area;
                                RelativeLayout rlArea = ViewBindings.findChildViewById(rootView, id);
                                if (rlArea != null) {
                                    id = R.id.rl_ins;
                                    RelativeLayout rlIns = ViewBindings.findChildViewById(rootView, id);
                                    if (rlIns != null) {
                                        id = R.id.rl_top;
                                        RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                                        if (rlTop != null) {
                                            id = R.id.rl_zone;
                                            RelativeLayout rlZone = ViewBindings.findChildViewById(rootView, id);
                                            if (rlZone != null) {
                                                id = R.id.tv_area;
                                                TextView tvArea = ViewBindings.findChildViewById(rootView, id);
                                                if (tvArea != null) {
                                                    id = R.id.tv_ins;
                                                    TextView tvIns = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvIns != null) {
                                                        id = R.id.tv_userType;
                                                        TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvUserType != null) {
                                                            id = R.id.tv_zone;
                                                            TextView tvZone = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvZone != null) {
                                                                // Reached only with all thirteen children found. A
                                                                // root that is not a LinearLayout throws
                                                                // ClassCastException here instead of the
                                                                // missing-view error.
                                                                return new ActivityElderlyApplyBinding((LinearLayout) rootView,
                                                                        btnSubmit,
                                                                        etAddress,
                                                                        etIdCard,
                                                                        etName,
                                                                        llBack,
                                                                        rlArea,
                                                                        rlIns,
                                                                        rlTop,
                                                                        rlZone,
                                                                        tvArea,
                                                                        tvIns,
                                                                        tvUserType,
                                                                        tvZone);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup. When several views are absent, only the earliest
            // in lookup order is reported. If rl_zone and tv_area are both missing, the message
            // names rl_zone.
            break missingId;
        }
        // getResourceName converts the numeric ID into its resource name for the message text.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        // Missing views are signalled with NullPointerException, so callers catching that type
        // will also catch a layout mismatch from bind.
        throw new NullPointerException(msg);
    }
}
