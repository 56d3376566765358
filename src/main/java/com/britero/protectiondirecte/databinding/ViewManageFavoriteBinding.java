/*
 * Binds the inflated view_manage_favorite layout, exposing typed references to its cancel, save
 * and remove images, two star images, a label, a Material TextInputEditText and a TextInputLayout.
 * inflate always routes the new tree through bind. bind searches for eight child ids in a fixed
 * order, stops at the first absent one and throws with that id's resource name. The private
 * constructor runs only when every search succeeds, so a built binding never holds a null
 * reference and its fields never change.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewManageFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView manageFavoriteViewCancel;

    @NonNull
    public final ImageView manageFavoriteViewIcStarAdd;

    @NonNull
    public final ImageView manageFavoriteViewIcStarMine;

    @NonNull
    public final TextView manageFavoriteViewLabel;

    @NonNull
    public final ImageView manageFavoriteViewRemove;

    @NonNull
    public final ImageView manageFavoriteViewSave;

    @NonNull
    public final TextInputEditText manageFavoriteViewTextfield;

    @NonNull
    public final TextInputLayout manageFavoriteViewTextfieldlayout;

    /**
     * Private, so the only way to get an instance is through bind, after each of the eight
     * references has been checked non-null.
     */
    private ViewManageFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView manageFavoriteViewCancel,
            @NonNull ImageView manageFavoriteViewIcStarAdd,
            @NonNull ImageView manageFavoriteViewIcStarMine,
            @NonNull TextView manageFavoriteViewLabel,
            @NonNull ImageView manageFavoriteViewRemove, @NonNull ImageView manageFavoriteViewSave,
            @NonNull TextInputEditText manageFavoriteViewTextfield,
            @NonNull TextInputLayout manageFavoriteViewTextfieldlayout) {
        this.rootView = rootView;
        this.manageFavoriteViewCancel = manageFavoriteViewCancel;
        this.manageFavoriteViewIcStarAdd = manageFavoriteViewIcStarAdd;
        this.manageFavoriteViewIcStarMine = manageFavoriteViewIcStarMine;
        this.manageFavoriteViewLabel = manageFavoriteViewLabel;
        this.manageFavoriteViewRemove = manageFavoriteViewRemove;
        this.manageFavoriteViewSave = manageFavoriteViewSave;
        this.manageFavoriteViewTextfield = manageFavoriteViewTextfield;
        this.manageFavoriteViewTextfieldlayout = manageFavoriteViewTextfieldlayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewManageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching; the caller must place getRoot in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewManageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, and the view is added by hand below, so
        // bind always receives the inflated root rather than the parent; attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.view_manage_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewManageFavoriteBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run top to bottom and halt at the first miss. With cancel present but the
            // add star missing, id holds manage_favorite_view_ic_star_add at the throw, and the
            // six later ids are never searched.
            id = R.id.manage_favorite_view_cancel;
            ImageView manageFavoriteViewCancel = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewCancel == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_ic_star_add;
            ImageView manageFavoriteViewIcStarAdd = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewIcStarAdd == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_ic_star_mine;
            ImageView manageFavoriteViewIcStarMine = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewIcStarMine == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_label;
            TextView manageFavoriteViewLabel = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewLabel == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_remove;
            ImageView manageFavoriteViewRemove = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewRemove == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_save;
            ImageView manageFavoriteViewSave = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewSave == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_textfield;
            // findChildViewById casts to the declared type, so a view with this id that is not a
            // TextInputEditText fails here with ClassCastException instead of reaching the
            // missing-view message.
            TextInputEditText manageFavoriteViewTextfield = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewTextfield == null) {
                break missingId;
            }

            id = R.id.manage_favorite_view_textfieldlayout;
            TextInputLayout manageFavoriteViewTextfieldlayout = ViewBindings.findChildViewById(rootView, id);
            if (manageFavoriteViewTextfieldlayout == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout; any other
            // type fails with ClassCastException, even after all eight children were found.
            return new ViewManageFavoriteBinding((ConstraintLayout) rootView,
                    manageFavoriteViewCancel, manageFavoriteViewIcStarAdd, manageFavoriteViewIcStarMine,
                    manageFavoriteViewLabel, manageFavoriteViewRemove, manageFavoriteViewSave,
                    manageFavoriteViewTextfield, manageFavoriteViewTextfieldlayout);
        }
        // Reached only by a break, so id is the single lookup that failed, and the message names
        // exactly one missing view even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
