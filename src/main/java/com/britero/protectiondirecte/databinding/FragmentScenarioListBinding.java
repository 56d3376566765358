/*
 * Binds the scenario list layout to typed view references. inflate builds the tree from
 * R.layout.fragment_scenario_list and passes its root to bind. bind resolves ten child views by id
 * in a fixed order and hands them, with the root, to the private constructor. The add button is
 * not kept as a raw view: its subtree is wrapped in its own ItemDashedAddButtonBinding, so callers
 * reach its inner views through that nested object. As with the form binding, the first absent id
 * aborts bind with a NullPointerException naming that id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentScenarioListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the add-button subtree, built in bind from the view found at
   * scenario_list_fragment_add_button.
   */
  @NonNull
  public final ItemDashedAddButtonBinding scenarioListFragmentAddButton;

  @NonNull
  public final AppBarLayout scenarioListFragmentAppBar;

  @NonNull
  public final RecyclerView scenarioListFragmentAutomaticRecyclerView;

  @NonNull
  public final TextView scenarioListFragmentAutomaticTitle;

  @NonNull
  public final FrameLayout scenarioListFragmentFrameLayout;

  /**
   * Same object as rootView. bind takes it from the root by a cast rather than a lookup, because
   * the child search never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout scenarioListFragmentLayout;

  @NonNull
  public final RecyclerView scenarioListFragmentManualRecyclerView;

  @NonNull
  public final TextView scenarioListFragmentManualTitle;

  @NonNull
  public final ProgressBar scenarioListFragmentProgress;

  @NonNull
  public final NestedScrollView scenarioListFragmentScrollView;

  @NonNull
  public final Toolbar scenarioListFragmentToolbar;

  /**
   * Private and reached only through bind once every lookup has succeeded, so each stored
   * reference, including the nested binding, is non-null.
   */
  private FragmentScenarioListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDashedAddButtonBinding scenarioListFragmentAddButton,
      @NonNull AppBarLayout scenarioListFragmentAppBar,
      @NonNull RecyclerView scenarioListFragmentAutomaticRecyclerView,
      @NonNull TextView scenarioListFragmentAutomaticTitle,
      @NonNull FrameLayout scenarioListFragmentFrameLayout, @NonNull ConstraintLayout scenarioListFragmentLayout,
      @NonNull RecyclerView scenarioListFragmentManualRecyclerView,
      @NonNull TextView scenarioListFragmentManualTitle,
      @NonNull ProgressBar scenarioListFragmentProgress,
      @NonNull NestedScrollView scenarioListFragmentScrollView,
      @NonNull Toolbar scenarioListFragmentToolbar) {
    this.rootView = rootView;
    this.scenarioListFragmentAddButton = scenarioListFragmentAddButton;
    this.scenarioListFragmentAppBar = scenarioListFragmentAppBar;
    this.scenarioListFragmentAutomaticRecyclerView = scenarioListFragmentAutomaticRecyclerView;
    this.scenarioListFragmentAutomaticTitle = scenarioListFragmentAutomaticTitle;
    this.scenarioListFragmentFrameLayout = scenarioListFragmentFrameLayout;
    this.scenarioListFragmentLayout = scenarioListFragmentLayout;
    this.scenarioListFragmentManualRecyclerView = scenarioListFragmentManualRecyclerView;
    this.scenarioListFragmentManualTitle = scenarioListFragmentManualTitle;
    this.scenarioListFragmentProgress = scenarioListFragmentProgress;
    this.scenarioListFragmentScrollView = scenarioListFragmentScrollView;
    this.scenarioListFragmentToolbar = scenarioListFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenarioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root, so the parent only provides layout params; addView then
   * attaches the root before bind runs. Passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentScenarioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scenario_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scenario_list_fragment_add_button;
      // Found as a plain View because its typed wrapper is built in the next step.
      View scenarioListFragmentAddButton = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentAddButton == null) {
        break missingId;
      }
      // The found view goes to ItemDashedAddButtonBinding.bind. Nothing here catches what that
      // call throws, so a failure inside it ends this method before any later id is checked.
      ItemDashedAddButtonBinding binding_scenarioListFragmentAddButton = ItemDashedAddButtonBinding.bind(scenarioListFragmentAddButton);

      id = R.id.scenario_list_fragment_app_bar;
      AppBarLayout scenarioListFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_automatic_recycler_view;
      RecyclerView scenarioListFragmentAutomaticRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentAutomaticRecyclerView == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_automatic_title;
      TextView scenarioListFragmentAutomaticTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentAutomaticTitle == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_frame_layout;
      FrameLayout scenarioListFragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentFrameLayout == null) {
        break missingId;
      }

      // The cast happens at this point in the sequence, so a root that is not a ConstraintLayout
      // throws a ClassCastException after five lookups have run and before the remaining five.
      ConstraintLayout scenarioListFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.scenario_list_fragment_manual_recycler_view;
      RecyclerView scenarioListFragmentManualRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentManualRecyclerView == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_manual_title;
      TextView scenarioListFragmentManualTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentManualTitle == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_progress;
      ProgressBar scenarioListFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentProgress == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_scroll_view;
      NestedScrollView scenarioListFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.scenario_list_fragment_toolbar;
      Toolbar scenarioListFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioListFragmentToolbar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the layout field, so getRoot and
      // scenarioListFragmentLayout return the same instance.
      return new FragmentScenarioListBinding((ConstraintLayout) rootView,
          binding_scenarioListFragmentAddButton, scenarioListFragmentAppBar,
          scenarioListFragmentAutomaticRecyclerView, scenarioListFragmentAutomaticTitle,
          scenarioListFragmentFrameLayout, scenarioListFragmentLayout,
          scenarioListFragmentManualRecyclerView, scenarioListFragmentManualTitle,
          scenarioListFragmentProgress, scenarioListFragmentScrollView, scenarioListFragmentToolbar);
    }
    // Reached only by a break, with id still set to the lookup that returned null. For example, a
    // layout without the scroll view gets here right after the progress bar is found, and the
    // message ends with the scenario_list_fragment_scroll_view entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
