/*
 * Inflates or wraps the layout_remote_monitoring layout, whose root ConstraintLayout is itself
 * exposed as the information message container, together with the title, content text and image
 * found inside it. inflate delegates to bind, which casts the root into the container field and
 * then looks up the three children. A binding is returned only when all three are present.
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

public final class LayoutRemoteMonitoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set by a cast in bind rather than by a lookup, so it is non-null
   * whenever the binding exists.
   */
  @NonNull
  public final ConstraintLayout remoteMonitoringLayoutInformationMessage;

  @NonNull
  public final TextView remoteMonitoringLayoutInformationMessageContent;

  @NonNull
  public final ImageView remoteMonitoringLayoutInformationMessageImage;

  @NonNull
  public final TextView remoteMonitoringLayoutInformationMessageTitle;

  private LayoutRemoteMonitoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout remoteMonitoringLayoutInformationMessage,
      @NonNull TextView remoteMonitoringLayoutInformationMessageContent,
      @NonNull ImageView remoteMonitoringLayoutInformationMessageImage,
      @NonNull TextView remoteMonitoringLayoutInformationMessageTitle) {
    this.rootView = rootView;
    this.remoteMonitoringLayoutInformationMessage = remoteMonitoringLayoutInformationMessage;
    this.remoteMonitoringLayoutInformationMessageContent = remoteMonitoringLayoutInformationMessageContent;
    this.remoteMonitoringLayoutInformationMessageImage = remoteMonitoringLayoutInformationMessageImage;
    this.remoteMonitoringLayoutInformationMessageTitle = remoteMonitoringLayoutInformationMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that inflate returns the inflated root rather than
    // parent. A null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.layout_remote_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteMonitoringBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // here, before id is ever used.
      ConstraintLayout remoteMonitoringLayoutInformationMessage = (ConstraintLayout) rootView;

      // Checked in the order content, image, title. A missing content view is reported even when
      // the other two are missing as well.
      id = R.id.remote_monitoring_layout_information_message_content;
      TextView remoteMonitoringLayoutInformationMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (remoteMonitoringLayoutInformationMessageContent == null) {
        break missingId;
      }

      id = R.id.remote_monitoring_layout_information_message_image;
      ImageView remoteMonitoringLayoutInformationMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteMonitoringLayoutInformationMessageImage == null) {
        break missingId;
      }

      id = R.id.remote_monitoring_layout_information_message_title;
      TextView remoteMonitoringLayoutInformationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteMonitoringLayoutInformationMessageTitle == null) {
        break missingId;
      }

      return new LayoutRemoteMonitoringBinding((ConstraintLayout) rootView,
          remoteMonitoringLayoutInformationMessage, remoteMonitoringLayoutInformationMessageContent,
          remoteMonitoringLayoutInformationMessageImage,
          remoteMonitoringLayoutInformationMessageTitle);
    }
    // Turns the numeric id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
