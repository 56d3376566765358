/*
 * Wraps the fragment_channel_detail layout: a ConstraintLayout root with eight TextViews exposed
 * as final fields. inflate builds the view tree, optionally adds it to a parent, then hands it to
 * bind. bind looks up the eight ids under the root one by one and builds the binding through the
 * private constructor only when none is missing. A missing id ends the lookup at once and is
 * rethrown as a NullPointerException naming it. Every field of a constructed instance is therefore
 * non-null.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentChannelDetailBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; getRoot returns it typed as ConstraintLayout so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView channelDetailFragmentDnd;

    @NonNull
    public final TextView channelDetailFragmentDndState;

    @NonNull
    public final TextView channelDetailFragmentSound;

    @NonNull
    public final TextView channelDetailFragmentSoundName;

    @NonNull
    public final TextView channelDetailFragmentTitle;

    @NonNull
    public final TextView channelDetailFragmentUpdate;

    @NonNull
    public final TextView channelDetailFragmentVibration;

    @NonNull
    public final TextView channelDetailFragmentVibrationState;

    /**
     * Only bind calls this, so the nine arguments are already checked to be non-null by the time
     * they are stored.
     */
    private FragmentChannelDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView channelDetailFragmentDnd, @NonNull TextView channelDetailFragmentDndState,
            @NonNull TextView channelDetailFragmentSound, @NonNull TextView channelDetailFragmentSoundName,
            @NonNull TextView channelDetailFragmentTitle, @NonNull TextView channelDetailFragmentUpdate,
            @NonNull TextView channelDetailFragmentVibration,
            @NonNull TextView channelDetailFragmentVibrationState) {
        this.rootView = rootView;
        this.channelDetailFragmentDnd = channelDetailFragmentDnd;
        this.channelDetailFragmentDndState = channelDetailFragmentDndState;
        this.channelDetailFragmentSound = channelDetailFragmentSound;
        this.channelDetailFragmentSoundName = channelDetailFragmentSoundName;
        this.channelDetailFragmentTitle = channelDetailFragmentTitle;
        this.channelDetailFragmentUpdate = channelDetailFragmentUpdate;
        this.channelDetailFragmentVibration = channelDetailFragmentVibration;
        this.channelDetailFragmentVibrationState = channelDetailFragmentVibrationState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, which gives a detached root with no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, so parent only supplies layout params here;
        // whether the root joins parent is decided by attachToParent below.
        View root = inflater.inflate(R.layout.fragment_channel_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Bind happens after the attach, so a failed lookup throws while the root already sits in
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentChannelDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block to the code after it, carrying the failing id;
        // success leaves only through the return.
        missingId: {
            // Order matters for error reports: if both channel_detail_fragment_dnd and a later id
            // are missing, only channel_detail_fragment_dnd is named.
            id = R.id.channel_detail_fragment_dnd;
            TextView channelDetailFragmentDnd = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentDnd == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_dnd_state;
            // The result is cast to TextView at assignment, so a view with this id that is not a
            // TextView throws ClassCastException rather than counting as missing.
            TextView channelDetailFragmentDndState = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentDndState == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_sound;
            TextView channelDetailFragmentSound = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentSound == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_sound_name;
            TextView channelDetailFragmentSoundName = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentSoundName == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_title;
            TextView channelDetailFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentTitle == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_update;
            TextView channelDetailFragmentUpdate = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentUpdate == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_vibration;
            TextView channelDetailFragmentVibration = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentVibration == null) {
                break missingId;
            }

            id = R.id.channel_detail_fragment_vibration_state;
            TextView channelDetailFragmentVibrationState = ViewBindings.findChildViewById(rootView, id);
            if (channelDetailFragmentVibrationState == null) {
                break missingId;
            }

            // Every lookup passed; the root is cast only now, so a non-ConstraintLayout root gives
            // ClassCastException after the views were found.
            return new FragmentChannelDetailBinding((ConstraintLayout) rootView, channelDetailFragmentDnd,
                    channelDetailFragmentDndState, channelDetailFragmentSound, channelDetailFragmentSoundName,
                    channelDetailFragmentTitle, channelDetailFragmentUpdate, channelDetailFragmentVibration,
                    channelDetailFragmentVibrationState);
        }
        // Runs only when a lookup came back null; the message names the resource, e.g.
        // com.britero.protectiondirecte:id/channel_detail_fragment_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers never get a binding with some views missing; they get either all eight or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
