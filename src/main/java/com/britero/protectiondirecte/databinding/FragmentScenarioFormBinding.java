/*
 * Binds the scenario form layout to typed view references. inflate builds the tree from
 * R.layout.fragment_scenario_form and hands its root to bind. bind looks up eighteen child views
 * by id in a fixed order and calls the private constructor only after every lookup has succeeded.
 * If a view is absent, bind stops at the first missing id and throws a NullPointerException naming
 * that id's resource, so callers always see the earliest gap in lookup order.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentScenarioFormBinding implements ViewBinding {
  /**
   * Root of the tree the other fields come from; every public field is a descendant of it, because
   * bind searches only below this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so a binding keeps the views of a
   * single inflation for as long as it lives.
   */
  @NonNull
  public final RecyclerView scenarioFormFragmentActionsRecyclerView;

  @NonNull
  public final TextView scenarioFormFragmentActionsTitle;

  @NonNull
  public final TextView scenarioFormFragmentAddAction;

  @NonNull
  public final AppBarLayout scenarioFormFragmentAppBar;

  @NonNull
  public final Button scenarioFormFragmentBtnCancel;

  @NonNull
  public final Button scenarioFormFragmentBtnDelete;

  @NonNull
  public final Button scenarioFormFragmentBtnSave;

  @NonNull
  public final TextInputLayout scenarioFormFragmentName;

  @NonNull
  public final TextInputEditText scenarioFormFragmentNameInput;

  @NonNull
  public final ProgressBar scenarioFormFragmentProgress;

  /**
   * Typed as the platform android.widget.Toolbar, so the layout must declare that class or a
   * subclass at this id; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar scenarioFormFragmentToolbar;

  /**
   * The three radio button fields below are looked up separately from this group, and bind only
   * checks that each id exists under the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup scenarioFormFragmentTrigger;

  @NonNull
  public final TextView scenarioFormFragmentTriggerMaxAction;

  @NonNull
  public final RadioButton scenarioFormFragmentTriggerRadioFire;

  @NonNull
  public final RadioButton scenarioFormFragmentTriggerRadioIntrusion;

  @NonNull
  public final RadioButton scenarioFormFragmentTriggerRadioManual;

  @NonNull
  public final TextView scenarioFormFragmentTriggerThreshold;

  @NonNull
  public final TextView scenarioFormFragmentTriggerTitle;

  private FragmentScenarioFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView scenarioFormFragmentActionsRecyclerView,
      @NonNull TextView scenarioFormFragmentActionsTitle,
      @NonNull TextView scenarioFormFragmentAddAction, @NonNull AppBarLayout scenarioFormFragmentAppBar,
      @NonNull Button scenarioFormFragmentBtnCancel, @NonNull Button scenarioFormFragmentBtnDelete,
      @NonNull Button scenarioFormFragmentBtnSave, @NonNull TextInputLayout scenarioFormFragmentName,
      @NonNull TextInputEditText scenarioFormFragmentNameInput,
      @NonNull ProgressBar scenarioFormFragmentProgress, @NonNull Toolbar scenarioFormFragmentToolbar,
      @NonNull RadioGroup scenarioFormFragmentTrigger,
      @NonNull TextView scenarioFormFragmentTriggerMaxAction,
      @NonNull RadioButton scenarioFormFragmentTriggerRadioFire,
      @NonNull RadioButton scenarioFormFragmentTriggerRadioIntrusion,
      @NonNull RadioButton scenarioFormFragmentTriggerRadioManual,
      @NonNull TextView scenarioFormFragmentTriggerThreshold,
      @NonNull TextView scenarioFormFragmentTriggerTitle) {
    this.rootView = rootView;
    this.scenarioFormFragmentActionsRecyclerView = scenarioFormFragmentActionsRecyclerView;
    this.scenarioFormFragmentActionsTitle = scenarioFormFragmentActionsTitle;
    this.scenarioFormFragmentAddAction = scenarioFormFragmentAddAction;
    this.scenarioFormFragmentAppBar = scenarioFormFragmentAppBar;
    this.scenarioFormFragmentBtnCancel = scenarioFormFragmentBtnCancel;
    this.scenarioFormFragmentBtnDelete = scenarioFormFragmentBtnDelete;
    this.scenarioFormFragmentBtnSave = scenarioFormFragmentBtnSave;
    this.scenarioFormFragmentName = scenarioFormFragmentName;
    this.scenarioFormFragmentNameInput = scenarioFormFragmentNameInput;
    this.scenarioFormFragmentProgress = scenarioFormFragmentProgress;
    this.scenarioFormFragmentToolbar = scenarioFormFragmentToolbar;
    this.scenarioFormFragmentTrigger = scenarioFormFragmentTrigger;
    this.scenarioFormFragmentTriggerMaxAction = scenarioFormFragmentTriggerMaxAction;
    this.scenarioFormFragmentTriggerRadioFire = scenarioFormFragmentTriggerRadioFire;
    this.scenarioFormFragmentTriggerRadioIntrusion = scenarioFormFragmentTriggerRadioIntrusion;
    this.scenarioFormFragmentTriggerRadioManual = scenarioFormFragmentTriggerRadioManual;
    this.scenarioFormFragmentTriggerThreshold = scenarioFormFragmentTriggerThreshold;
    this.scenarioFormFragmentTriggerTitle = scenarioFormFragmentTriggerTitle;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to ConstraintLayout; all field views
   * are inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards with no parent and no attaching, so the inflater has no parent to build the root's
   * layout params from, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentScenarioFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToRoot false, so a given parent only supplies layout params.
   * Attaching is done here by addView before bind runs, which means a bind failure leaves the root
   * already added to the parent. Passing attachToParent true requires a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static FragmentScenarioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scenario_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioFormBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a forward jump: each failed check breaks out to the error path below.
    // The block's only normal exit is the return, so the code after it runs only when a view is
    // missing.
    missingId: {
      // Storing the id before each lookup means that when a lookup returns null, id still names
      // exactly that view. For example, if the delete button is missing, the first five lookups
      // succeed, the sixth breaks with id set to scenario_form_fragment_btn_delete, and the
      // remaining twelve are never tried.
      id = R.id.scenario_form_fragment_actions_recycler_view;
      // findChildViewById searches the root's children, not the root itself. Its generic result is
      // cast to the declared local type, so a view of the wrong class at this id throws a
      // ClassCastException here instead of taking the missing-id path.
      RecyclerView scenarioFormFragmentActionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentActionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_actions_title;
      TextView scenarioFormFragmentActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentActionsTitle == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_add_action;
      TextView scenarioFormFragmentAddAction = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentAddAction == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_app_bar;
      AppBarLayout scenarioFormFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_btn_cancel;
      Button scenarioFormFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentBtnCancel == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_btn_delete;
      Button scenarioFormFragmentBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentBtnDelete == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_btn_save;
      Button scenarioFormFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentBtnSave == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_name;
      TextInputLayout scenarioFormFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentName == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_name_input;
      TextInputEditText scenarioFormFragmentNameInput = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentNameInput == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_progress;
      ProgressBar scenarioFormFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentProgress == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_toolbar;
      Toolbar scenarioFormFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger;
      RadioGroup scenarioFormFragmentTrigger = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTrigger == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger_max_action;
      TextView scenarioFormFragmentTriggerMaxAction = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTriggerMaxAction == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger_radio_fire;
      RadioButton scenarioFormFragmentTriggerRadioFire = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTriggerRadioFire == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger_radio_intrusion;
      RadioButton scenarioFormFragmentTriggerRadioIntrusion = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTriggerRadioIntrusion == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger_radio_manual;
      RadioButton scenarioFormFragmentTriggerRadioManual = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTriggerRadioManual == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger_threshold;
      TextView scenarioFormFragmentTriggerThreshold = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTriggerThreshold == null) {
        break missingId;
      }

      id = R.id.scenario_form_fragment_trigger_title;
      TextView scenarioFormFragmentTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioFormFragmentTriggerTitle == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups have passed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException even when every child exists.
      return new FragmentScenarioFormBinding((ConstraintLayout) rootView,
          scenarioFormFragmentActionsRecyclerView, scenarioFormFragmentActionsTitle,
          scenarioFormFragmentAddAction, scenarioFormFragmentAppBar, scenarioFormFragmentBtnCancel,
          scenarioFormFragmentBtnDelete, scenarioFormFragmentBtnSave, scenarioFormFragmentName,
          scenarioFormFragmentNameInput, scenarioFormFragmentProgress, scenarioFormFragmentToolbar,
          scenarioFormFragmentTrigger, scenarioFormFragmentTriggerMaxAction,
          scenarioFormFragmentTriggerRadioFire, scenarioFormFragmentTriggerRadioIntrusion,
          scenarioFormFragmentTriggerRadioManual, scenarioFormFragmentTriggerThreshold,
          scenarioFormFragmentTriggerTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // points to the missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means both inflate overloads and bind either return a
    // complete binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
