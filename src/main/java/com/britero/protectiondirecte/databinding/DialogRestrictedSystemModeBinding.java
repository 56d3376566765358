/*
 * Wraps the restricted-system-mode dialog layout, exposing its button, message and progress bar
 * along with the ConstraintLayout root. inflate creates the tree from
 * R.layout.dialog_restricted_system_mode, and bind finds the three views by id, building the
 * binding only when none is missing.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogRestrictedSystemModeBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind; a differently typed root throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogRestrictedSystemModeButton;

  @NonNull
  public final TextView dialogRestrictedSystemModeMessage;

  @NonNull
  public final ProgressBar dialogRestrictedSystemModeProgress;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private DialogRestrictedSystemModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogRestrictedSystemModeButton,
      @NonNull TextView dialogRestrictedSystemModeMessage,
      @NonNull ProgressBar dialogRestrictedSystemModeProgress) {
    this.rootView = rootView;
    this.dialogRestrictedSystemModeButton = dialogRestrictedSystemModeButton;
    this.dialogRestrictedSystemModeMessage = dialogRestrictedSystemModeMessage;
    this.dialogRestrictedSystemModeProgress = dialogRestrictedSystemModeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestrictedSystemModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so root layout attributes from the XML are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestrictedSystemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching; the optional addView below does it, and bind still gets
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_restricted_system_mode, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestrictedSystemModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first: if the button and the progress bar are both absent, the message reports
      // only dialog_restricted_system_mode_button.
      id = R.id.dialog_restricted_system_mode_button;
      Button dialogRestrictedSystemModeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRestrictedSystemModeButton == null) {
        break missingId;
      }

      id = R.id.dialog_restricted_system_mode_message;
      TextView dialogRestrictedSystemModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogRestrictedSystemModeMessage == null) {
        break missingId;
      }

      id = R.id.dialog_restricted_system_mode_progress;
      ProgressBar dialogRestrictedSystemModeProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogRestrictedSystemModeProgress == null) {
        break missingId;
      }

      return new DialogRestrictedSystemModeBinding((ConstraintLayout) rootView,
          dialogRestrictedSystemModeButton, dialogRestrictedSystemModeMessage,
          dialogRestrictedSystemModeProgress);
    }
    // Maps the id left at the break to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
