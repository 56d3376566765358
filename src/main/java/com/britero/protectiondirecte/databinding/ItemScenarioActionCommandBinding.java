/*
 * Wraps an inflated item_scenario_action_command layout, exposing its root ConstraintLayout and a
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

public final class ItemScenarioActionCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemScenarioActionCommandLabel;

  private ItemScenarioActionCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemScenarioActionCommandLabel) {
    this.rootView = rootView;
    this.itemScenarioActionCommandLabel = itemScenarioActionCommandLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioActionCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioActionCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens by hand, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scenario_action_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioActionCommandBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // With only one required child, the reported id can only be
      // R.id.item_scenario_action_command_label.
      id = R.id.item_scenario_action_command_label;
      TextView itemScenarioActionCommandLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionCommandLabel == null) {
        break missingId;
      }

      // The root is cast here, after the label lookup, so a missing label is reported before a
      // wrong root class.
      return new ItemScenarioActionCommandBinding((ConstraintLayout) rootView,
          itemScenarioActionCommandLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
