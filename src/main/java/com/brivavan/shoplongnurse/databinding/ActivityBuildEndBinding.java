/*
 * Binds the activity_build_end layout: a LinearLayout root holding a submit Button, an llBack
 * LinearLayout, a ListView and a top RelativeLayout. inflate builds the tree and bind resolves the
 * four children by id, stopping at the first missing one, before the private constructor stores
 * them in final fields.
 */
package com.brivavan.shoplongnurse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shoplongnurse.R;

public final class ActivityBuildEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Only bind calls this, so all four views are non-null by the time they are stored.
   */
  private ActivityBuildEndBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBack, @NonNull ListView lvMain, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBack = llBack;
    this.lvMain = lvMain;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from a container and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done by hand only when asked, and a true flag with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_build_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Checks run btn_submit, ll_back, lv_main, rl_top; if ll_back and rl_top are both missing,
    // only ll_back is named.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityBuildEndBinding((LinearLayout) rootView, btnSubmit, llBack, lvMain, rlTop);
    }
    // Only a break reaches here, so id names the failed lookup in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
