/*
 * Gives typed access to the icon and the label in the item_device_detail layout. Both inflate
 * methods inflate the layout and then go through bind, which is also the entry point for a view
 * inflated elsewhere. bind looks up the two children and builds the instance only if both exist
 * and the root is a ConstraintLayout; otherwise it throws.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemDeviceDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemDeviceDetailIc;

    @NonNull
    public final TextView itemDeviceDetailLabel;

    private ItemDeviceDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemDeviceDetailIc, @NonNull TextView itemDeviceDetailLabel) {
        this.rootView = rootView;
        this.itemDeviceDetailIc = itemDeviceDetailIc;
        this.itemDeviceDetailLabel = itemDeviceDetailLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the row is created detached, for a caller that will place
        // it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true, so parent only supplies layout
        // params; the addView call below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // If the icon is missing, the label is never looked up and the error names
            // item_device_detail_ic.
            id = R.id.item_device_detail_ic;
            ImageView itemDeviceDetailIc = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceDetailIc == null) {
                break missingId;
            }

            id = R.id.item_device_detail_label;
            TextView itemDeviceDetailLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceDetailLabel == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for a root of any type other than
            // ConstraintLayout.
            return new ItemDeviceDetailBinding((ConstraintLayout) rootView, itemDeviceDetailIc,
                    itemDeviceDetailLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
