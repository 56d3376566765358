/*
 * Ties the notification-customization layout to typed, non-null references to nine of its views
 * plus its ConstraintLayout root. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each child by resource id in a fixed order and builds the instance only
 * after every lookup has succeeded. If any lookup comes back null, bind stops at that view and
 * throws a NullPointerException naming its resource id, so a caller never gets a partly filled
 * binding. Fields are final, so every reference stays fixed and points into the one tree whose
 * root getRoot returns.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The type Fragment notification customization binding.
 */
public final class FragmentNotificationCustomizationBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout; bind casts the view it receives to this type before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Notification customization fragment app bar.
     */
    @NonNull
    public final AppBarLayout notificationCustomizationFragmentAppBar;

    /**
     * The Notification customization fragment choose sound.
     */
    @NonNull
    public final TextView notificationCustomizationFragmentChooseSound;

    /**
     * The Notification customization fragment dnd.
     */
    @NonNull
    public final TextView notificationCustomizationFragmentDnd;

    /**
     * The Notification customization fragment dnd state.
     */
    @NonNull
    public final TextView notificationCustomizationFragmentDndState;

    /**
     * The Notification customization fragment dnd switch hint.
     */
    @NonNull
    public final TextView notificationCustomizationFragmentDndSwitchHint;

    /**
     * The Notification customization fragment settings button.
     */
    @NonNull
    public final TextView notificationCustomizationFragmentSettingsButton;

    /**
     * The Notification customization fragment sound radio group.
     */
    @NonNull
    public final RadioGroup notificationCustomizationFragmentSoundRadioGroup;

    /**
     * The Notification customization fragment toolbar.
     */
    @NonNull
    public final Toolbar notificationCustomizationFragmentToolbar;

    /**
     * The Notification customization fragment vibration switch.
     */
    @NonNull
    public final SwitchCompat notificationCustomizationFragmentVibrationSwitch;

    /**
     * Private, so instances come only from bind, which calls this constructor only after all nine
     * child lookups have returned non-null views.
     */
    private FragmentNotificationCustomizationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout notificationCustomizationFragmentAppBar,
            @NonNull TextView notificationCustomizationFragmentChooseSound,
            @NonNull TextView notificationCustomizationFragmentDnd,
            @NonNull TextView notificationCustomizationFragmentDndState,
            @NonNull TextView notificationCustomizationFragmentDndSwitchHint,
            @NonNull TextView notificationCustomizationFragmentSettingsButton,
            @NonNull RadioGroup notificationCustomizationFragmentSoundRadioGroup,
            @NonNull Toolbar notificationCustomizationFragmentToolbar,
            @NonNull SwitchCompat notificationCustomizationFragmentVibrationSwitch) {
        // Plain assignments in parameter order; each field is final, so after this point the
        // binding can never be pointed at other views.
        this.rootView = rootView;
        this.notificationCustomizationFragmentAppBar = notificationCustomizationFragmentAppBar;
        this.notificationCustomizationFragmentChooseSound = notificationCustomizationFragmentChooseSound;
        this.notificationCustomizationFragmentDnd = notificationCustomizationFragmentDnd;
        this.notificationCustomizationFragmentDndState = notificationCustomizationFragmentDndState;
        this.notificationCustomizationFragmentDndSwitchHint = notificationCustomizationFragmentDndSwitchHint;
        this.notificationCustomizationFragmentSettingsButton = notificationCustomizationFragmentSettingsButton;
        this.notificationCustomizationFragmentSoundRadioGroup = notificationCustomizationFragmentSoundRadioGroup;
        this.notificationCustomizationFragmentToolbar = notificationCustomizationFragmentToolbar;
        this.notificationCustomizationFragmentVibrationSwitch = notificationCustomizationFragmentVibrationSwitch;
    }

    /**
     * Returns the same view object that bind received, or that inflate created, and not a new
     * inflation, so repeated calls yield one instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate fragment notification customization binding.
     *
     * @param inflater the inflater
     *
     * @return the fragment notification customization binding
     */
    @NonNull
    public static FragmentNotificationCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; with a null parent the
        // inflater builds no layout params for the root from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate fragment notification customization binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     *
     * @return the fragment notification customization binding
     */
    @NonNull
    public static FragmentNotificationCustomizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root from it, while
        // attachToRoot is always false here; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_notification_customization, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, because it is
        // used here without a check. A null parent with true throws a NullPointerException before
        // any binding exists.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment and on the inflated root itself, so the lookups search
        // only this layout's tree and not the parent's other children.
        return bind(root);
    }

    /**
     * Bind fragment notification customization binding.
     *
     * @param rootView the root view
     *
     * @return the fragment notification customization binding
     */
    @NonNull
    public static FragmentNotificationCustomizationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the resource
        // id of the view whose lookup failed.
        int id;
        missingId: {
            // Each step sets id before searching, which is what lets the message below name the
            // exact missing view. Lookups run in this fixed order and stop at the first null, so
            // if both the app bar and the toolbar are absent, only the app bar is reported.
            id = R.id.notification_customization_fragment_app_bar;
            AppBarLayout notificationCustomizationFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_choose_sound;
            TextView notificationCustomizationFragmentChooseSound = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentChooseSound == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_dnd;
            TextView notificationCustomizationFragmentDnd = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentDnd == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_dnd_state;
            TextView notificationCustomizationFragmentDndState = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentDndState == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_dnd_switch_hint;
            TextView notificationCustomizationFragmentDndSwitchHint = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentDndSwitchHint == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_settings_button;
            TextView notificationCustomizationFragmentSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentSettingsButton == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_sound_radio_group;
            RadioGroup notificationCustomizationFragmentSoundRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentSoundRadioGroup == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_toolbar;
            Toolbar notificationCustomizationFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentToolbar == null) {
                break missingId;
            }

            id = R.id.notification_customization_fragment_vibration_switch;
            SwitchCompat notificationCustomizationFragmentVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationCustomizationFragmentVibrationSwitch == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast assumes the layout's root is
            // a ConstraintLayout; a root of another type fails here with a ClassCastException
            // rather than with the missing-view message.
            return new FragmentNotificationCustomizationBinding((ConstraintLayout) rootView,
                    notificationCustomizationFragmentAppBar, notificationCustomizationFragmentChooseSound,
                    notificationCustomizationFragmentDnd, notificationCustomizationFragmentDndState,
                    notificationCustomizationFragmentDndSwitchHint, notificationCustomizationFragmentSettingsButton,
                    notificationCustomizationFragmentSoundRadioGroup, notificationCustomizationFragmentToolbar,
                    notificationCustomizationFragmentVibrationSwitch);
        }
        // getResourceName returns the full "package:type/entry" form. A missing toolbar therefore
        // gives "Missing required view with ID:
        // com.britero.protectiondirecte:id/notification_customization_fragment_toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so the @NonNull contract of bind holds and a caller
        // gets no binding at all for an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
