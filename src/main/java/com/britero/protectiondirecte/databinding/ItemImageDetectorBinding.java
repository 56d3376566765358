/*
 * Wraps an inflated item_image_detector layout in an object that exposes its root ConstraintLayout
 * and nine public view fields, one of which is the root itself. Callers either inflate the layout
 * with an inflate method or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id. It builds the instance only when every lookup succeeds, and otherwise
 * throws with the name of the first missing id. Fields are set once in the private constructor and
 * are final.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemImageDetectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it by
   * id.
   */
  @NonNull
  public final ConstraintLayout detectorItem;

  @NonNull
  public final ImageView detectorItemBadge;

  @NonNull
  public final ImageView detectorItemCaptureButton;

  @NonNull
  public final ProgressBar detectorItemCaptureProgress;

  @NonNull
  public final TextView detectorItemGroupName;

  @NonNull
  public final ImageView detectorItemImg;

  @NonNull
  public final TextView detectorItemName;

  @NonNull
  public final TextView detectorItemRecordNumber;

  @NonNull
  public final RelativeLayout detectorItemText;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field holds a view
   * from the same inflated tree.
   */
  private ItemImageDetectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detectorItem, @NonNull ImageView detectorItemBadge,
      @NonNull ImageView detectorItemCaptureButton,
      @NonNull ProgressBar detectorItemCaptureProgress, @NonNull TextView detectorItemGroupName,
      @NonNull ImageView detectorItemImg, @NonNull TextView detectorItemName,
      @NonNull TextView detectorItemRecordNumber, @NonNull RelativeLayout detectorItemText) {
    this.rootView = rootView;
    this.detectorItem = detectorItem;
    this.detectorItemBadge = detectorItemBadge;
    this.detectorItemCaptureButton = detectorItemCaptureButton;
    this.detectorItemCaptureProgress = detectorItemCaptureProgress;
    this.detectorItemGroupName = detectorItemGroupName;
    this.detectorItemImg = detectorItemImg;
    this.detectorItemName = detectorItemName;
    this.detectorItemRecordNumber = detectorItemRecordNumber;
    this.detectorItemText = detectorItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attachment is
    // false here and is done by hand below, so the returned root is the inflated view and not the
    // parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_image_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageDetectorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout detectorItem = (ConstraintLayout) rootView;

      id = R.id.detector_item_badge;
      // The lookup searches below rootView, and the generic result is cast on assignment, so a
      // view with the right id but the wrong class throws ClassCastException. Lookups run in field
      // order and the first null skips the rest. For example, if the badge, capture button,
      // progress and group name are found but detector_item_img is not, the block is left with id
      // equal to R.id.detector_item_img.
      ImageView detectorItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemBadge == null) {
        break missingId;
      }

      id = R.id.detector_item_capture_button;
      ImageView detectorItemCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemCaptureButton == null) {
        break missingId;
      }

      id = R.id.detector_item_capture_progress;
      ProgressBar detectorItemCaptureProgress = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemCaptureProgress == null) {
        break missingId;
      }

      id = R.id.detector_item_group_name;
      TextView detectorItemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemGroupName == null) {
        break missingId;
      }

      id = R.id.detector_item_img;
      ImageView detectorItemImg = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemImg == null) {
        break missingId;
      }

      id = R.id.detector_item_name;
      TextView detectorItemName = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemName == null) {
        break missingId;
      }

      id = R.id.detector_item_record_number;
      TextView detectorItemRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemRecordNumber == null) {
        break missingId;
      }

      id = R.id.detector_item_text;
      RelativeLayout detectorItemText = ViewBindings.findChildViewById(rootView, id);
      if (detectorItemText == null) {
        break missingId;
      }

      // Reached only when all eight child lookups returned non-null.
      return new ItemImageDetectorBinding((ConstraintLayout) rootView, detectorItem,
          detectorItemBadge, detectorItemCaptureButton, detectorItemCaptureProgress,
          detectorItemGroupName, detectorItemImg, detectorItemName, detectorItemRecordNumber,
          detectorItemText);
    }
    // getResourceName gives the package:type/entry form, so the message names the id rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
