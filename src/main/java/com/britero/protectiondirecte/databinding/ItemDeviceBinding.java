/*
 * Wraps a root inflated from item_device, exposing two status icons, a chevron, a delimiter view,
 * a details container, a label and the root layout as fields. inflate creates the views,
 * optionally adds them to a parent and hands the root to bind. bind checks six children in a fixed
 * order and casts the root partway through. It either builds the binding through the private
 * constructor or throws a NullPointerException naming the first child not found.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDeviceAnomalyIc;

  @NonNull
  public final ImageView itemDeviceChevron;

  /**
   * This field is typed only as View, so a view of any class that carries item_device_delimiter
   * satisfies the lookup.
   */
  @NonNull
  public final View itemDeviceDelimiter;

  @NonNull
  public final LinearLayout itemDeviceDetailsLayout;

  @NonNull
  public final TextView itemDeviceLabel;

  /**
   * The same object as rootView, since bind casts the root once for this field and again for the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout itemDeviceLayout;

  @NonNull
  public final ImageView itemDeviceUpdateIc;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDeviceAnomalyIc, @NonNull ImageView itemDeviceChevron,
      @NonNull View itemDeviceDelimiter, @NonNull LinearLayout itemDeviceDetailsLayout,
      @NonNull TextView itemDeviceLabel, @NonNull ConstraintLayout itemDeviceLayout,
      @NonNull ImageView itemDeviceUpdateIc) {
    this.rootView = rootView;
    this.itemDeviceAnomalyIc = itemDeviceAnomalyIc;
    this.itemDeviceChevron = itemDeviceChevron;
    this.itemDeviceDelimiter = itemDeviceDelimiter;
    this.itemDeviceDetailsLayout = itemDeviceDetailsLayout;
    this.itemDeviceLabel = itemDeviceLabel;
    this.itemDeviceLayout = itemDeviceLayout;
    this.itemDeviceUpdateIc = itemDeviceUpdateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView, while parent still supplies layout params;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The children are checked in field order. If item_device_details_layout is absent, the
      // anomaly icon, chevron and delimiter already found are dropped and id stays at the details
      // layout.
      id = R.id.item_device_anomaly_ic;
      ImageView itemDeviceAnomalyIc = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceAnomalyIc == null) {
        break missingId;
      }

      id = R.id.item_device_chevron;
      ImageView itemDeviceChevron = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceChevron == null) {
        break missingId;
      }

      id = R.id.item_device_delimiter;
      View itemDeviceDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceDelimiter == null) {
        break missingId;
      }

      id = R.id.item_device_details_layout;
      LinearLayout itemDeviceDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceDetailsLayout == null) {
        break missingId;
      }

      id = R.id.item_device_label;
      TextView itemDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceLabel == null) {
        break missingId;
      }

      // The cast sits between the lookups. A missing label aborts before the cast, but a root of
      // another type throws ClassCastException here before the update icon is ever checked.
      ConstraintLayout itemDeviceLayout = (ConstraintLayout) rootView;

      id = R.id.item_device_update_ic;
      ImageView itemDeviceUpdateIc = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceUpdateIc == null) {
        break missingId;
      }

      // The root is cast again for the private field; the result is the same object as
      // itemDeviceLayout.
      return new ItemDeviceBinding((ConstraintLayout) rootView, itemDeviceAnomalyIc,
          itemDeviceChevron, itemDeviceDelimiter, itemDeviceDetailsLayout, itemDeviceLabel,
          itemDeviceLayout, itemDeviceUpdateIc);
    }
    // The message shows the full name of the missing id, e.g.
    // "com.britero.protectiondirecte:id/item_device_update_ic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
