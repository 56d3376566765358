/*
 * Gives typed access to the views of the alarm screen layout so callers can reach them without
 * looking each one up by id. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which finds each
 * required child by id in a fixed order and builds the holder only once every lookup has
 * succeeded. If any lookup finds nothing, bind throws a NullPointerException naming that id, so a
 * half-filled binding is never returned.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * This holds the same object as alarmFragmentLayout once bind has run, because bind passes the
   * root view in for both; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alarmFragmentGroupRecyclerView;

  @NonNull
  public final Button alarmFragmentGroupSubmitBtn;

  @NonNull
  public final ConstraintLayout alarmFragmentLayout;

  @NonNull
  public final ImageView alarmFragmentLockState;

  @NonNull
  public final ProgressBar alarmFragmentStateProgress;

  @NonNull
  public final TextView alarmFragmentSystemAlarm;

  @NonNull
  public final TextView alarmFragmentSystemState;

  @NonNull
  public final SwitchCompat alarmFragmentSystemSwitch;

  @NonNull
  public final ConstraintLayout alarmFragmentToggleLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alarmFragmentGroupRecyclerView,
      @NonNull Button alarmFragmentGroupSubmitBtn, @NonNull ConstraintLayout alarmFragmentLayout,
      @NonNull ImageView alarmFragmentLockState, @NonNull ProgressBar alarmFragmentStateProgress,
      @NonNull TextView alarmFragmentSystemAlarm, @NonNull TextView alarmFragmentSystemState,
      @NonNull SwitchCompat alarmFragmentSystemSwitch,
      @NonNull ConstraintLayout alarmFragmentToggleLayout) {
    this.rootView = rootView;
    this.alarmFragmentGroupRecyclerView = alarmFragmentGroupRecyclerView;
    this.alarmFragmentGroupSubmitBtn = alarmFragmentGroupSubmitBtn;
    this.alarmFragmentLayout = alarmFragmentLayout;
    this.alarmFragmentLockState = alarmFragmentLockState;
    this.alarmFragmentStateProgress = alarmFragmentStateProgress;
    this.alarmFragmentSystemAlarm = alarmFragmentSystemAlarm;
    this.alarmFragmentSystemState = alarmFragmentSystemState;
    this.alarmFragmentSystemSwitch = alarmFragmentSystemSwitch;
    this.alarmFragmentToggleLayout = alarmFragmentToggleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the layout_
    // attributes on the root are not applied until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false and adds the view by hand afterwards, because
    // inflating with attach set to true would return the parent rather than the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed. For example, if the lock state image is absent, the two earlier lookups succeed, id
    // is left at alarm_fragment_lock_state, and the message names that resource.
    int id;
    missingId: {
      id = R.id.alarm_fragment_group_recycler_view;
      // findChildViewById searches below the root, not the root itself. If a view of another type
      // sits under this id, this assignment throws a ClassCastException rather than the
      // missing-view error.
      RecyclerView alarmFragmentGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_group_submit_btn;
      Button alarmFragmentGroupSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentGroupSubmitBtn == null) {
        break missingId;
      }

      // The root itself serves as this layout and is taken by a cast, not by a lookup. A root of
      // any other type throws a ClassCastException here, before the remaining ids are checked.
      ConstraintLayout alarmFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.alarm_fragment_lock_state;
      ImageView alarmFragmentLockState = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentLockState == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_state_progress;
      ProgressBar alarmFragmentStateProgress = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentStateProgress == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_system_alarm;
      TextView alarmFragmentSystemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentSystemAlarm == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_system_state;
      TextView alarmFragmentSystemState = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentSystemState == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_system_switch;
      SwitchCompat alarmFragmentSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentSystemSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_fragment_toggle_layout;
      ConstraintLayout alarmFragmentToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmFragmentToggleLayout == null) {
        break missingId;
      }

      // This is reached only after all eight lookups have returned views.
      return new FragmentAlarmBinding((ConstraintLayout) rootView, alarmFragmentGroupRecyclerView,
          alarmFragmentGroupSubmitBtn, alarmFragmentLayout, alarmFragmentLockState,
          alarmFragmentStateProgress, alarmFragmentSystemAlarm, alarmFragmentSystemState,
          alarmFragmentSystemSwitch, alarmFragmentToggleLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
