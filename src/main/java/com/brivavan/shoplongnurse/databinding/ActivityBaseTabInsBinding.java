/*
 * Binds the activity_base_tab_ins layout, holding a LinearLayout root, the FrameLayout fl_content
 * and two groups of a RelativeLayout, an ImageView and a TextView, named one_ and two_. Callers go
 * through either inflate, which ends in bind, or call bind directly on a view they already have.
 * bind looks up the seven ids in a fixed order. It returns a binding only when each view exists,
 * and otherwise throws a NullPointerException with the missing id's name.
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

public final class ActivityBaseTabInsBinding implements ViewBinding {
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
     * Stores the seven views found by bind. Being private, it cannot be used to make a binding
     * with views that were never checked.
     */
    private ActivityBaseTabInsBinding(@NonNull LinearLayout rootView,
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
    public static ActivityBaseTabInsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching; the root is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTabInsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so that bind always gets the layout's own root,
        // whether or not a parent was given.
        View root = inflater.inflate(R.layout.activity_base_tab_ins, parent, false);
        if (attachToParent) {
            // The explicit addView needs a parent: attachToParent true with parent null throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTabInsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go fl_content, one_image, one_layout, one_text, two_image, two_layout, two_text.
        // With fl_content absent, the break comes first and the message names fl_content even if
        // other views are missing too.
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

            // All seven lookups succeeded. The root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ActivityBaseTabInsBinding((LinearLayout) rootView, flContent, oneImage, oneLayout,
                    oneText, twoImage, twoLayout, twoText);
        }
        // getResourceName gives the "package:id/name" form, e.g.
        // "com.brivavan.shoplongnurse:id/fl_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
