/*
 * Gives typed access to the sixteen identified views of the fragment_user_personal_data layout:
 * six TextInputLayout wrappers, a Spinner, two Buttons, a Barrier and a Guideline, plus the app
 * bar, toolbar, progress bar, title and scroll view. inflate builds the tree from the layout and
 * passes it to bind. bind resolves each ID in turn beneath the root and builds the binding only
 * when all of them are present; otherwise it throws with the name of the first ID it could not
 * find. The fields are final, so a binding always points at the views of the one tree it was built
 * from.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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

public final class FragmentUserPersonalDataBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; a layout with a different root class makes
   * that cast throw ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers rather than visible widgets, but bind still
   * requires their IDs, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier personalDataFragmentAddressBarrier;

  /**
   * The binding holds only the TextInputLayout wrapper; an EditText placed inside it has no field
   * here and is reached through the wrapper, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout personalDataFragmentAddressCity;

  @NonNull
  public final Spinner personalDataFragmentAddressCountry;

  @NonNull
  public final Guideline personalDataFragmentAddressGuideline;

  @NonNull
  public final TextInputLayout personalDataFragmentAddressStreet;

  @NonNull
  public final TextInputLayout personalDataFragmentAddressZipCode;

  @NonNull
  public final AppBarLayout personalDataFragmentAppBar;

  @NonNull
  public final Button personalDataFragmentBtnCancel;

  @NonNull
  public final Button personalDataFragmentBtnSave;

  @NonNull
  public final TextInputLayout personalDataFragmentFirstname;

  @NonNull
  public final TextInputLayout personalDataFragmentLastname;

  @NonNull
  public final TextInputLayout personalDataFragmentPhone;

  @NonNull
  public final ProgressBar personalDataFragmentProgress;

  @NonNull
  public final TextView personalDataFragmentTitle;

  @NonNull
  public final Toolbar personalDataFragmentToolbar;

  @NonNull
  public final ScrollView personalDataFragmentView;

  /**
   * Reachable only from bind, which passes every argument only after its lookup came back
   * non-null, so none of the fields can hold null.
   */
  private FragmentUserPersonalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier personalDataFragmentAddressBarrier,
      @NonNull TextInputLayout personalDataFragmentAddressCity,
      @NonNull Spinner personalDataFragmentAddressCountry,
      @NonNull Guideline personalDataFragmentAddressGuideline,
      @NonNull TextInputLayout personalDataFragmentAddressStreet,
      @NonNull TextInputLayout personalDataFragmentAddressZipCode,
      @NonNull AppBarLayout personalDataFragmentAppBar, @NonNull Button personalDataFragmentBtnCancel,
      @NonNull Button personalDataFragmentBtnSave,
      @NonNull TextInputLayout personalDataFragmentFirstname,
      @NonNull TextInputLayout personalDataFragmentLastname,
      @NonNull TextInputLayout personalDataFragmentPhone, @NonNull ProgressBar personalDataFragmentProgress,
      @NonNull TextView personalDataFragmentTitle, @NonNull Toolbar personalDataFragmentToolbar,
      @NonNull ScrollView personalDataFragmentView) {
    this.rootView = rootView;
    this.personalDataFragmentAddressBarrier = personalDataFragmentAddressBarrier;
    this.personalDataFragmentAddressCity = personalDataFragmentAddressCity;
    this.personalDataFragmentAddressCountry = personalDataFragmentAddressCountry;
    this.personalDataFragmentAddressGuideline = personalDataFragmentAddressGuideline;
    this.personalDataFragmentAddressStreet = personalDataFragmentAddressStreet;
    this.personalDataFragmentAddressZipCode = personalDataFragmentAddressZipCode;
    this.personalDataFragmentAppBar = personalDataFragmentAppBar;
    this.personalDataFragmentBtnCancel = personalDataFragmentBtnCancel;
    this.personalDataFragmentBtnSave = personalDataFragmentBtnSave;
    this.personalDataFragmentFirstname = personalDataFragmentFirstname;
    this.personalDataFragmentLastname = personalDataFragmentLastname;
    this.personalDataFragmentPhone = personalDataFragmentPhone;
    this.personalDataFragmentProgress = personalDataFragmentProgress;
    this.personalDataFragmentTitle = personalDataFragmentTitle;
    this.personalDataFragmentToolbar = personalDataFragmentToolbar;
    this.personalDataFragmentView = personalDataFragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout attributes no container to produce layout params from,
    // and the view stays unattached; choose the three-argument form when the future parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attachToRoot lets the parent's type decide the
    // root's layout params, while attachment is left to the step below.
    View root = inflater.inflate(R.layout.fragment_user_personal_data, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called without a
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPersonalDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so whatever value it holds when a break jumps past
    // the return is exactly the ID that came back null.
    missingId: {
      id = R.id.personal_data_fragment_address_barrier;
      // findChildViewById returns null when no descendant of rootView has the ID. Its result is
      // cast to the declared local type, so a layout that declares this ID on a view of another
      // class throws ClassCastException here rather than reaching the null check.
      Barrier personalDataFragmentAddressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAddressBarrier == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_address_city;
      TextInputLayout personalDataFragmentAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAddressCity == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_address_country;
      Spinner personalDataFragmentAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAddressCountry == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_address_guideline;
      Guideline personalDataFragmentAddressGuideline = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAddressGuideline == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_address_street;
      TextInputLayout personalDataFragmentAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAddressStreet == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_address_zip_code;
      TextInputLayout personalDataFragmentAddressZipCode = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAddressZipCode == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_app_bar;
      AppBarLayout personalDataFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_btn_cancel;
      Button personalDataFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentBtnCancel == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_btn_save;
      Button personalDataFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentBtnSave == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_firstname;
      TextInputLayout personalDataFragmentFirstname = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentFirstname == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_lastname;
      TextInputLayout personalDataFragmentLastname = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentLastname == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_phone;
      TextInputLayout personalDataFragmentPhone = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentPhone == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_progress;
      ProgressBar personalDataFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentProgress == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_title;
      TextView personalDataFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentTitle == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_toolbar;
      Toolbar personalDataFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.personal_data_fragment_view;
      ScrollView personalDataFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (personalDataFragmentView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, in the order above.
      return new FragmentUserPersonalDataBinding((ConstraintLayout) rootView,
          personalDataFragmentAddressBarrier, personalDataFragmentAddressCity,
          personalDataFragmentAddressCountry, personalDataFragmentAddressGuideline,
          personalDataFragmentAddressStreet, personalDataFragmentAddressZipCode,
          personalDataFragmentAppBar, personalDataFragmentBtnCancel, personalDataFragmentBtnSave,
          personalDataFragmentFirstname, personalDataFragmentLastname, personalDataFragmentPhone,
          personalDataFragmentProgress, personalDataFragmentTitle, personalDataFragmentToolbar,
          personalDataFragmentView);
    }
    // Example: if the first fifteen lookups succeed and only the scroll view is missing, id is
    // R.id.personal_data_fragment_view and the message ends with id/personal_data_fragment_view
    // after the package prefix that getResourceName adds.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves before the constructor runs, so a layout with a missing view never
    // yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
