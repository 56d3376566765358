/*
 * Inflates or wraps the item_scenario_manual layout and holds the edit and favorite buttons,
 * image, progress bar and text view found in it as final fields. inflate always goes through bind,
 * which looks the five child views up in a fixed order. bind either returns a complete binding or
 * throws naming the first one not found, and getRoot gives back the root ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemScenarioManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout itemScenarioManual;

  @NonNull
  public final ImageView itemScenarioManualEditButton;

  @NonNull
  public final ImageView itemScenarioManualFavoriteButton;

  @NonNull
  public final ImageView itemScenarioManualImg;

  @NonNull
  public final ProgressBar itemScenarioManualProgress;

  @NonNull
  public final TextView itemScenarioManualText;

  private ItemScenarioManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemScenarioManual,
      @NonNull ImageView itemScenarioManualEditButton,
      @NonNull ImageView itemScenarioManualFavoriteButton,
      @NonNull ImageView itemScenarioManualImg, @NonNull ProgressBar itemScenarioManualProgress,
      @NonNull TextView itemScenarioManualText) {
    this.rootView = rootView;
    this.itemScenarioManual = itemScenarioManual;
    this.itemScenarioManualEditButton = itemScenarioManualEditButton;
    this.itemScenarioManualFavoriteButton = itemScenarioManualFavoriteButton;
    this.itemScenarioManualImg = itemScenarioManualImg;
    this.itemScenarioManualProgress = itemScenarioManualProgress;
    this.itemScenarioManualText = itemScenarioManualText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenarioManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root. Attaching happens by
    // addView afterwards, and with attachToParent true a null parent cannot be used.
    View root = inflater.inflate(R.layout.item_scenario_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioManualBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // The labeled block lets every null check jump past the return to the shared error path, with
    // id still holding the failed lookup. For instance, a layout lacking the favorite button stops
    // at that check and reports its id, even if the image and text exist.
    missingId: {
      ConstraintLayout itemScenarioManual = (ConstraintLayout) rootView;

      id = R.id.item_scenario_manual_edit_button;
      ImageView itemScenarioManualEditButton = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioManualEditButton == null) {
        break missingId;
      }

      id = R.id.item_scenario_manual_favorite_button;
      ImageView itemScenarioManualFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioManualFavoriteButton == null) {
        break missingId;
      }

      id = R.id.item_scenario_manual_img;
      ImageView itemScenarioManualImg = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioManualImg == null) {
        break missingId;
      }

      id = R.id.item_scenario_manual_progress;
      ProgressBar itemScenarioManualProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioManualProgress == null) {
        break missingId;
      }

      id = R.id.item_scenario_manual_text;
      TextView itemScenarioManualText = ViewBindings.findChildViewById(rootView, id);
      if (itemScenarioManualText == null) {
        break missingId;
      }

      return new ItemScenarioManualBinding((ConstraintLayout) rootView, itemScenarioManual,
          itemScenarioManualEditButton, itemScenarioManualFavoriteButton, itemScenarioManualImg,
          itemScenarioManualProgress, itemScenarioManualText);
    }
    // getResourceName yields a package:type/entry string, so in the case above the message ends in
    // id/item_scenario_manual_favorite_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
