/*
 * Ties the PIN-code layout to typed, non-null references held in 29 public fields plus its
 * ConstraintLayout root. One of those fields is a nested ItemSystemBinding for an included row
 * rather than a view. inflate creates the tree and passes it to bind, which finds each view by
 * resource id in a fixed order and breaks out at the first miss to throw a NullPointerException
 * naming that id. The ten TextViews pinCodeFragmentPin0 to pinCodeFragmentPin9 are separate
 * fields, each looked up on its own. The private constructor runs only after every lookup and the
 * nested bind have succeeded, so every field is set and stays fixed for the binding's life.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The type Fragment pin code binding.
 */
public final class FragmentPinCodeBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout, and so is pinCodeFragmentPinLayout; these are two distinct
     * views, the second found by id inside the first.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Pin code fragment back button.
     */
    @NonNull
    public final Button pinCodeFragmentBackButton;

    /**
     * The Pin code fragment code reminder.
     */
    @NonNull
    public final TextView pinCodeFragmentCodeReminder;

    /**
     * The Pin code fragment connect btn.
     */
    @NonNull
    public final Button pinCodeFragmentConnectBtn;

    /**
     * The Pin code fragment delete pin.
     */
    @NonNull
    public final ImageView pinCodeFragmentDeletePin;

    /**
     * The Pin code fragment group.
     */
    @NonNull
    public final Group pinCodeFragmentGroup;

    /**
     * The Pin code fragment header layout.
     */
    @NonNull
    public final FrameLayout pinCodeFragmentHeaderLayout;

    /**
     * The Pin code fragment logo.
     */
    @NonNull
    public final ImageView pinCodeFragmentLogo;

    /**
     * The Pin code fragment pin 0.
     */
    @NonNull
    public final TextView pinCodeFragmentPin0;

    /**
     * The Pin code fragment pin 1.
     */
    @NonNull
    public final TextView pinCodeFragmentPin1;

    /**
     * The Pin code fragment pin 2.
     */
    @NonNull
    public final TextView pinCodeFragmentPin2;

    /**
     * The Pin code fragment pin 3.
     */
    @NonNull
    public final TextView pinCodeFragmentPin3;

    /**
     * The Pin code fragment pin 4.
     */
    @NonNull
    public final TextView pinCodeFragmentPin4;

    /**
     * The Pin code fragment pin 5.
     */
    @NonNull
    public final TextView pinCodeFragmentPin5;

    /**
     * The Pin code fragment pin 6.
     */
    @NonNull
    public final TextView pinCodeFragmentPin6;

    /**
     * The Pin code fragment pin 7.
     */
    @NonNull
    public final TextView pinCodeFragmentPin7;

    /**
     * The Pin code fragment pin 8.
     */
    @NonNull
    public final TextView pinCodeFragmentPin8;

    /**
     * The Pin code fragment pin 9.
     */
    @NonNull
    public final TextView pinCodeFragmentPin9;

    /**
     * The Pin code fragment pin input layout.
     */
    @NonNull
    public final TextInputLayout pinCodeFragmentPinInputLayout;

    /**
     * The Pin code fragment pin layout.
     */
    @NonNull
    public final ConstraintLayout pinCodeFragmentPinLayout;

    /**
     * The Pin code fragment pin text.
     */
    @NonNull
    public final TextInputEditText pinCodeFragmentPinText;

    /**
     * The Pin code fragment progress.
     */
    @NonNull
    public final ProgressBar pinCodeFragmentProgress;

    /**
     * The Pin code fragment remember pin.
     */
    @NonNull
    public final CheckBox pinCodeFragmentRememberPin;

    /**
     * The Pin code fragment scrollview.
     */
    @NonNull
    public final ScrollView pinCodeFragmentScrollview;

    /**
     * The Pin code fragment system compose pin.
     */
    @NonNull
    public final TextView pinCodeFragmentSystemComposePin;

    /**
     * The Pin code fragment system name layout.
     */
    @NonNull
    public final ItemSystemBinding pinCodeFragmentSystemNameLayout;

    /**
     * The Pin code fragment title.
     */
    @NonNull
    public final TextView pinCodeFragmentTitle;

    /**
     * The Space.
     */
    @NonNull
    public final Space space;

    /**
     * The Space 2.
     */
    @NonNull
    public final Space space2;

    /**
     * The Space 3.
     */
    @NonNull
    public final Space space3;

    /**
     * Many parameters share a type: thirteen TextViews, three Spaces, two Buttons and two
     * ImageViews. A swapped argument therefore still compiles and silently binds the wrong view,
     * so this order must match the call at the end of bind.
     */
    private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button pinCodeFragmentBackButton,
            @NonNull TextView pinCodeFragmentCodeReminder,
            @NonNull Button pinCodeFragmentConnectBtn,
            @NonNull ImageView pinCodeFragmentDeletePin,
            @NonNull Group pinCodeFragmentGroup,
            @NonNull FrameLayout pinCodeFragmentHeaderLayout,
            @NonNull ImageView pinCodeFragmentLogo,
            @NonNull TextView pinCodeFragmentPin0,
            @NonNull TextView pinCodeFragmentPin1,
            @NonNull TextView pinCodeFragmentPin2,
            @NonNull TextView pinCodeFragmentPin3,
            @NonNull TextView pinCodeFragmentPin4,
            @NonNull TextView pinCodeFragmentPin5,
            @NonNull TextView pinCodeFragmentPin6,
            @NonNull TextView pinCodeFragmentPin7,
            @NonNull TextView pinCodeFragmentPin8,
            @NonNull TextView pinCodeFragmentPin9,
            @NonNull TextInputLayout pinCodeFragmentPinInputLayout,
            @NonNull ConstraintLayout pinCodeFragmentPinLayout,
            @NonNull TextInputEditText pinCodeFragmentPinText,
            @NonNull ProgressBar pinCodeFragmentProgress,
            @NonNull CheckBox pinCodeFragmentRememberPin,
            @NonNull ScrollView pinCodeFragmentScrollview,
            @NonNull TextView pinCodeFragmentSystemComposePin,
            @NonNull ItemSystemBinding pinCodeFragmentSystemNameLayout,
            @NonNull TextView pinCodeFragmentTitle,
            @NonNull Space space,
            @NonNull Space space2,
            @NonNull Space space3) {
        // Each assignment copies one argument straight into its final field; no lookups or checks
        // happen here, since bind has already done them.
        this.rootView = rootView;
        this.pinCodeFragmentBackButton = pinCodeFragmentBackButton;
        this.pinCodeFragmentCodeReminder = pinCodeFragmentCodeReminder;
        this.pinCodeFragmentConnectBtn = pinCodeFragmentConnectBtn;
        this.pinCodeFragmentDeletePin = pinCodeFragmentDeletePin;
        this.pinCodeFragmentGroup = pinCodeFragmentGroup;
        this.pinCodeFragmentHeaderLayout = pinCodeFragmentHeaderLayout;
        this.pinCodeFragmentLogo = pinCodeFragmentLogo;
        this.pinCodeFragmentPin0 = pinCodeFragmentPin0;
        this.pinCodeFragmentPin1 = pinCodeFragmentPin1;
        this.pinCodeFragmentPin2 = pinCodeFragmentPin2;
        this.pinCodeFragmentPin3 = pinCodeFragmentPin3;
        this.pinCodeFragmentPin4 = pinCodeFragmentPin4;
        this.pinCodeFragmentPin5 = pinCodeFragmentPin5;
        this.pinCodeFragmentPin6 = pinCodeFragmentPin6;
        this.pinCodeFragmentPin7 = pinCodeFragmentPin7;
        this.pinCodeFragmentPin8 = pinCodeFragmentPin8;
        this.pinCodeFragmentPin9 = pinCodeFragmentPin9;
        this.pinCodeFragmentPinInputLayout = pinCodeFragmentPinInputLayout;
        this.pinCodeFragmentPinLayout = pinCodeFragmentPinLayout;
        this.pinCodeFragmentPinText = pinCodeFragmentPinText;
        this.pinCodeFragmentProgress = pinCodeFragmentProgress;
        this.pinCodeFragmentRememberPin = pinCodeFragmentRememberPin;
        this.pinCodeFragmentScrollview = pinCodeFragmentScrollview;
        this.pinCodeFragmentSystemComposePin = pinCodeFragmentSystemComposePin;
        // Holds the binding built from the included row in bind, so that row's own views are
        // reached through this object and not through fields of this class.
        this.pinCodeFragmentSystemNameLayout = pinCodeFragmentSystemNameLayout;
        this.pinCodeFragmentTitle = pinCodeFragmentTitle;
        this.space = space;
        this.space2 = space2;
        this.space3 = space3;
    }

    /**
     * Returns the view that was given to bind, already typed as ConstraintLayout by the cast done
     * there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same root object is returned on every call; it is the view the whole binding was
        // built from.
        return rootView;
    }

    /**
     * Inflate fragment pin code binding.
     *
     * @param inflater the inflater
     *
     * @return the fragment pin code binding
     */
    @NonNull
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; with a null parent the inflater generates no layout params
        // for the root from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate fragment pin code binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     *
     * @return the fragment pin code binding
     */
    @NonNull
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false. The parent only lets the inflater build layout params
        // for the root, and attaching is done explicitly below when requested.
        View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
        // If attachToParent is true while parent is null, the addView call throws a
        // NullPointerException before bind runs. A parent must therefore be supplied whenever
        // attachment is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not the parent, so lookups stay inside this layout even
        // when the parent holds other views.
        return bind(root);
    }

    /**
     * Bind fragment pin code binding.
     *
     * @param rootView the root view
     *
     * @return the fragment pin code binding
     */
    @NonNull
    public static FragmentPinCodeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it identifies the first view that
        // was not found.
        int id;
        missingId: {
            // The lookups run in declaration order and stop at the first null. If the back button
            // and the title were both absent, id would still equal
            // R.id.pin_code_fragment_back_button at the break, so only that id would be named.
            id = R.id.pin_code_fragment_back_button;
            Button pinCodeFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentBackButton == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_code_reminder;
            TextView pinCodeFragmentCodeReminder = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentCodeReminder == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_connect_btn;
            Button pinCodeFragmentConnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentConnectBtn == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_delete_pin;
            ImageView pinCodeFragmentDeletePin = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentDeletePin == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_group;
            Group pinCodeFragmentGroup = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentGroup == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_header_layout;
            FrameLayout pinCodeFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentHeaderLayout == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_logo;
            ImageView pinCodeFragmentLogo = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentLogo == null) {
                break missingId;
            }

            // The ten pin TextViews are checked one at a time from 0 to 9. A layout lacking only
            // pin 7 fails after pins 0 to 6 were found, and those references are dropped along
            // with the exception.
            id = R.id.pin_code_fragment_pin_0;
            TextView pinCodeFragmentPin0 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin0 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_1;
            TextView pinCodeFragmentPin1 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin1 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_2;
            TextView pinCodeFragmentPin2 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin2 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_3;
            TextView pinCodeFragmentPin3 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin3 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_4;
            TextView pinCodeFragmentPin4 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin4 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_5;
            TextView pinCodeFragmentPin5 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin5 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_6;
            TextView pinCodeFragmentPin6 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin6 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_7;
            TextView pinCodeFragmentPin7 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin7 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_8;
            TextView pinCodeFragmentPin8 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin8 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_9;
            TextView pinCodeFragmentPin9 = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPin9 == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_input_layout;
            TextInputLayout pinCodeFragmentPinInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPinInputLayout == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_layout;
            ConstraintLayout pinCodeFragmentPinLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPinLayout == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_pin_text;
            TextInputEditText pinCodeFragmentPinText = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentPinText == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_progress;
            ProgressBar pinCodeFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentProgress == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_remember_pin;
            CheckBox pinCodeFragmentRememberPin = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentRememberPin == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_scrollview;
            ScrollView pinCodeFragmentScrollview = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentScrollview == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_system_compose_pin;
            TextView pinCodeFragmentSystemComposePin = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentSystemComposePin == null) {
                break missingId;
            }

            id = R.id.pin_code_fragment_system_name_layout;
            // Kept as a plain View rather than a specific widget type, because only the binding
            // built from it is stored.
            View pinCodeFragmentSystemNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentSystemNameLayout == null) {
                break missingId;
            }
            // The nested bind runs in the middle of the sequence, after this view is found and
            // before the title and spaces are searched. Any exception it throws propagates from
            // here, so the remaining lookups never run and the message below is not produced.
            ItemSystemBinding binding_pinCodeFragmentSystemNameLayout = ItemSystemBinding.bind(pinCodeFragmentSystemNameLayout);

            id = R.id.pin_code_fragment_title;
            TextView pinCodeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeFragmentTitle == null) {
                break missingId;
            }

            // These three ids carry no fragment prefix, unlike the others, so a missing one is
            // reported by its short entry name, such as id/space2.
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            // Last lookup; once it passes, every one of the 29 constructor arguments after the
            // root holds a non-null value.
            id = R.id.space3;
            Space space3 = ViewBindings.findChildViewById(rootView, id);
            if (space3 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A layout whose
            // children are all present but whose root has another type fails with a
            // ClassCastException instead of the missing-view message. The arguments are positional
            // and must stay in the constructor's parameter order.
            return new FragmentPinCodeBinding((ConstraintLayout) rootView, pinCodeFragmentBackButton,
                    pinCodeFragmentCodeReminder, pinCodeFragmentConnectBtn, pinCodeFragmentDeletePin,
                    pinCodeFragmentGroup, pinCodeFragmentHeaderLayout, pinCodeFragmentLogo, pinCodeFragmentPin0,
                    pinCodeFragmentPin1, pinCodeFragmentPin2, pinCodeFragmentPin3, pinCodeFragmentPin4,
                    pinCodeFragmentPin5, pinCodeFragmentPin6, pinCodeFragmentPin7, pinCodeFragmentPin8,
                    pinCodeFragmentPin9, pinCodeFragmentPinInputLayout, pinCodeFragmentPinLayout, pinCodeFragmentPinText,
                    pinCodeFragmentProgress, pinCodeFragmentRememberPin, pinCodeFragmentScrollview,
                    pinCodeFragmentSystemComposePin, binding_pinCodeFragmentSystemNameLayout, pinCodeFragmentTitle,
                    space, space2, space3);
        }
        // getResourceName returns the full "package:type/entry" form. A missing text field
        // therefore gives "Missing required view with ID:
        // com.britero.protectiondirecte:id/pin_code_fragment_pin_text".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends the call with this exception rather than a null return, matching the
        // @NonNull on bind, so no partial FragmentPinCodeBinding is ever created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
