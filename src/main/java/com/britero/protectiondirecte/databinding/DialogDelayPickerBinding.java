/*
 * Binds the dialog_delay_picker layout, holding its ConstraintLayout root and eight required
 * children as final fields: two buttons, two NumberPickers and four TextViews. Inflation through
 * either overload ends in bind, the single place that looks up ids and calls the constructor. bind
 * only locates views; it sets no text, range or value on them. A tree missing any id gets a
 * NullPointerException naming the first absent one, and no binding.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogDelayPickerBinding implements ViewBinding {
  /**
   * Private root, returned as a ConstraintLayout by getRoot so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delayPickerDialogCancelButton;

  @NonNull
  public final TextView delayPickerDialogMinuteLabel;

  /**
   * bind sets no minimum, maximum or value on this picker or the second picker; this class only
   * locates them.
   */
  @NonNull
  public final NumberPicker delayPickerDialogMinutePicker;

  @NonNull
  public final Button delayPickerDialogOkButton;

  @NonNull
  public final TextView delayPickerDialogSecondLabel;

  @NonNull
  public final NumberPicker delayPickerDialogSecondPicker;

  /**
   * One of two free text views besides the minute and second labels; like every field, it is
   * checked only for presence and type.
   */
  @NonNull
  public final TextView delayPickerDialogTextInformation;

  @NonNull
  public final TextView delayPickerDialogTextTime;

  private DialogDelayPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button delayPickerDialogCancelButton,
      @NonNull TextView delayPickerDialogMinuteLabel,
      @NonNull NumberPicker delayPickerDialogMinutePicker, @NonNull Button delayPickerDialogOkButton,
      @NonNull TextView delayPickerDialogSecondLabel,
      @NonNull NumberPicker delayPickerDialogSecondPicker,
      @NonNull TextView delayPickerDialogTextInformation,
      @NonNull TextView delayPickerDialogTextTime) {
    this.rootView = rootView;
    this.delayPickerDialogCancelButton = delayPickerDialogCancelButton;
    this.delayPickerDialogMinuteLabel = delayPickerDialogMinuteLabel;
    this.delayPickerDialogMinutePicker = delayPickerDialogMinutePicker;
    this.delayPickerDialogOkButton = delayPickerDialogOkButton;
    this.delayPickerDialogSecondLabel = delayPickerDialogSecondLabel;
    this.delayPickerDialogSecondPicker = delayPickerDialogSecondPicker;
    this.delayPickerDialogTextInformation = delayPickerDialogTextInformation;
    this.delayPickerDialogTextTime = delayPickerDialogTextTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDelayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent-derived layout params and
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind then casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_delay_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is attached before bind
      // checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelayPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout missing both pickers reports only
      // <package>:id/delay_picker_dialog_minute_picker, never the second one.
      id = R.id.delay_picker_dialog_cancel_button;
      Button delayPickerDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_minute_label;
      TextView delayPickerDialogMinuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogMinuteLabel == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_minute_picker;
      // Typed NumberPicker, so a layout placing another widget under this id throws
      // ClassCastException here instead of the missing-view exception.
      NumberPicker delayPickerDialogMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogMinutePicker == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_ok_button;
      Button delayPickerDialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogOkButton == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_second_label;
      TextView delayPickerDialogSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogSecondLabel == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_second_picker;
      NumberPicker delayPickerDialogSecondPicker = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogSecondPicker == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_text_information;
      TextView delayPickerDialogTextInformation = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogTextInformation == null) {
        break missingId;
      }

      id = R.id.delay_picker_dialog_text_time;
      TextView delayPickerDialogTextTime = ViewBindings.findChildViewById(rootView, id);
      if (delayPickerDialogTextTime == null) {
        break missingId;
      }

      // Reached only after all eight ids resolved; the cast adds a requirement on the root's type
      // that the lookups do not check.
      return new DialogDelayPickerBinding((ConstraintLayout) rootView,
          delayPickerDialogCancelButton, delayPickerDialogMinuteLabel,
          delayPickerDialogMinutePicker, delayPickerDialogOkButton, delayPickerDialogSecondLabel,
          delayPickerDialogSecondPicker, delayPickerDialogTextInformation,
          delayPickerDialogTextTime);
    }
    // getResourceName turns the id of the failed lookup into its qualified package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
