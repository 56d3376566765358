/*
 * Binds the activity_login layout to a connect Button, an ImageView and a ProgressBar. inflate
 * builds the tree and bind resolves each view by ID in order. bind builds the binding only if all
 * three are present; otherwise it throws with the first missing view's resource name.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginActivityConnectBtn;

  @NonNull
  public final ImageView loginActivityInfoIc;

  @NonNull
  public final ProgressBar loginActivityProgress;

  /**
   * Private. Reached only from bind, so none of the three view fields can be null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginActivityConnectBtn, @NonNull ImageView loginActivityInfoIc,
      @NonNull ProgressBar loginActivityProgress) {
    this.rootView = rootView;
    this.loginActivityConnectBtn = loginActivityConnectBtn;
    this.loginActivityInfoIc = loginActivityInfoIc;
    this.loginActivityProgress = loginActivityProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView below when requested, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that after a break the throw can report which ID failed.
    int id;
    missingId: {
      // Lookups run in field order. A null result breaks out at once, so a missing first view
      // hides whether the later ones exist.
      id = R.id.login_activity_connect_btn;
      Button loginActivityConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityConnectBtn == null) {
        break missingId;
      }

      id = R.id.login_activity_info_ic;
      ImageView loginActivityInfoIc = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityInfoIc == null) {
        break missingId;
      }

      id = R.id.login_activity_progress;
      ProgressBar loginActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, loginActivityConnectBtn,
          loginActivityInfoIc, loginActivityProgress);
    }
    // For example, a layout without the progress bar yields a message ending with the resource
    // name for login_activity_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
