/*
 * Binds the activity_token_receiver layout, whose only required child is a progress bar, into a
 * holder with that bar and the root ConstraintLayout. Both inflate overloads create the tree and
 * call bind. Bind checks for the bar and throws if it is absent; otherwise it returns the holder.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class ActivityTokenReceiverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar tokenReceiverActivityProgress;

    private ActivityTokenReceiverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar tokenReceiverActivityProgress) {
        this.rootView = rootView;
        this.tokenReceiverActivityProgress = tokenReceiverActivityProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTokenReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTokenReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching is decided by the flag
        // just below.
        View root = inflater.inflate(R.layout.activity_token_receiver, parent, false);
        // A true flag needs a non-null parent, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTokenReceiverBinding bind(@NonNull View rootView) {
        // A missing view stores its ID and leaves the block so it can be reported below.
        int id;
        missingId: {
            ProgressBar tokenReceiverActivityProgress = ViewBindings.findChildViewById(rootView, R.id.token_receiver_activity_progress);
            if (tokenReceiverActivityProgress == null) {
                id = R.id.token_receiver_activity_progress;
                break missingId;
            }

            // Requires the layout's root element to be a ConstraintLayout; another type throws
            // ClassCastException at this cast.
            return new ActivityTokenReceiverBinding((ConstraintLayout) rootView,
                    tokenReceiverActivityProgress);
        }
        // Resolves the numeric ID to its package:id/entry name so the exception text identifies
        // the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
