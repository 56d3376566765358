/*
 * Binds the eleven identified views of the fragment_user_preferences layout to typed fields: three
 * RememberPinItem views, four MoreMenuItem views, and the app bar, toolbar, progress bar and
 * scroll view. inflate produces the view tree and hands it to bind. bind checks each ID beneath
 * the root in a fixed order and either returns a complete binding or throws, naming the first
 * missing ID. Callers keep the binding and read its public final fields, while getRoot gives the
 * ConstraintLayout at the top of the tree.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuItem;
import com.britero.protectiondirecte.ui.systemhome.userPreferences.RememberPinItem;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentUserPreferencesBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind casts the incoming view to ConstraintLayout, so the
   * layout's root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout userPreferencesFragmentAppBar;

  /**
   * RememberPinItem and MoreMenuItem are app classes; the layout must declare these IDs on views
   * of exactly those types, because bind casts each lookup result to the field's type.
   */
  @NonNull
  public final RememberPinItem userPreferencesFragmentBiometricAuthToggle;

  @NonNull
  public final MoreMenuItem userPreferencesFragmentDeleteAccount;

  @NonNull
  public final MoreMenuItem userPreferencesFragmentDisableNotifications;

  @NonNull
  public final MoreMenuItem userPreferencesFragmentManageInstaller;

  @NonNull
  public final ProgressBar userPreferencesFragmentProgress;

  @NonNull
  public final RememberPinItem userPreferencesFragmentRememberSystemPinToggle;

  @NonNull
  public final RememberPinItem userPreferencesFragmentRememberVideoPinToggle;

  @NonNull
  public final MoreMenuItem userPreferencesFragmentRenameSystem;

  @NonNull
  public final ScrollView userPreferencesFragmentScrollView;

  /**
   * This is the platform android.widget.Toolbar; a layout that places the AndroidX Toolbar at this
   * ID fails the cast in bind, since that class does not extend this one.
   */
  @NonNull
  public final Toolbar userPreferencesFragmentToolbar;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * returned a view.
   */
  private FragmentUserPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout userPreferencesFragmentAppBar,
      @NonNull RememberPinItem userPreferencesFragmentBiometricAuthToggle,
      @NonNull MoreMenuItem userPreferencesFragmentDeleteAccount,
      @NonNull MoreMenuItem userPreferencesFragmentDisableNotifications,
      @NonNull MoreMenuItem userPreferencesFragmentManageInstaller,
      @NonNull ProgressBar userPreferencesFragmentProgress,
      @NonNull RememberPinItem userPreferencesFragmentRememberSystemPinToggle,
      @NonNull RememberPinItem userPreferencesFragmentRememberVideoPinToggle,
      @NonNull MoreMenuItem userPreferencesFragmentRenameSystem,
      @NonNull ScrollView userPreferencesFragmentScrollView,
      @NonNull Toolbar userPreferencesFragmentToolbar) {
    this.rootView = rootView;
    this.userPreferencesFragmentAppBar = userPreferencesFragmentAppBar;
    this.userPreferencesFragmentBiometricAuthToggle = userPreferencesFragmentBiometricAuthToggle;
    this.userPreferencesFragmentDeleteAccount = userPreferencesFragmentDeleteAccount;
    this.userPreferencesFragmentDisableNotifications = userPreferencesFragmentDisableNotifications;
    this.userPreferencesFragmentManageInstaller = userPreferencesFragmentManageInstaller;
    this.userPreferencesFragmentProgress = userPreferencesFragmentProgress;
    this.userPreferencesFragmentRememberSystemPinToggle = userPreferencesFragmentRememberSystemPinToggle;
    this.userPreferencesFragmentRememberVideoPinToggle = userPreferencesFragmentRememberVideoPinToggle;
    this.userPreferencesFragmentRenameSystem = userPreferencesFragmentRenameSystem;
    this.userPreferencesFragmentScrollView = userPreferencesFragmentScrollView;
    this.userPreferencesFragmentToolbar = userPreferencesFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout params
    // from, and the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attachToRoot makes the root's layout params
    // match the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.fragment_user_preferences, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child; this requires a non-null parent, since
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPreferencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the ID is stored in id, so a break from this block leaves id set to the
    // lookup that failed; later IDs are not checked, so only the first missing one is ever
    // reported.
    missingId: {
      id = R.id.user_preferences_fragment_app_bar;
      AppBarLayout userPreferencesFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_biometric_auth_toggle;
      // findChildViewById searches below rootView and returns null when nothing there has the ID;
      // a view found with an incompatible class throws ClassCastException at this assignment
      // instead of reaching the null check.
      RememberPinItem userPreferencesFragmentBiometricAuthToggle = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentBiometricAuthToggle == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_delete_account;
      MoreMenuItem userPreferencesFragmentDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentDeleteAccount == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_disable_notifications;
      MoreMenuItem userPreferencesFragmentDisableNotifications = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentDisableNotifications == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_manage_installer;
      MoreMenuItem userPreferencesFragmentManageInstaller = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentManageInstaller == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_progress;
      ProgressBar userPreferencesFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentProgress == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_remember_system_pin_toggle;
      RememberPinItem userPreferencesFragmentRememberSystemPinToggle = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentRememberSystemPinToggle == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_remember_video_pin_toggle;
      RememberPinItem userPreferencesFragmentRememberVideoPinToggle = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentRememberVideoPinToggle == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_rename_system;
      MoreMenuItem userPreferencesFragmentRenameSystem = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentRenameSystem == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_scroll_view;
      ScrollView userPreferencesFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.user_preferences_fragment_toolbar;
      Toolbar userPreferencesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesFragmentToolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new FragmentUserPreferencesBinding((ConstraintLayout) rootView,
          userPreferencesFragmentAppBar, userPreferencesFragmentBiometricAuthToggle,
          userPreferencesFragmentDeleteAccount, userPreferencesFragmentDisableNotifications,
          userPreferencesFragmentManageInstaller, userPreferencesFragmentProgress,
          userPreferencesFragmentRememberSystemPinToggle,
          userPreferencesFragmentRememberVideoPinToggle, userPreferencesFragmentRenameSystem,
          userPreferencesFragmentScrollView, userPreferencesFragmentToolbar);
    }
    // Example: if everything up to the rename entry is found but the scroll view is missing, id is
    // R.id.user_preferences_fragment_scroll_view and getResourceName yields a
    // package:id/user_preferences_fragment_scroll_view string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so callers get either all eleven views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
