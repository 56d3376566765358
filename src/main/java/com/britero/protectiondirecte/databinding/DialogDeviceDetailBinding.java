/*
 * Gives typed access to the seven child views of the device-detail dialog layout together with its
 * ConstraintLayout root. Both inflate methods build the tree from R.layout.dialog_device_detail
 * and pass its root to bind. bind looks up each view by id, stops at the first absent one, and
 * otherwise hands all of them to the private constructor. Each field is final and set once, so one
 * binding always refers to one view tree, reachable through getRoot.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class DialogDeviceDetailBinding implements ViewBinding {
  /**
   * bind gets this by casting the view it received. A layout whose root is some other type
   * therefore fails with ClassCastException after all lookups pass, not with the missing-view
   * message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deviceDetailDialogAnomaliesLayout;

  @NonNull
  public final View deviceDetailDialogBottomSpace;

  @NonNull
  public final Button deviceDetailDialogBtnActivation;

  @NonNull
  public final TextView deviceDetailDialogDeviceLabel;

  @NonNull
  public final LinearLayout deviceDetailDialogFirmwaresLayout;

  @NonNull
  public final View deviceDetailDialogSeparator;

  @NonNull
  public final ImageView deviceDetailDialogUpdateIc;

  private DialogDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deviceDetailDialogAnomaliesLayout,
      @NonNull View deviceDetailDialogBottomSpace, @NonNull Button deviceDetailDialogBtnActivation,
      @NonNull TextView deviceDetailDialogDeviceLabel,
      @NonNull LinearLayout deviceDetailDialogFirmwaresLayout,
      @NonNull View deviceDetailDialogSeparator, @NonNull ImageView deviceDetailDialogUpdateIc) {
    this.rootView = rootView;
    this.deviceDetailDialogAnomaliesLayout = deviceDetailDialogAnomaliesLayout;
    this.deviceDetailDialogBottomSpace = deviceDetailDialogBottomSpace;
    this.deviceDetailDialogBtnActivation = deviceDetailDialogBtnActivation;
    this.deviceDetailDialogDeviceLabel = deviceDetailDialogDeviceLabel;
    this.deviceDetailDialogFirmwaresLayout = deviceDetailDialogFirmwaresLayout;
    this.deviceDetailDialogSeparator = deviceDetailDialogSeparator;
    this.deviceDetailDialogUpdateIc = deviceDetailDialogUpdateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done below instead, so the inflated root,
    // not the parent, is what gets bound. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_device_detail, parent, false);
    // A true flag needs a non-null parent, since addView is otherwise called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the report. If the separator and the update icon are both missing,
      // the first five lookups succeed, id still holds device_detail_dialog_separator at the
      // break, and only that name appears in the message.
      id = R.id.device_detail_dialog_anomalies_layout;
      LinearLayout deviceDetailDialogAnomaliesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogAnomaliesLayout == null) {
        break missingId;
      }

      id = R.id.device_detail_dialog_bottom_space;
      View deviceDetailDialogBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogBottomSpace == null) {
        break missingId;
      }

      id = R.id.device_detail_dialog_btn_activation;
      Button deviceDetailDialogBtnActivation = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogBtnActivation == null) {
        break missingId;
      }

      id = R.id.device_detail_dialog_device_label;
      TextView deviceDetailDialogDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogDeviceLabel == null) {
        break missingId;
      }

      id = R.id.device_detail_dialog_firmwares_layout;
      LinearLayout deviceDetailDialogFirmwaresLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogFirmwaresLayout == null) {
        break missingId;
      }

      id = R.id.device_detail_dialog_separator;
      View deviceDetailDialogSeparator = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogSeparator == null) {
        break missingId;
      }

      id = R.id.device_detail_dialog_update_ic;
      ImageView deviceDetailDialogUpdateIc = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailDialogUpdateIc == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogDeviceDetailBinding((ConstraintLayout) rootView,
          deviceDetailDialogAnomaliesLayout, deviceDetailDialogBottomSpace,
          deviceDetailDialogBtnActivation, deviceDetailDialogDeviceLabel,
          deviceDetailDialogFirmwaresLayout, deviceDetailDialogSeparator, deviceDetailDialogUpdateIc);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
