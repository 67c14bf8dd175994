/*
 * Holds typed references to the views of activity_base_tab_nurse: a LinearLayout root, a content
 * FrameLayout and two tab groups, each made of a RelativeLayout, an ImageView and a TextView. The
 * field names and ids are the same as in the med and nurseaide tab bindings, but the classes share
 * no type beyond ViewBinding, so code that handles all three must name each class. Both inflate
 * overloads hand the new tree to bind, which resolves each child or throws before anything is
 * built.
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

public final class ActivityBaseTabNurseBinding implements ViewBinding {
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
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityBaseTabNurseBinding(@NonNull LinearLayout rootView,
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
    // Returns the LinearLayout that bind cast from its argument, which is the view a caller passes
    // to setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityBaseTabNurseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTabNurseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done by hand below, so the result is always
    // the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_base_tab_nurse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTabNurseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // The labelled block is left by break on the first null lookup; with fl_content missing, no
    // later id is checked and the error names fl_content.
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

      // The unchecked cast throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new ActivityBaseTabNurseBinding((LinearLayout) rootView, flContent, oneImage,
          oneLayout, oneText, twoImage, twoLayout, twoText);
    }
    // id still holds the failed lookup here, and getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
