/*
 * Binds the alert notification item layout: a delete icon, a subtitle, a SwitchCompat and a title
 * under a ConstraintLayout root. Both inflate overloads lead to bind, which finds the four ids in
 * order. bind returns a binding only when every view is present. Otherwise it throws a
 * NullPointerException naming the first missing id. The finished binding is immutable and exposes
 * the views as public final fields.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemAlertNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewItemAlertNotificationDeleteIcon;

  @NonNull
  public final TextView viewItemAlertNotificationSubtitle;

  /**
   * The switch is the AppCompat SwitchCompat type, so the layout must declare that class under
   * this id for the typed field to match it.
   */
  @NonNull
  public final SwitchCompat viewItemAlertNotificationSwitch;

  @NonNull
  public final TextView viewItemAlertNotificationTitle;

  /**
   * Only bind calls this constructor, after checking every view for null.
   */
  private ItemAlertNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewItemAlertNotificationDeleteIcon,
      @NonNull TextView viewItemAlertNotificationSubtitle,
      @NonNull SwitchCompat viewItemAlertNotificationSwitch,
      @NonNull TextView viewItemAlertNotificationTitle) {
    this.rootView = rootView;
    this.viewItemAlertNotificationDeleteIcon = viewItemAlertNotificationDeleteIcon;
    this.viewItemAlertNotificationSubtitle = viewItemAlertNotificationSubtitle;
    this.viewItemAlertNotificationSwitch = viewItemAlertNotificationSwitch;
    this.viewItemAlertNotificationTitle = viewItemAlertNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item root. The parent, when given, only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.item_alert_notification, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent: calling with true and null throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view can be bound if it is a ConstraintLayout containing all four ids. The search stops at
   * the first missing one.
   */
  @NonNull
  public static ItemAlertNotificationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if the switch and the title are absent, the delete icon and subtitle lookups
      // pass. The third lookup breaks with id set to the switch id, and the title is never looked
      // up.
      id = R.id.view_item_alert_notification_delete_icon;
      ImageView viewItemAlertNotificationDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewItemAlertNotificationDeleteIcon == null) {
        break missingId;
      }

      id = R.id.view_item_alert_notification_subtitle;
      TextView viewItemAlertNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemAlertNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.view_item_alert_notification_switch;
      SwitchCompat viewItemAlertNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewItemAlertNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.view_item_alert_notification_title;
      TextView viewItemAlertNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemAlertNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast assumes a ConstraintLayout
      // root.
      return new ItemAlertNotificationBinding((ConstraintLayout) rootView,
          viewItemAlertNotificationDeleteIcon, viewItemAlertNotificationSubtitle,
          viewItemAlertNotificationSwitch, viewItemAlertNotificationTitle);
    }
    // id still holds the failed lookup's id, resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
