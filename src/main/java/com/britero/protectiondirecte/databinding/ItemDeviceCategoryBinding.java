/*
 * Holds typed references to the views of the item_device_category layout so callers can reach them
 * without doing their own lookups. A caller gets an instance by inflating the layout through
 * either inflate method, or by passing an already inflated view to bind. Both paths end in bind,
 * which looks up each of the six child ids and hands the views to the private constructor. The
 * fields are final and set once. If any of the six views is absent, or the root is not a
 * ConstraintLayout, bind throws and no instance is created.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemDeviceCategoryBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot; bind fills it by casting the view it is
     * given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemDeviceCategoryAnomalyIc;

    @NonNull
    public final ImageView itemDeviceCategoryChevronIc;

    @NonNull
    public final LinearLayout itemDeviceCategoryChildLayout;

    @NonNull
    public final TextView itemDeviceCategoryLabel;

    /**
     * Looked up by id beneath the root rather than taken from the root itself, unlike the bindings
     * in this package whose layout field is the root.
     */
    @NonNull
    public final ConstraintLayout itemDeviceCategoryLayout;

    @NonNull
    public final ImageView itemDeviceCategoryUpdateIc;

    private ItemDeviceCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemDeviceCategoryAnomalyIc,
            @NonNull ImageView itemDeviceCategoryChevronIc,
            @NonNull LinearLayout itemDeviceCategoryChildLayout,
            @NonNull TextView itemDeviceCategoryLabel,
            @NonNull ConstraintLayout itemDeviceCategoryLayout,
            @NonNull ImageView itemDeviceCategoryUpdateIc) {
        this.rootView = rootView;
        this.itemDeviceCategoryAnomalyIc = itemDeviceCategoryAnomalyIc;
        this.itemDeviceCategoryChevronIc = itemDeviceCategoryChevronIc;
        this.itemDeviceCategoryChildLayout = itemDeviceCategoryChildLayout;
        this.itemDeviceCategoryLabel = itemDeviceCategoryLabel;
        this.itemDeviceCategoryLayout = itemDeviceCategoryLayout;
        this.itemDeviceCategoryUpdateIc = itemDeviceCategoryUpdateIc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent but leaves the attaching to the next step; when attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_device_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attached or not, the view goes through the same bind checks, so a layout missing a
        // required id fails here as well.
        return bind(root);
    }

    @NonNull
    public static ItemDeviceCategoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first missing view; if the anomaly icon
            // is found but the chevron is not, id still holds item_device_category_chevron_ic when
            // control leaves the block, and the later ids are never checked.
            id = R.id.item_device_category_anomaly_ic;
            ImageView itemDeviceCategoryAnomalyIc = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceCategoryAnomalyIc == null) {
                break missingId;
            }

            id = R.id.item_device_category_chevron_ic;
            ImageView itemDeviceCategoryChevronIc = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceCategoryChevronIc == null) {
                break missingId;
            }

            id = R.id.item_device_category_child_layout;
            LinearLayout itemDeviceCategoryChildLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceCategoryChildLayout == null) {
                break missingId;
            }

            id = R.id.item_device_category_label;
            TextView itemDeviceCategoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceCategoryLabel == null) {
                break missingId;
            }

            id = R.id.item_device_category_layout;
            ConstraintLayout itemDeviceCategoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceCategoryLayout == null) {
                break missingId;
            }

            id = R.id.item_device_category_update_ic;
            ImageView itemDeviceCategoryUpdateIc = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceCategoryUpdateIc == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root given to bind is not a ConstraintLayout.
            return new ItemDeviceCategoryBinding((ConstraintLayout) rootView, itemDeviceCategoryAnomalyIc,
                    itemDeviceCategoryChevronIc, itemDeviceCategoryChildLayout, itemDeviceCategoryLabel,
                    itemDeviceCategoryLayout, itemDeviceCategoryUpdateIc);
        }
        // getResourceName turns the numeric id into its package:id/name form, so the message names
        // the view that is missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
