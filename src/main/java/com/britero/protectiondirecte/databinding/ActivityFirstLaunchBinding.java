/*
 * Binds the activity_first_launch layout, whose root is a ScrollView, to two Button and TextView
 * pairs. Inflating passes the new tree to bind. bind fetches the four required views in
 * declaration order and fails fast, with the resource name of the first one not found. Because the
 * constructor is private and only bind calls it, every field of a returned binding is non-null.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ActivityFirstLaunchBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike most of the bindings here it is a ScrollView, so getRoot returns
   * that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button firstLaunchActivityChangePasswordButton;

  @NonNull
  public final TextView firstLaunchActivityChangePasswordText;

  @NonNull
  public final Button firstLaunchActivityConnectButton;

  @NonNull
  public final TextView firstLaunchActivityConnectText;

  /**
   * Called only by bind, once all four lookups have returned views.
   */
  private ActivityFirstLaunchBinding(@NonNull ScrollView rootView,
      @NonNull Button firstLaunchActivityChangePasswordButton,
      @NonNull TextView firstLaunchActivityChangePasswordText,
      @NonNull Button firstLaunchActivityConnectButton,
      @NonNull TextView firstLaunchActivityConnectText) {
    this.rootView = rootView;
    this.firstLaunchActivityChangePasswordButton = firstLaunchActivityChangePasswordButton;
    this.firstLaunchActivityChangePasswordText = firstLaunchActivityChangePasswordText;
    this.firstLaunchActivityConnectButton = firstLaunchActivityConnectButton;
    this.firstLaunchActivityConnectText = firstLaunchActivityConnectText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params for the root. If attachToParent is
    // true, the root is added afterwards through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_first_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstLaunchBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so when a break leaves the block it still identifies the
    // view that was not found.
    int id;
    missingId: {
      // Each lookup assigns id before searching. If the lookup returns null, the block is exited
      // and the remaining views are skipped.
      id = R.id.first_launch_activity_change_password_button;
      Button firstLaunchActivityChangePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (firstLaunchActivityChangePasswordButton == null) {
        break missingId;
      }

      id = R.id.first_launch_activity_change_password_text;
      TextView firstLaunchActivityChangePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (firstLaunchActivityChangePasswordText == null) {
        break missingId;
      }

      id = R.id.first_launch_activity_connect_button;
      Button firstLaunchActivityConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (firstLaunchActivityConnectButton == null) {
        break missingId;
      }

      id = R.id.first_launch_activity_connect_text;
      TextView firstLaunchActivityConnectText = ViewBindings.findChildViewById(rootView, id);
      if (firstLaunchActivityConnectText == null) {
        break missingId;
      }

      // Runs only when no lookup returned null. The cast throws ClassCastException if the root is
      // not a ScrollView.
      return new ActivityFirstLaunchBinding((ScrollView) rootView,
          firstLaunchActivityChangePasswordButton, firstLaunchActivityChangePasswordText,
          firstLaunchActivityConnectButton, firstLaunchActivityConnectText);
    }
    // Converts the saved ID into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
