/*
 * Wraps the item_user layout, holding its chevron image, name text and role image as final fields
 * beside the root ConstraintLayout. Both inflate overloads produce the view tree and hand it to
 * bind. bind finds the three children by id in order and fails on the first one absent.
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

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userItemChevron;

  @NonNull
  public final TextView userItemName;

  @NonNull
  public final ImageView userRoleImg;

  private ItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userItemChevron,
      @NonNull TextView userItemName, @NonNull ImageView userRoleImg) {
    this.rootView = rootView;
    this.userItemChevron = userItemChevron;
    this.userItemName = userItemName;
    this.userRoleImg = userRoleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root that bind expects. attachToParent then adds
    // it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Every branch out of this block goes to the throw with id set. This also satisfies Java's
    // definite assignment rule for id at the getResourceName call.
    missingId: {
      id = R.id.user_item_chevron;
      ImageView userItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (userItemChevron == null) {
        break missingId;
      }

      id = R.id.user_item_name;
      TextView userItemName = ViewBindings.findChildViewById(rootView, id);
      if (userItemName == null) {
        break missingId;
      }

      id = R.id.user_role_img;
      ImageView userRoleImg = ViewBindings.findChildViewById(rootView, id);
      if (userRoleImg == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ItemUserBinding((ConstraintLayout) rootView, userItemChevron, userItemName,
          userRoleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
