/*
 * Binds the three required views of the activity_firmware_update layout: a FrameLayout, a
 * ProgressBar and its TextView label. The inflate overloads build the tree and pass it to bind.
 * bind looks up each view in order and constructs the binding only when none is null, so every
 * public field is set.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firmwareUpdateActivityFrameLayout;

  @NonNull
  public final ProgressBar firmwareUpdateActivityProgress;

  @NonNull
  public final TextView firmwareUpdateActivityProgressLabel;

  /**
   * Private, so the only way to get an instance is through bind, after all three views were found.
   */
  private ActivityFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firmwareUpdateActivityFrameLayout,
      @NonNull ProgressBar firmwareUpdateActivityProgress,
      @NonNull TextView firmwareUpdateActivityProgressLabel) {
    this.rootView = rootView;
    this.firmwareUpdateActivityFrameLayout = firmwareUpdateActivityFrameLayout;
    this.firmwareUpdateActivityProgress = firmwareUpdateActivityProgress;
    this.firmwareUpdateActivityProgressLabel = firmwareUpdateActivityProgressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can supply layout params. Attachment happens
    // separately through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID is still available to the error message
    // after a break.
    int id;
    missingId: {
      // Views are looked up in field order. The first one that is absent ends the search and jumps
      // past the return to the throw.
      id = R.id.firmware_update_activity_frame_layout;
      FrameLayout firmwareUpdateActivityFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateActivityFrameLayout == null) {
        break missingId;
      }

      id = R.id.firmware_update_activity_progress;
      ProgressBar firmwareUpdateActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateActivityProgress == null) {
        break missingId;
      }

      id = R.id.firmware_update_activity_progress_label;
      TextView firmwareUpdateActivityProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateActivityProgressLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityFirmwareUpdateBinding((ConstraintLayout) rootView,
          firmwareUpdateActivityFrameLayout, firmwareUpdateActivityProgress,
          firmwareUpdateActivityProgressLabel);
    }
    // For example, if the label is absent, the message ends with the full resource name of
    // firmware_update_activity_progress_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
