/*
 * Wraps the item_scenario_template layout, whose only bound child is the label text view. It is
 * reached through inflate or bind, and getRoot returns its root ConstraintLayout.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemScenarioTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scenarioTemplateItemLabel;

  private ItemScenarioTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scenarioTemplateItemLabel) {
    this.rootView = rootView;
    this.scenarioTemplateItemLabel = scenarioTemplateItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the result. When attachToParent is true the view is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_scenario_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioTemplateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // With a single lookup the block either returns the binding or, if no view has the label id,
    // breaks to the throw with id still set to it.
    missingId: {
      id = R.id.scenario_template_item_label;
      TextView scenarioTemplateItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTemplateItemLabel == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw.
      return new ItemScenarioTemplateBinding((ConstraintLayout) rootView,
          scenarioTemplateItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
