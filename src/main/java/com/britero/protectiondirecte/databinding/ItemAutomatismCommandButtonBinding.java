/*
 * Wraps a root inflated from item_automatism_command_button, whose children are an icon, a label
 * and a progress bar. The root itself doubles as the button layout. inflate creates the views and
 * delegates to bind. bind casts the root, resolves the three children in order and either builds
 * the binding or throws a NullPointerException naming the first id not found.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemAutomatismCommandButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so a click listener set here is set on the whole item.
   */
  @NonNull
  public final ConstraintLayout automatismButtonItemButtonLayout;

  @NonNull
  public final ImageView automatismButtonItemIcon;

  @NonNull
  public final TextView automatismButtonItemLabel;

  @NonNull
  public final ProgressBar automatismButtonItemProgress;

  private ItemAutomatismCommandButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout automatismButtonItemButtonLayout,
      @NonNull ImageView automatismButtonItemIcon, @NonNull TextView automatismButtonItemLabel,
      @NonNull ProgressBar automatismButtonItemProgress) {
    this.rootView = rootView;
    this.automatismButtonItemButtonLayout = automatismButtonItemButtonLayout;
    this.automatismButtonItemIcon = automatismButtonItemIcon;
    this.automatismButtonItemLabel = automatismButtonItemLabel;
    this.automatismButtonItemProgress = automatismButtonItemProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutomatismCommandButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutomatismCommandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the XML without adding it. The
    // addView below does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_automatism_command_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutomatismCommandButtonBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout automatismButtonItemButtonLayout = (ConstraintLayout) rootView;

      id = R.id.automatism_button_item_icon;
      ImageView automatismButtonItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (automatismButtonItemIcon == null) {
        break missingId;
      }

      id = R.id.automatism_button_item_label;
      TextView automatismButtonItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (automatismButtonItemLabel == null) {
        break missingId;
      }

      // This is the last check. A missing progress bar still discards the icon and label already
      // found, and the message names automatism_button_item_progress.
      id = R.id.automatism_button_item_progress;
      ProgressBar automatismButtonItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (automatismButtonItemProgress == null) {
        break missingId;
      }

      return new ItemAutomatismCommandButtonBinding((ConstraintLayout) rootView,
          automatismButtonItemButtonLayout, automatismButtonItemIcon, automatismButtonItemLabel,
          automatismButtonItemProgress);
    }
    // id holds whichever lookup broke out, so the message names the failing child rather than the
    // first one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
