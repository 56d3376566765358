/*
 * Wraps the views of layout R.layout.fragment_alerts_details_secondary: its ConstraintLayout root
 * plus typed references to sixteen descendant views. Among these are three ConstraintLayout
 * Groups, two SwitchCompat toggles and a nested LayoutRemoteMonitoringBinding. Both inflate
 * overloads hand the inflated root to bind, which finds each id in a fixed order. bind builds the
 * object through the private constructor only if every lookup succeeds; otherwise it throws with
 * the name of the first missing id. Callers then read the public final fields and take the root
 * from getRoot.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Built only by bind, because the constructor is private, and never changed afterwards. Each
 * layout instance therefore gets its own binding.
 */
public final class FragmentAlertsDetailsSecondaryBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout, the type that bind casts the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and non-null, because bind calls the constructor only once all
     * sixteen lookups have returned a view.
     */
    @NonNull
    public final AppBarLayout alertsDetailsSecondaryFragmentAppBar;

    /**
     * Declared as plain View, so the lookup accepts a view of any class under this id; only
     * visibility, background and similar View-level calls are available through it.
     */
    @NonNull
    public final View alertsDetailsSecondaryFragmentEmailBackground;

    /**
     * A ConstraintLayout Group is not drawn itself. Setting its visibility applies that visibility
     * to the views it references in the layout resource, so which views it toggles is set there,
     * not in this class.
     */
    @NonNull
    public final Group alertsDetailsSecondaryFragmentEmailGroup;

    @NonNull
    public final SwitchCompat alertsDetailsSecondaryFragmentEmailSwitch;

    @NonNull
    public final TextView alertsDetailsSecondaryFragmentEmailTitle;

    @NonNull
    public final Guideline alertsDetailsSecondaryFragmentEndGuideline;

    /**
     * Also a Group, so visibility changes made through it reach every view that the layout lists
     * for it.
     */
    @NonNull
    public final Group alertsDetailsSecondaryFragmentGroup;

    @NonNull
    public final FrameLayout alertsDetailsSecondaryFragmentNotificationLayout;

    @NonNull
    public final ProgressBar alertsDetailsSecondaryFragmentProgress;

    @NonNull
    public final View alertsDetailsSecondaryFragmentPushBackground;

    @NonNull
    public final Group alertsDetailsSecondaryFragmentPushGroup;

    @NonNull
    public final SwitchCompat alertsDetailsSecondaryFragmentPushSwitch;

    @NonNull
    public final TextView alertsDetailsSecondaryFragmentPushTitle;

    /**
     * Holds a nested binding, not a View: bind finds the included view by id and wraps it with
     * LayoutRemoteMonitoringBinding.bind.
     */
    @NonNull
    public final LayoutRemoteMonitoringBinding alertsDetailsSecondaryFragmentRemoteMonitoring;

    @NonNull
    public final Guideline alertsDetailsSecondaryFragmentStartGuideline;

    @NonNull
    public final Toolbar alertsDetailsSecondaryFragmentToolbar;

    /**
     * Called only from bind, with arguments in this exact order. The parameter list and that call
     * must change together.
     */
    private FragmentAlertsDetailsSecondaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout alertsDetailsSecondaryFragmentAppBar,
            @NonNull View alertsDetailsSecondaryFragmentEmailBackground,
            @NonNull Group alertsDetailsSecondaryFragmentEmailGroup,
            @NonNull SwitchCompat alertsDetailsSecondaryFragmentEmailSwitch,
            @NonNull TextView alertsDetailsSecondaryFragmentEmailTitle,
            @NonNull Guideline alertsDetailsSecondaryFragmentEndGuideline,
            @NonNull Group alertsDetailsSecondaryFragmentGroup,
            @NonNull FrameLayout alertsDetailsSecondaryFragmentNotificationLayout,
            @NonNull ProgressBar alertsDetailsSecondaryFragmentProgress,
            @NonNull View alertsDetailsSecondaryFragmentPushBackground,
            @NonNull Group alertsDetailsSecondaryFragmentPushGroup,
            @NonNull SwitchCompat alertsDetailsSecondaryFragmentPushSwitch,
            @NonNull TextView alertsDetailsSecondaryFragmentPushTitle,
            @NonNull LayoutRemoteMonitoringBinding alertsDetailsSecondaryFragmentRemoteMonitoring,
            @NonNull Guideline alertsDetailsSecondaryFragmentStartGuideline,
            @NonNull Toolbar alertsDetailsSecondaryFragmentToolbar) {
        this.rootView = rootView;
        this.alertsDetailsSecondaryFragmentAppBar = alertsDetailsSecondaryFragmentAppBar;
        this.alertsDetailsSecondaryFragmentEmailBackground = alertsDetailsSecondaryFragmentEmailBackground;
        this.alertsDetailsSecondaryFragmentEmailGroup = alertsDetailsSecondaryFragmentEmailGroup;
        this.alertsDetailsSecondaryFragmentEmailSwitch = alertsDetailsSecondaryFragmentEmailSwitch;
        this.alertsDetailsSecondaryFragmentEmailTitle = alertsDetailsSecondaryFragmentEmailTitle;
        this.alertsDetailsSecondaryFragmentEndGuideline = alertsDetailsSecondaryFragmentEndGuideline;
        this.alertsDetailsSecondaryFragmentGroup = alertsDetailsSecondaryFragmentGroup;
        this.alertsDetailsSecondaryFragmentNotificationLayout = alertsDetailsSecondaryFragmentNotificationLayout;
        this.alertsDetailsSecondaryFragmentProgress = alertsDetailsSecondaryFragmentProgress;
        this.alertsDetailsSecondaryFragmentPushBackground = alertsDetailsSecondaryFragmentPushBackground;
        this.alertsDetailsSecondaryFragmentPushGroup = alertsDetailsSecondaryFragmentPushGroup;
        this.alertsDetailsSecondaryFragmentPushSwitch = alertsDetailsSecondaryFragmentPushSwitch;
        this.alertsDetailsSecondaryFragmentPushTitle = alertsDetailsSecondaryFragmentPushTitle;
        this.alertsDetailsSecondaryFragmentRemoteMonitoring = alertsDetailsSecondaryFragmentRemoteMonitoring;
        this.alertsDetailsSecondaryFragmentStartGuideline = alertsDetailsSecondaryFragmentStartGuideline;
        this.alertsDetailsSecondaryFragmentToolbar = alertsDetailsSecondaryFragmentToolbar;
    }

    /**
     * Returns the root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false, so the inflated root is returned
     * detached.
     */
    @NonNull
    public static FragmentAlertsDetailsSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since parent.addView is called without a
     * null check.
     */
    @NonNull
    public static FragmentAlertsDetailsSecondaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can produce matching layout params.
        // Attaching is always declined here and done separately, so bind sees the layout root
        // itself.
        View root = inflater.inflate(R.layout.fragment_alerts_details_secondary, parent, false);
        // The root is added to parent before bind runs. If bind then throws, the view stays
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflated and externally supplied roots go through the same lookups.
        return bind(root);
    }

    /**
     * The given view must contain all sixteen ids among its descendants and must itself be a
     * ConstraintLayout. That second condition is checked by the cast in the constructor call,
     * after the lookups.
     */
    @NonNull
    public static FragmentAlertsDetailsSecondaryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The id is stored before each lookup so that a break leaves it naming the view that
            // could not be found.
            id = R.id.alerts_details_secondary_fragment_app_bar;
            // findChildViewById returns null for an absent id. A present view of a different class
            // causes a ClassCastException at this assignment instead of the missing-view
            // exception.
            AppBarLayout alertsDetailsSecondaryFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_email_background;
            View alertsDetailsSecondaryFragmentEmailBackground = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentEmailBackground == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_email_group;
            Group alertsDetailsSecondaryFragmentEmailGroup = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentEmailGroup == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_email_switch;
            SwitchCompat alertsDetailsSecondaryFragmentEmailSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentEmailSwitch == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_email_title;
            TextView alertsDetailsSecondaryFragmentEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentEmailTitle == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_end_guideline;
            Guideline alertsDetailsSecondaryFragmentEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentEndGuideline == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_group;
            Group alertsDetailsSecondaryFragmentGroup = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentGroup == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_notification_layout;
            FrameLayout alertsDetailsSecondaryFragmentNotificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentNotificationLayout == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_progress;
            ProgressBar alertsDetailsSecondaryFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentProgress == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_push_background;
            View alertsDetailsSecondaryFragmentPushBackground = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentPushBackground == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_push_group;
            Group alertsDetailsSecondaryFragmentPushGroup = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentPushGroup == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_push_switch;
            SwitchCompat alertsDetailsSecondaryFragmentPushSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentPushSwitch == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_push_title;
            TextView alertsDetailsSecondaryFragmentPushTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentPushTitle == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_remote_monitoring;
            // Kept as a plain View because only the nested binding made from it is stored.
            View alertsDetailsSecondaryFragmentRemoteMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentRemoteMonitoring == null) {
                break missingId;
            }
            // Built before the start guideline and toolbar lookups run. If either of those is
            // missing, this binding is discarded along with the other locals.
            LayoutRemoteMonitoringBinding binding_alertsDetailsSecondaryFragmentRemoteMonitoring = LayoutRemoteMonitoringBinding.bind(alertsDetailsSecondaryFragmentRemoteMonitoring);

            id = R.id.alerts_details_secondary_fragment_start_guideline;
            Guideline alertsDetailsSecondaryFragmentStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentStartGuideline == null) {
                break missingId;
            }

            id = R.id.alerts_details_secondary_fragment_toolbar;
            Toolbar alertsDetailsSecondaryFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsSecondaryFragmentToolbar == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded; the cast of rootView happens here.
            return new FragmentAlertsDetailsSecondaryBinding((ConstraintLayout) rootView,
                    alertsDetailsSecondaryFragmentAppBar, alertsDetailsSecondaryFragmentEmailBackground,
                    alertsDetailsSecondaryFragmentEmailGroup, alertsDetailsSecondaryFragmentEmailSwitch,
                    alertsDetailsSecondaryFragmentEmailTitle, alertsDetailsSecondaryFragmentEndGuideline,
                    alertsDetailsSecondaryFragmentGroup, alertsDetailsSecondaryFragmentNotificationLayout,
                    alertsDetailsSecondaryFragmentProgress, alertsDetailsSecondaryFragmentPushBackground,
                    alertsDetailsSecondaryFragmentPushGroup, alertsDetailsSecondaryFragmentPushSwitch,
                    alertsDetailsSecondaryFragmentPushTitle, binding_alertsDetailsSecondaryFragmentRemoteMonitoring,
                    alertsDetailsSecondaryFragmentStartGuideline, alertsDetailsSecondaryFragmentToolbar);
        }
        // Reached only by a break, so id is the first missing one in lookup order. For example,
        // with both switches absent, the message names
        // alerts_details_secondary_fragment_email_switch, because it is looked up before the push
        // switch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
