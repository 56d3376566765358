/*
 * Gives typed access to the views of the fragment_scenario_add_action screen: an actions
 * LinearLayout, two text views, a loading progress bar, an app bar and a toolbar. The inflate
 * methods create the layout and hand its root to bind. bind looks up each view by id and
 * constructs the holder only once all six are found. Unlike the two other screens, no public field
 * refers to the root itself; it is reachable only through getRoot.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Six public final view fields plus the private root, all set once by the constructor that bind
 * calls.
 */
public final class FragmentScenarioAddActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout scenarioAddActionFragmentActionsLayout;

  @NonNull
  public final AppBarLayout scenarioAddActionFragmentAppBar;

  @NonNull
  public final TextView scenarioAddActionFragmentDetails;

  @NonNull
  public final TextView scenarioAddActionFragmentExpandCollapse;

  @NonNull
  public final ProgressBar scenarioAddActionFragmentLoading;

  @NonNull
  public final Toolbar scenarioAddActionFragmentToolbar;

  /**
   * Called only from bind, after all six lookups have succeeded.
   */
  private FragmentScenarioAddActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout scenarioAddActionFragmentActionsLayout,
      @NonNull AppBarLayout scenarioAddActionFragmentAppBar,
      @NonNull TextView scenarioAddActionFragmentDetails,
      @NonNull TextView scenarioAddActionFragmentExpandCollapse,
      @NonNull ProgressBar scenarioAddActionFragmentLoading,
      @NonNull Toolbar scenarioAddActionFragmentToolbar) {
    this.rootView = rootView;
    this.scenarioAddActionFragmentActionsLayout = scenarioAddActionFragmentActionsLayout;
    this.scenarioAddActionFragmentAppBar = scenarioAddActionFragmentAppBar;
    this.scenarioAddActionFragmentDetails = scenarioAddActionFragmentDetails;
    this.scenarioAddActionFragmentExpandCollapse = scenarioAddActionFragmentExpandCollapse;
    this.scenarioAddActionFragmentLoading = scenarioAddActionFragmentLoading;
    this.scenarioAddActionFragmentToolbar = scenarioAddActionFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScenarioAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflating unattached keeps the layout
   * root as the value passed to bind.
   */
  @NonNull
  public static FragmentScenarioAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scenario_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Unlike the other screens, this is checked only by the
   * cast in the return statement, after all six ids have been found.
   */
  @NonNull
  public static FragmentScenarioAddActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Example: if only the toolbar is absent, the first five lookups succeed, id is left at
    // scenario_add_action_fragment_toolbar when the block breaks, and the error message names it.
    missingId: {
      id = R.id.scenario_add_action_fragment_actions_layout;
      LinearLayout scenarioAddActionFragmentActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (scenarioAddActionFragmentActionsLayout == null) {
        break missingId;
      }

      id = R.id.scenario_add_action_fragment_app_bar;
      AppBarLayout scenarioAddActionFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioAddActionFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.scenario_add_action_fragment_details;
      TextView scenarioAddActionFragmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (scenarioAddActionFragmentDetails == null) {
        break missingId;
      }

      id = R.id.scenario_add_action_fragment_expand_collapse;
      TextView scenarioAddActionFragmentExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (scenarioAddActionFragmentExpandCollapse == null) {
        break missingId;
      }

      id = R.id.scenario_add_action_fragment_loading;
      ProgressBar scenarioAddActionFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (scenarioAddActionFragmentLoading == null) {
        break missingId;
      }

      id = R.id.scenario_add_action_fragment_toolbar;
      Toolbar scenarioAddActionFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioAddActionFragmentToolbar == null) {
        break missingId;
      }

      // A root of another class passes every lookup but then fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new FragmentScenarioAddActionBinding((ConstraintLayout) rootView,
          scenarioAddActionFragmentActionsLayout, scenarioAddActionFragmentAppBar,
          scenarioAddActionFragmentDetails, scenarioAddActionFragmentExpandCollapse,
          scenarioAddActionFragmentLoading, scenarioAddActionFragmentToolbar);
    }
    // Resolves the numeric id of the first view that was not found into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
