/*
 * Wraps an inflated item_more_menu layout, exposing its root ConstraintLayout and four child views
 * as final fields. Both inflate methods end in bind. bind finds the four children by id in a fixed
 * order, then either builds the binding or throws naming the first id that was not found.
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

public final class ItemMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMoreMenuAnomalyIc;

  @NonNull
  public final ImageView itemMoreMenuChevron;

  @NonNull
  public final TextView itemMoreMenuText;

  @NonNull
  public final ImageView itemMoreMenuUpdateIc;

  /**
   * Called only from bind, once all four views are known to be non-null.
   */
  private ItemMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMoreMenuAnomalyIc, @NonNull ImageView itemMoreMenuChevron,
      @NonNull TextView itemMoreMenuText, @NonNull ImageView itemMoreMenuUpdateIc) {
    this.rootView = rootView;
    this.itemMoreMenuAnomalyIc = itemMoreMenuAnomalyIc;
    this.itemMoreMenuChevron = itemMoreMenuChevron;
    this.itemMoreMenuText = itemMoreMenuText;
    this.itemMoreMenuUpdateIc = itemMoreMenuUpdateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand rather than by the inflater, so the return value stays the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If the anomaly and chevron icons exist but item_more_menu_text
      // does not, the block is left with id equal to R.id.item_more_menu_text, and the update icon
      // is never searched.
      id = R.id.item_more_menu_anomaly_ic;
      ImageView itemMoreMenuAnomalyIc = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreMenuAnomalyIc == null) {
        break missingId;
      }

      id = R.id.item_more_menu_chevron;
      ImageView itemMoreMenuChevron = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreMenuChevron == null) {
        break missingId;
      }

      id = R.id.item_more_menu_text;
      TextView itemMoreMenuText = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreMenuText == null) {
        break missingId;
      }

      id = R.id.item_more_menu_update_ic;
      ImageView itemMoreMenuUpdateIc = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreMenuUpdateIc == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. So a missing child is reported before a
      // root of the wrong class could throw ClassCastException.
      return new ItemMoreMenuBinding((ConstraintLayout) rootView, itemMoreMenuAnomalyIc,
          itemMoreMenuChevron, itemMoreMenuText, itemMoreMenuUpdateIc);
    }
    // The message is the fixed prefix joined with the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
