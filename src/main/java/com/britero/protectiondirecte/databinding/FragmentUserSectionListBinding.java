/*
 * Inflates the user section list layout, or binds a view that was inflated elsewhere. It finds the
 * layout's ten required child views by id and holds them as final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks the views up in a fixed
 * order and builds a binding only when every lookup succeeds. Otherwise it throws, naming the
 * first id that came back empty. Once built, a binding never changes: callers read views straight
 * from its public fields and place the tree through getRoot.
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
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentUserSectionListBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the incoming view to ConstraintLayout, so a layout whose top
   * element has another type fails with a ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six fields share the MoreMenuItem type, and each is non-null because bind only constructs the
   * object after its lookup succeeded.
   */
  @NonNull
  public final MoreMenuItem userSectionListFragmentAccessCode;

  @NonNull
  public final MoreMenuItem userSectionListFragmentAccessRights;

  @NonNull
  public final AppBarLayout userSectionListFragmentAppBar;

  @NonNull
  public final MoreMenuItem userSectionListFragmentChangePassword;

  @NonNull
  public final MoreMenuItem userSectionListFragmentDeleteAccount;

  @NonNull
  public final MoreMenuItem userSectionListFragmentMail;

  @NonNull
  public final MoreMenuItem userSectionListFragmentPersonalData;

  @NonNull
  public final ProgressBar userSectionListFragmentProgress;

  @NonNull
  public final ScrollView userSectionListFragmentScrollView;

  @NonNull
  public final Toolbar userSectionListFragmentToolbar;

  /**
   * The constructor is private, so instances only come from bind, which has already checked every
   * argument for null. Each field is assigned once here and never again.
   */
  private FragmentUserSectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoreMenuItem userSectionListFragmentAccessCode,
      @NonNull MoreMenuItem userSectionListFragmentAccessRights,
      @NonNull AppBarLayout userSectionListFragmentAppBar,
      @NonNull MoreMenuItem userSectionListFragmentChangePassword,
      @NonNull MoreMenuItem userSectionListFragmentDeleteAccount,
      @NonNull MoreMenuItem userSectionListFragmentMail,
      @NonNull MoreMenuItem userSectionListFragmentPersonalData,
      @NonNull ProgressBar userSectionListFragmentProgress,
      @NonNull ScrollView userSectionListFragmentScrollView,
      @NonNull Toolbar userSectionListFragmentToolbar) {
    this.rootView = rootView;
    this.userSectionListFragmentAccessCode = userSectionListFragmentAccessCode;
    this.userSectionListFragmentAccessRights = userSectionListFragmentAccessRights;
    this.userSectionListFragmentAppBar = userSectionListFragmentAppBar;
    this.userSectionListFragmentChangePassword = userSectionListFragmentChangePassword;
    this.userSectionListFragmentDeleteAccount = userSectionListFragmentDeleteAccount;
    this.userSectionListFragmentMail = userSectionListFragmentMail;
    this.userSectionListFragmentPersonalData = userSectionListFragmentPersonalData;
    this.userSectionListFragmentProgress = userSectionListFragmentProgress;
    this.userSectionListFragmentScrollView = userSectionListFragmentScrollView;
    this.userSectionListFragmentToolbar = userSectionListFragmentToolbar;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent only supplying layout parameters.
    // Attaching happens below by hand so that the inflater returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_user_section_list, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so
    // attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first failure, so when several ids are absent only the earliest in this
   * order is reported. The binding keeps references to the views, so holding it keeps that view
   * tree reachable.
   */
  @NonNull
  public static FragmentUserSectionListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if both the app bar and the toolbar are absent, the first two lookups succeed.
      // The third breaks out with id holding the app bar id, and the toolbar is never searched
      // for.
      id = R.id.user_section_list_fragment_access_code;
      MoreMenuItem userSectionListFragmentAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentAccessCode == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_access_rights;
      MoreMenuItem userSectionListFragmentAccessRights = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentAccessRights == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_app_bar;
      AppBarLayout userSectionListFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_change_password;
      MoreMenuItem userSectionListFragmentChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentChangePassword == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_delete_account;
      MoreMenuItem userSectionListFragmentDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentDeleteAccount == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_mail;
      MoreMenuItem userSectionListFragmentMail = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentMail == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_personal_data;
      MoreMenuItem userSectionListFragmentPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentPersonalData == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_progress;
      ProgressBar userSectionListFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentProgress == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_scroll_view;
      ScrollView userSectionListFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.user_section_list_fragment_toolbar;
      Toolbar userSectionListFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userSectionListFragmentToolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FragmentUserSectionListBinding((ConstraintLayout) rootView,
          userSectionListFragmentAccessCode, userSectionListFragmentAccessRights,
          userSectionListFragmentAppBar, userSectionListFragmentChangePassword,
          userSectionListFragmentDeleteAccount, userSectionListFragmentMail,
          userSectionListFragmentPersonalData, userSectionListFragmentProgress,
          userSectionListFragmentScrollView, userSectionListFragmentToolbar);
    }
    // Runs only after a break, when id still holds the id that failed. It is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
