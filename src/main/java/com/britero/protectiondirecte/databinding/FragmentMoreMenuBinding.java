/*
 * Gives typed access to the twelve child views of the fragment_more_menu layout, eight of them
 * MoreMenuItem entries. A root comes either from an inflate overload, which inflates detached,
 * attaches on request and then calls bind, or from the caller passing an existing root to bind.
 * bind looks up each ID in a fixed order and throws at the first one that is missing. Only when
 * every view is found does it build an instance of final, non-null references.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuItem;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMoreMenuBinding implements ViewBinding {
    /**
     * The same view given to bind, cast to ConstraintLayout there, and returned as-is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView itemMoreMenuScrollView;

    /**
     * Like every public field here, it is assigned once from a lookup that already passed its null
     * check. The binding applies no setup to the view it stores.
     */
    @NonNull
    public final MoreMenuItem moreMenuFragmentAlerts;

    @NonNull
    public final AppBarLayout moreMenuFragmentAppBar;

    /**
     * Stored as found; the binding sets no text on it.
     */
    @NonNull
    public final TextView moreMenuFragmentAppVersion;

    @NonNull
    public final MoreMenuItem moreMenuFragmentEventLogs;

    @NonNull
    public final MoreMenuItem moreMenuFragmentFavorites;

    @NonNull
    public final MoreMenuItem moreMenuFragmentManageUsers;

    @NonNull
    public final MoreMenuItem moreMenuFragmentProduct;

    @NonNull
    public final MoreMenuItem moreMenuFragmentPrograms;

    @NonNull
    public final MoreMenuItem moreMenuFragmentScenarios;

    @NonNull
    public final Toolbar moreMenuFragmentToolbar;

    @NonNull
    public final MoreMenuItem moreMenuFragmentUserPreferences;

    /**
     * Private, so only bind, after all its null checks, can create an instance.
     */
    private FragmentMoreMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollView itemMoreMenuScrollView,
            @NonNull MoreMenuItem moreMenuFragmentAlerts,
            @NonNull AppBarLayout moreMenuFragmentAppBar,
            @NonNull TextView moreMenuFragmentAppVersion,
            @NonNull MoreMenuItem moreMenuFragmentEventLogs,
            @NonNull MoreMenuItem moreMenuFragmentFavorites,
            @NonNull MoreMenuItem moreMenuFragmentManageUsers,
            @NonNull MoreMenuItem moreMenuFragmentProduct,
            @NonNull MoreMenuItem moreMenuFragmentPrograms,
            @NonNull MoreMenuItem moreMenuFragmentScenarios,
            @NonNull Toolbar moreMenuFragmentToolbar,
            @NonNull MoreMenuItem moreMenuFragmentUserPreferences) {
        this.rootView = rootView;
        this.itemMoreMenuScrollView = itemMoreMenuScrollView;
        this.moreMenuFragmentAlerts = moreMenuFragmentAlerts;
        this.moreMenuFragmentAppBar = moreMenuFragmentAppBar;
        this.moreMenuFragmentAppVersion = moreMenuFragmentAppVersion;
        this.moreMenuFragmentEventLogs = moreMenuFragmentEventLogs;
        this.moreMenuFragmentFavorites = moreMenuFragmentFavorites;
        this.moreMenuFragmentManageUsers = moreMenuFragmentManageUsers;
        this.moreMenuFragmentProduct = moreMenuFragmentProduct;
        this.moreMenuFragmentPrograms = moreMenuFragmentPrograms;
        this.moreMenuFragmentScenarios = moreMenuFragmentScenarios;
        this.moreMenuFragmentToolbar = moreMenuFragmentToolbar;
        this.moreMenuFragmentUserPreferences = moreMenuFragmentUserPreferences;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params. Attaching stays false here,
        // because with true the inflater would return the parent instead of the layout root that
        // bind expects.
        View root = inflater.inflate(R.layout.fragment_more_menu, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreMenuBinding bind(@NonNull View rootView) {
        // Declared before the block so that, after a break, it still names the lookup that failed.
        int id;
        // Labeled block: any null lookup breaks out to the throw below, and only a full run
        // reaches the return. The scroll view is checked first, so if it and the app version text
        // are both missing, the scroll view's ID is the one reported.
        missingId: {
            id = R.id.item_more_menu_scroll_view;
            // findChildViewById looks only beneath rootView and returns null for an absent ID. A
            // view of another class under this ID instead throws ClassCastException on assignment.
            ScrollView itemMoreMenuScrollView = ViewBindings.findChildViewById(rootView, id);
            if (itemMoreMenuScrollView == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_alerts;
            MoreMenuItem moreMenuFragmentAlerts = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentAlerts == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_app_bar;
            AppBarLayout moreMenuFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_app_version;
            TextView moreMenuFragmentAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentAppVersion == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_event_logs;
            MoreMenuItem moreMenuFragmentEventLogs = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentEventLogs == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_favorites;
            MoreMenuItem moreMenuFragmentFavorites = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentFavorites == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_manage_users;
            MoreMenuItem moreMenuFragmentManageUsers = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentManageUsers == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_product;
            MoreMenuItem moreMenuFragmentProduct = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentProduct == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_programs;
            MoreMenuItem moreMenuFragmentPrograms = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentPrograms == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_scenarios;
            MoreMenuItem moreMenuFragmentScenarios = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentScenarios == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_toolbar;
            Toolbar moreMenuFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.more_menu_fragment_user_preferences;
            MoreMenuItem moreMenuFragmentUserPreferences = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuFragmentUserPreferences == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout, even after all
            // twelve lookups have succeeded.
            return new FragmentMoreMenuBinding((ConstraintLayout) rootView, itemMoreMenuScrollView,
                    moreMenuFragmentAlerts, moreMenuFragmentAppBar, moreMenuFragmentAppVersion,
                    moreMenuFragmentEventLogs, moreMenuFragmentFavorites,
                    moreMenuFragmentManageUsers, moreMenuFragmentProduct, moreMenuFragmentPrograms,
                    moreMenuFragmentScenarios, moreMenuFragmentToolbar,
                    moreMenuFragmentUserPreferences);
        }
        // Example message: "Missing required view with ID:
        // com.britero.protectiondirecte:id/more_menu_fragment_app_version". It is thrown as
        // NullPointerException, so code that handles a missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break; the resource name is looked up only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
