/*
 * Holds typed references to the views of the fragment_user_list layout that carry an ID, so
 * callers reach them without their own lookups and casts. Either inflate overload turns the layout
 * into a view tree and hands it to bind. bind looks each ID up beneath the root, stops at the
 * first one it cannot find, and otherwise passes every result to the private constructor. The
 * primary user row is an included layout, so it is exposed as a nested ItemUserBinding rather than
 * as a plain view. Once built, the binding never changes which views it points to.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentUserListBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and reached only through getRoot; bind casts the
   * view it is given to ConstraintLayout, so a layout whose root is another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout userListFragmentAppBar;

  @NonNull
  public final ConstraintLayout userListFragmentLayoutAddSecondaryUser;

  @NonNull
  public final ImageView userListFragmentLayoutAddSecondaryUserIc;

  @NonNull
  public final TextView userListFragmentLayoutAddSecondaryUserLabel;

  /**
   * Nested binding for the included user row: bind finds the include's root view by ID and wraps
   * it with ItemUserBinding.bind, so that row's own children are reached through this field.
   */
  @NonNull
  public final ItemUserBinding userListFragmentPrimaryUserItem;

  @NonNull
  public final TextView userListFragmentPrimaryUserTitle;

  @NonNull
  public final ProgressBar userListFragmentProgress;

  @NonNull
  public final NestedScrollView userListFragmentScrollView;

  @NonNull
  public final RecyclerView userListFragmentSecondaryUserRecyclerView;

  @NonNull
  public final TextView userListFragmentSecondaryUsersTitle;

  @NonNull
  public final Toolbar userListFragmentToolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself only stores them.
   */
  private FragmentUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout userListFragmentAppBar,
      @NonNull ConstraintLayout userListFragmentLayoutAddSecondaryUser,
      @NonNull ImageView userListFragmentLayoutAddSecondaryUserIc,
      @NonNull TextView userListFragmentLayoutAddSecondaryUserLabel,
      @NonNull ItemUserBinding userListFragmentPrimaryUserItem,
      @NonNull TextView userListFragmentPrimaryUserTitle, @NonNull ProgressBar userListFragmentProgress,
      @NonNull NestedScrollView userListFragmentScrollView,
      @NonNull RecyclerView userListFragmentSecondaryUserRecyclerView,
      @NonNull TextView userListFragmentSecondaryUsersTitle, @NonNull Toolbar userListFragmentToolbar) {
    this.rootView = rootView;
    this.userListFragmentAppBar = userListFragmentAppBar;
    this.userListFragmentLayoutAddSecondaryUser = userListFragmentLayoutAddSecondaryUser;
    this.userListFragmentLayoutAddSecondaryUserIc = userListFragmentLayoutAddSecondaryUserIc;
    this.userListFragmentLayoutAddSecondaryUserLabel = userListFragmentLayoutAddSecondaryUserLabel;
    this.userListFragmentPrimaryUserItem = userListFragmentPrimaryUserItem;
    this.userListFragmentPrimaryUserTitle = userListFragmentPrimaryUserTitle;
    this.userListFragmentProgress = userListFragmentProgress;
    this.userListFragmentScrollView = userListFragmentScrollView;
    this.userListFragmentSecondaryUserRecyclerView = userListFragmentSecondaryUserRecyclerView;
    this.userListFragmentSecondaryUsersTitle = userListFragmentSecondaryUsersTitle;
    this.userListFragmentToolbar = userListFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes get no container to produce
    // layout params from, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent's type while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      // Called on parent directly, so parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block, id
    // names the first missing view in the order below; if several are missing, only that first one
    // is reported.
    missingId: {
      id = R.id.user_list_fragment_app_bar;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; the result is cast to the local's declared type, so a view of another class at this ID
      // throws ClassCastException instead of reaching the null check.
      AppBarLayout userListFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_layout_add_secondary_user;
      ConstraintLayout userListFragmentLayoutAddSecondaryUser = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentLayoutAddSecondaryUser == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_layout_add_secondary_user_ic;
      ImageView userListFragmentLayoutAddSecondaryUserIc = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentLayoutAddSecondaryUserIc == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_layout_add_secondary_user_label;
      TextView userListFragmentLayoutAddSecondaryUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentLayoutAddSecondaryUserLabel == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_primary_user_item;
      View userListFragmentPrimaryUserItem = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentPrimaryUserItem == null) {
        break missingId;
      }
      // Any exception raised while binding the included row's own children leaves this method
      // directly, outside the missingId path.
      ItemUserBinding binding_userListFragmentPrimaryUserItem = ItemUserBinding.bind(userListFragmentPrimaryUserItem);

      id = R.id.user_list_fragment_primary_user_title;
      TextView userListFragmentPrimaryUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentPrimaryUserTitle == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_progress;
      ProgressBar userListFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentProgress == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_scroll_view;
      NestedScrollView userListFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_secondary_user_recycler_view;
      RecyclerView userListFragmentSecondaryUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentSecondaryUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_secondary_users_title;
      TextView userListFragmentSecondaryUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentSecondaryUsersTitle == null) {
        break missingId;
      }

      id = R.id.user_list_fragment_toolbar;
      Toolbar userListFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentToolbar == null) {
        break missingId;
      }

      return new FragmentUserListBinding((ConstraintLayout) rootView, userListFragmentAppBar,
          userListFragmentLayoutAddSecondaryUser, userListFragmentLayoutAddSecondaryUserIc,
          userListFragmentLayoutAddSecondaryUserLabel, binding_userListFragmentPrimaryUserItem,
          userListFragmentPrimaryUserTitle, userListFragmentProgress, userListFragmentScrollView,
          userListFragmentSecondaryUserRecyclerView, userListFragmentSecondaryUsersTitle,
          userListFragmentToolbar);
    }
    // Example: if the app bar is found but the add-secondary-user layout is not, id still holds
    // R.id.user_list_fragment_layout_add_secondary_user, and getResourceName turns it into a
    // package:id/user_list_fragment_layout_add_secondary_user string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
