/*
 * Wraps the view tree of the dialog_alert_scenario_execution_confirmation layout and exposes its
 * seven required child views as final fields, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind resolves every child id under the root and only then calls
 * the private constructor, so no instance exists with a view missing. A layout that lacks any of
 * the ids fails at once with a NullPointerException naming that id, rather than yielding a partial
 * binding.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogAlertScenarioExecutionConfirmationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, whose ConstraintLayout
   * return type spares callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button alertScenarioExecutionConfirmationDialogCancelButton;

  /**
   * Typed as CircularProgressIndicator, so a layout that puts another view class under this id
   * makes bind throw ClassCastException at the assignment, not the missing-view exception.
   */
  @NonNull
  public final CircularProgressIndicator alertScenarioExecutionConfirmationDialogCountdownProgressIndicator;

  @NonNull
  public final TextView alertScenarioExecutionConfirmationDialogCountdownValue;

  @NonNull
  public final TextView alertScenarioExecutionConfirmationDialogDescription;

  @NonNull
  public final Button alertScenarioExecutionConfirmationDialogOkButton;

  @NonNull
  public final ScrollView alertScenarioExecutionConfirmationDialogScrollview;

  @NonNull
  public final TextView alertScenarioExecutionConfirmationDialogTitle;

  private DialogAlertScenarioExecutionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button alertScenarioExecutionConfirmationDialogCancelButton,
      @NonNull CircularProgressIndicator alertScenarioExecutionConfirmationDialogCountdownProgressIndicator,
      @NonNull TextView alertScenarioExecutionConfirmationDialogCountdownValue,
      @NonNull TextView alertScenarioExecutionConfirmationDialogDescription,
      @NonNull Button alertScenarioExecutionConfirmationDialogOkButton,
      @NonNull ScrollView alertScenarioExecutionConfirmationDialogScrollview,
      @NonNull TextView alertScenarioExecutionConfirmationDialogTitle) {
    this.rootView = rootView;
    this.alertScenarioExecutionConfirmationDialogCancelButton = alertScenarioExecutionConfirmationDialogCancelButton;
    this.alertScenarioExecutionConfirmationDialogCountdownProgressIndicator = alertScenarioExecutionConfirmationDialogCountdownProgressIndicator;
    this.alertScenarioExecutionConfirmationDialogCountdownValue = alertScenarioExecutionConfirmationDialogCountdownValue;
    this.alertScenarioExecutionConfirmationDialogDescription = alertScenarioExecutionConfirmationDialogDescription;
    this.alertScenarioExecutionConfirmationDialogOkButton = alertScenarioExecutionConfirmationDialogOkButton;
    this.alertScenarioExecutionConfirmationDialogScrollview = alertScenarioExecutionConfirmationDialogScrollview;
    this.alertScenarioExecutionConfirmationDialogTitle = alertScenarioExecutionConfirmationDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertScenarioExecutionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertScenarioExecutionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false and adding the view by hand keeps the returned view the layout's
    // own root rather than parent, which bind needs because it casts that view to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_alert_scenario_execution_confirmation, parent, false);
    // attachToParent true requires a non-null parent; addView runs before bind, so the view stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertScenarioExecutionConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw with id still holding the id that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if both the cancel button and
      // the title are absent, the error names only the cancel button.
      id = R.id.alert_scenario_execution_confirmation_dialog_cancel_button;
      Button alertScenarioExecutionConfirmationDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_scenario_execution_confirmation_dialog_countdown_progress_indicator;
      CircularProgressIndicator alertScenarioExecutionConfirmationDialogCountdownProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogCountdownProgressIndicator == null) {
        break missingId;
      }

      id = R.id.alert_scenario_execution_confirmation_dialog_countdown_value;
      TextView alertScenarioExecutionConfirmationDialogCountdownValue = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogCountdownValue == null) {
        break missingId;
      }

      id = R.id.alert_scenario_execution_confirmation_dialog_description;
      TextView alertScenarioExecutionConfirmationDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogDescription == null) {
        break missingId;
      }

      id = R.id.alert_scenario_execution_confirmation_dialog_ok_button;
      Button alertScenarioExecutionConfirmationDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogOkButton == null) {
        break missingId;
      }

      id = R.id.alert_scenario_execution_confirmation_dialog_scrollview;
      ScrollView alertScenarioExecutionConfirmationDialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogScrollview == null) {
        break missingId;
      }

      id = R.id.alert_scenario_execution_confirmation_dialog_title;
      TextView alertScenarioExecutionConfirmationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertScenarioExecutionConfirmationDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all seven children were found.
      return new DialogAlertScenarioExecutionConfirmationBinding((ConstraintLayout) rootView,
          alertScenarioExecutionConfirmationDialogCancelButton,
          alertScenarioExecutionConfirmationDialogCountdownProgressIndicator,
          alertScenarioExecutionConfirmationDialogCountdownValue,
          alertScenarioExecutionConfirmationDialogDescription,
          alertScenarioExecutionConfirmationDialogOkButton,
          alertScenarioExecutionConfirmationDialogScrollview,
          alertScenarioExecutionConfirmationDialogTitle);
    }
    // getResourceName gives the qualified package:type/entry form, so a missing title is reported
    // as <package>:id/alert_scenario_execution_confirmation_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
