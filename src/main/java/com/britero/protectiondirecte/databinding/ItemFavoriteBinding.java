/*
 * Gives typed access to the command text, the icon and the name text of the item_favorite layout.
 * The inflate overloads build the view tree, add it to a parent only when asked, and then call
 * bind; bind can also be used on its own for a view inflated elsewhere. bind resolves the three
 * ids in order and throws a NullPointerException naming the first missing one, so any instance it
 * returns has all three views.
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

public final class ItemFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as TextView, so the view with this id must be a TextView or a subclass of it, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextView favoriteItemCommand;

    @NonNull
    public final ImageView favoriteItemIcon;

    @NonNull
    public final TextView favoriteItemName;

    private ItemFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView favoriteItemCommand, @NonNull ImageView favoriteItemIcon,
            @NonNull TextView favoriteItemName) {
        this.rootView = rootView;
        this.favoriteItemCommand = favoriteItemCommand;
        this.favoriteItemIcon = favoriteItemIcon;
        this.favoriteItemName = favoriteItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the addView step below is the only place the root gets attached.
        View root = inflater.inflate(R.layout.item_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFavoriteBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The command view is checked first; if it is missing, the error names
            // favorite_item_command even when the icon and the name are missing too.
            id = R.id.favorite_item_command;
            TextView favoriteItemCommand = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItemCommand == null) {
                break missingId;
            }

            id = R.id.favorite_item_icon;
            ImageView favoriteItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItemIcon == null) {
                break missingId;
            }

            id = R.id.favorite_item_name;
            TextView favoriteItemName = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItemName == null) {
                break missingId;
            }

            // Reached with all three views found; the root cast is the last step that can fail.
            return new ItemFavoriteBinding((ConstraintLayout) rootView, favoriteItemCommand, favoriteItemIcon,
                    favoriteItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
