/*
 * Binds the dialog_activation_mode layout into a holder exposing a label, three buttons, three
 * image views paired with those buttons by name, and a separator view under a root
 * ConstraintLayout. The inflate overloads create the tree, optionally attach it, and pass it to
 * bind. Bind verifies each child in declaration order and returns the holder only when all eight
 * exist. Callers then use the public final fields to read or update the dialog's views.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

/**
 * Only bind can create instances, because the constructor is private, so every field is non-null
 * once a holder exists.
 */
public final class DialogActivationModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView activationModeDialogActivateLabel;

    @NonNull
    public final Button activationModeDialogBtnPartialOne;

    @NonNull
    public final Button activationModeDialogBtnPartialTwo;

    @NonNull
    public final Button activationModeDialogBtnPresence;

    @NonNull
    public final ImageView activationModeDialogFavoritePartialOne;

    @NonNull
    public final ImageView activationModeDialogFavoritePartialTwo;

    @NonNull
    public final ImageView activationModeDialogFavoritePresence;

    /**
     * Declared as plain View, so only View methods are available on it without a cast, and any
     * view class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View activationModeDialogSeparator;

    /**
     * Parameter order follows field order and must match the call in bind. Three Buttons and three
     * ImageViews share types, so swapping two of them compiles but wires the wrong view.
     */
    private DialogActivationModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView activationModeDialogActivateLabel,
            @NonNull Button activationModeDialogBtnPartialOne,
            @NonNull Button activationModeDialogBtnPartialTwo,
            @NonNull Button activationModeDialogBtnPresence,
            @NonNull ImageView activationModeDialogFavoritePartialOne,
            @NonNull ImageView activationModeDialogFavoritePartialTwo,
            @NonNull ImageView activationModeDialogFavoritePresence,
            @NonNull View activationModeDialogSeparator) {
        this.rootView = rootView;
        this.activationModeDialogActivateLabel = activationModeDialogActivateLabel;
        this.activationModeDialogBtnPartialOne = activationModeDialogBtnPartialOne;
        this.activationModeDialogBtnPartialTwo = activationModeDialogBtnPartialTwo;
        this.activationModeDialogBtnPresence = activationModeDialogBtnPresence;
        this.activationModeDialogFavoritePartialOne = activationModeDialogFavoritePartialOne;
        this.activationModeDialogFavoritePartialTwo = activationModeDialogFavoritePartialTwo;
        this.activationModeDialogFavoritePresence = activationModeDialogFavoritePresence;
        this.activationModeDialogSeparator = activationModeDialogSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActivationModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root with no parent and no parent-derived layout parameters; the caller decides
        // where the dialog content goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActivationModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters only; attachment is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.dialog_activation_mode, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActivationModeBinding bind(@NonNull View rootView) {
        // A missing view stores its ID and leaves the block so it can be reported below.
        int id;
        missingId: {
            // Checks run in declaration order, and the first absent ID stops the rest. With both
            // the label and the separator missing, only the label is reported.
            TextView activationModeDialogActivateLabel = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_activate_label);
            if (activationModeDialogActivateLabel == null) {
                id = R.id.activation_mode_dialog_activate_label;
                break missingId;
            }

            Button activationModeDialogBtnPartialOne = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_btn_partial_one);
            if (activationModeDialogBtnPartialOne == null) {
                id = R.id.activation_mode_dialog_btn_partial_one;
                break missingId;
            }

            Button activationModeDialogBtnPartialTwo = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_btn_partial_two);
            if (activationModeDialogBtnPartialTwo == null) {
                id = R.id.activation_mode_dialog_btn_partial_two;
                break missingId;
            }

            Button activationModeDialogBtnPresence = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_btn_presence);
            if (activationModeDialogBtnPresence == null) {
                id = R.id.activation_mode_dialog_btn_presence;
                break missingId;
            }

            ImageView activationModeDialogFavoritePartialOne = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_favorite_partial_one);
            if (activationModeDialogFavoritePartialOne == null) {
                id = R.id.activation_mode_dialog_favorite_partial_one;
                break missingId;
            }

            ImageView activationModeDialogFavoritePartialTwo = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_favorite_partial_two);
            if (activationModeDialogFavoritePartialTwo == null) {
                id = R.id.activation_mode_dialog_favorite_partial_two;
                break missingId;
            }

            ImageView activationModeDialogFavoritePresence = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_favorite_presence);
            if (activationModeDialogFavoritePresence == null) {
                id = R.id.activation_mode_dialog_favorite_presence;
                break missingId;
            }

            // The typed lookups above throw ClassCastException if a view with the right ID has
            // another class. This one accepts any view type because its target is View.
            View activationModeDialogSeparator = ViewBindings.findChildViewById(rootView, R.id.activation_mode_dialog_separator);
            if (activationModeDialogSeparator == null) {
                id = R.id.activation_mode_dialog_separator;
                break missingId;
            }

            // Cast requires the dialog layout's root element to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here.
            return new DialogActivationModeBinding((ConstraintLayout) rootView,
                    activationModeDialogActivateLabel, activationModeDialogBtnPartialOne,
                    activationModeDialogBtnPartialTwo, activationModeDialogBtnPresence,
                    activationModeDialogFavoritePartialOne, activationModeDialogFavoritePartialTwo,
                    activationModeDialogFavoritePresence, activationModeDialogSeparator);
        }
        // Example: if only the presence favorite image is missing, six checks pass, id holds
        // activation_mode_dialog_favorite_presence, and its full resource name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
