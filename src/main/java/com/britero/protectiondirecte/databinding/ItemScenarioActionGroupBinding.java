/*
 * Wraps an inflated item_scenario_action_group layout, exposing its root ConstraintLayout and a
 * single label TextView. Both inflate methods call bind, which looks up the label by id and either
 * returns a binding or throws naming the missing id.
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

public final class ItemScenarioActionGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemScenarioActionGroupLabel;

  private ItemScenarioActionGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemScenarioActionGroupLabel) {
    this.rootView = rootView;
    this.itemScenarioActionGroupLabel = itemScenarioActionGroupLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioActionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioActionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scenario_action_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioActionGroupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // With one required child, a failure always reports R.id.item_scenario_action_group_label.
      id = R.id.item_scenario_action_group_label;
      TextView itemScenarioActionGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionGroupLabel == null) {
        break missingId;
      }

      // The root cast comes only after the label is found, so a wrong root class throws
      // ClassCastException here.
      return new ItemScenarioActionGroupBinding((ConstraintLayout) rootView,
          itemScenarioActionGroupLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
