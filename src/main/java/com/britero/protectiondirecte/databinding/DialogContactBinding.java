/*
 * Binds the dialog_contact layout, holding its ConstraintLayout root plus two buttons, two
 * TextInputLayouts and a title TextView as final fields. The inflate overloads build the tree and
 * pass it to bind. bind checks all five ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputLayout;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogContactCancelButton;

  /**
   * A TextInputLayout wrapper rather than the text field itself; entered text is reached through
   * it, for example via getEditText, since no inner field is bound here.
   */
  @NonNull
  public final TextInputLayout dialogContactEmailInput;

  @NonNull
  public final TextInputLayout dialogContactNameInput;

  @NonNull
  public final Button dialogContactOkButton;

  @NonNull
  public final TextView dialogContactTitle;

  private DialogContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogContactCancelButton, @NonNull TextInputLayout dialogContactEmailInput,
      @NonNull TextInputLayout dialogContactNameInput, @NonNull Button dialogContactOkButton,
      @NonNull TextView dialogContactTitle) {
    this.rootView = rootView;
    this.dialogContactCancelButton = dialogContactCancelButton;
    this.dialogContactEmailInput = dialogContactEmailInput;
    this.dialogContactNameInput = dialogContactNameInput;
    this.dialogContactOkButton = dialogContactOkButton;
    this.dialogContactTitle = dialogContactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned root is detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, the view bind expects to
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here; otherwise the view is attached before
      // its children are checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // First lookup; a layout missing both buttons reports only
      // <package>:id/dialog_contact_cancel_button, because the block is left at the first null.
      id = R.id.dialog_contact_cancel_button;
      Button dialogContactCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_contact_email_input;
      TextInputLayout dialogContactEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactEmailInput == null) {
        break missingId;
      }

      id = R.id.dialog_contact_name_input;
      TextInputLayout dialogContactNameInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactNameInput == null) {
        break missingId;
      }

      id = R.id.dialog_contact_ok_button;
      Button dialogContactOkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_contact_title;
      TextView dialogContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogContactTitle == null) {
        break missingId;
      }

      // Reached only once every id has resolved; the cast then requires the root to be a
      // ConstraintLayout.
      return new DialogContactBinding((ConstraintLayout) rootView, dialogContactCancelButton,
          dialogContactEmailInput, dialogContactNameInput, dialogContactOkButton,
          dialogContactTitle);
    }
    // id still holds the failed lookup's resource id, so the message names exactly the view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
