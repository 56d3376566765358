/*
 * Wraps an inflated item_remember_pin layout, exposing its root ConstraintLayout, a TextView and a
 * SwitchCompat as final fields. Both inflate methods pass the inflated root to bind. bind looks up
 * the two children by id and throws naming the first one missing.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemRememberPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRememberPinText;

  /**
   * The view under item_remember_pin_toggle must be a SwitchCompat or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat itemRememberPinToggle;

  private ItemRememberPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemRememberPinText, @NonNull SwitchCompat itemRememberPinToggle) {
    this.rootView = rootView;
    this.itemRememberPinText = itemRememberPinText;
    this.itemRememberPinToggle = itemRememberPinToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRememberPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRememberPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is manual, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_remember_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRememberPinBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.item_remember_pin_text;
      TextView itemRememberPinText = ViewBindings.findChildViewById(rootView, id);
      if (itemRememberPinText == null) {
        break missingId;
      }

      // Reached only when the text view was found. A missing toggle alone leaves id at
      // R.id.item_remember_pin_toggle.
      id = R.id.item_remember_pin_toggle;
      SwitchCompat itemRememberPinToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemRememberPinToggle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new ItemRememberPinBinding((ConstraintLayout) rootView, itemRememberPinText,
          itemRememberPinToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
