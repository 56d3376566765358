/*
 * Wraps a root inflated from item_camera and gives direct field access to its badge, image, name,
 * play button, text container and video-count text. Callers use inflate, which adds the root to a
 * parent when asked and then calls bind, or call bind directly on a view already inflated. bind
 * casts the root, checks six children in order and builds the binding through the private
 * constructor only if every one is found. The constructor is private, so any instance a caller
 * holds has all its fields set.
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

public final class ItemCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout cameraItem;

  @NonNull
  public final ImageView cameraItemBadge;

  @NonNull
  public final ImageView cameraItemImg;

  @NonNull
  public final TextView cameraItemName;

  @NonNull
  public final ImageView cameraItemPlayButton;

  @NonNull
  public final RelativeLayout cameraItemText;

  @NonNull
  public final TextView cameraItemVideoNumber;

  private ItemCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraItem, @NonNull ImageView cameraItemBadge,
      @NonNull ImageView cameraItemImg, @NonNull TextView cameraItemName,
      @NonNull ImageView cameraItemPlayButton, @NonNull RelativeLayout cameraItemText,
      @NonNull TextView cameraItemVideoNumber) {
    this.rootView = rootView;
    this.cameraItem = cameraItem;
    this.cameraItemBadge = cameraItemBadge;
    this.cameraItemImg = cameraItemImg;
    this.cameraItemName = cameraItemName;
    this.cameraItemPlayButton = cameraItemPlayButton;
    this.cameraItemText = cameraItemText;
    this.cameraItemVideoNumber = cameraItemVideoNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while parent still supplies the layout
    // params read from the XML. The attach happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent child. The exception text names its resource, e.g.
   * "com.britero.protectiondirecte:id/camera_item_play_button".
   */
  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of another type throws ClassCastException even
      // when every child is present.
      ConstraintLayout cameraItem = (ConstraintLayout) rootView;

      id = R.id.camera_item_badge;
      ImageView cameraItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemBadge == null) {
        break missingId;
      }

      id = R.id.camera_item_img;
      ImageView cameraItemImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemImg == null) {
        break missingId;
      }

      id = R.id.camera_item_name;
      TextView cameraItemName = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemName == null) {
        break missingId;
      }

      id = R.id.camera_item_play_button;
      ImageView cameraItemPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemPlayButton == null) {
        break missingId;
      }

      // If camera_item_text is absent, the badge, image, name and play button have already been
      // found, but id is left at R.id.camera_item_text and all of them are dropped.
      id = R.id.camera_item_text;
      RelativeLayout cameraItemText = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemText == null) {
        break missingId;
      }

      id = R.id.camera_item_video_number;
      TextView cameraItemVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemVideoNumber == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; it is the same object as cameraItem.
      return new ItemCameraBinding((ConstraintLayout) rootView, cameraItem, cameraItemBadge,
          cameraItemImg, cameraItemName, cameraItemPlayButton, cameraItemText, cameraItemVideoNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
