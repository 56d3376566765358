/*
 * Binds the generic dialog layout's title, message and two buttons to typed fields under a
 * ConstraintLayout root. inflate creates the tree from R.layout.dialog_generic and passes its root
 * to bind, which checks each of the four ids in turn and builds the binding only when all are
 * found.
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

public final class DialogGenericBinding implements ViewBinding {
  /**
   * Obtained in bind by a cast of the passed view; a root of another type raises
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button genericDialogCancelButton;

  @NonNull
  public final TextView genericDialogMessage;

  @NonNull
  public final Button genericDialogOkButton;

  @NonNull
  public final TextView genericDialogTitle;

  private DialogGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button genericDialogCancelButton, @NonNull TextView genericDialogMessage,
      @NonNull Button genericDialogOkButton, @NonNull TextView genericDialogTitle) {
    this.rootView = rootView;
    this.genericDialogCancelButton = genericDialogCancelButton;
    this.genericDialogMessage = genericDialogMessage;
    this.genericDialogOkButton = genericDialogOkButton;
    this.genericDialogTitle = genericDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root keeps no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller-controlled step below, so bind always receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cancel button is checked first, so a layout lacking both it and the title reports only
      // the cancel button's id.
      id = R.id.generic_dialog_cancel_button;
      Button genericDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.generic_dialog_message;
      TextView genericDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogMessage == null) {
        break missingId;
      }

      id = R.id.generic_dialog_ok_button;
      Button genericDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogOkButton == null) {
        break missingId;
      }

      id = R.id.generic_dialog_title;
      TextView genericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (genericDialogTitle == null) {
        break missingId;
      }

      return new DialogGenericBinding((ConstraintLayout) rootView, genericDialogCancelButton,
          genericDialogMessage, genericDialogOkButton, genericDialogTitle);
    }
    // Resource name of the id held at the break, used to name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
