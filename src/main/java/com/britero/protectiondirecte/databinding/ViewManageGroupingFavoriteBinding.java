/*
 * Binds the inflated view_manage_grouping_favorite layout, keeping typed references to one icon
 * image and one label. inflate always hands the tree to bind. bind finds the icon and then the
 * label and throws with the resource name of the first one that is absent; otherwise it builds a
 * binding with fixed references.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ViewManageGroupingFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView manageGroupingFavoriteViewIc;

    @NonNull
    public final TextView manageGroupingFavoriteViewLabel;

    private ViewManageGroupingFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView manageGroupingFavoriteViewIc,
            @NonNull TextView manageGroupingFavoriteViewLabel) {
        this.rootView = rootView;
        this.manageGroupingFavoriteViewIc = manageGroupingFavoriteViewIc;
        this.manageGroupingFavoriteViewLabel = manageGroupingFavoriteViewLabel;
    }

    /**
     * Returns the same root that bind cast to ConstraintLayout, narrowing the ViewBinding return
     * type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewManageGroupingFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewManageGroupingFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind is given the inflated root, not
        // the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_manage_grouping_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewManageGroupingFavoriteBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // The icon is searched first, so a tree missing both children reports the icon id,
            // because the label search never runs.
            id = R.id.manage_grouping_favorite_view_ic;
            ImageView manageGroupingFavoriteViewIc = ViewBindings.findChildViewById(rootView, id);
            if (manageGroupingFavoriteViewIc == null) {
                break missingId;
            }

            id = R.id.manage_grouping_favorite_view_label;
            TextView manageGroupingFavoriteViewLabel = ViewBindings.findChildViewById(rootView, id);
            if (manageGroupingFavoriteViewLabel == null) {
                break missingId;
            }

            // If the layout's top element is not a ConstraintLayout, this cast fails with
            // ClassCastException, not with the missing-view message.
            return new ViewManageGroupingFavoriteBinding((ConstraintLayout) rootView,
                    manageGroupingFavoriteViewIc, manageGroupingFavoriteViewLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
