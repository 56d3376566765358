/*
 * Wraps one inflated spinner_country_layout tree, keeping typed references to its arrow image and
 * its label. Both inflate overloads end in bind. bind searches the root for each required child id
 * in turn and builds the binding only when every search succeeds; otherwise it throws, naming the
 * first id it could not find.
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

public final class SpinnerCountryLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView spinnerCountryLayoutArrow;

    @NonNull
    public final TextView spinnerCountryLayoutLabel;

    private SpinnerCountryLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView spinnerCountryLayoutArrow,
            @NonNull TextView spinnerCountryLayoutLabel) {
        this.rootView = rootView;
        this.spinnerCountryLayoutArrow = spinnerCountryLayoutArrow;
        this.spinnerCountryLayoutLabel = spinnerCountryLayoutLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerCountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, which leaves the returned root unattached for the caller
        // to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerCountryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the view by hand, so
        // bind receives the inflated root and not the parent; attachToParent true therefore needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.spinner_country_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerCountryLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.spinner_country_layout_arrow;
            ImageView spinnerCountryLayoutArrow = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCountryLayoutArrow == null) {
                break missingId;
            }

            id = R.id.spinner_country_layout_label;
            TextView spinnerCountryLayoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCountryLayoutLabel == null) {
                break missingId;
            }

            return new SpinnerCountryLayoutBinding((ConstraintLayout) rootView,
                    spinnerCountryLayoutArrow, spinnerCountryLayoutLabel);
        }
        // Reached only through a break, when id still holds the failed lookup; a tree that has the
        // arrow but no label reports the label's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
