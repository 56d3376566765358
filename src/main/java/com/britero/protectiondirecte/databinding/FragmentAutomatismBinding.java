/*
 * Wraps the fragment_automatism layout and exposes its root ConstraintLayout plus eight named
 * views as final fields. Both inflate overloads end in bind, which looks up each view under the
 * root in a fixed order. bind calls the private constructor only when all eight lookups succeed,
 * so a built binding never holds a null view. The first failed lookup stops the search and becomes
 * a NullPointerException that names that id. The root's type is checked by a cast only after every
 * lookup has passed.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAutomatismBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a layout whose root
     * is another type fails with ClassCastException, but only after all eight views were found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout automatismFragmentAppBar;

    @NonNull
    public final RelativeLayout automatismFragmentInformationMessage;

    @NonNull
    public final TextView automatismFragmentInformationMessageContent;

    @NonNull
    public final ImageView automatismFragmentInformationMessageImage;

    @NonNull
    public final TextView automatismFragmentInformationMessageTitle;

    @NonNull
    public final ProgressBar automatismFragmentProgress;

    @NonNull
    public final RecyclerView automatismFragmentRecyclerView;

    @NonNull
    public final Toolbar automatismFragmentToolbar;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument in
     * the same order as these parameters.
     */
    private FragmentAutomatismBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout automatismFragmentAppBar,
            @NonNull RelativeLayout automatismFragmentInformationMessage,
            @NonNull TextView automatismFragmentInformationMessageContent,
            @NonNull ImageView automatismFragmentInformationMessageImage,
            @NonNull TextView automatismFragmentInformationMessageTitle,
            @NonNull ProgressBar automatismFragmentProgress,
            @NonNull RecyclerView automatismFragmentRecyclerView,
            @NonNull Toolbar automatismFragmentToolbar) {
        this.rootView = rootView;
        this.automatismFragmentAppBar = automatismFragmentAppBar;
        this.automatismFragmentInformationMessage = automatismFragmentInformationMessage;
        this.automatismFragmentInformationMessageContent = automatismFragmentInformationMessageContent;
        this.automatismFragmentInformationMessageImage = automatismFragmentInformationMessageImage;
        this.automatismFragmentInformationMessageTitle = automatismFragmentInformationMessageTitle;
        this.automatismFragmentProgress = automatismFragmentProgress;
        this.automatismFragmentRecyclerView = automatismFragmentRecyclerView;
        this.automatismFragmentToolbar = automatismFragmentToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached; the
     * caller must add it somewhere itself.
     */
    @NonNull
    public static FragmentAutomatismBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAutomatismBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The literal false means the inflater only uses parent to build layout params for the
        // root and does not attach it; attaching is done below under the caller's flag.
        View root = inflater.inflate(R.layout.fragment_automatism, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the optional attach, so if a view is missing the exception comes with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAutomatismBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break jumps past the return to the error path with id still set to the failed lookup;
        // the block can't fall through because it ends in a return.
        missingId: {
            // Lookups run in this order, so when several views are absent only the first is
            // reported; with no app bar, the later views are never searched.
            id = R.id.automatism_fragment_app_bar;
            AppBarLayout automatismFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_information_message;
            RelativeLayout automatismFragmentInformationMessage = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentInformationMessage == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_information_message_content;
            TextView automatismFragmentInformationMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentInformationMessageContent == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_information_message_image;
            ImageView automatismFragmentInformationMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentInformationMessageImage == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_information_message_title;
            TextView automatismFragmentInformationMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentInformationMessageTitle == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_progress;
            ProgressBar automatismFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentProgress == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_recycler_view;
            RecyclerView automatismFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentRecyclerView == null) {
                break missingId;
            }

            id = R.id.automatism_fragment_toolbar;
            // The generic result is cast to android.widget.Toolbar at this assignment, so a view
            // with this id of another type throws ClassCastException instead of being treated as
            // missing.
            Toolbar automatismFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (automatismFragmentToolbar == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the ConstraintLayout cast happens
            // here, after the lookups, so a missing view is reported before a wrong root type
            // would be.
            return new FragmentAutomatismBinding((ConstraintLayout) rootView, automatismFragmentAppBar,
                    automatismFragmentInformationMessage, automatismFragmentInformationMessageContent,
                    automatismFragmentInformationMessageImage, automatismFragmentInformationMessageTitle,
                    automatismFragmentProgress, automatismFragmentRecyclerView, automatismFragmentToolbar);
        }
        // Reached only after a break; getResourceName gives a readable name such as
        // com.britero.protectiondirecte:id/automatism_fragment_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown rather than returned, so callers get either a fully populated binding
        // or an exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
