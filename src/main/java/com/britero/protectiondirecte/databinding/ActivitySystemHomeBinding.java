/*
 * Wraps the activity_system_home layout in a holder exposing its root ConstraintLayout, a bottom
 * navigation bar, two frame layouts and a progress bar. The inflate overloads build the view tree
 * and defer to bind. Bind looks up the four children in a fixed order and constructs the holder
 * only when all of them are present. Callers then read the public final fields directly, and none
 * of them changes after construction.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Instances come only from bind, since the constructor is private, which ties the non-null promise
 * on every field to the checks made there.
 */
public final class ActivitySystemHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView systemHomeActivityBottomNav;

    @NonNull
    public final FrameLayout systemHomeActivityFrameLayout;

    @NonNull
    public final FrameLayout systemHomeActivityLoadingView;

    @NonNull
    public final ProgressBar systemHomeActivityProgress;

    private ActivitySystemHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView systemHomeActivityBottomNav,
            @NonNull FrameLayout systemHomeActivityFrameLayout,
            @NonNull FrameLayout systemHomeActivityLoadingView,
            @NonNull ProgressBar systemHomeActivityProgress) {
        this.rootView = rootView;
        this.systemHomeActivityBottomNav = systemHomeActivityBottomNav;
        this.systemHomeActivityFrameLayout = systemHomeActivityFrameLayout;
        this.systemHomeActivityLoadingView = systemHomeActivityLoadingView;
        this.systemHomeActivityProgress = systemHomeActivityProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root comes back detached and without
        // parent-derived layout parameters, and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater never adds the root itself; the optional
        // addView below is the single place attachment happens.
        View root = inflater.inflate(R.layout.activity_system_home, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView, so callers
        // asking for attachment must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemHomeBinding bind(@NonNull View rootView) {
        // A missing view stores its ID and leaves the block so it can be reported below.
        int id;
        missingId: {
            // Lookups run in field order, so when several IDs are absent the exception names the
            // bottom navigation first. Reordering these checks changes which ID a broken layout
            // reports.
            BottomNavigationView systemHomeActivityBottomNav = ViewBindings.findChildViewById(rootView, R.id.system_home_activity_bottom_nav);
            if (systemHomeActivityBottomNav == null) {
                id = R.id.system_home_activity_bottom_nav;
                break missingId;
            }

            FrameLayout systemHomeActivityFrameLayout = ViewBindings.findChildViewById(rootView, R.id.system_home_activity_frame_layout);
            if (systemHomeActivityFrameLayout == null) {
                id = R.id.system_home_activity_frame_layout;
                break missingId;
            }

            FrameLayout systemHomeActivityLoadingView = ViewBindings.findChildViewById(rootView, R.id.system_home_activity_loading_view);
            if (systemHomeActivityLoadingView == null) {
                id = R.id.system_home_activity_loading_view;
                break missingId;
            }

            ProgressBar systemHomeActivityProgress = ViewBindings.findChildViewById(rootView, R.id.system_home_activity_progress);
            if (systemHomeActivityProgress == null) {
                id = R.id.system_home_activity_progress;
                break missingId;
            }

            // Cast succeeds only if the layout's root element is a ConstraintLayout; otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new ActivitySystemHomeBinding((ConstraintLayout) rootView,
                    systemHomeActivityBottomNav, systemHomeActivityFrameLayout,
                    systemHomeActivityLoadingView, systemHomeActivityProgress);
        }
        // Example: with only the progress bar absent, the first three checks pass, id holds
        // system_home_activity_progress, and the message ends with its resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
