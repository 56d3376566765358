/*
 * Exposes the switch-system dialog's title, message and progress bar, plus its cancel and submit
 * buttons, as typed fields over a ConstraintLayout root. inflate builds the tree from
 * R.layout.dialog_switch_system and passes the root to bind. bind resolves the five ids in
 * declaration order and either constructs the binding with all of them or throws, naming the first
 * absent id.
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

public final class DialogSwitchSystemBinding implements ViewBinding {
  /**
   * Assigned from a cast of bind's argument, so the layout must have a ConstraintLayout at its
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogSwitchSystemCancelButton;

  @NonNull
  public final TextView dialogSwitchSystemMessage;

  @NonNull
  public final ProgressBar dialogSwitchSystemProgress;

  @NonNull
  public final Button dialogSwitchSystemSubmitButton;

  @NonNull
  public final TextView dialogSwitchSystemTitle;

  /**
   * Reached only from bind once all five lookups have succeeded.
   */
  private DialogSwitchSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogSwitchSystemCancelButton,
      @NonNull TextView dialogSwitchSystemMessage, @NonNull ProgressBar dialogSwitchSystemProgress,
      @NonNull Button dialogSwitchSystemSubmitButton, @NonNull TextView dialogSwitchSystemTitle) {
    this.rootView = rootView;
    this.dialogSwitchSystemCancelButton = dialogSwitchSystemCancelButton;
    this.dialogSwitchSystemMessage = dialogSwitchSystemMessage;
    this.dialogSwitchSystemProgress = dialogSwitchSystemProgress;
    this.dialogSwitchSystemSubmitButton = dialogSwitchSystemSubmitButton;
    this.dialogSwitchSystemTitle = dialogSwitchSystemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is left standalone for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, so the returned root, rather than the parent,
    // is bound; the parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.dialog_switch_system, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // For example, a layout with only the title missing passes the first four checks and breaks
      // with id set to dialog_switch_system_title.
      id = R.id.dialog_switch_system_cancel_button;
      Button dialogSwitchSystemCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchSystemCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_switch_system_message;
      TextView dialogSwitchSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchSystemMessage == null) {
        break missingId;
      }

      id = R.id.dialog_switch_system_progress;
      ProgressBar dialogSwitchSystemProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchSystemProgress == null) {
        break missingId;
      }

      id = R.id.dialog_switch_system_submit_button;
      Button dialogSwitchSystemSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchSystemSubmitButton == null) {
        break missingId;
      }

      id = R.id.dialog_switch_system_title;
      TextView dialogSwitchSystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchSystemTitle == null) {
        break missingId;
      }

      return new DialogSwitchSystemBinding((ConstraintLayout) rootView,
          dialogSwitchSystemCancelButton, dialogSwitchSystemMessage, dialogSwitchSystemProgress,
          dialogSwitchSystemSubmitButton, dialogSwitchSystemTitle);
    }
    // Names the failing id for the exception; getResourceName itself throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
