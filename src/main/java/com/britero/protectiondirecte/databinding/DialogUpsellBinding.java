/*
 * Gives typed access to the upsell dialog layout's title, message, and cancel and submit buttons
 * under a ConstraintLayout root. inflate creates the tree from R.layout.dialog_upsell, and bind
 * checks the four ids in turn, returning a binding only when each was found.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogUpsellBinding implements ViewBinding {
  /**
   * Produced by casting bind's argument, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button upsellDialogCancelButton;

  @NonNull
  public final TextView upsellDialogMessage;

  @NonNull
  public final Button upsellDialogSubmitButton;

  @NonNull
  public final TextView upsellDialogTitle;

  private DialogUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button upsellDialogCancelButton, @NonNull TextView upsellDialogMessage,
      @NonNull Button upsellDialogSubmitButton, @NonNull TextView upsellDialogTitle) {
    this.rootView = rootView;
    this.upsellDialogCancelButton = upsellDialogCancelButton;
    this.upsellDialogMessage = upsellDialogMessage;
    this.upsellDialogSubmitButton = upsellDialogSubmitButton;
    this.upsellDialogTitle = upsellDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and skips attaching; placing getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the view to bind, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_upsell, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpsellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order cancel button, message, submit button, title. With the message
      // and title absent, id equals upsell_dialog_message at the break.
      id = R.id.upsell_dialog_cancel_button;
      Button upsellDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.upsell_dialog_message;
      TextView upsellDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (upsellDialogMessage == null) {
        break missingId;
      }

      id = R.id.upsell_dialog_submit_button;
      Button upsellDialogSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellDialogSubmitButton == null) {
        break missingId;
      }

      id = R.id.upsell_dialog_title;
      TextView upsellDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (upsellDialogTitle == null) {
        break missingId;
      }

      // Built only after all four lookups have returned views.
      return new DialogUpsellBinding((ConstraintLayout) rootView, upsellDialogCancelButton,
          upsellDialogMessage, upsellDialogSubmitButton, upsellDialogTitle);
    }
    // Resource name of the absent view's id, placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
