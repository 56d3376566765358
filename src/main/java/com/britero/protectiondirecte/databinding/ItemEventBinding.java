/*
 * Binds the item_event layout: two text views and a LinearLayout found by id, plus a layout field
 * that is the root view itself. The inflate overloads lead into bind, which checks the three
 * children in order and throws on the first one that is absent. The root needs no lookup because
 * it is the view passed in. The fields are final, so each instance stays tied to the one view tree
 * it was built from.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ItemEventBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemDetailsLabel;

    /**
     * The binding only exposes this container; nothing in this class adds views to it or changes
     * it.
     */
    @NonNull
    public final LinearLayout itemEventDetailsLayout;

    @NonNull
    public final TextView itemEventLabel;

    /**
     * Refers to the same object as rootView; both are set from the view given to bind.
     */
    @NonNull
    public final ConstraintLayout itemEventLayout;

    private ItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDetailsLabel,
            @NonNull LinearLayout itemEventDetailsLayout, @NonNull TextView itemEventLabel,
            @NonNull ConstraintLayout itemEventLayout) {
        this.rootView = rootView;
        this.itemDetailsLabel = itemDetailsLabel;
        this.itemEventDetailsLayout = itemEventDetailsLayout;
        this.itemEventLabel = itemEventLabel;
        this.itemEventLayout = itemEventLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is left false, so whether the view is added depends on attachToParent below
        // rather than on the inflater.
        View root = inflater.inflate(R.layout.item_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.item_details_label;
            TextView itemDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailsLabel == null) {
                break missingId;
            }

            id = R.id.item_event_details_layout;
            LinearLayout itemEventDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemEventDetailsLayout == null) {
                break missingId;
            }

            id = R.id.item_event_label;
            TextView itemEventLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemEventLabel == null) {
                break missingId;
            }

            // The layout field names the root itself, so it is taken from rootView instead of
            // searched for. This cast and the constructor's first argument cast the same object,
            // and both throw ClassCastException for a root that is not a ConstraintLayout.
            ConstraintLayout itemEventLayout = (ConstraintLayout) rootView;

            return new ItemEventBinding((ConstraintLayout) rootView, itemDetailsLabel, itemEventDetailsLayout,
                    itemEventLabel, itemEventLayout);
        }
        // id holds whichever of the three lookups failed, for example item_event_label when both
        // earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
