/*
 * Binds the seven required views of the activity_notification layout: two Buttons, two ImageViews
 * and three TextViews. Each inflate overload inflates the layout and delegates to bind. bind finds
 * each view by ID in a fixed order and constructs the binding only after all of them are found. If
 * any view is absent, bind throws a NullPointerException naming the first absent view and never
 * returns a partial binding. getRoot hands back the ConstraintLayout root.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, stored as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button notificationActivityBtnCancel;

  @NonNull
  public final Button notificationActivityBtnStartApp;

  @NonNull
  public final ImageView notificationActivityIcon;

  @NonNull
  public final ImageView notificationActivityLogo;

  @NonNull
  public final TextView notificationActivityMessage;

  @NonNull
  public final TextView notificationActivityTitle;

  @NonNull
  public final TextView notificationActivityType;

  /**
   * Private constructor. Only bind reaches it, and only with all seven views resolved, so each
   * public field is non-null for the life of the binding.
   */
  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button notificationActivityBtnCancel,
      @NonNull Button notificationActivityBtnStartApp, @NonNull ImageView notificationActivityIcon,
      @NonNull ImageView notificationActivityLogo, @NonNull TextView notificationActivityMessage,
      @NonNull TextView notificationActivityTitle, @NonNull TextView notificationActivityType) {
    this.rootView = rootView;
    this.notificationActivityBtnCancel = notificationActivityBtnCancel;
    this.notificationActivityBtnStartApp = notificationActivityBtnStartApp;
    this.notificationActivityIcon = notificationActivityIcon;
    this.notificationActivityLogo = notificationActivityLogo;
    this.notificationActivityMessage = notificationActivityMessage;
    this.notificationActivityTitle = notificationActivityTitle;
    this.notificationActivityType = notificationActivityType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is created without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater compute layout params from
    // parent. The root is then attached separately by addView when requested.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value, the ID of the failed lookup, remains
    // readable after a break.
    int id;
    // Seven lookups follow in field order, each setting id and then testing for null. The first
    // null breaks out of the block, skipping the remaining lookups and the return.
    missingId: {
      id = R.id.notification_activity_btn_cancel;
      Button notificationActivityBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityBtnCancel == null) {
        break missingId;
      }

      id = R.id.notification_activity_btn_start_app;
      Button notificationActivityBtnStartApp = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityBtnStartApp == null) {
        break missingId;
      }

      id = R.id.notification_activity_icon;
      ImageView notificationActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityIcon == null) {
        break missingId;
      }

      id = R.id.notification_activity_logo;
      ImageView notificationActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityLogo == null) {
        break missingId;
      }

      id = R.id.notification_activity_message;
      TextView notificationActivityMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityMessage == null) {
        break missingId;
      }

      id = R.id.notification_activity_title;
      TextView notificationActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityTitle == null) {
        break missingId;
      }

      id = R.id.notification_activity_type;
      TextView notificationActivityType = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityType == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityNotificationBinding((ConstraintLayout) rootView,
          notificationActivityBtnCancel, notificationActivityBtnStartApp, notificationActivityIcon,
          notificationActivityLogo, notificationActivityMessage, notificationActivityTitle,
          notificationActivityType);
    }
    // If, for example, the icon is absent, id still holds notification_activity_icon.
    // getResourceName expands it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
