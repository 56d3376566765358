/*
 * Wraps the item_system layout, binding the name text view and the role image inside its
 * ConstraintLayout root. inflate creates the views and delegates to bind, which requires both
 * children to exist and throws otherwise.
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

public final class ItemSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView systemItemName;

  @NonNull
  public final ImageView systemItemRoleImg;

  /**
   * Private, so instances only come from bind after both children were found.
   */
  private ItemSystemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView systemItemName,
      @NonNull ImageView systemItemRoleImg) {
    this.rootView = rootView;
    this.systemItemName = systemItemName;
    this.systemItemRoleImg = systemItemRoleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that the returned view is the layout root, not parent;
    // addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Lookups run name first, then role image. If both are absent, only the name's id appears in
    // the exception, since the first null breaks out at once.
    missingId: {
      id = R.id.system_item_name;
      TextView systemItemName = ViewBindings.findChildViewById(rootView, id);
      if (systemItemName == null) {
        break missingId;
      }

      id = R.id.system_item_role_img;
      ImageView systemItemRoleImg = ViewBindings.findChildViewById(rootView, id);
      if (systemItemRoleImg == null) {
        break missingId;
      }

      return new ItemSystemBinding((ConstraintLayout) rootView, systemItemName, systemItemRoleImg);
    }
    // The message carries the full resource name, for example one ending in
    // id/system_item_role_img when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
