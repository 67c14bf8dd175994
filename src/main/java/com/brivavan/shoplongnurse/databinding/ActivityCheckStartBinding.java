/*
 * Binds the check-start screen: a LinearLayout root holding a top bar, a ListView, a remark field
 * and a bottom bar with accept and reject buttons. inflate builds the tree and hands it to bind.
 * bind resolves the seven children in alphabetical order of their ID names and builds the binding
 * through the private constructor only when every lookup succeeds. The first missing ID ends the
 * process with an exception that names it.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

/**
 * A ViewBinding for the activity_check_start.xml layout file.
 */
public final class ActivityCheckStartBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button btnOk;
    public final Button btnReject;
    public final EditText etRemark;
    public final LinearLayout llBack;
    public final LinearLayout llBottom;
    public final ListView lvMain;
    public final RelativeLayout rlTop;

    private ActivityCheckStartBinding(LinearLayout rootView,
                                      Button btnOk,
                                      Button btnReject,
                                      EditText etRemark,
                                      LinearLayout llBack,
                                      LinearLayout llBottom,
                                      ListView lvMain,
                                      RelativeLayout rlTop) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnReject = btnReject;
        this.etRemark = etRemark;
        this.llBack = llBack;
        this.llBottom = llBottom;
        this.lvMain = lvMain;
        this.rlTop = rlTop;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the result is detached and carries no parent layout
     * params.
     */
    public static ActivityCheckStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. Attaching is a separate addView, which
     * needs a non-null parent.
     */
    public static ActivityCheckStartBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_check_start, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityCheckStartBinding bind(View rootView) {
        // Reassigned before every lookup, so after a failure it still holds the ID that was not
        // found. With btn_ok, btn_reject and et_remark present but ll_back absent, the message
        // names ll_back.
        int id;
        // Every null check that fails drops through to the break. Returning from inside is the
        // only way out on success.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.btn_reject;
                Button btnReject = ViewBindings.findChildViewById(rootView, id);
                if (btnReject != null) {
                    id = R.id.et_remark;
                    EditText etRemark = ViewBindings.findChildViewById(rootView, id);
                    if (etRemark != null) {
                        id = R.id.ll_back;
                        LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                        if (llBack != null) {
                            id = R.id.ll_bottom;
                            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
                            if (llBottom != null) {
                                id = R.id.lv_main;
                                ListView lvMain = ViewBindings.findChildViewById(rootView, id);
                                if (lvMain != null) {
                                    id = R.id.rl_top;
                                    RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                                    if (rlTop != null) {
                                        // All seven children were found by this point. The root
                                        // cast throws ClassCastException if the layout's top
                                        // element is not a LinearLayout.
                                        return new ActivityCheckStartBinding((LinearLayout) rootView,
                                                btnOk,
                                                btnReject,
                                                etRemark,
                                                llBack,
                                                llBottom,
                                                lvMain,
                                                rlTop);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only the first missing ID in lookup order is reported, even when several views are
            // absent.
            break missingId;
        }
        // getResourceName maps the integer ID back to its resource name for a readable message.
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(msg);
    }
}
