/*
 * Binds the activity_base_tab layout: a LinearLayout root holding the FrameLayout fl_content and
 * two parallel groups of views. Each group is a RelativeLayout, an ImageView and a TextView:
 * one_layout, one_image, one_text and two_layout, two_image, two_text. Inflation goes through the
 * three-argument inflate, which inflates detached, optionally attaches to the parent and passes
 * the root to bind. bind resolves all seven ids in a fixed order and either returns a binding with
 * every field set or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityBaseTabBinding implements ViewBinding {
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
     * Receives the seven views bind has already found, in the same order as the fields; it only
     * stores them.
     */
    private ActivityBaseTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
                                   @NonNull ImageView oneImage, @NonNull RelativeLayout oneLayout, @NonNull TextView oneText,
                                   @NonNull ImageView twoImage, @NonNull RelativeLayout twoLayout, @NonNull TextView twoText) {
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
    public static ActivityBaseTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The result is detached, and its root layout_ attributes
        // are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTabBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return this layout's own root, which bind
        // searches and casts. Attaching with true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_base_tab, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTabBinding bind(@NonNull View rootView) {
        int id;
        // The order is fl_content, then the one_ views (image, layout, text), then the two_ views.
        // For example, a layout lacking both one_text and two_text fails at one_text, because that
        // lookup comes first and the break skips the rest.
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

            // Every lookup succeeded to get here. The root must be a LinearLayout, otherwise the
            // cast throws ClassCastException.
            return new ActivityBaseTabBinding((LinearLayout) rootView, flContent, oneImage, oneLayout,
                    oneText, twoImage, twoLayout, twoText);
        }
        // The message carries the full resource name, for example
        // "com.brivavan.shoplongnurse:id/two_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
