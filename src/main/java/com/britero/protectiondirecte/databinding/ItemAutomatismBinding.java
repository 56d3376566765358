/*
 * Wraps a root inflated from item_automatism and exposes its favourite button, image, name, state
 * text and text container as fields. A caller gets an instance from inflate, which always goes
 * through bind, or calls bind on an existing root. bind casts the root, then finds each child in
 * turn and stops with a NullPointerException at the first one absent. The constructor is private,
 * so every instance has passed those checks.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemAutomatismBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind supplies the one cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout automatismItem;

  @NonNull
  public final ImageView automatismItemFavoriteButton;

  @NonNull
  public final ImageView automatismItemImg;

  @NonNull
  public final TextView automatismItemName;

  @NonNull
  public final TextView automatismItemState;

  @NonNull
  public final RelativeLayout automatismItemText;

  private ItemAutomatismBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout automatismItem,
      @NonNull ImageView automatismItemFavoriteButton, @NonNull ImageView automatismItemImg,
      @NonNull TextView automatismItemName, @NonNull TextView automatismItemState,
      @NonNull RelativeLayout automatismItemText) {
    this.rootView = rootView;
    this.automatismItem = automatismItem;
    this.automatismItemFavoriteButton = automatismItemFavoriteButton;
    this.automatismItemImg = automatismItemImg;
    this.automatismItemName = automatismItemName;
    this.automatismItemState = automatismItemState;
    this.automatismItemText = automatismItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutomatismBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutomatismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attachment is left to addView, so a null parent
    // works only with attachToParent false.
    View root = inflater.inflate(R.layout.item_automatism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutomatismBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if every child is present. The root is taken by cast because it is itself the item
      // view, not one of its children.
      ConstraintLayout automatismItem = (ConstraintLayout) rootView;

      id = R.id.automatism_item_favorite_button;
      ImageView automatismItemFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (automatismItemFavoriteButton == null) {
        break missingId;
      }

      id = R.id.automatism_item_img;
      ImageView automatismItemImg = ViewBindings.findChildViewById(rootView, id);
      if (automatismItemImg == null) {
        break missingId;
      }

      id = R.id.automatism_item_name;
      TextView automatismItemName = ViewBindings.findChildViewById(rootView, id);
      if (automatismItemName == null) {
        break missingId;
      }

      // If automatism_item_state is absent, the first three lookups have already succeeded. id is
      // left at R.id.automatism_item_state and the throw below reports that name.
      id = R.id.automatism_item_state;
      TextView automatismItemState = ViewBindings.findChildViewById(rootView, id);
      if (automatismItemState == null) {
        break missingId;
      }

      id = R.id.automatism_item_text;
      RelativeLayout automatismItemText = ViewBindings.findChildViewById(rootView, id);
      if (automatismItemText == null) {
        break missingId;
      }

      return new ItemAutomatismBinding((ConstraintLayout) rootView, automatismItem,
          automatismItemFavoriteButton, automatismItemImg, automatismItemName, automatismItemState,
          automatismItemText);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
