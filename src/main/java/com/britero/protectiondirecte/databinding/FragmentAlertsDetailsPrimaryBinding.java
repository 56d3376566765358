/*
 * Wraps the views of layout R.layout.fragment_alerts_details_primary in one object: its
 * ConstraintLayout root plus typed references to seventeen descendant views, one of them held as a
 * nested LayoutRemoteMonitoringBinding. Both inflate overloads end in bind, which looks up every
 * view by id in a fixed order and calls the private constructor only when all seventeen were
 * found. If any is absent, bind throws instead and names the missing id, so a caller never gets an
 * object with a gap in it. Callers read the public fields directly and use getRoot for the root
 * view.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances are immutable and come only from bind, because the constructor is private. Every
 * reference is fixed for the object's lifetime, so a new layout instance needs a new binding
 * object.
 */
public final class FragmentAlertsDetailsPrimaryBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot, which returns it as a ConstraintLayout
     * rather than the plain View that the ViewBinding interface asks for.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout alertsDetailsPrimaryFragmentAppBar;

    @NonNull
    public final TextView alertsDetailsPrimaryFragmentDescription;

    /**
     * A ConstraintLayout Guideline is not drawn. Other views in the layout are constrained to it,
     * so this field matters only for code that moves the guide at run time.
     */
    @NonNull
    public final Guideline alertsDetailsPrimaryFragmentEndGuideline;

    @NonNull
    public final TextView alertsDetailsPrimaryFragmentNewContactAction;

    @NonNull
    public final LinearLayout alertsDetailsPrimaryFragmentNotificationEmailLayout;

    @NonNull
    public final LinearLayout alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout;

    @NonNull
    public final FrameLayout alertsDetailsPrimaryFragmentNotificationLayout;

    @NonNull
    public final LinearLayout alertsDetailsPrimaryFragmentNotificationPushItemsLayout;

    @NonNull
    public final LinearLayout alertsDetailsPrimaryFragmentNotificationPushLayout;

    @NonNull
    public final TextView alertsDetailsPrimaryFragmentOtherContacts;

    @NonNull
    public final ProgressBar alertsDetailsPrimaryFragmentProgress;

    @NonNull
    public final TextView alertsDetailsPrimaryFragmentReceiptNotifications;

    /**
     * Unlike the other fields this holds a binding, not a View: the included view found under its
     * id is passed to LayoutRemoteMonitoringBinding.bind, and that object is stored here.
     */
    @NonNull
    public final LayoutRemoteMonitoringBinding alertsDetailsPrimaryFragmentRemoteMonitoring;

    @NonNull
    public final ScrollView alertsDetailsPrimaryFragmentScrollView;

    @NonNull
    public final Guideline alertsDetailsPrimaryFragmentStartGuideline;

    @NonNull
    public final Toolbar alertsDetailsPrimaryFragmentToolbar;

    @NonNull
    public final LinearLayout alertsDetailsPrimaryNotificationEmailContactItemsLayout;

    /**
     * Private, and called from bind alone, which supplies arguments in exactly this order. Adding
     * a field means changing the parameter list and the single call in bind together.
     */
    private FragmentAlertsDetailsPrimaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout alertsDetailsPrimaryFragmentAppBar,
            @NonNull TextView alertsDetailsPrimaryFragmentDescription,
            @NonNull Guideline alertsDetailsPrimaryFragmentEndGuideline,
            @NonNull TextView alertsDetailsPrimaryFragmentNewContactAction,
            @NonNull LinearLayout alertsDetailsPrimaryFragmentNotificationEmailLayout,
            @NonNull LinearLayout alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout,
            @NonNull FrameLayout alertsDetailsPrimaryFragmentNotificationLayout,
            @NonNull LinearLayout alertsDetailsPrimaryFragmentNotificationPushItemsLayout,
            @NonNull LinearLayout alertsDetailsPrimaryFragmentNotificationPushLayout,
            @NonNull TextView alertsDetailsPrimaryFragmentOtherContacts,
            @NonNull ProgressBar alertsDetailsPrimaryFragmentProgress,
            @NonNull TextView alertsDetailsPrimaryFragmentReceiptNotifications,
            @NonNull LayoutRemoteMonitoringBinding alertsDetailsPrimaryFragmentRemoteMonitoring,
            @NonNull ScrollView alertsDetailsPrimaryFragmentScrollView,
            @NonNull Guideline alertsDetailsPrimaryFragmentStartGuideline,
            @NonNull Toolbar alertsDetailsPrimaryFragmentToolbar,
            @NonNull LinearLayout alertsDetailsPrimaryNotificationEmailContactItemsLayout) {
        this.rootView = rootView;
        this.alertsDetailsPrimaryFragmentAppBar = alertsDetailsPrimaryFragmentAppBar;
        this.alertsDetailsPrimaryFragmentDescription = alertsDetailsPrimaryFragmentDescription;
        this.alertsDetailsPrimaryFragmentEndGuideline = alertsDetailsPrimaryFragmentEndGuideline;
        this.alertsDetailsPrimaryFragmentNewContactAction = alertsDetailsPrimaryFragmentNewContactAction;
        this.alertsDetailsPrimaryFragmentNotificationEmailLayout = alertsDetailsPrimaryFragmentNotificationEmailLayout;
        this.alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout = alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout;
        this.alertsDetailsPrimaryFragmentNotificationLayout = alertsDetailsPrimaryFragmentNotificationLayout;
        this.alertsDetailsPrimaryFragmentNotificationPushItemsLayout = alertsDetailsPrimaryFragmentNotificationPushItemsLayout;
        this.alertsDetailsPrimaryFragmentNotificationPushLayout = alertsDetailsPrimaryFragmentNotificationPushLayout;
        this.alertsDetailsPrimaryFragmentOtherContacts = alertsDetailsPrimaryFragmentOtherContacts;
        this.alertsDetailsPrimaryFragmentProgress = alertsDetailsPrimaryFragmentProgress;
        this.alertsDetailsPrimaryFragmentReceiptNotifications = alertsDetailsPrimaryFragmentReceiptNotifications;
        this.alertsDetailsPrimaryFragmentRemoteMonitoring = alertsDetailsPrimaryFragmentRemoteMonitoring;
        this.alertsDetailsPrimaryFragmentScrollView = alertsDetailsPrimaryFragmentScrollView;
        this.alertsDetailsPrimaryFragmentStartGuideline = alertsDetailsPrimaryFragmentStartGuideline;
        this.alertsDetailsPrimaryFragmentToolbar = alertsDetailsPrimaryFragmentToolbar;
        this.alertsDetailsPrimaryNotificationEmailContactItemsLayout = alertsDetailsPrimaryNotificationEmailContactItemsLayout;
    }

    /**
     * Returns the same view that bind received, already cast to ConstraintLayout. After inflate
     * with attachToParent true, it is the child that was added to the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. The root is inflated
     * without a parent, so its layout params are left for whatever container it is later added to.
     */
    @NonNull
    public static FragmentAlertsDetailsPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * without a check. A null parent is fine only when attachToParent is false.
     */
    @NonNull
    public static FragmentAlertsDetailsPrimaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, but attaching
        // is always refused here. Attaching is done separately below, so that bind always receives
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_alerts_details_primary, parent, false);
        // Adding the view happens before bind runs, so a bind failure after this point leaves the
        // view already attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same lookups as any view handed to bind
        // directly.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains all seventeen ids. It succeeds only if the view is
     * itself a ConstraintLayout, since the constructor call casts it after the lookups; another
     * root type fails there with a ClassCastException.
     */
    @NonNull
    public static FragmentAlertsDetailsPrimaryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Each lookup first stores its id in the shared variable. When a null result breaks
            // out, that variable still holds the id which failed, and no later lookup runs.
            id = R.id.alerts_details_primary_fragment_app_bar;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when the id is absent. Its result is cast to the declared type, so a view with the
            // right id but the wrong class fails with a ClassCastException rather than the
            // missing-view error.
            AppBarLayout alertsDetailsPrimaryFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_description;
            TextView alertsDetailsPrimaryFragmentDescription = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentDescription == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_end_guideline;
            Guideline alertsDetailsPrimaryFragmentEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentEndGuideline == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_new_contact_action;
            TextView alertsDetailsPrimaryFragmentNewContactAction = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentNewContactAction == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_notification_email_layout;
            LinearLayout alertsDetailsPrimaryFragmentNotificationEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentNotificationEmailLayout == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_notification_email_users_items_layout;
            LinearLayout alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_notification_layout;
            FrameLayout alertsDetailsPrimaryFragmentNotificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentNotificationLayout == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_notification_push_items_layout;
            LinearLayout alertsDetailsPrimaryFragmentNotificationPushItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentNotificationPushItemsLayout == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_notification_push_layout;
            LinearLayout alertsDetailsPrimaryFragmentNotificationPushLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentNotificationPushLayout == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_other_contacts;
            TextView alertsDetailsPrimaryFragmentOtherContacts = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentOtherContacts == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_progress;
            ProgressBar alertsDetailsPrimaryFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentProgress == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_receipt_notifications;
            TextView alertsDetailsPrimaryFragmentReceiptNotifications = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentReceiptNotifications == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_remote_monitoring;
            // This lookup keeps the result as a plain View, because the typed object wanted here
            // is the nested binding created from it.
            View alertsDetailsPrimaryFragmentRemoteMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentRemoteMonitoring == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining ids
            // are checked. If a later lookup fails, this object is simply dropped along with the
            // other locals.
            LayoutRemoteMonitoringBinding binding_alertsDetailsPrimaryFragmentRemoteMonitoring = LayoutRemoteMonitoringBinding.bind(alertsDetailsPrimaryFragmentRemoteMonitoring);

            id = R.id.alerts_details_primary_fragment_scroll_view;
            ScrollView alertsDetailsPrimaryFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentScrollView == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_start_guideline;
            Guideline alertsDetailsPrimaryFragmentStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentStartGuideline == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_fragment_toolbar;
            Toolbar alertsDetailsPrimaryFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.alerts_details_primary_notification_email_contact_items_layout;
            LinearLayout alertsDetailsPrimaryNotificationEmailContactItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertsDetailsPrimaryNotificationEmailContactItemsLayout == null) {
                break missingId;
            }

            // This line is reached only when none of the seventeen lookups broke out. The cast of
            // rootView happens here, after the lookups, so a wrong root type is reported only once
            // every child id was found.
            return new FragmentAlertsDetailsPrimaryBinding((ConstraintLayout) rootView,
                    alertsDetailsPrimaryFragmentAppBar, alertsDetailsPrimaryFragmentDescription,
                    alertsDetailsPrimaryFragmentEndGuideline, alertsDetailsPrimaryFragmentNewContactAction,
                    alertsDetailsPrimaryFragmentNotificationEmailLayout,
                    alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout,
                    alertsDetailsPrimaryFragmentNotificationLayout,
                    alertsDetailsPrimaryFragmentNotificationPushItemsLayout,
                    alertsDetailsPrimaryFragmentNotificationPushLayout, alertsDetailsPrimaryFragmentOtherContacts,
                    alertsDetailsPrimaryFragmentProgress, alertsDetailsPrimaryFragmentReceiptNotifications,
                    binding_alertsDetailsPrimaryFragmentRemoteMonitoring, alertsDetailsPrimaryFragmentScrollView,
                    alertsDetailsPrimaryFragmentStartGuideline, alertsDetailsPrimaryFragmentToolbar,
                    alertsDetailsPrimaryNotificationEmailContactItemsLayout);
        }
        // Reached only through a break, so id is the first id in lookup order that was not found.
        // For example, if the description view is missing, the message names
        // alerts_details_primary_fragment_description even when later views are also missing.
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
