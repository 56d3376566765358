/*
 * Wraps the activity_video_player layout in a holder whose root is a FrameLayout containing an
 * ExoPlayer PlayerView. Both inflate overloads produce the tree and call bind. Bind finds the
 * player view, throws if it is absent, and otherwise returns the holder. The root type here is
 * FrameLayout, so getRoot and the cast in bind use that type.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayerView videoPlayerActivityPlayerView;

    private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull PlayerView videoPlayerActivityPlayerView) {
        this.rootView = rootView;
        this.videoPlayerActivityPlayerView = videoPlayerActivityPlayerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root matching layout parameters without
        // adding it; the flag below controls attachment.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        // When true, the parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // A missing view stores its ID and leaves the block so it can be reported below.
        int id;
        missingId: {
            PlayerView videoPlayerActivityPlayerView = ViewBindings.findChildViewById(rootView, R.id.video_player_activity_player_view);
            if (videoPlayerActivityPlayerView == null) {
                id = R.id.video_player_activity_player_view;
                break missingId;
            }

            // The layout's root must be a FrameLayout for this cast to succeed; a different root
            // class throws ClassCastException.
            return new ActivityVideoPlayerBinding((FrameLayout) rootView,
                    videoPlayerActivityPlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
