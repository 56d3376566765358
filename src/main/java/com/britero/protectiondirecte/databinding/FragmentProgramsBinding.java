/*
 * Holds typed references to the views of the fragment_programs list screen: a toolbar and app bar,
 * a global activation switch with its label, a list title, a RecyclerView, a progress bar, and a
 * nested binding for the add button item. The inflate methods inflate the layout and pass its root
 * to bind. bind looks up each view by id in a fixed order and builds the holder only when all of
 * them are present. The first absent id ends binding with a NullPointerException naming that id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view but a nested binding, built in bind from the view found under
   * programs_fragment_add.
   */
  @NonNull
  public final ItemDashedAddButtonBinding programsFragmentAdd;

  @NonNull
  public final AppBarLayout programsFragmentAppBar;

  @NonNull
  public final TextView programsFragmentGlobalActivationLabel;

  @NonNull
  public final SwitchCompat programsFragmentGlobalActivationSwitch;

  /**
   * Same object as the root; bind assigns it from rootView itself rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout programsFragmentLayout;

  @NonNull
  public final TextView programsFragmentProgramListTitle;

  @NonNull
  public final RecyclerView programsFragmentPrograms;

  @NonNull
  public final ProgressBar programsFragmentProgress;

  @NonNull
  public final Toolbar programsFragmentToolbar;

  private FragmentProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemDashedAddButtonBinding programsFragmentAdd,
      @NonNull AppBarLayout programsFragmentAppBar,
      @NonNull TextView programsFragmentGlobalActivationLabel,
      @NonNull SwitchCompat programsFragmentGlobalActivationSwitch,
      @NonNull ConstraintLayout programsFragmentLayout,
      @NonNull TextView programsFragmentProgramListTitle,
      @NonNull RecyclerView programsFragmentPrograms, @NonNull ProgressBar programsFragmentProgress,
      @NonNull Toolbar programsFragmentToolbar) {
    this.rootView = rootView;
    this.programsFragmentAdd = programsFragmentAdd;
    this.programsFragmentAppBar = programsFragmentAppBar;
    this.programsFragmentGlobalActivationLabel = programsFragmentGlobalActivationLabel;
    this.programsFragmentGlobalActivationSwitch = programsFragmentGlobalActivationSwitch;
    this.programsFragmentLayout = programsFragmentLayout;
    this.programsFragmentProgramListTitle = programsFragmentProgramListTitle;
    this.programsFragmentPrograms = programsFragmentPrograms;
    this.programsFragmentProgress = programsFragmentProgress;
    this.programsFragmentToolbar = programsFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The layout is always inflated unattached,
   * so the returned view is the layout root, and it is then added to parent by hand.
   */
  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the view that was not found.
    missingId: {
      id = R.id.programs_fragment_add;
      // Found as a plain View first, so the null check matches the other lookups; only a non-null
      // view is handed to the nested bind.
      View programsFragmentAdd = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentAdd == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked, so it is already created
      // when a later lookup fails and bind throws.
      ItemDashedAddButtonBinding binding_programsFragmentAdd = ItemDashedAddButtonBinding.bind(programsFragmentAdd);

      id = R.id.programs_fragment_app_bar;
      AppBarLayout programsFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentAppBar == null) {
        break missingId;
      }

      id = R.id.programs_fragment_global_activation_label;
      TextView programsFragmentGlobalActivationLabel = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentGlobalActivationLabel == null) {
        break missingId;
      }

      id = R.id.programs_fragment_global_activation_switch;
      SwitchCompat programsFragmentGlobalActivationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentGlobalActivationSwitch == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it has no null check; a root that is not a
      // ConstraintLayout fails here with a ClassCastException before the list title is looked up.
      ConstraintLayout programsFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.programs_fragment_program_list_title;
      TextView programsFragmentProgramListTitle = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentProgramListTitle == null) {
        break missingId;
      }

      id = R.id.programs_fragment_programs;
      RecyclerView programsFragmentPrograms = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentPrograms == null) {
        break missingId;
      }

      id = R.id.programs_fragment_progress;
      ProgressBar programsFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentProgress == null) {
        break missingId;
      }

      id = R.id.programs_fragment_toolbar;
      Toolbar programsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (programsFragmentToolbar == null) {
        break missingId;
      }

      // The nested binding, not the raw view found earlier, is what gets stored in
      // programsFragmentAdd.
      return new FragmentProgramsBinding((ConstraintLayout) rootView, binding_programsFragmentAdd,
          programsFragmentAppBar, programsFragmentGlobalActivationLabel,
          programsFragmentGlobalActivationSwitch, programsFragmentLayout,
          programsFragmentProgramListTitle, programsFragmentPrograms, programsFragmentProgress,
          programsFragmentToolbar);
    }
    // Example: if the RecyclerView is absent, id still holds programs_fragment_programs at the
    // break, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
