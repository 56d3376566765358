/*
 * Turns the activity_system_connection layout into a typed holder of its root ConstraintLayout and
 * its one frame layout, so callers get both views without doing their own lookups. Both inflate
 * overloads route through bind. Bind is the only place the child is located and checked, and it
 * can also wrap a view tree that was inflated elsewhere. No holder is built unless the child is
 * found.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ActivitySystemConnectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout systemConnectionActivityFrameLayout;

    private ActivitySystemConnectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout systemConnectionActivityFrameLayout) {
        this.rootView = rootView;
        this.systemConnectionActivityFrameLayout = systemConnectionActivityFrameLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root receives layout parameters from it; actual
        // attachment happens just below, under the caller's control.
        View root = inflater.inflate(R.layout.activity_system_connection, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemConnectionBinding bind(@NonNull View rootView) {
        // A missing view stores its ID and leaves the block so it can be reported below.
        int id;
        missingId: {
            FrameLayout systemConnectionActivityFrameLayout = ViewBindings.findChildViewById(rootView, R.id.system_connection_activity_frame_layout);
            if (systemConnectionActivityFrameLayout == null) {
                id = R.id.system_connection_activity_frame_layout;
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivitySystemConnectionBinding((ConstraintLayout) rootView, systemConnectionActivityFrameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
