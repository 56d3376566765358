/*
 * Binds the inflated toast layout, keeping a typed reference to its one text view. Both inflate
 * overloads end in bind, which checks for that single child id and then either builds the
 * immutable binding or throws with the id's resource name.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ToastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView toastText;

    private ToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root; a given parent still
        // supplies layout params, and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.toast_text;
            TextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException, not with the missing-view message.
            return new ToastBinding((ConstraintLayout) rootView, toastText);
        }
        // There is only one lookup, so the message here always names toast_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
