/*
 * Binds the views of the activity_demo_mode layout to typed final fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up the eleven required views by ID, one after another, and calls the private
 * constructor only after all of them are found, so a binding never holds a null view. If a lookup
 * returns null, bind stops at that view and throws an exception naming its resource. getRoot
 * returns the ConstraintLayout the tree was built from.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDemoModeBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to ConstraintLayout, so the layout's root element must
   * be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout demoModeActivityAppBar;

  @NonNull
  public final Button demoModeActivityBtnStartDemoMode;

  @NonNull
  public final TextView demoModeActivityCodeInformation;

  @NonNull
  public final TextView demoModeActivityInformation;

  @NonNull
  public final TextView demoModeActivityMasterCode;

  @NonNull
  public final ProgressBar demoModeActivityProgress;

  @NonNull
  public final ImageView demoModeActivitySsoScreenShot;

  @NonNull
  public final Toolbar demoModeActivityToolbar;

  @NonNull
  public final TextView demoModeActivityVideoCode;

  @NonNull
  public final ScrollView demoModeScrollview;

  @NonNull
  public final ConstraintLayout demoModeTextLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references as given and does no checks of its own.
   */
  private ActivityDemoModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout demoModeActivityAppBar,
      @NonNull Button demoModeActivityBtnStartDemoMode,
      @NonNull TextView demoModeActivityCodeInformation,
      @NonNull TextView demoModeActivityInformation, @NonNull TextView demoModeActivityMasterCode,
      @NonNull ProgressBar demoModeActivityProgress,
      @NonNull ImageView demoModeActivitySsoScreenShot, @NonNull Toolbar demoModeActivityToolbar,
      @NonNull TextView demoModeActivityVideoCode, @NonNull ScrollView demoModeScrollview,
      @NonNull ConstraintLayout demoModeTextLayout) {
    this.rootView = rootView;
    this.demoModeActivityAppBar = demoModeActivityAppBar;
    this.demoModeActivityBtnStartDemoMode = demoModeActivityBtnStartDemoMode;
    this.demoModeActivityCodeInformation = demoModeActivityCodeInformation;
    this.demoModeActivityInformation = demoModeActivityInformation;
    this.demoModeActivityMasterCode = demoModeActivityMasterCode;
    this.demoModeActivityProgress = demoModeActivityProgress;
    this.demoModeActivitySsoScreenShot = demoModeActivitySsoScreenShot;
    this.demoModeActivityToolbar = demoModeActivityToolbar;
    this.demoModeActivityVideoCode = demoModeActivityVideoCode;
    this.demoModeScrollview = demoModeScrollview;
    this.demoModeTextLayout = demoModeTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent.
    // Attaching is left to the explicit addView below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_demo_mode, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and checks the result for null. The first null breaks
    // out of the block, skipping the return, so the later views are never searched.
    missingId: {
      id = R.id.demo_mode_activity_app_bar;
      AppBarLayout demoModeActivityAppBar = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityAppBar == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_btn_start_demo_mode;
      Button demoModeActivityBtnStartDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityBtnStartDemoMode == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_code_information;
      TextView demoModeActivityCodeInformation = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityCodeInformation == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_information;
      TextView demoModeActivityInformation = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityInformation == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_master_code;
      TextView demoModeActivityMasterCode = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityMasterCode == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_progress;
      ProgressBar demoModeActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityProgress == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_sso_screen_shot;
      ImageView demoModeActivitySsoScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivitySsoScreenShot == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_toolbar;
      Toolbar demoModeActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityToolbar == null) {
        break missingId;
      }

      id = R.id.demo_mode_activity_video_code;
      TextView demoModeActivityVideoCode = ViewBindings.findChildViewById(rootView, id);
      if (demoModeActivityVideoCode == null) {
        break missingId;
      }

      id = R.id.demo_mode_scrollview;
      ScrollView demoModeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (demoModeScrollview == null) {
        break missingId;
      }

      id = R.id.demo_mode_text_layout;
      ConstraintLayout demoModeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (demoModeTextLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityDemoModeBinding((ConstraintLayout) rootView, demoModeActivityAppBar,
          demoModeActivityBtnStartDemoMode, demoModeActivityCodeInformation,
          demoModeActivityInformation, demoModeActivityMasterCode, demoModeActivityProgress,
          demoModeActivitySsoScreenShot, demoModeActivityToolbar, demoModeActivityVideoCode,
          demoModeScrollview, demoModeTextLayout);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, if the third
    // lookup fails, the message names the entry demo_mode_activity_code_information rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
