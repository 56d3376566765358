/*
 * Gives typed, non-null references to the fifteen child views of the fragment_user_access_rights
 * layout. These are two texts, four AccessView rows, the layout, container and separator around
 * the alarm system entry, an app bar and toolbar, a progress bar, save and cancel buttons, and an
 * inner ConstraintLayout. Both inflate overloads pass the inflated root to bind, which looks up
 * each id in a fixed order. bind calls the private constructor only when every lookup succeeded. A
 * missing view ends in a NullPointerException naming its resource, and getRoot returns the root
 * that bind was given.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.britero.protectiondirecte.ui.shared.AccessView;
import com.google.android.material.appbar.AppBarLayout;

// View binding for the fragment_user_access_rights layout.
public final class FragmentUserAccessRightsBinding implements ViewBinding {
    /**
     * The layout's top-level view, exposed only through getRoot as required by ViewBinding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView userAccessRightsFragmentAccess;

    /**
     * Typed as the app's own AccessView class; if the view under this id in the layout were of
     * another class, the assignment in bind would fail with ClassCastException rather than return
     * a binding.
     */
    @NonNull
    public final AccessView userAccessRightsFragmentAccessAlarmSystem;

    /**
     * Bound as a plain LinearLayout; only the view with this id is tracked, so any children added
     * to it later must be reached through it, not through the binding.
     */
    @NonNull
    public final LinearLayout userAccessRightsFragmentAccessAlarmSystemGroups;

    @NonNull
    public final ConstraintLayout userAccessRightsFragmentAccessAlarmSystemLayout;

    /**
     * A FrameLayout bound by id like the others; the binding holds the reference and does nothing
     * more with it.
     */
    @NonNull
    public final FrameLayout userAccessRightsFragmentAccessAlarmSystemSeparator;

    @NonNull
    public final AccessView userAccessRightsFragmentAccessAutomatismComfort;

    @NonNull
    public final TextView userAccessRightsFragmentAccessDescription;

    @NonNull
    public final AccessView userAccessRightsFragmentAccessImagesVideos;

    @NonNull
    public final AccessView userAccessRightsFragmentAccessScenarios;

    @NonNull
    public final AppBarLayout userAccessRightsFragmentAppBar;

    @NonNull
    public final Button userAccessRightsFragmentBtnCancel;

    @NonNull
    public final Button userAccessRightsFragmentBtnSave;

    @NonNull
    public final ProgressBar userAccessRightsFragmentProgress;

    @NonNull
    public final Toolbar userAccessRightsFragmentToolbar;

    /**
     * A ConstraintLayout found among rootView's children, so it is nested inside the root and is
     * not the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout userAccessRightsFragmentView;

    /**
     * Private, so instances come only from bind, after each of the sixteen arguments has been
     * checked for null; the body only assigns them.
     */
    private FragmentUserAccessRightsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView userAccessRightsFragmentAccess,
            @NonNull AccessView userAccessRightsFragmentAccessAlarmSystem,
            @NonNull LinearLayout userAccessRightsFragmentAccessAlarmSystemGroups,
            @NonNull ConstraintLayout userAccessRightsFragmentAccessAlarmSystemLayout,
            @NonNull FrameLayout userAccessRightsFragmentAccessAlarmSystemSeparator,
            @NonNull AccessView userAccessRightsFragmentAccessAutomatismComfort,
            @NonNull TextView userAccessRightsFragmentAccessDescription,
            @NonNull AccessView userAccessRightsFragmentAccessImagesVideos,
            @NonNull AccessView userAccessRightsFragmentAccessScenarios,
            @NonNull AppBarLayout userAccessRightsFragmentAppBar,
            @NonNull Button userAccessRightsFragmentBtnCancel, @NonNull Button userAccessRightsFragmentBtnSave,
            @NonNull ProgressBar userAccessRightsFragmentProgress, @NonNull Toolbar userAccessRightsFragmentToolbar,
            @NonNull ConstraintLayout userAccessRightsFragmentView) {
        this.rootView = rootView;
        this.userAccessRightsFragmentAccess = userAccessRightsFragmentAccess;
        this.userAccessRightsFragmentAccessAlarmSystem = userAccessRightsFragmentAccessAlarmSystem;
        this.userAccessRightsFragmentAccessAlarmSystemGroups = userAccessRightsFragmentAccessAlarmSystemGroups;
        this.userAccessRightsFragmentAccessAlarmSystemLayout = userAccessRightsFragmentAccessAlarmSystemLayout;
        this.userAccessRightsFragmentAccessAlarmSystemSeparator = userAccessRightsFragmentAccessAlarmSystemSeparator;
        this.userAccessRightsFragmentAccessAutomatismComfort = userAccessRightsFragmentAccessAutomatismComfort;
        this.userAccessRightsFragmentAccessDescription = userAccessRightsFragmentAccessDescription;
        this.userAccessRightsFragmentAccessImagesVideos = userAccessRightsFragmentAccessImagesVideos;
        this.userAccessRightsFragmentAccessScenarios = userAccessRightsFragmentAccessScenarios;
        this.userAccessRightsFragmentAppBar = userAccessRightsFragmentAppBar;
        this.userAccessRightsFragmentBtnCancel = userAccessRightsFragmentBtnCancel;
        this.userAccessRightsFragmentBtnSave = userAccessRightsFragmentBtnSave;
        this.userAccessRightsFragmentProgress = userAccessRightsFragmentProgress;
        this.userAccessRightsFragmentToolbar = userAccessRightsFragmentToolbar;
        this.userAccessRightsFragmentView = userAccessRightsFragmentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the view that bind received, already cast to ConstraintLayout there.
        return rootView;
    }

    @NonNull
    public static FragmentUserAccessRightsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserAccessRightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent is used only for layout params, and the
        // inflater returns the layout's root rather than the parent, which is the view bind must
        // search.
        View root = inflater.inflate(R.layout.fragment_user_access_rights, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding, so a missing view throws after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentUserAccessRightsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor call and falling
        // through to the error path. Labels and local variables use separate namespaces in Java,
        // so the later String can share the name.
        missingId: {
            // id is written before every lookup so that after a break it still holds the id that
            // failed. The order below decides which missing view is reported: with both the
            // description and the toolbar absent, the message names
            // user_access_rights_fragment_access_description.
            id = R.id.user_access_rights_fragment_access;
            TextView userAccessRightsFragmentAccess = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccess == null) {
                break missingId;
            }

            // The generic lookup result is assigned to AccessView here, which is where a view of a
            // different class under this id would be caught.
            id = R.id.user_access_rights_fragment_access_alarm_system;
            AccessView userAccessRightsFragmentAccessAlarmSystem = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessAlarmSystem == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_alarm_system_groups;
            LinearLayout userAccessRightsFragmentAccessAlarmSystemGroups = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessAlarmSystemGroups == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_alarm_system_layout;
            ConstraintLayout userAccessRightsFragmentAccessAlarmSystemLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessAlarmSystemLayout == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_alarm_system_separator;
            FrameLayout userAccessRightsFragmentAccessAlarmSystemSeparator = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessAlarmSystemSeparator == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_automatism_comfort;
            AccessView userAccessRightsFragmentAccessAutomatismComfort = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessAutomatismComfort == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_description;
            TextView userAccessRightsFragmentAccessDescription = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessDescription == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_images_videos;
            AccessView userAccessRightsFragmentAccessImagesVideos = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessImagesVideos == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_access_scenarios;
            AccessView userAccessRightsFragmentAccessScenarios = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAccessScenarios == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_app_bar;
            AppBarLayout userAccessRightsFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_btn_cancel;
            Button userAccessRightsFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentBtnCancel == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_btn_save;
            Button userAccessRightsFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentBtnSave == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_progress;
            ProgressBar userAccessRightsFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentProgress == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_toolbar;
            Toolbar userAccessRightsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.user_access_rights_fragment_view;
            ConstraintLayout userAccessRightsFragmentView = ViewBindings.findChildViewById(rootView, id);
            if (userAccessRightsFragmentView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found their view. The cast throws
            // ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new FragmentUserAccessRightsBinding((ConstraintLayout) rootView,
                    userAccessRightsFragmentAccess, userAccessRightsFragmentAccessAlarmSystem,
                    userAccessRightsFragmentAccessAlarmSystemGroups,
                    userAccessRightsFragmentAccessAlarmSystemLayout,
                    userAccessRightsFragmentAccessAlarmSystemSeparator,
                    userAccessRightsFragmentAccessAutomatismComfort, userAccessRightsFragmentAccessDescription,
                    userAccessRightsFragmentAccessImagesVideos, userAccessRightsFragmentAccessScenarios,
                    userAccessRightsFragmentAppBar, userAccessRightsFragmentBtnCancel,
                    userAccessRightsFragmentBtnSave, userAccessRightsFragmentProgress, userAccessRightsFragmentToolbar,
                    userAccessRightsFragmentView);
        }
        // Resolves the failed numeric id to its package:type/entry name, so the exception says
        // which view was absent, ending in something like id/user_access_rights_fragment_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
