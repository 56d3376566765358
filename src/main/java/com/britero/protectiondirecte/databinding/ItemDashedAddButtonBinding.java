/*
 * Wraps a root inflated from item_dashed_add_button, exposing the root as itemDashedAddButton
 * along with an icon and a label. inflate creates the views and calls bind. bind casts the root,
 * finds the icon and then the label, and throws a NullPointerException naming the first id not
 * found.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemDashedAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout itemDashedAddButton;

  @NonNull
  public final ImageView itemDashedAddButtonIc;

  @NonNull
  public final TextView itemDashedAddButtonLabel;

  private ItemDashedAddButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemDashedAddButton, @NonNull ImageView itemDashedAddButtonIc,
      @NonNull TextView itemDashedAddButtonLabel) {
    this.rootView = rootView;
    this.itemDashedAddButton = itemDashedAddButton;
    this.itemDashedAddButtonIc = itemDashedAddButtonIc;
    this.itemDashedAddButtonLabel = itemDashedAddButtonLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashedAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashedAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dashed_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashedAddButtonBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The cast precedes both lookups, so a root of another type throws ClassCastException first.
      ConstraintLayout itemDashedAddButton = (ConstraintLayout) rootView;

      id = R.id.item_dashed_add_button_ic;
      ImageView itemDashedAddButtonIc = ViewBindings.findChildViewById(rootView, id);
      if (itemDashedAddButtonIc == null) {
        break missingId;
      }

      // If only the label is absent, id holds R.id.item_dashed_add_button_label and the icon
      // already found is discarded.
      id = R.id.item_dashed_add_button_label;
      TextView itemDashedAddButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDashedAddButtonLabel == null) {
        break missingId;
      }

      return new ItemDashedAddButtonBinding((ConstraintLayout) rootView, itemDashedAddButton,
          itemDashedAddButtonIc, itemDashedAddButtonLabel);
    }
    // getResourceName expands id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
