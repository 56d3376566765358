/*
 * Binds the dialog_app_rating layout by resolving nine required child views into final fields held
 * beside the LinearLayout root: four buttons, two nested LinearLayouts, an EditText, a ProgressBar
 * and a TextView. Callers either inflate through one of the two overloads or pass an existing tree
 * to bind. Both paths end in bind's all-or-nothing lookup, which returns a fully filled instance
 * or throws a NullPointerException naming the first absent id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogAppRatingBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns it without a cast; the same type requires the layout's
   * root element to be a LinearLayout, or bind fails on its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dialogSwitchSystemProgress;

  @NonNull
  public final Button likeBtn;

  /**
   * A container inside the root, found by id exactly like the leaf views; reviewEditingLayout is
   * bound the same way.
   */
  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final Button reviewCancelBtn;

  @NonNull
  public final LinearLayout reviewEditingLayout;

  @NonNull
  public final EditText reviewEdittext;

  @NonNull
  public final Button reviewNavigateBtn;

  @NonNull
  public final Button reviewValidateBtn;

  @NonNull
  public final TextView thanksMessage;

  private DialogAppRatingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogSwitchSystemProgress, @NonNull Button likeBtn,
      @NonNull LinearLayout ratingLayout, @NonNull Button reviewCancelBtn,
      @NonNull LinearLayout reviewEditingLayout, @NonNull EditText reviewEdittext,
      @NonNull Button reviewNavigateBtn, @NonNull Button reviewValidateBtn,
      @NonNull TextView thanksMessage) {
    this.rootView = rootView;
    this.dialogSwitchSystemProgress = dialogSwitchSystemProgress;
    this.likeBtn = likeBtn;
    this.ratingLayout = ratingLayout;
    this.reviewCancelBtn = reviewCancelBtn;
    this.reviewEditingLayout = reviewEditingLayout;
    this.reviewEdittext = reviewEdittext;
    this.reviewNavigateBtn = reviewNavigateBtn;
    this.reviewValidateBtn = reviewValidateBtn;
    this.thanksMessage = thanksMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned tree stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root itself; with true it
    // would return parent, and the LinearLayout cast in bind would depend on the parent's type.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before any view lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // First of nine lookups; if both this view and likeBtn were missing, the message would name
      // only <package>:id/dialog_switch_system_progress, because the block is left at the first
      // null.
      id = R.id.dialog_switch_system_progress;
      ProgressBar dialogSwitchSystemProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchSystemProgress == null) {
        break missingId;
      }

      id = R.id.like_btn;
      Button likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.review_cancel_btn;
      Button reviewCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewCancelBtn == null) {
        break missingId;
      }

      id = R.id.review_editing_layout;
      LinearLayout reviewEditingLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditingLayout == null) {
        break missingId;
      }

      id = R.id.review_edittext;
      EditText reviewEdittext = ViewBindings.findChildViewById(rootView, id);
      if (reviewEdittext == null) {
        break missingId;
      }

      id = R.id.review_navigate_btn;
      Button reviewNavigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewNavigateBtn == null) {
        break missingId;
      }

      id = R.id.review_validate_btn;
      Button reviewValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewValidateBtn == null) {
        break missingId;
      }

      id = R.id.thanks_message;
      TextView thanksMessage = ViewBindings.findChildViewById(rootView, id);
      if (thanksMessage == null) {
        break missingId;
      }

      // Reached only when all nine ids resolved; the cast adds one more requirement, on the type
      // of the layout root.
      return new DialogAppRatingBinding((LinearLayout) rootView, dialogSwitchSystemProgress,
          likeBtn, ratingLayout, reviewCancelBtn, reviewEditingLayout, reviewEdittext,
          reviewNavigateBtn, reviewValidateBtn, thanksMessage);
    }
    // id still holds the resource id of the failed lookup, turned here into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
