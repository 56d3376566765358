/*
 * Wraps the fragment_event_logs layout, exposing its ConstraintLayout root and five views: an app
 * bar, a RecyclerView, an ImageView, a ProgressBar and a Toolbar. inflate builds the tree,
 * optionally adds it to a parent, then calls bind. bind searches for each id under the root in a
 * fixed order and calls the private constructor only when all five are found. The first missing id
 * stops the search and is reported in a NullPointerException.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentEventLogsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout eventLogsFragmentAppBar;

    @NonNull
    public final RecyclerView eventLogsFragmentEventsRecyclerView;

    @NonNull
    public final ImageView eventLogsFragmentFilterIcon;

    @NonNull
    public final ProgressBar eventLogsFragmentProgress;

    @NonNull
    public final Toolbar eventLogsFragmentToolbar;

    /**
     * Private so that only bind can create instances, after it has checked each view for null.
     */
    private FragmentEventLogsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout eventLogsFragmentAppBar,
            @NonNull RecyclerView eventLogsFragmentEventsRecyclerView,
            @NonNull ImageView eventLogsFragmentFilterIcon,
            @NonNull ProgressBar eventLogsFragmentProgress,
            @NonNull Toolbar eventLogsFragmentToolbar) {
        this.rootView = rootView;
        this.eventLogsFragmentAppBar = eventLogsFragmentAppBar;
        this.eventLogsFragmentEventsRecyclerView = eventLogsFragmentEventsRecyclerView;
        this.eventLogsFragmentFilterIcon = eventLogsFragmentFilterIcon;
        this.eventLogsFragmentProgress = eventLogsFragmentProgress;
        this.eventLogsFragmentToolbar = eventLogsFragmentToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventLogsBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, leaving the root detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventLogsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here the inflater never attaches; parent is used only to size the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_event_logs, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        // Runs after the attach, so a missing view throws when the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentEventLogsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // On any null lookup the break skips the return and lands on the error code with id set to
        // the failing resource.
        missingId: {
            // Order decides which id is reported: with the app bar and the progress bar both
            // missing, only the app bar is named.
            id = R.id.event_logs_fragment_app_bar;
            AppBarLayout eventLogsFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (eventLogsFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.event_logs_fragment_events_recycler_view;
            RecyclerView eventLogsFragmentEventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (eventLogsFragmentEventsRecyclerView == null) {
                break missingId;
            }

            id = R.id.event_logs_fragment_filter_icon;
            // The generic result is cast to ImageView at this assignment, so a view of another
            // type under this id throws ClassCastException instead of counting as missing.
            ImageView eventLogsFragmentFilterIcon = ViewBindings.findChildViewById(rootView, id);
            if (eventLogsFragmentFilterIcon == null) {
                break missingId;
            }

            id = R.id.event_logs_fragment_progress;
            ProgressBar eventLogsFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (eventLogsFragmentProgress == null) {
                break missingId;
            }

            id = R.id.event_logs_fragment_toolbar;
            Toolbar eventLogsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (eventLogsFragmentToolbar == null) {
                break missingId;
            }

            // Reached only when all five views exist; the root cast comes after the lookups, so a
            // missing view is reported first.
            return new FragmentEventLogsBinding((ConstraintLayout) rootView, eventLogsFragmentAppBar,
                    eventLogsFragmentEventsRecyclerView, eventLogsFragmentFilterIcon, eventLogsFragmentProgress,
                    eventLogsFragmentToolbar);
        }
        // getResourceName gives a readable name, for example
        // com.britero.protectiondirecte:id/event_logs_fragment_progress.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a binding with all five views or this exception, never a partly
        // filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
