/*
 * Wraps an inflated item_program layout, exposing three TextViews and the root ConstraintLayout as
 * final fields set once by the private constructor. Each inflate method ends in bind, which
 * resolves the three ids in order and throws on the first one missing.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView programItemScheduleActivation;

  @NonNull
  public final TextView programItemScheduleGroups;

  @NonNull
  public final TextView programItemScheduleTime;

  /**
   * Reached only from bind, after all three TextViews were found.
   */
  private ItemProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView programItemScheduleActivation, @NonNull TextView programItemScheduleGroups,
      @NonNull TextView programItemScheduleTime) {
    this.rootView = rootView;
    this.programItemScheduleActivation = programItemScheduleActivation;
    this.programItemScheduleGroups = programItemScheduleGroups;
    this.programItemScheduleTime = programItemScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // If program_item_schedule_activation is absent, the block is left at once and the other two
      // ids are never searched. Only that first missing name appears in the message.
      id = R.id.program_item_schedule_activation;
      TextView programItemScheduleActivation = ViewBindings.findChildViewById(rootView, id);
      if (programItemScheduleActivation == null) {
        break missingId;
      }

      id = R.id.program_item_schedule_groups;
      TextView programItemScheduleGroups = ViewBindings.findChildViewById(rootView, id);
      if (programItemScheduleGroups == null) {
        break missingId;
      }

      id = R.id.program_item_schedule_time;
      TextView programItemScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (programItemScheduleTime == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a non-ConstraintLayout root fails only once
      // every child has been found.
      return new ItemProgramBinding((ConstraintLayout) rootView, programItemScheduleActivation,
          programItemScheduleGroups, programItemScheduleTime);
    }
    // The id variable still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
