/*
 * Wraps the fragment_favorite layout, exposing its ConstraintLayout root plus an ImageView, a
 * RecyclerView, a ProgressBar and two TextViews as final fields. inflate creates the tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up the five ids in order and
 * builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first id it couldn't find.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;

public final class FragmentFavoriteBinding implements ViewBinding {
    /**
     * Returned by getRoot; it holds the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView favoriteFragmentBtnManage;

    @NonNull
    public final RecyclerView favoriteFragmentList;

    @NonNull
    public final TextView favoriteFragmentNoFavorite;

    @NonNull
    public final ProgressBar favoriteFragmentProgress;

    @NonNull
    public final TextView favoriteFragmentTitle;

    /**
     * Only bind calls this, so the five views it stores are all known to be non-null.
     */
    private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView favoriteFragmentBtnManage, @NonNull RecyclerView favoriteFragmentList,
            @NonNull TextView favoriteFragmentNoFavorite, @NonNull ProgressBar favoriteFragmentProgress,
            @NonNull TextView favoriteFragmentTitle) {
        this.rootView = rootView;
        this.favoriteFragmentBtnManage = favoriteFragmentBtnManage;
        this.favoriteFragmentList = favoriteFragmentList;
        this.favoriteFragmentNoFavorite = favoriteFragmentNoFavorite;
        this.favoriteFragmentProgress = favoriteFragmentProgress;
        this.favoriteFragmentTitle = favoriteFragmentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, with no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The fixed false stops the inflater from attaching; parent only helps build layout
        // params, and attaching follows below.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        // Binding follows the attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the return and leaves id pointing at the view
        // that was not found.
        missingId: {
            // Checked first: if favorite_fragment_btn_manage is absent, the later ids are never
            // searched and only it is reported.
            id = R.id.favorite_fragment_btn_manage;
            ImageView favoriteFragmentBtnManage = ViewBindings.findChildViewById(rootView, id);
            if (favoriteFragmentBtnManage == null) {
                break missingId;
            }

            id = R.id.favorite_fragment_list;
            RecyclerView favoriteFragmentList = ViewBindings.findChildViewById(rootView, id);
            if (favoriteFragmentList == null) {
                break missingId;
            }

            id = R.id.favorite_fragment_no_favorite;
            // The result is cast to TextView at assignment, so a non-TextView with this id throws
            // ClassCastException.
            TextView favoriteFragmentNoFavorite = ViewBindings.findChildViewById(rootView, id);
            if (favoriteFragmentNoFavorite == null) {
                break missingId;
            }

            id = R.id.favorite_fragment_progress;
            ProgressBar favoriteFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (favoriteFragmentProgress == null) {
                break missingId;
            }

            id = R.id.favorite_fragment_title;
            TextView favoriteFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (favoriteFragmentTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast only now, after the views were found.
            return new FragmentFavoriteBinding((ConstraintLayout) rootView, favoriteFragmentBtnManage,
                    favoriteFragmentList, favoriteFragmentNoFavorite, favoriteFragmentProgress,
                    favoriteFragmentTitle);
        }
        // The message carries the resource name, e.g.
        // com.britero.protectiondirecte:id/favorite_fragment_list.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding is ever returned with a view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
