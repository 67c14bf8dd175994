/*
 * Wraps the activity_sensor_test layout, whose ConstraintLayout root has no child views that the
 * binding tracks. inflate builds the tree, and bind only checks the root and casts it, so the
 * binding exposes nothing but getRoot.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavan.shoplongnurse.R;

public final class ActivitySensorTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySensorTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sensor_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorTestBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind reports explicitly. A root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySensorTestBinding((ConstraintLayout) rootView);
  }
}
