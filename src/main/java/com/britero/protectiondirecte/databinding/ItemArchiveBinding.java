/*
 * Wraps a root inflated from the item_archive layout and exposes its children as fields, so
 * callers reach them without repeated id lookups. Both inflate overloads end in bind, and callers
 * may also call bind directly on a view they already hold. bind looks up five children by id,
 * casts the root to ConstraintLayout and passes everything to the private constructor. The first
 * child it cannot find ends the call with a NullPointerException naming that id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveItemBadge;

  @NonNull
  public final ImageView archiveItemImg;

  @NonNull
  public final TextView archiveItemName;

  @NonNull
  public final RelativeLayout archiveItemText;

  @NonNull
  public final TextView archiveItemVideoNumber;

  /**
   * The same object as rootView: bind casts the one root view and passes it twice, so this public
   * field is another handle to the root.
   */
  @NonNull
  public final ConstraintLayout cameraItem;

  private ItemArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveItemBadge, @NonNull ImageView archiveItemImg,
      @NonNull TextView archiveItemName, @NonNull RelativeLayout archiveItemText,
      @NonNull TextView archiveItemVideoNumber, @NonNull ConstraintLayout cameraItem) {
    this.rootView = rootView;
    this.archiveItemBadge = archiveItemBadge;
    this.archiveItemImg = archiveItemImg;
    this.archiveItemName = archiveItemName;
    this.archiveItemText = archiveItemText;
    this.archiveItemVideoNumber = archiveItemVideoNumber;
    this.cameraItem = cameraItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent to build layout params from the XML, and
    // the explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // For example, if archive_item_name is absent, id stays R.id.archive_item_name and the badge
      // and image already found are dropped.
      id = R.id.archive_item_badge;
      ImageView archiveItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (archiveItemBadge == null) {
        break missingId;
      }

      id = R.id.archive_item_img;
      ImageView archiveItemImg = ViewBindings.findChildViewById(rootView, id);
      if (archiveItemImg == null) {
        break missingId;
      }

      id = R.id.archive_item_name;
      TextView archiveItemName = ViewBindings.findChildViewById(rootView, id);
      if (archiveItemName == null) {
        break missingId;
      }

      id = R.id.archive_item_text;
      RelativeLayout archiveItemText = ViewBindings.findChildViewById(rootView, id);
      if (archiveItemText == null) {
        break missingId;
      }

      id = R.id.archive_item_video_number;
      TextView archiveItemVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (archiveItemVideoNumber == null) {
        break missingId;
      }

      // The cast comes only after all five lookups succeed. A missing child is therefore reported
      // before a root that is not a ConstraintLayout would throw ClassCastException.
      ConstraintLayout cameraItem = (ConstraintLayout) rootView;

      return new ItemArchiveBinding((ConstraintLayout) rootView, archiveItemBadge, archiveItemImg,
          archiveItemName, archiveItemText, archiveItemVideoNumber, cameraItem);
    }
    // The message carries the full resource name, e.g.
    // "com.britero.protectiondirecte:id/archive_item_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
