/*
 * Wraps an inflated item_recording layout whose root ConstraintLayout also serves as the
 * recordingItem field, alongside two ImageViews and a TextView. bind casts the root first, then
 * finds the three children by id in order. It returns a new binding only when all three are found,
 * and otherwise throws naming the id that failed.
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

public final class ItemRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout recordingItem;

  @NonNull
  public final ImageView recordingItemButton;

  @NonNull
  public final ImageView recordingItemImg;

  @NonNull
  public final TextView recordingTimestamp;

  private ItemRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recordingItem, @NonNull ImageView recordingItemButton,
      @NonNull ImageView recordingItemImg, @NonNull TextView recordingTimestamp) {
    this.rootView = rootView;
    this.recordingItem = recordingItem;
    this.recordingItemButton = recordingItemButton;
    this.recordingItemImg = recordingItemImg;
    this.recordingTimestamp = recordingTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the params come from parent but the returned root is the new
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root class throws ClassCastException before a
      // missing child is reported.
      ConstraintLayout recordingItem = (ConstraintLayout) rootView;

      id = R.id.recording_item_button;
      ImageView recordingItemButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingItemButton == null) {
        break missingId;
      }

      id = R.id.recording_item_img;
      ImageView recordingItemImg = ViewBindings.findChildViewById(rootView, id);
      if (recordingItemImg == null) {
        break missingId;
      }

      // With both image views present but recording_timestamp absent, the block is left with id
      // equal to R.id.recording_timestamp.
      id = R.id.recording_timestamp;
      TextView recordingTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimestamp == null) {
        break missingId;
      }

      return new ItemRecordingBinding((ConstraintLayout) rootView, recordingItem,
          recordingItemButton, recordingItemImg, recordingTimestamp);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
