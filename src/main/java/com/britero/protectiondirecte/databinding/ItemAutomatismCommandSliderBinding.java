/*
 * Wraps a root inflated from item_automatism_command_slider, exposing a FrameLayout, a Material
 * Components Slider and a value label as fields. The root is reached only through getRoot, because
 * no public field points to it. Both inflate overloads funnel into bind. bind finds the three
 * children in order and casts the root when it builds the instance, or throws a
 * NullPointerException naming the first id not found.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.slider.Slider;

public final class ItemAutomatismCommandSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout automatismSliderItemFrameLayout;

  @NonNull
  public final Slider automatismSliderItemSlider;

  @NonNull
  public final TextView automatismSliderItemValueLabel;

  private ItemAutomatismCommandSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout automatismSliderItemFrameLayout,
      @NonNull Slider automatismSliderItemSlider,
      @NonNull TextView automatismSliderItemValueLabel) {
    this.rootView = rootView;
    this.automatismSliderItemFrameLayout = automatismSliderItemFrameLayout;
    this.automatismSliderItemSlider = automatismSliderItemSlider;
    this.automatismSliderItemValueLabel = automatismSliderItemValueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutomatismCommandSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutomatismCommandSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params only; with attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.item_automatism_command_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutomatismCommandSliderBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // Lookups run frame layout, slider, label. If the slider is absent, id stays
      // R.id.automatism_slider_item_slider and the frame layout already found is dropped.
      id = R.id.automatism_slider_item_frame_layout;
      FrameLayout automatismSliderItemFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (automatismSliderItemFrameLayout == null) {
        break missingId;
      }

      id = R.id.automatism_slider_item_slider;
      Slider automatismSliderItemSlider = ViewBindings.findChildViewById(rootView, id);
      if (automatismSliderItemSlider == null) {
        break missingId;
      }

      id = R.id.automatism_slider_item_value_label;
      TextView automatismSliderItemValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (automatismSliderItemValueLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root of another type throws
      // ClassCastException rather than the NullPointerException below.
      return new ItemAutomatismCommandSliderBinding((ConstraintLayout) rootView,
          automatismSliderItemFrameLayout, automatismSliderItemSlider,
          automatismSliderItemValueLabel);
    }
    // Only a break reaches this line, and id then names the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
