/*
 * Wraps the root view of the fragment_primary_user layout and holds typed references to twenty-two
 * of its child views, so fragment code can reach each one without its own id lookups. Control
 * enters through one of the two inflate overloads or through bind. inflate builds the view tree
 * from the layout and always ends by calling bind, which resolves every child id in a fixed order
 * and then calls the private constructor. bind either returns a fully populated instance or
 * throws, so every public field of a returned object is non-null. Instances hold only these final
 * references and never change after construction.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding only through getRoot; callers read the public final fields directly, as
 * there are no getters for the child views.
 */
public final class FragmentPrimaryUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout, the type bind casts the
   * inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper like the guideline below, not an input, yet still required: a layout without
   * this id makes bind throw.
   */
  @NonNull
  public final Barrier primaryUserFragmentAddressBarrier;

  @NonNull
  public final TextInputLayout primaryUserFragmentAddressCity;

  @NonNull
  public final Spinner primaryUserFragmentAddressCountry;

  @NonNull
  public final Guideline primaryUserFragmentAddressGuideline;

  @NonNull
  public final TextInputLayout primaryUserFragmentAddressStreet;

  @NonNull
  public final TextInputLayout primaryUserFragmentAddressZipCode;

  @NonNull
  public final AppBarLayout primaryUserFragmentAppBar;

  @NonNull
  public final Button primaryUserFragmentBtnCancel;

  @NonNull
  public final Button primaryUserFragmentBtnSave;

  @NonNull
  public final TextView primaryUserFragmentCodeRules;

  @NonNull
  public final TextView primaryUserFragmentCodeSectionTitle;

  @NonNull
  public final TextInputLayout primaryUserFragmentEmail;

  @NonNull
  public final TextInputLayout primaryUserFragmentFirstname;

  @NonNull
  public final TextInputLayout primaryUserFragmentLastname;

  @NonNull
  public final TextInputLayout primaryUserFragmentMasterCode;

  @NonNull
  public final TextView primaryUserFragmentMasterCodeRulesList;

  @NonNull
  public final TextView primaryUserFragmentPersonalDataSectionTitle;

  @NonNull
  public final TextInputLayout primaryUserFragmentPhone;

  @NonNull
  public final ProgressBar primaryUserFragmentProgress;

  /**
   * Typed as the framework android.widget.Toolbar, so the layout's view with this id must be that
   * class or a subclass, or bind throws ClassCastException when storing the lookup result.
   */
  @NonNull
  public final Toolbar primaryUserFragmentToolbar;

  @NonNull
  public final TextInputLayout primaryUserFragmentVideoCode;

  /**
   * The name follows the id user_list_fragment_change_password looked up in bind, not the
   * primary_user_fragment prefix shared by the other fields.
   */
  @NonNull
  public final TextView userListFragmentChangePassword;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null; the body only stores references.
   */
  private FragmentPrimaryUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier primaryUserFragmentAddressBarrier,
      @NonNull TextInputLayout primaryUserFragmentAddressCity,
      @NonNull Spinner primaryUserFragmentAddressCountry,
      @NonNull Guideline primaryUserFragmentAddressGuideline,
      @NonNull TextInputLayout primaryUserFragmentAddressStreet,
      @NonNull TextInputLayout primaryUserFragmentAddressZipCode,
      @NonNull AppBarLayout primaryUserFragmentAppBar, @NonNull Button primaryUserFragmentBtnCancel,
      @NonNull Button primaryUserFragmentBtnSave,
      @NonNull TextView primaryUserFragmentCodeRules,
      @NonNull TextView primaryUserFragmentCodeSectionTitle,
      @NonNull TextInputLayout primaryUserFragmentEmail,
      @NonNull TextInputLayout primaryUserFragmentFirstname,
      @NonNull TextInputLayout primaryUserFragmentLastname,
      @NonNull TextInputLayout primaryUserFragmentMasterCode,
      @NonNull TextView primaryUserFragmentMasterCodeRulesList,
      @NonNull TextView primaryUserFragmentPersonalDataSectionTitle,
      @NonNull TextInputLayout primaryUserFragmentPhone,
      @NonNull ProgressBar primaryUserFragmentProgress, @NonNull Toolbar primaryUserFragmentToolbar,
      @NonNull TextInputLayout primaryUserFragmentVideoCode,
      @NonNull TextView userListFragmentChangePassword) {
    this.rootView = rootView;
    this.primaryUserFragmentAddressBarrier = primaryUserFragmentAddressBarrier;
    this.primaryUserFragmentAddressCity = primaryUserFragmentAddressCity;
    this.primaryUserFragmentAddressCountry = primaryUserFragmentAddressCountry;
    this.primaryUserFragmentAddressGuideline = primaryUserFragmentAddressGuideline;
    this.primaryUserFragmentAddressStreet = primaryUserFragmentAddressStreet;
    this.primaryUserFragmentAddressZipCode = primaryUserFragmentAddressZipCode;
    this.primaryUserFragmentAppBar = primaryUserFragmentAppBar;
    this.primaryUserFragmentBtnCancel = primaryUserFragmentBtnCancel;
    this.primaryUserFragmentBtnSave = primaryUserFragmentBtnSave;
    this.primaryUserFragmentCodeRules = primaryUserFragmentCodeRules;
    this.primaryUserFragmentCodeSectionTitle = primaryUserFragmentCodeSectionTitle;
    this.primaryUserFragmentEmail = primaryUserFragmentEmail;
    this.primaryUserFragmentFirstname = primaryUserFragmentFirstname;
    this.primaryUserFragmentLastname = primaryUserFragmentLastname;
    this.primaryUserFragmentMasterCode = primaryUserFragmentMasterCode;
    this.primaryUserFragmentMasterCodeRulesList = primaryUserFragmentMasterCodeRulesList;
    this.primaryUserFragmentPersonalDataSectionTitle = primaryUserFragmentPersonalDataSectionTitle;
    this.primaryUserFragmentPhone = primaryUserFragmentPhone;
    this.primaryUserFragmentProgress = primaryUserFragmentProgress;
    this.primaryUserFragmentToolbar = primaryUserFragmentToolbar;
    this.primaryUserFragmentVideoCode = primaryUserFragmentVideoCode;
    this.userListFragmentChangePassword = userListFragmentChangePassword;
  }

  /**
   * Returns exactly the view bind received, already cast, which is the top of the tree all the
   * fields were found in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to one.
   */
  @NonNull
  public static FragmentPrimaryUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies layout parameters
    // for the root, and attaching is done by hand below, so this call always returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_primary_user, parent, false);
    // When attachToParent is true the parent must be non-null despite its Nullable annotation,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing all twenty-two ids, so it
   * can bind a view inflated elsewhere; each lookup result goes into a typed local, and a view of
   * an incompatible class throws ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentPrimaryUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block ends by returning the binding, and every break jumps past it, so the code
    // after the block runs only when some lookup returned null.
    missingId: {
      id = R.id.primary_user_fragment_address_barrier;
      Barrier primaryUserFragmentAddressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAddressBarrier == null) {
        // The order of these checks decides which id is reported: if both the city and phone views
        // are missing, only the city id, tried earlier, appears in the message.
        break missingId;
      }

      id = R.id.primary_user_fragment_address_city;
      TextInputLayout primaryUserFragmentAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAddressCity == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_address_country;
      Spinner primaryUserFragmentAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAddressCountry == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_address_guideline;
      Guideline primaryUserFragmentAddressGuideline = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAddressGuideline == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_address_street;
      TextInputLayout primaryUserFragmentAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAddressStreet == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_address_zip_code;
      TextInputLayout primaryUserFragmentAddressZipCode = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAddressZipCode == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_app_bar;
      AppBarLayout primaryUserFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_btn_cancel;
      Button primaryUserFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentBtnCancel == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_btn_save;
      Button primaryUserFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentBtnSave == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_code_rules;
      TextView primaryUserFragmentCodeRules = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentCodeRules == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_code_section_title;
      TextView primaryUserFragmentCodeSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentCodeSectionTitle == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_email;
      TextInputLayout primaryUserFragmentEmail = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentEmail == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_firstname;
      TextInputLayout primaryUserFragmentFirstname = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentFirstname == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_lastname;
      TextInputLayout primaryUserFragmentLastname = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentLastname == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_master_code;
      TextInputLayout primaryUserFragmentMasterCode = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentMasterCode == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_master_code_rules_list;
      TextView primaryUserFragmentMasterCodeRulesList = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentMasterCodeRulesList == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_personal_data_section_title;
      TextView primaryUserFragmentPersonalDataSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentPersonalDataSectionTitle == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_phone;
      TextInputLayout primaryUserFragmentPhone = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentPhone == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_progress;
      ProgressBar primaryUserFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentProgress == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_toolbar;
      Toolbar primaryUserFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.primary_user_fragment_video_code;
      TextInputLayout primaryUserFragmentVideoCode = ViewBindings.findChildViewById(rootView, id);
      if (primaryUserFragmentVideoCode == null) {
        break missingId;
      }

      // There is no fallback view for any lookup, so a single missing id out of the twenty-two
      // fails the whole bind.
      id = R.id.user_list_fragment_change_password;
      TextView userListFragmentChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (userListFragmentChangePassword == null) {
        break missingId;
      }

      // The root cast is not checked by the lookups above; a root of another class throws
      // ClassCastException here, only after all children were found.
      return new FragmentPrimaryUserBinding((ConstraintLayout) rootView,
          primaryUserFragmentAddressBarrier, primaryUserFragmentAddressCity,
          primaryUserFragmentAddressCountry, primaryUserFragmentAddressGuideline,
          primaryUserFragmentAddressStreet, primaryUserFragmentAddressZipCode,
          primaryUserFragmentAppBar, primaryUserFragmentBtnCancel, primaryUserFragmentBtnSave,
          primaryUserFragmentCodeRules, primaryUserFragmentCodeSectionTitle,
          primaryUserFragmentEmail, primaryUserFragmentFirstname, primaryUserFragmentLastname,
          primaryUserFragmentMasterCode, primaryUserFragmentMasterCodeRulesList,
          primaryUserFragmentPersonalDataSectionTitle, primaryUserFragmentPhone,
          primaryUserFragmentProgress, primaryUserFragmentToolbar, primaryUserFragmentVideoCode,
          userListFragmentChangePassword);
    }
    // id still holds the last id tried, which is the one whose lookup failed; getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and of both
    // inflate overloads never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
