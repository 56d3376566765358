/*
 * Holds typed references to the views of the fragment_secondary_user layout, so calling code can
 * reach them without repeated lookups. Both inflate overloads lead into bind. bind looks up
 * twenty-four child views by id in a fixed order, then hands them, with the root cast to
 * ConstraintLayout, to the private constructor. Every reference is final and set once, so the
 * binding reflects the view tree as it stood at bind time, and a child swapped in later is not
 * seen here. If any id is absent, bind stops at the first one and throws rather than returning a
 * partial binding.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.britero.protectiondirecte.ui.shared.AccessView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so that code working with any binding can ask for its root through
 * getRoot without knowing this layout's child views.
 */
public final class FragmentSecondaryUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * view it is given to ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView secondaryUserFragmentAccess;

  /**
   * Four fields use the app's own AccessView type; findChildViewById is generic, so a view with
   * the right id but another type fails with ClassCastException on assignment instead of returning
   * null.
   */
  @NonNull
  public final AccessView secondaryUserFragmentAccessAlarmSystem;

  @NonNull
  public final LinearLayout secondaryUserFragmentAccessAlarmSystemGroups;

  /**
   * A ConstraintLayout nested below the root; it is a separate view from rootView even though both
   * share the same type.
   */
  @NonNull
  public final ConstraintLayout secondaryUserFragmentAccessAlarmSystemLayout;

  @NonNull
  public final FrameLayout secondaryUserFragmentAccessAlarmSystemSeparator;

  @NonNull
  public final AccessView secondaryUserFragmentAccessAutomatismComfort;

  @NonNull
  public final TextView secondaryUserFragmentAccessDescription;

  @NonNull
  public final AccessView secondaryUserFragmentAccessImagesVideos;

  @NonNull
  public final AccessView secondaryUserFragmentAccessScenarios;

  @NonNull
  public final AppBarLayout secondaryUserFragmentAppBar;

  @NonNull
  public final Button secondaryUserFragmentBtnCancel;

  @NonNull
  public final Button secondaryUserFragmentBtnDelete;

  @NonNull
  public final Button secondaryUserFragmentBtnSave;

  @NonNull
  public final TextView secondaryUserFragmentChangePassword;

  @NonNull
  public final TextView secondaryUserFragmentCode;

  /**
   * The TextInputLayout fields hold the wrapper views, not the edit fields inside them, so code
   * reading or writing the typed text has to go through each wrapper.
   */
  @NonNull
  public final TextInputLayout secondaryUserFragmentEmail;

  @NonNull
  public final TextInputLayout secondaryUserFragmentFirstname;

  @NonNull
  public final TextInputLayout secondaryUserFragmentLastname;

  @NonNull
  public final TextView secondaryUserFragmentPersonalData;

  @NonNull
  public final ProgressBar secondaryUserFragmentProgress;

  @NonNull
  public final TextInputLayout secondaryUserFragmentServiceCode;

  @NonNull
  public final TextView secondaryUserFragmentServiceCodeRules;

  @NonNull
  public final TextView secondaryUserFragmentServiceCodeRulesTitle;

  /**
   * The import makes this the platform android.widget.Toolbar, not the AndroidX one, so code that
   * expects the AndroidX type cannot take this field directly.
   */
  @NonNull
  public final Toolbar secondaryUserFragmentToolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor only stores them.
   */
  private FragmentSecondaryUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView secondaryUserFragmentAccess,
      @NonNull AccessView secondaryUserFragmentAccessAlarmSystem,
      @NonNull LinearLayout secondaryUserFragmentAccessAlarmSystemGroups,
      @NonNull ConstraintLayout secondaryUserFragmentAccessAlarmSystemLayout,
      @NonNull FrameLayout secondaryUserFragmentAccessAlarmSystemSeparator,
      @NonNull AccessView secondaryUserFragmentAccessAutomatismComfort,
      @NonNull TextView secondaryUserFragmentAccessDescription,
      @NonNull AccessView secondaryUserFragmentAccessImagesVideos,
      @NonNull AccessView secondaryUserFragmentAccessScenarios,
      @NonNull AppBarLayout secondaryUserFragmentAppBar, @NonNull Button secondaryUserFragmentBtnCancel,
      @NonNull Button secondaryUserFragmentBtnDelete, @NonNull Button secondaryUserFragmentBtnSave,
      @NonNull TextView secondaryUserFragmentChangePassword,
      @NonNull TextView secondaryUserFragmentCode,
      @NonNull TextInputLayout secondaryUserFragmentEmail,
      @NonNull TextInputLayout secondaryUserFragmentFirstname,
      @NonNull TextInputLayout secondaryUserFragmentLastname,
      @NonNull TextView secondaryUserFragmentPersonalData,
      @NonNull ProgressBar secondaryUserFragmentProgress,
      @NonNull TextInputLayout secondaryUserFragmentServiceCode,
      @NonNull TextView secondaryUserFragmentServiceCodeRules,
      @NonNull TextView secondaryUserFragmentServiceCodeRulesTitle,
      @NonNull Toolbar secondaryUserFragmentToolbar) {
    this.rootView = rootView;
    this.secondaryUserFragmentAccess = secondaryUserFragmentAccess;
    this.secondaryUserFragmentAccessAlarmSystem = secondaryUserFragmentAccessAlarmSystem;
    this.secondaryUserFragmentAccessAlarmSystemGroups = secondaryUserFragmentAccessAlarmSystemGroups;
    this.secondaryUserFragmentAccessAlarmSystemLayout = secondaryUserFragmentAccessAlarmSystemLayout;
    this.secondaryUserFragmentAccessAlarmSystemSeparator = secondaryUserFragmentAccessAlarmSystemSeparator;
    this.secondaryUserFragmentAccessAutomatismComfort = secondaryUserFragmentAccessAutomatismComfort;
    this.secondaryUserFragmentAccessDescription = secondaryUserFragmentAccessDescription;
    this.secondaryUserFragmentAccessImagesVideos = secondaryUserFragmentAccessImagesVideos;
    this.secondaryUserFragmentAccessScenarios = secondaryUserFragmentAccessScenarios;
    this.secondaryUserFragmentAppBar = secondaryUserFragmentAppBar;
    this.secondaryUserFragmentBtnCancel = secondaryUserFragmentBtnCancel;
    this.secondaryUserFragmentBtnDelete = secondaryUserFragmentBtnDelete;
    this.secondaryUserFragmentBtnSave = secondaryUserFragmentBtnSave;
    this.secondaryUserFragmentChangePassword = secondaryUserFragmentChangePassword;
    this.secondaryUserFragmentCode = secondaryUserFragmentCode;
    this.secondaryUserFragmentEmail = secondaryUserFragmentEmail;
    this.secondaryUserFragmentFirstname = secondaryUserFragmentFirstname;
    this.secondaryUserFragmentLastname = secondaryUserFragmentLastname;
    this.secondaryUserFragmentPersonalData = secondaryUserFragmentPersonalData;
    this.secondaryUserFragmentProgress = secondaryUserFragmentProgress;
    this.secondaryUserFragmentServiceCode = secondaryUserFragmentServiceCode;
    this.secondaryUserFragmentServiceCodeRules = secondaryUserFragmentServiceCodeRules;
    this.secondaryUserFragmentServiceCodeRulesTitle = secondaryUserFragmentServiceCodeRulesTitle;
    this.secondaryUserFragmentToolbar = secondaryUserFragmentToolbar;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller is
   * left to attach it and supply params.
   */
  @NonNull
  public static FragmentSecondaryUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static FragmentSecondaryUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. With true, inflate would return parent instead of the layout root,
    // and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.fragment_secondary_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout's own root here, whether or not it was just added to parent.
    return bind(root);
  }

  /**
   * Does no inflating, so it also works on a view tree inflated elsewhere, as long as that tree
   * holds every id below and its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentSecondaryUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it, and full success
    // returns from inside it, so reaching the code after the block always means id holds the
    // missing view's id.
    missingId: {
      id = R.id.secondary_user_fragment_access;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id.
      TextView secondaryUserFragmentAccess = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccess == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_alarm_system;
      AccessView secondaryUserFragmentAccessAlarmSystem = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessAlarmSystem == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_alarm_system_groups;
      LinearLayout secondaryUserFragmentAccessAlarmSystemGroups = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessAlarmSystemGroups == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_alarm_system_layout;
      ConstraintLayout secondaryUserFragmentAccessAlarmSystemLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessAlarmSystemLayout == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_alarm_system_separator;
      FrameLayout secondaryUserFragmentAccessAlarmSystemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessAlarmSystemSeparator == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_automatism_comfort;
      AccessView secondaryUserFragmentAccessAutomatismComfort = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessAutomatismComfort == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_description;
      TextView secondaryUserFragmentAccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessDescription == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_images_videos;
      AccessView secondaryUserFragmentAccessImagesVideos = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessImagesVideos == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_access_scenarios;
      AccessView secondaryUserFragmentAccessScenarios = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAccessScenarios == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_app_bar;
      AppBarLayout secondaryUserFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentAppBar == null) {
        break missingId;
      }

      // The three buttons are looked up in cancel, delete, save order, which decides which one the
      // error names when more than one is missing.
      id = R.id.secondary_user_fragment_btn_cancel;
      Button secondaryUserFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentBtnCancel == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_btn_delete;
      Button secondaryUserFragmentBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentBtnDelete == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_btn_save;
      Button secondaryUserFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentBtnSave == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_change_password;
      TextView secondaryUserFragmentChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentChangePassword == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_code;
      TextView secondaryUserFragmentCode = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentCode == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_email;
      TextInputLayout secondaryUserFragmentEmail = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentEmail == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_firstname;
      TextInputLayout secondaryUserFragmentFirstname = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentFirstname == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_lastname;
      TextInputLayout secondaryUserFragmentLastname = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentLastname == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_personal_data;
      TextView secondaryUserFragmentPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentPersonalData == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_progress;
      ProgressBar secondaryUserFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentProgress == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_service_code;
      TextInputLayout secondaryUserFragmentServiceCode = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentServiceCode == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_service_code_rules;
      TextView secondaryUserFragmentServiceCodeRules = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentServiceCodeRules == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_service_code_rules_title;
      TextView secondaryUserFragmentServiceCodeRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentServiceCodeRulesTitle == null) {
        break missingId;
      }

      id = R.id.secondary_user_fragment_toolbar;
      Toolbar secondaryUserFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryUserFragmentToolbar == null) {
        break missingId;
      }

      // The cast runs only after all twenty-four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentSecondaryUserBinding((ConstraintLayout) rootView,
          secondaryUserFragmentAccess, secondaryUserFragmentAccessAlarmSystem,
          secondaryUserFragmentAccessAlarmSystemGroups, secondaryUserFragmentAccessAlarmSystemLayout,
          secondaryUserFragmentAccessAlarmSystemSeparator, secondaryUserFragmentAccessAutomatismComfort,
          secondaryUserFragmentAccessDescription, secondaryUserFragmentAccessImagesVideos,
          secondaryUserFragmentAccessScenarios, secondaryUserFragmentAppBar,
          secondaryUserFragmentBtnCancel, secondaryUserFragmentBtnDelete, secondaryUserFragmentBtnSave,
          secondaryUserFragmentChangePassword, secondaryUserFragmentCode, secondaryUserFragmentEmail,
          secondaryUserFragmentFirstname, secondaryUserFragmentLastname,
          secondaryUserFragmentPersonalData, secondaryUserFragmentProgress,
          secondaryUserFragmentServiceCode, secondaryUserFragmentServiceCodeRules,
          secondaryUserFragmentServiceCodeRulesTitle, secondaryUserFragmentToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name; if the save button
    // were missing, id would still hold R.id.secondary_user_fragment_btn_save and the name would
    // end in id/secondary_user_fragment_btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; if both btn_cancel and toolbar were
    // absent, the message names btn_cancel alone, since the first break ends the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
