/*
 * Provides typed fields for the input dialog layout: a title, a message, a text input layout with
 * its edit text, a progress bar, and cancel and submit buttons. inflate builds the tree from
 * R.layout.dialog_input and calls bind, which resolves the seven ids one after another and throws
 * at the first one not found. Nothing here reads or writes text or state; callers work with the
 * views through the fields after a successful bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button inputDialogCancelButton;

  @NonNull
  public final TextInputLayout inputDialogInput;

  /**
   * Found by its own id, independently of inputDialogInput; a layout that gives only the outer
   * input an id fails bind.
   */
  @NonNull
  public final TextInputEditText inputDialogInputText;

  @NonNull
  public final TextView inputDialogMessage;

  @NonNull
  public final ProgressBar inputDialogProgress;

  @NonNull
  public final Button inputDialogSubmitButton;

  @NonNull
  public final TextView inputDialogTitle;

  private DialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button inputDialogCancelButton, @NonNull TextInputLayout inputDialogInput,
      @NonNull TextInputEditText inputDialogInputText, @NonNull TextView inputDialogMessage,
      @NonNull ProgressBar inputDialogProgress, @NonNull Button inputDialogSubmitButton,
      @NonNull TextView inputDialogTitle) {
    this.rootView = rootView;
    this.inputDialogCancelButton = inputDialogCancelButton;
    this.inputDialogInput = inputDialogInput;
    this.inputDialogInputText = inputDialogInputText;
    this.inputDialogMessage = inputDialogMessage;
    this.inputDialogProgress = inputDialogProgress;
    this.inputDialogSubmitButton = inputDialogSubmitButton;
    this.inputDialogTitle = inputDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is left to place getRoot into a container or
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, which keeps the inflated view, not the parent,
    // as the value passed to bind.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    // Calling with true and a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order. With the progress bar and title both absent, id is
      // input_dialog_progress when the block is left, and the title is never checked.
      id = R.id.input_dialog_cancel_button;
      Button inputDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.input_dialog_input;
      TextInputLayout inputDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogInput == null) {
        break missingId;
      }

      id = R.id.input_dialog_input_text;
      TextInputEditText inputDialogInputText = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogInputText == null) {
        break missingId;
      }

      id = R.id.input_dialog_message;
      TextView inputDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogMessage == null) {
        break missingId;
      }

      id = R.id.input_dialog_progress;
      ProgressBar inputDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogProgress == null) {
        break missingId;
      }

      id = R.id.input_dialog_submit_button;
      Button inputDialogSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogSubmitButton == null) {
        break missingId;
      }

      id = R.id.input_dialog_title;
      TextView inputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogTitle == null) {
        break missingId;
      }

      // Only reached once all seven views were found.
      return new DialogInputBinding((ConstraintLayout) rootView, inputDialogCancelButton,
          inputDialogInput, inputDialogInputText, inputDialogMessage, inputDialogProgress,
          inputDialogSubmitButton, inputDialogTitle);
    }
    // Full resource name of the failing id, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
