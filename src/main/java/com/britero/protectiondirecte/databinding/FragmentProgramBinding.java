/*
 * Builds a typed holder for the views of the fragment_program form screen: it inflates that
 * layout, finds each required view once by id, and keeps them in final public fields so callers
 * reach them without further lookups. Callers use one of the two inflate methods, which end in
 * bind, or call bind directly on a view already inflated from that layout. The private constructor
 * is reached only from bind, after every lookup has succeeded. Any absent view stops binding with
 * a NullPointerException naming the first missing id, so no instance ever holds a null field.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.britero.protectiondirecte.ui.shared.AccessView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one reference per required view of the form, from the app bar and toolbar down to the
 * seven day toggles and the two action radio buttons. Every field is final and set exactly once in
 * the constructor, so each reference stays tied to the single view tree that bind was given.
 */
public final class FragmentProgramBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as programFragmentLayout,
   * since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout programFragmentAppBar;

  @NonNull
  public final Button programFragmentBtnDelete;

  @NonNull
  public final Button programFragmentBtnSave;

  @NonNull
  public final TextView programFragmentFormAction;

  @NonNull
  public final RadioGroup programFragmentFormActionRadio;

  @NonNull
  public final RadioButton programFragmentFormActionRadioActivate;

  @NonNull
  public final RadioButton programFragmentFormActionRadioDeactivate;

  /**
   * Typed as the app's own AccessView rather than a stock widget; the lookup result is cast to
   * this type on assignment in bind, so a view of another class under this id fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AccessView programFragmentFormAllGroupsCheckbox;

  @NonNull
  public final TextView programFragmentFormDay;

  @NonNull
  public final TextView programFragmentFormDayMessage;

  /**
   * First of seven toggle buttons, numbered 1 through 7, each bound to its own numbered id; bind
   * checks them in ascending order, so the lowest-numbered absent toggle is the one reported.
   */
  @NonNull
  public final ToggleButton programFragmentFormDayToggle1;

  @NonNull
  public final ToggleButton programFragmentFormDayToggle2;

  @NonNull
  public final ToggleButton programFragmentFormDayToggle3;

  @NonNull
  public final ToggleButton programFragmentFormDayToggle4;

  @NonNull
  public final ToggleButton programFragmentFormDayToggle5;

  @NonNull
  public final ToggleButton programFragmentFormDayToggle6;

  @NonNull
  public final ToggleButton programFragmentFormDayToggle7;

  @NonNull
  public final LinearLayout programFragmentFormDaysLayout;

  @NonNull
  public final TextView programFragmentFormGroups;

  @NonNull
  public final LinearLayout programFragmentFormGroupsLayout;

  @NonNull
  public final TextView programFragmentFormHour;

  @NonNull
  public final TextView programFragmentInputHour;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it cannot be missing as long
   * as the root is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout programFragmentLayout;

  @NonNull
  public final ProgressBar programFragmentProgress;

  @NonNull
  public final Toolbar programFragmentToolbar;

  private FragmentProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout programFragmentAppBar, @NonNull Button programFragmentBtnDelete,
      @NonNull Button programFragmentBtnSave, @NonNull TextView programFragmentFormAction,
      @NonNull RadioGroup programFragmentFormActionRadio,
      @NonNull RadioButton programFragmentFormActionRadioActivate,
      @NonNull RadioButton programFragmentFormActionRadioDeactivate,
      @NonNull AccessView programFragmentFormAllGroupsCheckbox,
      @NonNull TextView programFragmentFormDay, @NonNull TextView programFragmentFormDayMessage,
      @NonNull ToggleButton programFragmentFormDayToggle1,
      @NonNull ToggleButton programFragmentFormDayToggle2,
      @NonNull ToggleButton programFragmentFormDayToggle3,
      @NonNull ToggleButton programFragmentFormDayToggle4,
      @NonNull ToggleButton programFragmentFormDayToggle5,
      @NonNull ToggleButton programFragmentFormDayToggle6,
      @NonNull ToggleButton programFragmentFormDayToggle7,
      @NonNull LinearLayout programFragmentFormDaysLayout,
      @NonNull TextView programFragmentFormGroups,
      @NonNull LinearLayout programFragmentFormGroupsLayout,
      @NonNull TextView programFragmentFormHour, @NonNull TextView programFragmentInputHour,
      @NonNull ConstraintLayout programFragmentLayout,
      @NonNull ProgressBar programFragmentProgress, @NonNull Toolbar programFragmentToolbar) {
    this.rootView = rootView;
    this.programFragmentAppBar = programFragmentAppBar;
    this.programFragmentBtnDelete = programFragmentBtnDelete;
    this.programFragmentBtnSave = programFragmentBtnSave;
    this.programFragmentFormAction = programFragmentFormAction;
    this.programFragmentFormActionRadio = programFragmentFormActionRadio;
    this.programFragmentFormActionRadioActivate = programFragmentFormActionRadioActivate;
    this.programFragmentFormActionRadioDeactivate = programFragmentFormActionRadioDeactivate;
    this.programFragmentFormAllGroupsCheckbox = programFragmentFormAllGroupsCheckbox;
    this.programFragmentFormDay = programFragmentFormDay;
    this.programFragmentFormDayMessage = programFragmentFormDayMessage;
    this.programFragmentFormDayToggle1 = programFragmentFormDayToggle1;
    this.programFragmentFormDayToggle2 = programFragmentFormDayToggle2;
    this.programFragmentFormDayToggle3 = programFragmentFormDayToggle3;
    this.programFragmentFormDayToggle4 = programFragmentFormDayToggle4;
    this.programFragmentFormDayToggle5 = programFragmentFormDayToggle5;
    this.programFragmentFormDayToggle6 = programFragmentFormDayToggle6;
    this.programFragmentFormDayToggle7 = programFragmentFormDayToggle7;
    this.programFragmentFormDaysLayout = programFragmentFormDaysLayout;
    this.programFragmentFormGroups = programFragmentFormGroups;
    this.programFragmentFormGroupsLayout = programFragmentFormGroupsLayout;
    this.programFragmentFormHour = programFragmentFormHour;
    this.programFragmentInputHour = programFragmentInputHour;
    this.programFragmentLayout = programFragmentLayout;
    this.programFragmentProgress = programFragmentProgress;
    this.programFragmentToolbar = programFragmentToolbar;
  }

  /**
   * Returns the view that was passed to bind; for a binding made by inflate, this is the freshly
   * inflated layout root, whether or not it was also added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; without a parent the inflater has no container from
   * which to build layout parameters for the root.
   */
  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which is the one null-parent combination the
    // three-argument form accepts.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, the root is added to parent,
   * so parent must be non-null.
   */
  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so this call returns the layout root
    // rather than the parent; passing parent still lets the inflater build layout parameters that
    // fit it.
    View root = inflater.inflate(R.layout.fragment_program, parent, false);
    if (attachToParent) {
      // Attaching here by hand gives the same tree as inflating with attachment, while bind below
      // still receives the layout root instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_program tree and a ConstraintLayout; bind never
   * inflates anything, so it also works on a view obtained some other way.
   */
  @NonNull
  public static FragmentProgramBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block gives every failed lookup one shared exit. id is reassigned before each
    // lookup, so at any break it holds exactly the id that returned null, and the success path
    // leaves only through the return inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both the app bar and the
      // toolbar were absent, only the app bar's id would appear in the error.
      id = R.id.program_fragment_app_bar;
      AppBarLayout programFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.program_fragment_btn_delete;
      Button programFragmentBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentBtnDelete == null) {
        break missingId;
      }

      // Example: if the delete button is found but no view has this id, the break leaves id set to
      // program_fragment_btn_save, the message names that resource, and none of the later ids are
      // checked.
      id = R.id.program_fragment_btn_save;
      Button programFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentBtnSave == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_action;
      TextView programFragmentFormAction = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormAction == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_action_radio;
      RadioGroup programFragmentFormActionRadio = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormActionRadio == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_action_radio_activate;
      RadioButton programFragmentFormActionRadioActivate = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormActionRadioActivate == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_action_radio_deactivate;
      RadioButton programFragmentFormActionRadioDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormActionRadioDeactivate == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_all_groups_checkbox;
      AccessView programFragmentFormAllGroupsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormAllGroupsCheckbox == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day;
      TextView programFragmentFormDay = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDay == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_message;
      TextView programFragmentFormDayMessage = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayMessage == null) {
        break missingId;
      }

      // The seven toggles are checked one after another from 1 to 7; a layout lacking toggles 5
      // and 6 reports only toggle 5.
      id = R.id.program_fragment_form_day_toggle_1;
      ToggleButton programFragmentFormDayToggle1 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle1 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_toggle_2;
      ToggleButton programFragmentFormDayToggle2 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle2 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_toggle_3;
      ToggleButton programFragmentFormDayToggle3 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle3 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_toggle_4;
      ToggleButton programFragmentFormDayToggle4 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle4 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_toggle_5;
      ToggleButton programFragmentFormDayToggle5 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle5 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_toggle_6;
      ToggleButton programFragmentFormDayToggle6 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle6 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_day_toggle_7;
      ToggleButton programFragmentFormDayToggle7 = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDayToggle7 == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_days_layout;
      LinearLayout programFragmentFormDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormDaysLayout == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_groups;
      TextView programFragmentFormGroups = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormGroups == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_groups_layout;
      LinearLayout programFragmentFormGroupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormGroupsLayout == null) {
        break missingId;
      }

      id = R.id.program_fragment_form_hour;
      TextView programFragmentFormHour = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentFormHour == null) {
        break missingId;
      }

      id = R.id.program_fragment_input_hour;
      TextView programFragmentInputHour = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentInputHour == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no id lookup and no null check here; a
      // root of another class fails this cast with a ClassCastException before the progress bar
      // and toolbar are looked up.
      ConstraintLayout programFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.program_fragment_progress;
      ProgressBar programFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentProgress == null) {
        break missingId;
      }

      id = R.id.program_fragment_toolbar;
      Toolbar programFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (programFragmentToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned non-null; the root is cast again for the
      // rootView field, so getRoot and programFragmentLayout give back the same object.
      return new FragmentProgramBinding((ConstraintLayout) rootView, programFragmentAppBar,
          programFragmentBtnDelete, programFragmentBtnSave, programFragmentFormAction,
          programFragmentFormActionRadio, programFragmentFormActionRadioActivate,
          programFragmentFormActionRadioDeactivate, programFragmentFormAllGroupsCheckbox,
          programFragmentFormDay, programFragmentFormDayMessage, programFragmentFormDayToggle1,
          programFragmentFormDayToggle2, programFragmentFormDayToggle3, programFragmentFormDayToggle4,
          programFragmentFormDayToggle5, programFragmentFormDayToggle6, programFragmentFormDayToggle7,
          programFragmentFormDaysLayout, programFragmentFormGroups, programFragmentFormGroupsLayout,
          programFragmentFormHour, programFragmentInputHour, programFragmentLayout,
          programFragmentProgress, programFragmentToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no caller ever receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
