/*
 * Binds the template selector layout to typed view references. inflate builds the tree from
 * R.layout.fragment_scenario_template_selector, optionally adds it to a parent, and passes the
 * root to bind. bind resolves six child views by id in a fixed order and constructs the binding
 * only if all six are present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class FragmentScenarioTemplateSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout scenarioTemplateSelectorFragmentAppBar;

  @NonNull
  public final TextView scenarioTemplateSelectorFragmentCreateEmptyScenario;

  @NonNull
  public final ProgressBar scenarioTemplateSelectorFragmentProgress;

  @NonNull
  public final RecyclerView scenarioTemplateSelectorFragmentTemplates;

  @NonNull
  public final TextView scenarioTemplateSelectorFragmentTitle;

  /**
   * Typed as the platform android.widget.Toolbar, so the view at this id must be that class or a
   * subclass, or bind throws a ClassCastException when assigning it.
   */
  @NonNull
  public final Toolbar scenarioTemplateSelectorFragmentToolbar;

  /**
   * Called only from bind after all six lookups succeeded, so no stored field is ever null.
   */
  private FragmentScenarioTemplateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout scenarioTemplateSelectorFragmentAppBar,
      @NonNull TextView scenarioTemplateSelectorFragmentCreateEmptyScenario,
      @NonNull ProgressBar scenarioTemplateSelectorFragmentProgress,
      @NonNull RecyclerView scenarioTemplateSelectorFragmentTemplates,
      @NonNull TextView scenarioTemplateSelectorFragmentTitle,
      @NonNull Toolbar scenarioTemplateSelectorFragmentToolbar) {
    this.rootView = rootView;
    this.scenarioTemplateSelectorFragmentAppBar = scenarioTemplateSelectorFragmentAppBar;
    this.scenarioTemplateSelectorFragmentCreateEmptyScenario = scenarioTemplateSelectorFragmentCreateEmptyScenario;
    this.scenarioTemplateSelectorFragmentProgress = scenarioTemplateSelectorFragmentProgress;
    this.scenarioTemplateSelectorFragmentTemplates = scenarioTemplateSelectorFragmentTemplates;
    this.scenarioTemplateSelectorFragmentTitle = scenarioTemplateSelectorFragmentTitle;
    this.scenarioTemplateSelectorFragmentToolbar = scenarioTemplateSelectorFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, leaving the caller to place the returned root in a
   * hierarchy.
   */
  @NonNull
  public static FragmentScenarioTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params during inflation. Attaching happens
   * through addView before bind, so a parent is required whenever attachToParent is true.
   */
  @NonNull
  public static FragmentScenarioTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scenario_template_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScenarioTemplateSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the error path; the return inside it is the
    // only way to finish normally.
    missingId: {
      // id is set before each search so that a null result leaves it naming the missing view. For
      // example, if the templates list is absent, three lookups succeed, the fourth breaks, and
      // the title and toolbar are never searched.
      id = R.id.scenario_template_selector_fragment_app_bar;
      AppBarLayout scenarioTemplateSelectorFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateSelectorFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.scenario_template_selector_fragment_create_empty_scenario;
      TextView scenarioTemplateSelectorFragmentCreateEmptyScenario = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateSelectorFragmentCreateEmptyScenario == null) {
        break missingId;
      }

      id = R.id.scenario_template_selector_fragment_progress;
      ProgressBar scenarioTemplateSelectorFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateSelectorFragmentProgress == null) {
        break missingId;
      }

      id = R.id.scenario_template_selector_fragment_templates;
      RecyclerView scenarioTemplateSelectorFragmentTemplates = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateSelectorFragmentTemplates == null) {
        break missingId;
      }

      id = R.id.scenario_template_selector_fragment_title;
      TextView scenarioTemplateSelectorFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateSelectorFragmentTitle == null) {
        break missingId;
      }

      id = R.id.scenario_template_selector_fragment_toolbar;
      Toolbar scenarioTemplateSelectorFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateSelectorFragmentToolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-ConstraintLayout root fails
      // here with a ClassCastException rather than with the missing-id message.
      return new FragmentScenarioTemplateSelectorBinding((ConstraintLayout) rootView,
          scenarioTemplateSelectorFragmentAppBar, scenarioTemplateSelectorFragmentCreateEmptyScenario,
          scenarioTemplateSelectorFragmentProgress, scenarioTemplateSelectorFragmentTemplates,
          scenarioTemplateSelectorFragmentTitle, scenarioTemplateSelectorFragmentToolbar);
    }
    // Converts the failing id into its full resource name for the exception message, so the
    // reported view can be traced back to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
