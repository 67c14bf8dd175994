/*
 * Wraps the activity_base_tab_med layout in an object with typed references to its views: a
 * LinearLayout root holding a content FrameLayout and two tab groups, each a RelativeLayout with
 * an ImageView and a TextView. Both inflate overloads end in bind, which looks up every required
 * child by id and only then calls the private constructor. All fields are final, so the object
 * keeps pointing at the views it was built from even if the tree is changed later.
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

public final class ActivityBaseTabMedBinding implements ViewBinding {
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
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityBaseTabMedBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBaseTabMedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTabMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while this
    // method decides about attaching; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_tab_med, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTabMedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Lookups run in the listed order, so only the first missing id is reported: if one_image and
    // two_text are both absent, id still holds one_image when the block is left.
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

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityBaseTabMedBinding((LinearLayout) rootView, flContent, oneImage, oneLayout,
          oneText, twoImage, twoLayout, twoText);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
