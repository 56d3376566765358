/*
 * Binds the alert item layout: two images and two texts under a ConstraintLayout root. inflate
 * always inflates detached, attaches to the parent only when asked, and then calls bind. bind
 * resolves the four ids in order and either returns the filled binding or throws naming the first
 * missing id.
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

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertItemImg;

  @NonNull
  public final TextView alertItemSubtitle;

  @NonNull
  public final TextView alertItemTitle;

  /**
   * The field userItemChevron is found by the id user_item_chevron, even though the other ids here
   * start with alert_item.
   */
  @NonNull
  public final ImageView userItemChevron;

  /**
   * The constructor is private and only called from bind after each view passed its null check.
   */
  private ItemAlertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertItemImg,
      @NonNull TextView alertItemSubtitle, @NonNull TextView alertItemTitle,
      @NonNull ImageView userItemChevron) {
    this.rootView = rootView;
    this.alertItemImg = alertItemImg;
    this.alertItemSubtitle = alertItemSubtitle;
    this.alertItemTitle = alertItemTitle;
    this.userItemChevron = userItemChevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so the returned view is the item's own
    // root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run image, subtitle, title, chevron. With several missing, the earliest in this
      // order is the one reported.
      id = R.id.alert_item_img;
      ImageView alertItemImg = ViewBindings.findChildViewById(rootView, id);
      if (alertItemImg == null) {
        break missingId;
      }

      id = R.id.alert_item_subtitle;
      TextView alertItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertItemSubtitle == null) {
        break missingId;
      }

      id = R.id.alert_item_title;
      TextView alertItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertItemTitle == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the other three were all found.
      id = R.id.user_item_chevron;
      ImageView userItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (userItemChevron == null) {
        break missingId;
      }

      // The cast needs the item root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ItemAlertBinding((ConstraintLayout) rootView, alertItemImg, alertItemSubtitle,
          alertItemTitle, userItemChevron);
    }
    // Reached only after a break, with id holding the first id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
