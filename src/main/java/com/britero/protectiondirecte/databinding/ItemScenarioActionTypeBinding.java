/*
 * Inflates or wraps the item_scenario_action_type layout and holds its four inner views in final
 * fields, each found by id once and never null afterwards. Both inflate overloads end in bind,
 * which runs the lookups in a fixed order. getRoot returns the outer ConstraintLayout for the
 * caller to place in a list or container.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemScenarioActionTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemScenarioActionTypeChevronIc;

  @NonNull
  public final LinearLayout itemScenarioActionTypeChildLayout;

  @NonNull
  public final TextView itemScenarioActionTypeLabel;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout itemScenarioActionTypeLayout;

  private ItemScenarioActionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemScenarioActionTypeChevronIc,
      @NonNull LinearLayout itemScenarioActionTypeChildLayout,
      @NonNull TextView itemScenarioActionTypeLabel,
      @NonNull ConstraintLayout itemScenarioActionTypeLayout) {
    this.rootView = rootView;
    this.itemScenarioActionTypeChevronIc = itemScenarioActionTypeChevronIc;
    this.itemScenarioActionTypeChildLayout = itemScenarioActionTypeChildLayout;
    this.itemScenarioActionTypeLabel = itemScenarioActionTypeLabel;
    this.itemScenarioActionTypeLayout = itemScenarioActionTypeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioActionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioActionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true inflate would return
    // the parent instead of the inflated view. The parent here only supplies layout params, and
    // addView below does the attach; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scenario_action_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioActionTypeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Each step sets id and then breaks out on null. The block ends either in the return with all
    // four views or in the throw below, with id naming the first missing view; views after it are
    // not checked.
    missingId: {
      id = R.id.item_scenario_action_type_chevron_ic;
      ImageView itemScenarioActionTypeChevronIc = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTypeChevronIc == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_type_child_layout;
      LinearLayout itemScenarioActionTypeChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTypeChildLayout == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_type_label;
      TextView itemScenarioActionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTypeLabel == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_type_layout;
      ConstraintLayout itemScenarioActionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTypeLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the view given to bind is not a
      // ConstraintLayout.
      return new ItemScenarioActionTypeBinding((ConstraintLayout) rootView,
          itemScenarioActionTypeChevronIc, itemScenarioActionTypeChildLayout,
          itemScenarioActionTypeLabel, itemScenarioActionTypeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
