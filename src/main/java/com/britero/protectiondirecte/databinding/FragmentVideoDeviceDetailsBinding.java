/*
 * Binds the video device details layout. The layout holds a back button, a nested ConstraintLayout
 * for the details, a NestedScrollView, three text views, a device image and a RecyclerView.
 * inflate produces the tree detached, optionally attaches it, and passes the root to bind. bind
 * resolves the eight ids in a fixed order and builds the binding only when all are present.
 * Otherwise it reports the first missing one by resource name. The result is an immutable set of
 * view references plus the root returned by getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentVideoDeviceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back button is an ImageView, not a Button. Any click handling is attached by callers
   * through this field.
   */
  @NonNull
  public final ImageView backToVideoDeviceListButton;

  /**
   * This ConstraintLayout is a child found by its own id and is separate from rootView, though
   * both share the same type.
   */
  @NonNull
  public final ConstraintLayout videoDeviceDetails;

  @NonNull
  public final NestedScrollView videoDeviceFragmentScrollView;

  @NonNull
  public final TextView videoDeviceItemGroupName;

  @NonNull
  public final ImageView videoDeviceItemImg;

  @NonNull
  public final TextView videoDeviceItemName;

  @NonNull
  public final TextView videoDeviceItemRecordingsCount;

  /**
   * Only the view is bound here: no adapter is attached by this class.
   */
  @NonNull
  public final RecyclerView videoDeviceRecordingRecyclerView;

  /**
   * The constructor is private so that only bind, after its null checks, can create instances.
   */
  private FragmentVideoDeviceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backToVideoDeviceListButton,
      @NonNull ConstraintLayout videoDeviceDetails,
      @NonNull NestedScrollView videoDeviceFragmentScrollView,
      @NonNull TextView videoDeviceItemGroupName, @NonNull ImageView videoDeviceItemImg,
      @NonNull TextView videoDeviceItemName, @NonNull TextView videoDeviceItemRecordingsCount,
      @NonNull RecyclerView videoDeviceRecordingRecyclerView) {
    this.rootView = rootView;
    this.backToVideoDeviceListButton = backToVideoDeviceListButton;
    this.videoDeviceDetails = videoDeviceDetails;
    this.videoDeviceFragmentScrollView = videoDeviceFragmentScrollView;
    this.videoDeviceItemGroupName = videoDeviceItemGroupName;
    this.videoDeviceItemImg = videoDeviceItemImg;
    this.videoDeviceItemName = videoDeviceItemName;
    this.videoDeviceItemRecordingsCount = videoDeviceItemRecordingsCount;
    this.videoDeviceRecordingRecyclerView = videoDeviceRecordingRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters. Attaching is done below so the
    // inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_video_device_details, parent, false);
    // Passing true requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere if it is a ConstraintLayout containing all eight ids. The
   * first failed lookup ends the search.
   */
  @NonNull
  public static FragmentVideoDeviceDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if only the image and the recycler view are missing, lookups pass for the first
      // four ids. The block breaks at the image id, and that id is reported.
      id = R.id.back_to_video_device_list_button;
      ImageView backToVideoDeviceListButton = ViewBindings.findChildViewById(rootView, id);
      if (backToVideoDeviceListButton == null) {
        break missingId;
      }

      id = R.id.video_device_details;
      // The nested details container is looked up by id like any leaf view. Its children are still
      // searched from the root in their own blocks.
      ConstraintLayout videoDeviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceDetails == null) {
        break missingId;
      }

      id = R.id.video_device_fragment_scroll_view;
      NestedScrollView videoDeviceFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.video_device_item_group_name;
      TextView videoDeviceItemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceItemGroupName == null) {
        break missingId;
      }

      id = R.id.video_device_item_img;
      ImageView videoDeviceItemImg = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceItemImg == null) {
        break missingId;
      }

      id = R.id.video_device_item_name;
      TextView videoDeviceItemName = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceItemName == null) {
        break missingId;
      }

      id = R.id.video_device_item_recordings_count;
      TextView videoDeviceItemRecordingsCount = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceItemRecordingsCount == null) {
        break missingId;
      }

      id = R.id.video_device_recording_recycler_view;
      RecyclerView videoDeviceRecordingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceRecordingRecyclerView == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded.
      return new FragmentVideoDeviceDetailsBinding((ConstraintLayout) rootView,
          backToVideoDeviceListButton, videoDeviceDetails, videoDeviceFragmentScrollView,
          videoDeviceItemGroupName, videoDeviceItemImg, videoDeviceItemName,
          videoDeviceItemRecordingsCount, videoDeviceRecordingRecyclerView);
    }
    // id still holds the failed id, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
