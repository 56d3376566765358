/*
 * Gives typed access to the five required child views of the dialog_automatism_command layout
 * under its ConstraintLayout root: two TextViews, two LinearLayouts and one plain View. A caller
 * inflates through either inflate overload or binds an existing tree, and both routes check the
 * ids in bind before anything is built. Beyond the root, the separator has the loosest check,
 * since any view class under its id is accepted.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogAutomatismCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView automatismCommandDialogActivateLabel;

  @NonNull
  public final TextView automatismCommandDialogActivateLegend;

  /**
   * A LinearLayout container; bind only locates it and adds no children to it.
   */
  @NonNull
  public final LinearLayout automatismCommandDialogButtonList;

  /**
   * Declared as plain View, so bind checks only that something with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View automatismCommandDialogSeparator;

  /**
   * Despite its name the field is typed LinearLayout, so a layout that places another view class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout automatismCommandDialogSlider;

  private DialogAutomatismCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView automatismCommandDialogActivateLabel,
      @NonNull TextView automatismCommandDialogActivateLegend,
      @NonNull LinearLayout automatismCommandDialogButtonList,
      @NonNull View automatismCommandDialogSeparator,
      @NonNull LinearLayout automatismCommandDialogSlider) {
    this.rootView = rootView;
    this.automatismCommandDialogActivateLabel = automatismCommandDialogActivateLabel;
    this.automatismCommandDialogActivateLegend = automatismCommandDialogActivateLegend;
    this.automatismCommandDialogButtonList = automatismCommandDialogButtonList;
    this.automatismCommandDialogSeparator = automatismCommandDialogSeparator;
    this.automatismCommandDialogSlider = automatismCommandDialogSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutomatismCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so layout params from a parent are not available to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutomatismCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_automatism_command, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is added before bind checks
      // its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutomatismCommandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so with both the label and the slider missing, only
      // <package>:id/automatism_command_dialog_activate_label appears in the error.
      id = R.id.automatism_command_dialog_activate_label;
      TextView automatismCommandDialogActivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (automatismCommandDialogActivateLabel == null) {
        break missingId;
      }

      id = R.id.automatism_command_dialog_activate_legend;
      TextView automatismCommandDialogActivateLegend = ViewBindings.findChildViewById(rootView, id);
      if (automatismCommandDialogActivateLegend == null) {
        break missingId;
      }

      id = R.id.automatism_command_dialog_button_list;
      LinearLayout automatismCommandDialogButtonList = ViewBindings.findChildViewById(rootView, id);
      if (automatismCommandDialogButtonList == null) {
        break missingId;
      }

      id = R.id.automatism_command_dialog_separator;
      View automatismCommandDialogSeparator = ViewBindings.findChildViewById(rootView, id);
      if (automatismCommandDialogSeparator == null) {
        break missingId;
      }

      id = R.id.automatism_command_dialog_slider;
      LinearLayout automatismCommandDialogSlider = ViewBindings.findChildViewById(rootView, id);
      if (automatismCommandDialogSlider == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new DialogAutomatismCommandBinding((ConstraintLayout) rootView,
          automatismCommandDialogActivateLabel, automatismCommandDialogActivateLegend,
          automatismCommandDialogButtonList, automatismCommandDialogSeparator,
          automatismCommandDialogSlider);
    }
    // Converts the id left by the failed lookup into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
