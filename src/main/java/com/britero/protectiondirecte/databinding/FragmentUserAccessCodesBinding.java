/*
 * Gives typed, non-null references to the views of the fragment_user_access_codes layout, so
 * callers never look views up by id themselves. Both inflate overloads end in bind, which finds
 * each of the eleven child views under the root and only then calls the private constructor. An
 * instance therefore exists only when every view was found. A missing view stops construction with
 * a NullPointerException that names the resource. getRoot hands back the same ConstraintLayout
 * that bind received.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.android.material.textfield.TextInputLayout;

// View binding for the fragment_user_access_codes layout.
public final class FragmentUserAccessCodesBinding implements ViewBinding {
    /**
     * The layout's top-level view, reached only through getRoot so that it serves as the
     * ViewBinding root rather than as a named child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout userAccessCodesFragmentAppBar;

    @NonNull
    public final Button userAccessCodesFragmentBtnCancel;

    @NonNull
    public final Button userAccessCodesFragmentBtnSave;

    @NonNull
    public final TextView userAccessCodesFragmentCodeRules;

    @NonNull
    public final ProgressBar userAccessCodesFragmentProgress;

    @NonNull
    public final TextInputLayout userAccessCodesFragmentSystemCode;

    @NonNull
    public final TextView userAccessCodesFragmentSystemCodeRulesList;

    @NonNull
    public final TextView userAccessCodesFragmentTitle;

    @NonNull
    public final Toolbar userAccessCodesFragmentToolbar;

    @NonNull
    public final TextInputLayout userAccessCodesFragmentVideoCode;

    /**
     * Looked up among rootView's children in bind, so this is a ConstraintLayout nested inside the
     * root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout userAccessCodesFragmentView;

    /**
     * Private, so bind is the only way to build an instance, and bind has already checked every
     * argument for null; the constructor only stores them.
     */
    private FragmentUserAccessCodesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout userAccessCodesFragmentAppBar,
            @NonNull Button userAccessCodesFragmentBtnCancel, @NonNull Button userAccessCodesFragmentBtnSave,
            @NonNull TextView userAccessCodesFragmentCodeRules,
            @NonNull ProgressBar userAccessCodesFragmentProgress,
            @NonNull TextInputLayout userAccessCodesFragmentSystemCode,
            @NonNull TextView userAccessCodesFragmentSystemCodeRulesList,
            @NonNull TextView userAccessCodesFragmentTitle, @NonNull Toolbar userAccessCodesFragmentToolbar,
            @NonNull TextInputLayout userAccessCodesFragmentVideoCode,
            @NonNull ConstraintLayout userAccessCodesFragmentView) {
        this.rootView = rootView;
        this.userAccessCodesFragmentAppBar = userAccessCodesFragmentAppBar;
        this.userAccessCodesFragmentBtnCancel = userAccessCodesFragmentBtnCancel;
        this.userAccessCodesFragmentBtnSave = userAccessCodesFragmentBtnSave;
        this.userAccessCodesFragmentCodeRules = userAccessCodesFragmentCodeRules;
        this.userAccessCodesFragmentProgress = userAccessCodesFragmentProgress;
        this.userAccessCodesFragmentSystemCode = userAccessCodesFragmentSystemCode;
        this.userAccessCodesFragmentSystemCodeRulesList = userAccessCodesFragmentSystemCodeRulesList;
        this.userAccessCodesFragmentTitle = userAccessCodesFragmentTitle;
        this.userAccessCodesFragmentToolbar = userAccessCodesFragmentToolbar;
        this.userAccessCodesFragmentVideoCode = userAccessCodesFragmentVideoCode;
        this.userAccessCodesFragmentView = userAccessCodesFragmentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind was called with, already cast to ConstraintLayout there.
        return rootView;
    }

    @NonNull
    public static FragmentUserAccessCodesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere; the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserAccessCodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. The parent only supplies layout
        // params, and the attach is done below, so the inflater returns the layout's own root,
        // which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.fragment_user_access_codes, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentUserAccessCodesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets any failed lookup jump past the constructor call to the error
        // path. Java keeps labels and variables in separate namespaces, which is why the String
        // below can reuse the name.
        missingId: {
            // id is set before each lookup so that after a break it still holds the id that was
            // not found. Lookups run in this order, so only the first missing view is reported: if
            // both the title and the toolbar are absent, the message names
            // user_access_codes_fragment_title.
            id = R.id.user_access_codes_fragment_app_bar;
            AppBarLayout userAccessCodesFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_btn_cancel;
            Button userAccessCodesFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentBtnCancel == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_btn_save;
            Button userAccessCodesFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentBtnSave == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_code_rules;
            TextView userAccessCodesFragmentCodeRules = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentCodeRules == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_progress;
            ProgressBar userAccessCodesFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentProgress == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_system_code;
            TextInputLayout userAccessCodesFragmentSystemCode = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentSystemCode == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_system_code_rules_list;
            TextView userAccessCodesFragmentSystemCodeRulesList = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentSystemCodeRulesList == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_title;
            TextView userAccessCodesFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentTitle == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_toolbar;
            Toolbar userAccessCodesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_video_code;
            TextInputLayout userAccessCodesFragmentVideoCode = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentVideoCode == null) {
                break missingId;
            }

            id = R.id.user_access_codes_fragment_view;
            ConstraintLayout userAccessCodesFragmentView = ViewBindings.findChildViewById(rootView, id);
            if (userAccessCodesFragmentView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The cast throws
            // ClassCastException if bind is given a root that is not a ConstraintLayout.
            return new FragmentUserAccessCodesBinding((ConstraintLayout) rootView, userAccessCodesFragmentAppBar,
                    userAccessCodesFragmentBtnCancel, userAccessCodesFragmentBtnSave, userAccessCodesFragmentCodeRules,
                    userAccessCodesFragmentProgress, userAccessCodesFragmentSystemCode,
                    userAccessCodesFragmentSystemCodeRulesList, userAccessCodesFragmentTitle,
                    userAccessCodesFragmentToolbar, userAccessCodesFragmentVideoCode, userAccessCodesFragmentView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends in something like id/user_access_codes_fragment_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
