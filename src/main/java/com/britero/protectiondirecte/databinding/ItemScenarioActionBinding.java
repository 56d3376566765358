/*
 * Wraps an inflated item_scenario_action layout whose root ConstraintLayout is also exposed as
 * itemScenarioAction. It also exposes two ImageViews, a Material ChipGroup and three TextViews.
 * Every creation path runs through bind: the inflate methods inflate the layout and call it. bind
 * casts the root, then resolves the six children by id in declaration order. A binding is built
 * only when all six are found; otherwise bind throws naming the first missing id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.chip.ChipGroup;

public final class ItemScenarioActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemScenarioAction;

  @NonNull
  public final ImageView itemScenarioActionDeleteButton;

  @NonNull
  public final ImageView itemScenarioActionDrag;

  /**
   * This field is a ChipGroup, not a TextView like the fields after it. The view found under
   * item_scenario_action_text must be a ChipGroup, or bind fails with ClassCastException.
   */
  @NonNull
  public final ChipGroup itemScenarioActionText;

  @NonNull
  public final TextView itemScenarioActionTextLeft;

  @NonNull
  public final TextView itemScenarioActionTextRight;

  @NonNull
  public final TextView itemScenarioActionTextSeparator;

  /**
   * Called only from bind, after every one of the six lookups returned non-null.
   */
  private ItemScenarioActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemScenarioAction,
      @NonNull ImageView itemScenarioActionDeleteButton, @NonNull ImageView itemScenarioActionDrag,
      @NonNull ChipGroup itemScenarioActionText, @NonNull TextView itemScenarioActionTextLeft,
      @NonNull TextView itemScenarioActionTextRight,
      @NonNull TextView itemScenarioActionTextSeparator) {
    this.rootView = rootView;
    this.itemScenarioAction = itemScenarioAction;
    this.itemScenarioActionDeleteButton = itemScenarioActionDeleteButton;
    this.itemScenarioActionDrag = itemScenarioActionDrag;
    this.itemScenarioActionText = itemScenarioActionText;
    this.itemScenarioActionTextLeft = itemScenarioActionTextLeft;
    this.itemScenarioActionTextRight = itemScenarioActionTextRight;
    this.itemScenarioActionTextSeparator = itemScenarioActionTextSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent params to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the returned root is the inflated view. attachToParent true
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_scenario_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioActionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong class throws ClassCastException
      // before any missing-id error.
      ConstraintLayout itemScenarioAction = (ConstraintLayout) rootView;

      id = R.id.item_scenario_action_delete_button;
      ImageView itemScenarioActionDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionDeleteButton == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_drag;
      ImageView itemScenarioActionDrag = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionDrag == null) {
        break missingId;
      }

      // If the delete button and drag handle are found but item_scenario_action_text is not, id
      // holds R.id.item_scenario_action_text. The three text views below it are then never
      // searched.
      id = R.id.item_scenario_action_text;
      ChipGroup itemScenarioActionText = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionText == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_text_left;
      TextView itemScenarioActionTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTextLeft == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_text_right;
      TextView itemScenarioActionTextRight = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTextRight == null) {
        break missingId;
      }

      id = R.id.item_scenario_action_text_separator;
      TextView itemScenarioActionTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioActionTextSeparator == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null.
      return new ItemScenarioActionBinding((ConstraintLayout) rootView, itemScenarioAction,
          itemScenarioActionDeleteButton, itemScenarioActionDrag, itemScenarioActionText,
          itemScenarioActionTextLeft, itemScenarioActionTextRight, itemScenarioActionTextSeparator);
    }
    // The message joins the fixed prefix with the full resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
