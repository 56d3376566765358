/*
 * Binds the item_firmware_detail layout: four text views and a Guideline, all under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the result to bind.
 * bind resolves the five ids in a fixed order and constructs the binding only when every one is
 * found. The Guideline is required like the text views, so a layout without it cannot be bound
 * even though it only positions other views. A failed lookup ends in a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemFirmwareDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firmwareDetailItemFirmwareLabel;

    /**
     * Guideline is a ConstraintLayout helper view; it is held here like any other child, so
     * callers can read or move it through this field.
     */
    @NonNull
    public final Guideline firmwareDetailItemGuideline;

    /**
     * A TextView despite the button name; the declared type decides the cast, so the view with
     * this id must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView firmwareDetailItemUpdateBtn;

    @NonNull
    public final TextView firmwareDetailItemUpdatedLabel;

    @NonNull
    public final TextView firmwareDetailItemVersion;

    private ItemFirmwareDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView firmwareDetailItemFirmwareLabel,
            @NonNull Guideline firmwareDetailItemGuideline,
            @NonNull TextView firmwareDetailItemUpdateBtn,
            @NonNull TextView firmwareDetailItemUpdatedLabel,
            @NonNull TextView firmwareDetailItemVersion) {
        this.rootView = rootView;
        this.firmwareDetailItemFirmwareLabel = firmwareDetailItemFirmwareLabel;
        this.firmwareDetailItemGuideline = firmwareDetailItemGuideline;
        this.firmwareDetailItemUpdateBtn = firmwareDetailItemUpdateBtn;
        this.firmwareDetailItemUpdatedLabel = firmwareDetailItemUpdatedLabel;
        this.firmwareDetailItemVersion = firmwareDetailItemVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFirmwareDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFirmwareDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach set to false gives the root the parent's layout params;
        // when attachToParent is true, parent must also be non-null for addView.
        View root = inflater.inflate(R.layout.item_firmware_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFirmwareDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The order matters only for the error: if the firmware label and the version are both
            // missing, the message names firmware_detail_item_firmware_label because it is checked
            // first.
            id = R.id.firmware_detail_item_firmware_label;
            TextView firmwareDetailItemFirmwareLabel = ViewBindings.findChildViewById(rootView, id);
            if (firmwareDetailItemFirmwareLabel == null) {
                break missingId;
            }

            // Binding fails here for a layout that drops the guideline, even if every text view is
            // present.
            id = R.id.firmware_detail_item_guideline;
            Guideline firmwareDetailItemGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firmwareDetailItemGuideline == null) {
                break missingId;
            }

            id = R.id.firmware_detail_item_update_btn;
            TextView firmwareDetailItemUpdateBtn = ViewBindings.findChildViewById(rootView, id);
            if (firmwareDetailItemUpdateBtn == null) {
                break missingId;
            }

            id = R.id.firmware_detail_item_updated_label;
            TextView firmwareDetailItemUpdatedLabel = ViewBindings.findChildViewById(rootView, id);
            if (firmwareDetailItemUpdatedLabel == null) {
                break missingId;
            }

            id = R.id.firmware_detail_item_version;
            TextView firmwareDetailItemVersion = ViewBindings.findChildViewById(rootView, id);
            if (firmwareDetailItemVersion == null) {
                break missingId;
            }

            // All five views were found; a root other than a ConstraintLayout still throws
            // ClassCastException at this cast.
            return new ItemFirmwareDetailBinding((ConstraintLayout) rootView,
                    firmwareDetailItemFirmwareLabel, firmwareDetailItemGuideline,
                    firmwareDetailItemUpdateBtn, firmwareDetailItemUpdatedLabel,
                    firmwareDetailItemVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
