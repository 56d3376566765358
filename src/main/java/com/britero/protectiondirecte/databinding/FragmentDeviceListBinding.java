/*
 * Wraps the fragment_device_list layout, exposing its ConstraintLayout root, an app bar, a
 * RecyclerView and a Toolbar. inflate creates the tree, optionally attaches it, and passes it to
 * bind. bind looks up the three ids in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentDeviceListBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind after a cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout deviceListFragmentAppBar;

    @NonNull
    public final RecyclerView deviceListFragmentDevices;

    @NonNull
    public final Toolbar deviceListFragmentToolbar;

    private FragmentDeviceListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout deviceListFragmentAppBar,
            @NonNull RecyclerView deviceListFragmentDevices,
            @NonNull Toolbar deviceListFragmentToolbar) {
        this.rootView = rootView;
        this.deviceListFragmentAppBar = deviceListFragmentAppBar;
        this.deviceListFragmentDevices = deviceListFragmentDevices;
        this.deviceListFragmentToolbar = deviceListFragmentToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the false keeps the inflater from attaching, so
        // attaching is left to the flag below.
        View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break carries control out of this block with id holding the failed lookup; the only
        // normal exit is the return.
        missingId: {
            // Checked first, so if the app bar and the list are both absent, only the app bar's id
            // is reported.
            id = R.id.device_list_fragment_app_bar;
            AppBarLayout deviceListFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (deviceListFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.device_list_fragment_devices;
            RecyclerView deviceListFragmentDevices = ViewBindings.findChildViewById(rootView, id);
            if (deviceListFragmentDevices == null) {
                break missingId;
            }

            id = R.id.device_list_fragment_toolbar;
            Toolbar deviceListFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (deviceListFragmentToolbar == null) {
                break missingId;
            }

            // All three views were found; the cast to ConstraintLayout happens only here, after
            // the lookups.
            return new FragmentDeviceListBinding((ConstraintLayout) rootView, deviceListFragmentAppBar,
                    deviceListFragmentDevices, deviceListFragmentToolbar);
        }
        // Turns the int id into its resource name, for example
        // com.britero.protectiondirecte:id/device_list_fragment_devices, so the message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so each returned binding holds all three
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
