/*
 * Binds the item_group layout: two image views found by id and a layout field that is the root
 * itself. The inflate overloads inflate the layout and hand it to bind, which also serves views
 * inflated elsewhere. bind checks the two ids in order and throws on the first missing one.
 * Otherwise it builds the binding from the root and the two images.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView groupItemActive;

    @NonNull
    public final ImageView groupItemIcon;

    /**
     * The same object as rootView; both are cast from the view given to bind.
     */
    @NonNull
    public final ConstraintLayout groupItemLayout;

    private ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView groupItemActive,
            @NonNull ImageView groupItemIcon, @NonNull ConstraintLayout groupItemLayout) {
        this.rootView = rootView;
        this.groupItemActive = groupItemActive;
        this.groupItemIcon = groupItemIcon;
        this.groupItemLayout = groupItemLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach set to false leaves attaching to the explicit addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The active image is checked before the icon, so a row missing both reports
            // group_item_active.
            id = R.id.group_item_active;
            ImageView groupItemActive = ViewBindings.findChildViewById(rootView, id);
            if (groupItemActive == null) {
                break missingId;
            }

            id = R.id.group_item_icon;
            ImageView groupItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupItemIcon == null) {
                break missingId;
            }

            // The root's own layout needs no lookup; this cast throws ClassCastException when the
            // root is not a ConstraintLayout.
            ConstraintLayout groupItemLayout = (ConstraintLayout) rootView;

            return new ItemGroupBinding((ConstraintLayout) rootView, groupItemActive, groupItemIcon,
                    groupItemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
