/*
 * Binds the video screen layout to typed references. The references cover an app bar, a toolbar,
 * an information message block with its title, image and content, a progress bar and a
 * RecyclerView, all under a ConstraintLayout root. inflate always inflates detached, optionally
 * adds the root to a parent, and then hands it to bind. bind checks the eight ids in a fixed order
 * and throws with the resource name of the first one missing. A successful bind yields an
 * immutable holder whose getRoot returns the inflated tree.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout videoFragmentAppBar;

  /**
   * The message container and its title, image and content text each have their own field. bind
   * looks each of them up from the root, not through the container, so moving a child out of the
   * container does not break binding as long as its id stays in the layout.
   */
  @NonNull
  public final RelativeLayout videoFragmentInformationMessage;

  @NonNull
  public final TextView videoFragmentInformationMessageContent;

  @NonNull
  public final ImageView videoFragmentInformationMessageImage;

  @NonNull
  public final TextView videoFragmentInformationMessageTitle;

  @NonNull
  public final Toolbar videoFragmentToolbar;

  @NonNull
  public final ProgressBar videoFragmentVideoDeviceListProgress;

  /**
   * The RecyclerView is only bound here: no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView videoFragmentVideoDeviceRecyclerView;

  /**
   * Reachable only through bind, so every argument has already passed its null check.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout videoFragmentAppBar,
      @NonNull RelativeLayout videoFragmentInformationMessage,
      @NonNull TextView videoFragmentInformationMessageContent,
      @NonNull ImageView videoFragmentInformationMessageImage,
      @NonNull TextView videoFragmentInformationMessageTitle,
      @NonNull Toolbar videoFragmentToolbar,
      @NonNull ProgressBar videoFragmentVideoDeviceListProgress,
      @NonNull RecyclerView videoFragmentVideoDeviceRecyclerView) {
    this.rootView = rootView;
    this.videoFragmentAppBar = videoFragmentAppBar;
    this.videoFragmentInformationMessage = videoFragmentInformationMessage;
    this.videoFragmentInformationMessageContent = videoFragmentInformationMessageContent;
    this.videoFragmentInformationMessageImage = videoFragmentInformationMessageImage;
    this.videoFragmentInformationMessageTitle = videoFragmentInformationMessageTitle;
    this.videoFragmentToolbar = videoFragmentToolbar;
    this.videoFragmentVideoDeviceListProgress = videoFragmentVideoDeviceListProgress;
    this.videoFragmentVideoDeviceRecyclerView = videoFragmentVideoDeviceRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container layout parameters until
    // something adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attaching deferred. This keeps the
    // returned view the layout root, which bind must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Any view works as input, provided it is a ConstraintLayout that contains all eight ids.
   */
  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these blocks decides which id the error names. Example: with only the
      // progress bar and the recycler view missing, the message names the progress bar id.
      id = R.id.video_fragment_app_bar;
      AppBarLayout videoFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.video_fragment_information_message;
      RelativeLayout videoFragmentInformationMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentInformationMessage == null) {
        break missingId;
      }

      id = R.id.video_fragment_information_message_content;
      TextView videoFragmentInformationMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentInformationMessageContent == null) {
        break missingId;
      }

      id = R.id.video_fragment_information_message_image;
      ImageView videoFragmentInformationMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentInformationMessageImage == null) {
        break missingId;
      }

      id = R.id.video_fragment_information_message_title;
      TextView videoFragmentInformationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentInformationMessageTitle == null) {
        break missingId;
      }

      id = R.id.video_fragment_toolbar;
      Toolbar videoFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.video_fragment_video_device_list_progress;
      ProgressBar videoFragmentVideoDeviceListProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentVideoDeviceListProgress == null) {
        break missingId;
      }

      id = R.id.video_fragment_video_device_recycler_view;
      RecyclerView videoFragmentVideoDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentVideoDeviceRecyclerView == null) {
        break missingId;
      }

      // Reached only once all eight views were found.
      return new FragmentVideoBinding((ConstraintLayout) rootView, videoFragmentAppBar,
          videoFragmentInformationMessage, videoFragmentInformationMessageContent,
          videoFragmentInformationMessageImage, videoFragmentInformationMessageTitle,
          videoFragmentToolbar, videoFragmentVideoDeviceListProgress,
          videoFragmentVideoDeviceRecyclerView);
    }
    // id keeps the value from the failed block, so the name matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, never as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
