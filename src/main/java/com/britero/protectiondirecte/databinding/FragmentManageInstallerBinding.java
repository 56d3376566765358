/*
 * Gives typed access to the seventeen child views of the fragment_manage_installer layout, among
 * them text input wrappers, radio buttons and two MoreMenuItem entries. Both inflate overloads
 * inflate the layout detached, attach it if asked, and end in bind; bind can also be called on a
 * root inflated elsewhere. bind resolves each child ID in a fixed order, leaves at the first ID
 * with no view, and throws naming that ID. A complete set becomes an instance of final, non-null
 * references, and each bind call walks the tree afresh with nothing cached between instances.
 */
package com.britero.protectiondirecte.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britero.protectiondirecte.R;
import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentManageInstallerBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as ConstraintLayout after the cast there, and returned
     * unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is set once in the constructor from a lookup that already passed its null
     * check, so none is null on a built instance, and none can later be pointed at another view.
     */
    @NonNull
    public final AppBarLayout manageInstallerFragmentAppBar;

    /**
     * Holds the TextInputLayout wrapper, not the text field inside it; the first name, last name
     * and phone fields are bound the same way. Typed text is reached through the wrapper's
     * getEditText, which this binding does not resolve ahead of time.
     */
    @NonNull
    public final TextInputLayout manageInstallerFragmentEmail;

    @NonNull
    public final TextInputLayout manageInstallerFragmentFirstname;

    @NonNull
    public final ProgressBar manageInstallerFragmentFragmentProgress;

    @NonNull
    public final TextView manageInstallerFragmentInstallerData;

    @NonNull
    public final TextInputLayout manageInstallerFragmentLastname;

    @NonNull
    public final TextView manageInstallerFragmentPermission;

    /**
     * Each radio button is bound as its own independent field. bind relates none of them to
     * another, so any rule about which one is checked must be kept by the caller.
     */
    @NonNull
    public final RadioButton manageInstallerFragmentPermissionAll;

    @NonNull
    public final LinearLayout manageInstallerFragmentPermissionLayout;

    @NonNull
    public final RadioButton manageInstallerFragmentPermissionModeTest;

    @NonNull
    public final RadioButton manageInstallerFragmentPermissionModeUse;

    @NonNull
    public final RadioButton manageInstallerFragmentPermissionNone;

    @NonNull
    public final TextInputLayout manageInstallerFragmentPhone;

    @NonNull
    public final ScrollView manageInstallerFragmentScrollview;

    /**
     * MoreMenuItem is a View subclass from the project. The binding only stores the reference and
     * calls nothing on it.
     */
    @NonNull
    public final MoreMenuItem manageInstallerFragmentShowReplaceInstaller;

    @NonNull
    public final MoreMenuItem manageInstallerFragmentShowSwitchModeTest;

    @NonNull
    public final Toolbar manageInstallerFragmentToolbar;

    /**
     * Private, so instances come only from bind, which checks every argument for null before
     * calling.
     */
    private FragmentManageInstallerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout manageInstallerFragmentAppBar,
            @NonNull TextInputLayout manageInstallerFragmentEmail,
            @NonNull TextInputLayout manageInstallerFragmentFirstname,
            @NonNull ProgressBar manageInstallerFragmentFragmentProgress,
            @NonNull TextView manageInstallerFragmentInstallerData,
            @NonNull TextInputLayout manageInstallerFragmentLastname,
            @NonNull TextView manageInstallerFragmentPermission,
            @NonNull RadioButton manageInstallerFragmentPermissionAll,
            @NonNull LinearLayout manageInstallerFragmentPermissionLayout,
            @NonNull RadioButton manageInstallerFragmentPermissionModeTest,
            @NonNull RadioButton manageInstallerFragmentPermissionModeUse,
            @NonNull RadioButton manageInstallerFragmentPermissionNone,
            @NonNull TextInputLayout manageInstallerFragmentPhone,
            @NonNull ScrollView manageInstallerFragmentScrollview,
            @NonNull MoreMenuItem manageInstallerFragmentShowReplaceInstaller,
            @NonNull MoreMenuItem manageInstallerFragmentShowSwitchModeTest,
            @NonNull Toolbar manageInstallerFragmentToolbar) {
        this.rootView = rootView;
        this.manageInstallerFragmentAppBar = manageInstallerFragmentAppBar;
        this.manageInstallerFragmentEmail = manageInstallerFragmentEmail;
        this.manageInstallerFragmentFirstname = manageInstallerFragmentFirstname;
        this.manageInstallerFragmentFragmentProgress = manageInstallerFragmentFragmentProgress;
        this.manageInstallerFragmentInstallerData = manageInstallerFragmentInstallerData;
        this.manageInstallerFragmentLastname = manageInstallerFragmentLastname;
        this.manageInstallerFragmentPermission = manageInstallerFragmentPermission;
        this.manageInstallerFragmentPermissionAll = manageInstallerFragmentPermissionAll;
        this.manageInstallerFragmentPermissionLayout = manageInstallerFragmentPermissionLayout;
        this.manageInstallerFragmentPermissionModeTest = manageInstallerFragmentPermissionModeTest;
        this.manageInstallerFragmentPermissionModeUse = manageInstallerFragmentPermissionModeUse;
        this.manageInstallerFragmentPermissionNone = manageInstallerFragmentPermissionNone;
        this.manageInstallerFragmentPhone = manageInstallerFragmentPhone;
        this.manageInstallerFragmentScrollview = manageInstallerFragmentScrollview;
        this.manageInstallerFragmentShowReplaceInstaller = manageInstallerFragmentShowReplaceInstaller;
        this.manageInstallerFragmentShowSwitchModeTest = manageInstallerFragmentShowSwitchModeTest;
        this.manageInstallerFragmentToolbar = manageInstallerFragmentToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageInstallerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageInstallerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only helps the inflater build layout params for the root. Attaching is always
        // false here, because with true the inflater would return the parent rather than the
        // layout root that bind must receive.
        View root = inflater.inflate(R.layout.fragment_manage_installer, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageInstallerBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the ID of a failed lookup survives the break and
        // reaches the error path.
        int id;
        // Labeled block: a null at any step breaks straight to the throw below, and only a run
        // with all seventeen views found reaches the return. Order decides what is reported. For
        // example, if both the phone field and the toolbar are missing, phone (checked thirteenth)
        // is named, and the toolbar lookup (seventeenth) never runs.
        missingId: {
            id = R.id.manage_installer_fragment_app_bar;
            // findChildViewById searches beneath rootView, not rootView itself, and yields null
            // when the ID is absent. A view of the wrong class under a present ID passes that
            // check but fails the assignment cast with ClassCastException.
            AppBarLayout manageInstallerFragmentAppBar = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentAppBar == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_email;
            TextInputLayout manageInstallerFragmentEmail = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentEmail == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_firstname;
            TextInputLayout manageInstallerFragmentFirstname = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentFirstname == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_fragment_progress;
            ProgressBar manageInstallerFragmentFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentFragmentProgress == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_installer_data;
            TextView manageInstallerFragmentInstallerData = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentInstallerData == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_lastname;
            TextInputLayout manageInstallerFragmentLastname = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentLastname == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_permission;
            TextView manageInstallerFragmentPermission = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPermission == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_permission_all;
            RadioButton manageInstallerFragmentPermissionAll = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPermissionAll == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_permission_layout;
            LinearLayout manageInstallerFragmentPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPermissionLayout == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_permission_mode_test;
            RadioButton manageInstallerFragmentPermissionModeTest = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPermissionModeTest == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_permission_mode_use;
            RadioButton manageInstallerFragmentPermissionModeUse = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPermissionModeUse == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_permission_none;
            RadioButton manageInstallerFragmentPermissionNone = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPermissionNone == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_phone;
            TextInputLayout manageInstallerFragmentPhone = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentPhone == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_scrollview;
            ScrollView manageInstallerFragmentScrollview = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentScrollview == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_show_replace_installer;
            // The view under this ID must be a MoreMenuItem or a subclass. If the layout puts an
            // ordinary view here, the assignment throws ClassCastException before the last two
            // lookups run, and no missing-view message is produced.
            MoreMenuItem manageInstallerFragmentShowReplaceInstaller = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentShowReplaceInstaller == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_show_switch_mode_test;
            MoreMenuItem manageInstallerFragmentShowSwitchModeTest = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentShowSwitchModeTest == null) {
                break missingId;
            }

            id = R.id.manage_installer_fragment_toolbar;
            Toolbar manageInstallerFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
            if (manageInstallerFragmentToolbar == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException after all seventeen lookups have succeeded.
            return new FragmentManageInstallerBinding((ConstraintLayout) rootView,
                    manageInstallerFragmentAppBar, manageInstallerFragmentEmail,
                    manageInstallerFragmentFirstname, manageInstallerFragmentFragmentProgress,
                    manageInstallerFragmentInstallerData, manageInstallerFragmentLastname,
                    manageInstallerFragmentPermission, manageInstallerFragmentPermissionAll,
                    manageInstallerFragmentPermissionLayout,
                    manageInstallerFragmentPermissionModeTest,
                    manageInstallerFragmentPermissionModeUse,
                    manageInstallerFragmentPermissionNone, manageInstallerFragmentPhone,
                    manageInstallerFragmentScrollview, manageInstallerFragmentShowReplaceInstaller,
                    manageInstallerFragmentShowSwitchModeTest, manageInstallerFragmentToolbar);
        }
        // Example message: "Missing required view with ID:
        // com.britero.protectiondirecte:id/manage_installer_fragment_phone". It is thrown as
        // NullPointerException, so code that handles a missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only via a break, so id is always the first ID in the lookup order that had no
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
