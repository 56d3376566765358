/*
 * Exposes the icon and the label of the item_device_group layout, whose root is a FrameLayout
 * rather than a ConstraintLayout. Inflating and binding take the same route as the other bindings
 * here. inflate builds the view tree, optionally adds it to the parent, and calls bind. bind
 * resolves each id in turn and throws a NullPointerException with the resource name of the first
 * absent view.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemDeviceGroupBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot returns that type and the cast in bind fails for any other
     * root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemDeviceGroupIc;

    @NonNull
    public final TextView itemDeviceGroupLabel;

    private ItemDeviceGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemDeviceGroupIc,
            @NonNull TextView itemDeviceGroupLabel) {
        this.rootView = rootView;
        this.itemDeviceGroupIc = itemDeviceGroupIc;
        this.itemDeviceGroupLabel = itemDeviceGroupLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_group, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent at this point throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // For example, a layout that has the label but no icon leaves id at
            // item_device_group_ic, and the message ends with that name.
            id = R.id.item_device_group_ic;
            ImageView itemDeviceGroupIc = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceGroupIc == null) {
                break missingId;
            }

            id = R.id.item_device_group_label;
            TextView itemDeviceGroupLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceGroupLabel == null) {
                break missingId;
            }

            return new ItemDeviceGroupBinding((FrameLayout) rootView, itemDeviceGroupIc, itemDeviceGroupLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
