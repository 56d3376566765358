/*
 * Binds the video connection layout, whose only required child is a FrameLayout, under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which returns the binding when
 * that FrameLayout is found and otherwise throws with its resource name.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentVideoConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout videoConnectionFragmentFrameLayout;

  private FragmentVideoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout videoConnectionFragmentFrameLayout) {
    this.rootView = rootView;
    this.videoConnectionFragmentFrameLayout = videoConnectionFragmentFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. Attaching to a non-null parent
    // happens only afterwards, when requested.
    View root = inflater.inflate(R.layout.fragment_video_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoConnectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.video_connection_fragment_frame_layout;
      // With a single lookup, this is the only id the error can ever name.
      FrameLayout videoConnectionFragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoConnectionFragmentFrameLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentVideoConnectionBinding((ConstraintLayout) rootView,
          videoConnectionFragmentFrameLayout);
    }
    // Reached only when the FrameLayout lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
