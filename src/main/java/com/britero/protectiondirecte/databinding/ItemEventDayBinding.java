/*
 * Binds the item_event_day layout: a chevron icon, a day label, an inner ConstraintLayout and a
 * LinearLayout meant for children. Instances come from bind, either directly for an existing view
 * or through the inflate overloads. bind resolves four ids in a fixed order and builds the binding
 * only when all four exist. Unlike in ItemEventBinding, the layout field here is looked up by id
 * beneath the root rather than taken from the root.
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

public final class ItemEventDayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemEventDayChevronIc;

    @NonNull
    public final LinearLayout itemEventDayChildLayout;

    @NonNull
    public final TextView itemEventDayLabel;

    @NonNull
    public final ConstraintLayout itemEventDayLayout;

    private ItemEventDayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemEventDayChevronIc, @NonNull LinearLayout itemEventDayChildLayout,
            @NonNull TextView itemEventDayLabel, @NonNull ConstraintLayout itemEventDayLayout) {
        this.rootView = rootView;
        this.itemEventDayChevronIc = itemEventDayChevronIc;
        this.itemEventDayChildLayout = itemEventDayChildLayout;
        this.itemEventDayLabel = itemEventDayLabel;
        this.itemEventDayLayout = itemEventDayLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only informs the layout params here; attaching waits for the attachToParent check
        // below.
        View root = inflater.inflate(R.layout.item_event_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventDayBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.item_event_day_chevron_ic;
            ImageView itemEventDayChevronIc = ViewBindings.findChildViewById(rootView, id);
            if (itemEventDayChevronIc == null) {
                break missingId;
            }

            id = R.id.item_event_day_child_layout;
            LinearLayout itemEventDayChildLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemEventDayChildLayout == null) {
                break missingId;
            }

            id = R.id.item_event_day_label;
            TextView itemEventDayLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemEventDayLabel == null) {
                break missingId;
            }

            // Searched for under the root like the other views, so the layout file must give this
            // inner layout its own id; without it, bind fails with item_event_day_layout in the
            // message.
            id = R.id.item_event_day_layout;
            ConstraintLayout itemEventDayLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemEventDayLayout == null) {
                break missingId;
            }

            // All four lookups succeeded, so only the root cast can still fail here.
            return new ItemEventDayBinding((ConstraintLayout) rootView, itemEventDayChevronIc,
                    itemEventDayChildLayout, itemEventDayLabel, itemEventDayLayout);
        }
        // For example, with the chevron present but the child layout absent, id is
        // item_event_day_child_layout, and the label and the inner layout are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
