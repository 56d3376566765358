/*
 * Gives typed access to the views of the alerts screen layout: three AlertItem rows, an app bar
 * with a toolbar, a notification switch with its title and message texts, two guidelines, a scroll
 * view, and an unauthorized panel with its icon and text. A caller either inflates the layout
 * through inflate or hands an existing root to bind. Every path ends in bind, which finds all
 * fourteen views by id in a fixed order before it builds the holder. The first lookup that comes
 * back empty stops binding with a NullPointerException naming that id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.britero.protectiondirecte.ui.systemhome.alerts.view.AlertItem;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAlertsBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot. Every public field refers to a view below it, unlike
   * the alarm binding, where one field is the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertItem alertFragmentItemAlarms;

  @NonNull
  public final AlertItem alertFragmentItemAnomalies;

  @NonNull
  public final AlertItem alertFragmentItemStateChange;

  @NonNull
  public final AppBarLayout alertsFragmentAppBar;

  @NonNull
  public final Guideline alertsFragmentEndGuideline;

  @NonNull
  public final ScrollView alertsFragmentLayout;

  @NonNull
  public final TextView alertsFragmentNotificationItemMessage;

  @NonNull
  public final TextView alertsFragmentNotificationItemTitle;

  @NonNull
  public final SwitchCompat alertsFragmentNotificationSwitch;

  @NonNull
  public final Guideline alertsFragmentStartGuideline;

  @NonNull
  public final Toolbar alertsFragmentToolbar;

  @NonNull
  public final ImageView alertsFragmentUnauthorizedIc;

  @NonNull
  public final ConstraintLayout alertsFragmentUnauthorizedLayout;

  @NonNull
  public final TextView alertsFragmentUnauthorizedTxt;

  /**
   * The arguments must arrive in the same order in which bind passes them. Several share a type,
   * such as the two Guidelines, the three AlertItems and the TextViews, so swapping two of them
   * would still compile but would attach the fields to the wrong views.
   */
  private FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertItem alertFragmentItemAlarms, @NonNull AlertItem alertFragmentItemAnomalies,
      @NonNull AlertItem alertFragmentItemStateChange, @NonNull AppBarLayout alertsFragmentAppBar,
      @NonNull Guideline alertsFragmentEndGuideline, @NonNull ScrollView alertsFragmentLayout,
      @NonNull TextView alertsFragmentNotificationItemMessage,
      @NonNull TextView alertsFragmentNotificationItemTitle,
      @NonNull SwitchCompat alertsFragmentNotificationSwitch,
      @NonNull Guideline alertsFragmentStartGuideline, @NonNull Toolbar alertsFragmentToolbar,
      @NonNull ImageView alertsFragmentUnauthorizedIc,
      @NonNull ConstraintLayout alertsFragmentUnauthorizedLayout,
      @NonNull TextView alertsFragmentUnauthorizedTxt) {
    this.rootView = rootView;
    this.alertFragmentItemAlarms = alertFragmentItemAlarms;
    this.alertFragmentItemAnomalies = alertFragmentItemAnomalies;
    this.alertFragmentItemStateChange = alertFragmentItemStateChange;
    this.alertsFragmentAppBar = alertsFragmentAppBar;
    this.alertsFragmentEndGuideline = alertsFragmentEndGuideline;
    this.alertsFragmentLayout = alertsFragmentLayout;
    this.alertsFragmentNotificationItemMessage = alertsFragmentNotificationItemMessage;
    this.alertsFragmentNotificationItemTitle = alertsFragmentNotificationItemTitle;
    this.alertsFragmentNotificationSwitch = alertsFragmentNotificationSwitch;
    this.alertsFragmentStartGuideline = alertsFragmentStartGuideline;
    this.alertsFragmentToolbar = alertsFragmentToolbar;
    this.alertsFragmentUnauthorizedIc = alertsFragmentUnauthorizedIc;
    this.alertsFragmentUnauthorizedLayout = alertsFragmentUnauthorizedLayout;
    this.alertsFragmentUnauthorizedTxt = alertsFragmentUnauthorizedTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the returned root is detached and has no
    // LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching and then adds the view separately, so that bind receives the
    // layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // After a break, id keeps the value of the lookup that failed. If only the toolbar were
    // missing, the ten lookups before it would pass, id would stay at alerts_fragment_toolbar, and
    // the exception would name that resource.
    int id;
    missingId: {
      id = R.id.alert_fragment_item_alarms;
      // The result is cast to AlertItem when it is assigned. A view of another class under this id
      // throws a ClassCastException here instead of the missing-view message.
      AlertItem alertFragmentItemAlarms = ViewBindings.findChildViewById(rootView, id);
      if (alertFragmentItemAlarms == null) {
        break missingId;
      }

      id = R.id.alert_fragment_item_anomalies;
      AlertItem alertFragmentItemAnomalies = ViewBindings.findChildViewById(rootView, id);
      if (alertFragmentItemAnomalies == null) {
        break missingId;
      }

      id = R.id.alert_fragment_item_state_change;
      AlertItem alertFragmentItemStateChange = ViewBindings.findChildViewById(rootView, id);
      if (alertFragmentItemStateChange == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_app_bar;
      AppBarLayout alertsFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentAppBar == null) {
        break missingId;
      }

      // The guidelines are required like any visible view, so a layout that drops one of them
      // fails binding even though nothing drawn depends on it at this point.
      id = R.id.alerts_fragment_end_guideline;
      Guideline alertsFragmentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentEndGuideline == null) {
        break missingId;
      }

      // This scroll view is found below the root by lookup; it is not the root. The root is cast
      // to ConstraintLayout only when the binding is built.
      id = R.id.alerts_fragment_layout;
      ScrollView alertsFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentLayout == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_notification_item_message;
      TextView alertsFragmentNotificationItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentNotificationItemMessage == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_notification_item_title;
      TextView alertsFragmentNotificationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentNotificationItemTitle == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_notification_switch;
      SwitchCompat alertsFragmentNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_start_guideline;
      Guideline alertsFragmentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentStartGuideline == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_toolbar;
      // The field type is the platform android.widget.Toolbar. A view of an unrelated toolbar
      // class placed under this id fails the cast at this assignment.
      Toolbar alertsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_unauthorized_ic;
      ImageView alertsFragmentUnauthorizedIc = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentUnauthorizedIc == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_unauthorized_layout;
      // This is a second ConstraintLayout nested below the root, separate from the root passed to
      // the constructor.
      ConstraintLayout alertsFragmentUnauthorizedLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentUnauthorizedLayout == null) {
        break missingId;
      }

      id = R.id.alerts_fragment_unauthorized_txt;
      TextView alertsFragmentUnauthorizedTxt = ViewBindings.findChildViewById(rootView, id);
      if (alertsFragmentUnauthorizedTxt == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups have passed. A root of another type that
      // contains every id therefore fails here with a ClassCastException rather than with the
      // missing-view error.
      return new FragmentAlertsBinding((ConstraintLayout) rootView, alertFragmentItemAlarms,
          alertFragmentItemAnomalies, alertFragmentItemStateChange, alertsFragmentAppBar,
          alertsFragmentEndGuideline, alertsFragmentLayout, alertsFragmentNotificationItemMessage,
          alertsFragmentNotificationItemTitle, alertsFragmentNotificationSwitch,
          alertsFragmentStartGuideline, alertsFragmentToolbar, alertsFragmentUnauthorizedIc,
          alertsFragmentUnauthorizedLayout, alertsFragmentUnauthorizedTxt);
    }
    // The numeric id that caused the break is resolved to its full resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
