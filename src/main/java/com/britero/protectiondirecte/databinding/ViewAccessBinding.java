/*
 * Binds the inflated view_access layout, holding typed references to its checkbox and its label.
 * inflate always hands the new tree to bind. bind looks up the checkbox and then the label, stops
 * at the first one that is absent and throws with its resource name. When both are present it
 * builds a binding whose references never change.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ViewAccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox accessViewCheckbox;

    @NonNull
    public final TextView accessViewLabel;

    private ViewAccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox accessViewCheckbox, @NonNull TextView accessViewLabel) {
        this.rootView = rootView;
        this.accessViewCheckbox = accessViewCheckbox;
        this.accessViewLabel = accessViewLabel;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attaching; the caller adds getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAccessBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // Order matters for error reports: if both children are missing, the checkbox id is
            // the one named, because the label is never searched.
            id = R.id.access_view_checkbox;
            CheckBox accessViewCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (accessViewCheckbox == null) {
                break missingId;
            }

            id = R.id.access_view_label;
            TextView accessViewLabel = ViewBindings.findChildViewById(rootView, id);
            if (accessViewLabel == null) {
                break missingId;
            }

            return new ViewAccessBinding((ConstraintLayout) rootView, accessViewCheckbox,
                    accessViewLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
