/*
 * Wraps the fragment_information_dialog layout, exposing its ConstraintLayout root plus two
 * TextViews, two Buttons and a plain View as final fields. inflate builds the tree, optionally
 * attaches it to a parent, and calls bind. bind searches for each of the five ids under the root
 * in a fixed order and constructs the binding only if all are present. The first absent id is
 * turned into a NullPointerException that names it.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentInformationDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind after a ConstraintLayout cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView informationDialogAppVersion;

    @NonNull
    public final TextView informationDialogAppVersionLabel;

    @NonNull
    public final Button informationDialogBtnDemoMode;

    @NonNull
    public final Button informationDialogBtnPolicy;

    /**
     * Typed as plain View, so any view carrying this id passes its lookup; the other four need a
     * TextView or Button.
     */
    @NonNull
    public final View informationDialogSeparator;

    /**
     * Private: only bind builds instances, after it has checked every view for null.
     */
    private FragmentInformationDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView informationDialogAppVersion,
            @NonNull TextView informationDialogAppVersionLabel,
            @NonNull Button informationDialogBtnDemoMode, @NonNull Button informationDialogBtnPolicy,
            @NonNull View informationDialogSeparator) {
        this.rootView = rootView;
        this.informationDialogAppVersion = informationDialogAppVersion;
        this.informationDialogAppVersionLabel = informationDialogAppVersionLabel;
        this.informationDialogBtnDemoMode = informationDialogBtnDemoMode;
        this.informationDialogBtnPolicy = informationDialogBtnPolicy;
        this.informationDialogSeparator = informationDialogSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the third argument is false, the inflater only uses parent for layout params;
        // any attach happens below.
        View root = inflater.inflate(R.layout.fragment_information_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        // bind follows the attach, so a failed lookup throws with the root already in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentInformationDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks to the code after this block with id still naming the failed view;
        // success exits only through the return.
        missingId: {
            // Checked first, so if it and a later id are both missing, only
            // information_dialog_app_version is reported.
            id = R.id.information_dialog_app_version;
            TextView informationDialogAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (informationDialogAppVersion == null) {
                break missingId;
            }

            id = R.id.information_dialog_app_version_label;
            TextView informationDialogAppVersionLabel = ViewBindings.findChildViewById(rootView, id);
            if (informationDialogAppVersionLabel == null) {
                break missingId;
            }

            id = R.id.information_dialog_btn_demo_mode;
            // The result is cast to Button at this assignment; a view with this id that is not a
            // Button throws ClassCastException instead of being reported as missing.
            Button informationDialogBtnDemoMode = ViewBindings.findChildViewById(rootView, id);
            if (informationDialogBtnDemoMode == null) {
                break missingId;
            }

            id = R.id.information_dialog_btn_policy;
            Button informationDialogBtnPolicy = ViewBindings.findChildViewById(rootView, id);
            if (informationDialogBtnPolicy == null) {
                break missingId;
            }

            id = R.id.information_dialog_separator;
            View informationDialogSeparator = ViewBindings.findChildViewById(rootView, id);
            if (informationDialogSeparator == null) {
                break missingId;
            }

            // Every view was found; the root cast to ConstraintLayout is checked only here, after
            // the lookups.
            return new FragmentInformationDialogBinding((ConstraintLayout) rootView, informationDialogAppVersion,
                    informationDialogAppVersionLabel, informationDialogBtnDemoMode, informationDialogBtnPolicy,
                    informationDialogSeparator);
        }
        // Only reached after a break; getResourceName gives a readable id such as
        // com.britero.protectiondirecte:id/information_dialog_btn_policy.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a binding with all five views or this exception, never a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
