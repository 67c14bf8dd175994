/*
 * Binds the activity_base_tab_elderly layout, with the same set of ids and view types as the other
 * base tab bindings. It holds a LinearLayout root, the FrameLayout fl_content, and the one_ and
 * two_ groups, each made of a RelativeLayout, an ImageView and a TextView. The two inflate
 * overloads lead to bind, which checks the seven ids one by one. bind returns a binding whose
 * fields are all non-null, or throws a NullPointerException naming the first id it could not find.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBaseTabElderlyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView oneImage;

    @NonNull
    public final RelativeLayout oneLayout;

    @NonNull
    public final TextView oneText;

    @NonNull
    public final ImageView twoImage;

    @NonNull
    public final RelativeLayout twoLayout;

    @NonNull
    public final TextView twoText;

    /**
     * Only bind calls this constructor, after each lookup has returned a non-null view; the
     * constructor stores the views as given.
     */
    private ActivityBaseTabElderlyBinding(@NonNull LinearLayout rootView,
                                          @NonNull FrameLayout flContent, @NonNull ImageView oneImage,
                                          @NonNull RelativeLayout oneLayout, @NonNull TextView oneText, @NonNull ImageView twoImage,
                                          @NonNull RelativeLayout twoLayout, @NonNull TextView twoText) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.oneImage = oneImage;
        this.oneLayout = oneLayout;
        this.oneText = oneText;
        this.twoImage = twoImage;
        this.twoLayout = twoLayout;
        this.twoText = twoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseTabElderlyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached and its layout_ attributes stay
        // unapplied until it is added with its own parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTabElderlyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the return value is the layout root; with true the inflater would
        // return the parent, and the LinearLayout cast in bind would be applied to the wrong view.
        View root = inflater.inflate(R.layout.activity_base_tab_elderly, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTabElderlyBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id set to the failing lookup. For example, if fl_content,
        // one_image and one_layout resolve but one_text does not, id ends as R.id.one_text and no
        // two_ view is checked.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.one_image;
            ImageView oneImage = ViewBindings.findChildViewById(rootView, id);
            if (oneImage == null) {
                break missingId;
            }

            id = R.id.one_layout;
            RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
            if (oneLayout == null) {
                break missingId;
            }

            id = R.id.one_text;
            TextView oneText = ViewBindings.findChildViewById(rootView, id);
            if (oneText == null) {
                break missingId;
            }

            id = R.id.two_image;
            ImageView twoImage = ViewBindings.findChildViewById(rootView, id);
            if (twoImage == null) {
                break missingId;
            }

            id = R.id.two_layout;
            RelativeLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
            if (twoLayout == null) {
                break missingId;
            }

            id = R.id.two_text;
            TextView twoText = ViewBindings.findChildViewById(rootView, id);
            if (twoText == null) {
                break missingId;
            }

            // Cast of the root to LinearLayout; a layout with a different root class throws
            // ClassCastException here.
            return new ActivityBaseTabElderlyBinding((LinearLayout) rootView, flContent, oneImage,
                    oneLayout, oneText, twoImage, twoLayout, twoText);
        }
        // Message example: "Missing required view with ID: com.brivavan.shoplongnurse:id/one_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
