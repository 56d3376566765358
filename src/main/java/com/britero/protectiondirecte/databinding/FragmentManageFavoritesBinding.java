/*
 * Gives typed access to the child views of the fragment_manage_favorites layout, so callers reach
 * each one without doing their own lookups. Callers either inflate through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves twelve child views by resource ID in a fixed order and stops at the first one that is
 * absent, throwing with that view's name. Only a complete set produces an instance, and an
 * instance holds nothing but final references fixed at construction.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentManageFavoritesBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot. It is the very view passed to bind, cast to
     * ConstraintLayout, so the binding and its caller share one view tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned once, from a lookup in bind that has already passed its null
     * check. On any built instance these references are therefore non-null and tied to the views
     * of this one tree.
     */
    @NonNull
    public final TextView manageFavoritesFragmentAddOthers;

    @NonNull
    public final TextView manageFavoritesFragmentAlarmTitle;

    @NonNull
    public final LinearLayout manageFavoritesFragmentAlarms;

    @NonNull
    public final AppBarLayout manageFavoritesFragmentAppBar;

    @NonNull
    public final TextView manageFavoritesFragmentAutomatismTitle;

    @NonNull
    public final LinearLayout manageFavoritesFragmentAutomatisms;

    @NonNull
    public final LinearLayout manageFavoritesFragmentMine;

    @NonNull
    public final TextView manageFavoritesFragmentMineTitle;

    @NonNull
    public final ProgressBar manageFavoritesFragmentProgress;

    @NonNull
    public final TextView manageFavoritesFragmentScenarioTitle;

    @NonNull
    public final LinearLayout manageFavoritesFragmentScenarios;

    @NonNull
    public final Toolbar manageFavoritesFragmentToolbar;

    /**
     * Private, so instances come only from bind; that is what guarantees none of these arguments
     * is null.
     */
    private FragmentManageFavoritesBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView manageFavoritesFragmentAddOthers,
            @NonNull TextView manageFavoritesFragmentAlarmTitle,
            @NonNull LinearLayout manageFavoritesFragmentAlarms,
            @NonNull AppBarLayout manageFavoritesFragmentAppBar,
            @NonNull TextView manageFavoritesFragmentAutomatismTitle,
            @NonNull LinearLayout manageFavoritesFragmentAutomatisms,
            @NonNull LinearLayout manageFavoritesFragmentMine,
            @NonNull TextView manageFavoritesFragmentMineTitle,
            @NonNull ProgressBar manageFavoritesFragmentProgress,
            @NonNull TextView manageFavoritesFragmentScenarioTitle,
            @NonNull LinearLayout manageFavoritesFragmentScenarios,
            @NonNull Toolbar manageFavoritesFragmentToolbar) {
        this.rootView = rootView;
        this.manageFavoritesFragmentAddOthers = manageFavoritesFragmentAddOthers;
        this.manageFavoritesFragmentAlarmTitle = manageFavoritesFragmentAlarmTitle;
        this.manageFavoritesFragmentAlarms = manageFavoritesFragmentAlarms;
        this.manageFavoritesFragmentAppBar = manageFavoritesFragmentAppBar;
        this.manageFavoritesFragmentAutomatismTitle = manageFavoritesFragmentAutomatismTitle;
        this.manageFavoritesFragmentAutomatisms = manageFavoritesFragmentAutomatisms;
        this.manageFavoritesFragmentMine = manageFavoritesFragmentMine;
        this.manageFavoritesFragmentMineTitle = manageFavoritesFragmentMineTitle;
        this.manageFavoritesFragmentProgress = manageFavoritesFragmentProgress;
        this.manageFavoritesFragmentScenarioTitle = manageFavoritesFragmentScenarioTitle;
        this.manageFavoritesFragmentScenarios = manageFavoritesFragmentScenarios;
        this.manageFavoritesFragmentToolbar = manageFavoritesFragmentToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and is done separately below, because with true the
        // inflater would return the parent instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_manage_favorites, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageFavoritesBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the ID whose lookup
        // just failed.
        int id;
        // Labeled block: each null lookup breaks out to the error path below, and only a full run
        // reaches the return inside. The checks run in a fixed order, so the first absent view is
        // the one reported. For example, if both the app bar and the toolbar are missing, the app
        // bar (checked fourth) is reported, and the toolbar (checked last) is never reached.
        missingId: {
            id = R.id.manage_favorites_fragment_add_others;
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null when no view carries the ID. Its generic result is checked against the
            // declared type on assignment, so a view of another class under this ID throws
            // ClassCastException instead of taking the missing-view path.
            TextView manageFavoritesFragmentAddOthers = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentAddOthers == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_alarm_title;
            TextView manageFavoritesFragmentAlarmTitle = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentAlarmTitle == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_alarms;
            LinearLayout manageFavoritesFragmentAlarms = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentAlarms == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_app_bar;
            AppBarLayout manageFavoritesFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_automatism_title;
            TextView manageFavoritesFragmentAutomatismTitle = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentAutomatismTitle == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_automatisms;
            LinearLayout manageFavoritesFragmentAutomatisms = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentAutomatisms == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_mine;
            LinearLayout manageFavoritesFragmentMine = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentMine == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_mine_title;
            TextView manageFavoritesFragmentMineTitle = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentMineTitle == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_progress;
            ProgressBar manageFavoritesFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentProgress == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_scenario_title;
            TextView manageFavoritesFragmentScenarioTitle = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentScenarioTitle == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_scenarios;
            LinearLayout manageFavoritesFragmentScenarios = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentScenarios == null) {
                break missingId;
            }

            id = R.id.manage_favorites_fragment_toolbar;
            Toolbar manageFavoritesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoritesFragmentToolbar == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout. Any other root type fails this cast with
            // ClassCastException, and only after every child lookup has already succeeded.
            return new FragmentManageFavoritesBinding((ConstraintLayout) rootView,
                    manageFavoritesFragmentAddOthers, manageFavoritesFragmentAlarmTitle,
                    manageFavoritesFragmentAlarms, manageFavoritesFragmentAppBar,
                    manageFavoritesFragmentAutomatismTitle, manageFavoritesFragmentAutomatisms,
                    manageFavoritesFragmentMine, manageFavoritesFragmentMineTitle,
                    manageFavoritesFragmentProgress, manageFavoritesFragmentScenarioTitle,
                    manageFavoritesFragmentScenarios, manageFavoritesFragmentToolbar);
        }
        // Example message: "Missing required view with ID:
        // com.britero.protectiondirecte:id/manage_favorites_fragment_toolbar". It is thrown as
        // NullPointerException, so code that handles a missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break. The resource name is resolved only on failure, so a
        // successful bind never consults Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
