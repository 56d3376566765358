/*
 * Builds a holder for the activity_system_list layout, giving typed access to its root
 * ConstraintLayout and eleven named children: three text views, two images, a button, a progress
 * bar, a recycler view, a nested scroll view with its inner ConstraintLayout, and a constraint
 * Group. Both inflate overloads create the view tree and hand it to bind. Bind checks each child
 * in declaration order and either returns a fully populated holder or throws on the first absent
 * ID. After that, callers use the public final fields to read or update the screen without further
 * lookups.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

/**
 * The private constructor means every instance passes through bind, so all eleven public fields
 * plus the root are guaranteed non-null for the lifetime of the object.
 */
public final class ActivitySystemListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView systemListActivityGprsMessage;

    /**
     * A ConstraintLayout Group is itself a view found by ID like the others; changing its
     * visibility applies to the views it references in the layout.
     */
    @NonNull
    public final Group systemListActivityGroup;

    @NonNull
    public final TextView systemListActivityHelloLabel;

    @NonNull
    public final ImageView systemListActivityLogoImg;

    @NonNull
    public final Button systemListActivityLogoutButton;

    @NonNull
    public final ProgressBar systemListActivityProgress;

    @NonNull
    public final RecyclerView systemListActivityRecyclerView;

    @NonNull
    public final NestedScrollView systemListActivityScrollView;

    /**
     * This inner layout shares the ConstraintLayout type with the root, but it is a separate view
     * found by its own ID, not the object returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout systemListActivityScrollViewLayout;

    @NonNull
    public final TextView systemListActivityTitleLabel;

    @NonNull
    public final ImageView systemListBackgroundImg;

    /**
     * Argument order mirrors field order and must match the call in bind. Several arguments share
     * a type (three TextViews, two ImageViews, two ConstraintLayouts counting the root), so
     * swapping two of them still compiles but binds the wrong views.
     */
    private ActivitySystemListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView systemListActivityGprsMessage,
            @NonNull Group systemListActivityGroup,
            @NonNull TextView systemListActivityHelloLabel,
            @NonNull ImageView systemListActivityLogoImg,
            @NonNull Button systemListActivityLogoutButton,
            @NonNull ProgressBar systemListActivityProgress,
            @NonNull RecyclerView systemListActivityRecyclerView,
            @NonNull NestedScrollView systemListActivityScrollView,
            @NonNull ConstraintLayout systemListActivityScrollViewLayout,
            @NonNull TextView systemListActivityTitleLabel,
            @NonNull ImageView systemListBackgroundImg) {
        this.rootView = rootView;
        this.systemListActivityGprsMessage = systemListActivityGprsMessage;
        this.systemListActivityGroup = systemListActivityGroup;
        this.systemListActivityHelloLabel = systemListActivityHelloLabel;
        this.systemListActivityLogoImg = systemListActivityLogoImg;
        this.systemListActivityLogoutButton = systemListActivityLogoutButton;
        this.systemListActivityProgress = systemListActivityProgress;
        this.systemListActivityRecyclerView = systemListActivityRecyclerView;
        this.systemListActivityScrollView = systemListActivityScrollView;
        this.systemListActivityScrollViewLayout = systemListActivityScrollViewLayout;
        this.systemListActivityTitleLabel = systemListActivityTitleLabel;
        this.systemListBackgroundImg = systemListBackgroundImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, producing a standalone tree the caller
        // must place, for example as an activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false while still passing the parent lets the root take layout
        // parameters from the parent without being added to it yet.
        View root = inflater.inflate(R.layout.activity_system_list, parent, false);
        // Requires a non-null parent when true; addView is invoked without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemListBinding bind(@NonNull View rootView) {
        // A missing view stores its ID and leaves the block so it can be reported below.
        int id;
        missingId: {
            // Each lookup searches the subtree under rootView, so children nested in the scroll
            // view are found the same way as direct ones. Checks run top to bottom, and the first
            // absent ID ends the search, leaving later ones unchecked.
            TextView systemListActivityGprsMessage = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_gprs_message);
            if (systemListActivityGprsMessage == null) {
                id = R.id.system_list_activity_gprs_message;
                break missingId;
            }

            Group systemListActivityGroup = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_group);
            if (systemListActivityGroup == null) {
                id = R.id.system_list_activity_group;
                break missingId;
            }

            TextView systemListActivityHelloLabel = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_hello_label);
            if (systemListActivityHelloLabel == null) {
                id = R.id.system_list_activity_hello_label;
                break missingId;
            }

            ImageView systemListActivityLogoImg = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_logo_img);
            if (systemListActivityLogoImg == null) {
                id = R.id.system_list_activity_logo_img;
                break missingId;
            }

            Button systemListActivityLogoutButton = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_logout_button);
            if (systemListActivityLogoutButton == null) {
                id = R.id.system_list_activity_logout_button;
                break missingId;
            }

            ProgressBar systemListActivityProgress = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_progress);
            if (systemListActivityProgress == null) {
                id = R.id.system_list_activity_progress;
                break missingId;
            }

            RecyclerView systemListActivityRecyclerView = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_recycler_view);
            if (systemListActivityRecyclerView == null) {
                id = R.id.system_list_activity_recycler_view;
                break missingId;
            }

            NestedScrollView systemListActivityScrollView = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_scroll_view);
            if (systemListActivityScrollView == null) {
                id = R.id.system_list_activity_scroll_view;
                break missingId;
            }

            // A view with the right ID but another class fails at this assignment with
            // ClassCastException, not with the missing-view message, because the generic lookup
            // result is cast to the declared type.
            ConstraintLayout systemListActivityScrollViewLayout = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_scroll_view_layout);
            if (systemListActivityScrollViewLayout == null) {
                id = R.id.system_list_activity_scroll_view_layout;
                break missingId;
            }

            TextView systemListActivityTitleLabel = ViewBindings.findChildViewById(rootView, R.id.system_list_activity_title_label);
            if (systemListActivityTitleLabel == null) {
                id = R.id.system_list_activity_title_label;
                break missingId;
            }

            ImageView systemListBackgroundImg = ViewBindings.findChildViewById(rootView, R.id.system_list_background_img);
            if (systemListBackgroundImg == null) {
                id = R.id.system_list_background_img;
                break missingId;
            }

            // All eleven lookups succeeded by this point. The root cast still requires the
            // layout's top element to be a ConstraintLayout, or a ClassCastException is thrown
            // here.
            return new ActivitySystemListBinding((ConstraintLayout) rootView,
                    systemListActivityGprsMessage, systemListActivityGroup,
                    systemListActivityHelloLabel, systemListActivityLogoImg,
                    systemListActivityLogoutButton, systemListActivityProgress,
                    systemListActivityRecyclerView, systemListActivityScrollView,
                    systemListActivityScrollViewLayout, systemListActivityTitleLabel,
                    systemListBackgroundImg);
        }
        // Example: if only the background image is missing, ten checks pass, id is
        // system_list_background_img, and the message becomes the fixed prefix followed by that
        // ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
