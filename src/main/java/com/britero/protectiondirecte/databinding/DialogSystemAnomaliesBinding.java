/*
 * Binds the system-anomalies dialog layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to typed fields. The fields cover its title, separator, message, a
 * NestedScrollView, an anomalies text and an OK button. inflate builds the tree from
 * R.layout.dialog_system_anomalies and hands it to bind, which looks up the six ids in order and
 * throws at the first one missing. A successful bind yields a binding whose final fields stay tied
 * to that one tree.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogSystemAnomaliesBinding implements ViewBinding {
  /**
   * The cast in bind is to LinearLayout, so a layout changed to another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView systemAnomaliesDialogAnomalies;

  @NonNull
  public final TextView systemAnomaliesDialogMessage;

  /**
   * Needs its own id in the layout; bind fails without it just as it does for the text views.
   */
  @NonNull
  public final NestedScrollView systemAnomaliesDialogMessageScrollview;

  @NonNull
  public final Button systemAnomaliesDialogOkButton;

  @NonNull
  public final View systemAnomaliesDialogSeparator;

  @NonNull
  public final TextView systemAnomaliesDialogTitle;

  private DialogSystemAnomaliesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView systemAnomaliesDialogAnomalies,
      @NonNull TextView systemAnomaliesDialogMessage,
      @NonNull NestedScrollView systemAnomaliesDialogMessageScrollview,
      @NonNull Button systemAnomaliesDialogOkButton, @NonNull View systemAnomaliesDialogSeparator,
      @NonNull TextView systemAnomaliesDialogTitle) {
    this.rootView = rootView;
    this.systemAnomaliesDialogAnomalies = systemAnomaliesDialogAnomalies;
    this.systemAnomaliesDialogMessage = systemAnomaliesDialogMessage;
    this.systemAnomaliesDialogMessageScrollview = systemAnomaliesDialogMessageScrollview;
    this.systemAnomaliesDialogOkButton = systemAnomaliesDialogOkButton;
    this.systemAnomaliesDialogSeparator = systemAnomaliesDialogSeparator;
    this.systemAnomaliesDialogTitle = systemAnomaliesDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemAnomaliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root LinearLayout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemAnomaliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays out of the inflate call and is done below, keeping the inflated root as
    // bind's input.
    View root = inflater.inflate(R.layout.dialog_system_anomalies, parent, false);
    // True requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemAnomaliesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The anomalies text is checked first; if it and the OK button are both missing, only
      // system_anomalies_dialog_anomalies is reported.
      id = R.id.system_anomalies_dialog_anomalies;
      TextView systemAnomaliesDialogAnomalies = ViewBindings.findChildViewById(rootView, id);
      if (systemAnomaliesDialogAnomalies == null) {
        break missingId;
      }

      id = R.id.system_anomalies_dialog_message;
      TextView systemAnomaliesDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemAnomaliesDialogMessage == null) {
        break missingId;
      }

      id = R.id.system_anomalies_dialog_message_scrollview;
      NestedScrollView systemAnomaliesDialogMessageScrollview = ViewBindings.findChildViewById(rootView, id);
      if (systemAnomaliesDialogMessageScrollview == null) {
        break missingId;
      }

      id = R.id.system_anomalies_dialog_ok_button;
      Button systemAnomaliesDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (systemAnomaliesDialogOkButton == null) {
        break missingId;
      }

      id = R.id.system_anomalies_dialog_separator;
      View systemAnomaliesDialogSeparator = ViewBindings.findChildViewById(rootView, id);
      if (systemAnomaliesDialogSeparator == null) {
        break missingId;
      }

      id = R.id.system_anomalies_dialog_title;
      TextView systemAnomaliesDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemAnomaliesDialogTitle == null) {
        break missingId;
      }

      // Only reached once every lookup has returned a view.
      return new DialogSystemAnomaliesBinding((LinearLayout) rootView, systemAnomaliesDialogAnomalies,
          systemAnomaliesDialogMessage, systemAnomaliesDialogMessageScrollview,
          systemAnomaliesDialogOkButton, systemAnomaliesDialogSeparator, systemAnomaliesDialogTitle);
    }
    // Converts the id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
