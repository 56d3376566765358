/*
 * Gives typed, non-null references to the nine child views of the fragment_user_email layout.
 * These are the app bar, toolbar, information text, the email input layout and its edit text, a
 * progress bar, save and cancel buttons, and an inner ConstraintLayout. Both inflate overloads
 * hand the inflated root to bind, which looks up every id in order and builds the binding only
 * when all were found. Otherwise it throws a NullPointerException naming the first missing
 * resource.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

// View binding for the fragment_user_email layout.
public final class FragmentUserEmailBinding implements ViewBinding {
    /**
     * The layout's top-level view, reached through getRoot only.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout userEmailFragmentAppBar;

    @NonNull
    public final Button userEmailFragmentBtnCancel;

    @NonNull
    public final Button userEmailFragmentBtnSave;

    @NonNull
    public final TextInputLayout userEmailFragmentEmail;

    /**
     * Looked up by its own id, separately from the surrounding TextInputLayout, so the layout must
     * give this edit text an id or bind fails.
     */
    @NonNull
    public final TextInputEditText userEmailFragmentEmailInput;

    @NonNull
    public final TextView userEmailFragmentInformationText;

    @NonNull
    public final ProgressBar userEmailFragmentProgress;

    @NonNull
    public final Toolbar userEmailFragmentToolbar;

    @NonNull
    public final ConstraintLayout userEmailFragmentView;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private FragmentUserEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout userEmailFragmentAppBar,
            @NonNull Button userEmailFragmentBtnCancel, @NonNull Button userEmailFragmentBtnSave,
            @NonNull TextInputLayout userEmailFragmentEmail,
            @NonNull TextInputEditText userEmailFragmentEmailInput,
            @NonNull TextView userEmailFragmentInformationText,
            @NonNull ProgressBar userEmailFragmentProgress, @NonNull Toolbar userEmailFragmentToolbar,
            @NonNull ConstraintLayout userEmailFragmentView) {
        this.rootView = rootView;
        this.userEmailFragmentAppBar = userEmailFragmentAppBar;
        this.userEmailFragmentBtnCancel = userEmailFragmentBtnCancel;
        this.userEmailFragmentBtnSave = userEmailFragmentBtnSave;
        this.userEmailFragmentEmail = userEmailFragmentEmail;
        this.userEmailFragmentEmailInput = userEmailFragmentEmailInput;
        this.userEmailFragmentInformationText = userEmailFragmentInformationText;
        this.userEmailFragmentProgress = userEmailFragmentProgress;
        this.userEmailFragmentToolbar = userEmailFragmentToolbar;
        this.userEmailFragmentView = userEmailFragmentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached; the caller
        // adds getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root for bind to search; the
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_user_email, parent, false);
        // Calling addView here means parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the constructor and
        // reaching the throw below.
        missingId: {
            // id is updated before each lookup so it names the failing view after a break. Only
            // the first missing view in this order is reported: with the email input and the
            // toolbar both absent, the message names user_email_fragment_email_input.
            id = R.id.user_email_fragment_app_bar;
            AppBarLayout userEmailFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_btn_cancel;
            Button userEmailFragmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentBtnCancel == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_btn_save;
            Button userEmailFragmentBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentBtnSave == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_email;
            TextInputLayout userEmailFragmentEmail = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentEmail == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_email_input;
            TextInputEditText userEmailFragmentEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentEmailInput == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_information_text;
            TextView userEmailFragmentInformationText = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentInformationText == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_progress;
            ProgressBar userEmailFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentProgress == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_toolbar;
            Toolbar userEmailFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.user_email_fragment_view;
            ConstraintLayout userEmailFragmentView = ViewBindings.findChildViewById(rootView, id);
            if (userEmailFragmentView == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentUserEmailBinding((ConstraintLayout) rootView, userEmailFragmentAppBar,
                    userEmailFragmentBtnCancel, userEmailFragmentBtnSave, userEmailFragmentEmail,
                    userEmailFragmentEmailInput, userEmailFragmentInformationText, userEmailFragmentProgress,
                    userEmailFragmentToolbar, userEmailFragmentView);
        }
        // getResourceName gives the package:type/entry form of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
