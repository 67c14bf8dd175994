/*
 * Binds the deeplink layout, whose root is a ConstraintLayout and which exposes no child views.
 * bind checks only that a root was given, so the binding is just a typed holder for that root.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavan.shoplongnurse.R;

import java.util.Objects;

/**
 * A ViewBinding for the activity_deeplink.xml layout file.
 */
public final class ActivityDeeplinkBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private ActivityDeeplinkBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Gives a detached root with no parent layout params. The caller must attach getRoot() itself.
     */
    public static ActivityDeeplinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeeplinkBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_deeplink, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityDeeplinkBinding bind(View rootView) {
        // Rejects null up front with a NullPointerException whose message is "rootView". A
        // non-null root that is not a ConstraintLayout throws ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        return new ActivityDeeplinkBinding((ConstraintLayout) rootView);
    }
}
