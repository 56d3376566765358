/*
 * Inflates or wraps the item_scenario_automatic layout and keeps the toggle, progress bar, text,
 * image and edit button found inside it in final fields. The static inflate methods inflate the
 * layout and pass its root to bind, which checks the five child views in order and builds the
 * binding only once all are present. getRoot returns the same ConstraintLayout the caller
 * attaches.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemScenarioAutomaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, taken by casting the root in bind rather than by a lookup.
   * It is the public handle, while rootView is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout itemScenarioAutomatic;

  @NonNull
  public final ImageView itemScenarioAutomaticEditButton;

  @NonNull
  public final ImageView itemScenarioAutomaticImg;

  @NonNull
  public final ProgressBar itemScenarioAutomaticProgress;

  @NonNull
  public final TextView itemScenarioAutomaticText;

  @NonNull
  public final SwitchCompat itemScenarioAutomaticToggle;

  private ItemScenarioAutomaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemScenarioAutomatic,
      @NonNull ImageView itemScenarioAutomaticEditButton, @NonNull ImageView itemScenarioAutomaticImg,
      @NonNull ProgressBar itemScenarioAutomaticProgress, @NonNull TextView itemScenarioAutomaticText,
      @NonNull SwitchCompat itemScenarioAutomaticToggle) {
    this.rootView = rootView;
    this.itemScenarioAutomatic = itemScenarioAutomatic;
    this.itemScenarioAutomaticEditButton = itemScenarioAutomaticEditButton;
    this.itemScenarioAutomaticImg = itemScenarioAutomaticImg;
    this.itemScenarioAutomaticProgress = itemScenarioAutomaticProgress;
    this.itemScenarioAutomaticText = itemScenarioAutomaticText;
    this.itemScenarioAutomaticToggle = itemScenarioAutomaticToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate returning the inflated view, which bind needs. When
    // attachToParent is true the view is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_scenario_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioAutomaticBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is made for this field, since it is the root view itself. This cast, like the
      // one in the return, throws ClassCastException when bind is given anything but a
      // ConstraintLayout.
      ConstraintLayout itemScenarioAutomatic = (ConstraintLayout) rootView;

      id = R.id.item_scenario_automatic_edit_button;
      ImageView itemScenarioAutomaticEditButton = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioAutomaticEditButton == null) {
        break missingId;
      }

      id = R.id.item_scenario_automatic_img;
      ImageView itemScenarioAutomaticImg = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioAutomaticImg == null) {
        break missingId;
      }

      id = R.id.item_scenario_automatic_progress;
      ProgressBar itemScenarioAutomaticProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioAutomaticProgress == null) {
        break missingId;
      }

      id = R.id.item_scenario_automatic_text;
      TextView itemScenarioAutomaticText = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioAutomaticText == null) {
        break missingId;
      }

      id = R.id.item_scenario_automatic_toggle;
      // The generic lookup casts to SwitchCompat at this assignment. A view of another class under
      // this id therefore fails with ClassCastException here rather than being reported as
      // missing.
      SwitchCompat itemScenarioAutomaticToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioAutomaticToggle == null) {
        break missingId;
      }

      return new ItemScenarioAutomaticBinding((ConstraintLayout) rootView, itemScenarioAutomatic,
          itemScenarioAutomaticEditButton, itemScenarioAutomaticImg, itemScenarioAutomaticProgress,
          itemScenarioAutomaticText, itemScenarioAutomaticToggle);
    }
    // Produces the full "package:id/name" form, for example
    // "com.britero.protectiondirecte:id/item_scenario_automatic_toggle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
