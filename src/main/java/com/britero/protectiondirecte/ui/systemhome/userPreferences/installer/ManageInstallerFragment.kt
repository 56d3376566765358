/*
 * Shows the installer attached to one system and lets the user change that installer's access
 * level, replace the installer by email, or switch the system to test mode and then disconnect.
 * Loading follows a chain of LiveData. onResume requests the users, and a successful result starts
 * observing the installer user, which fills the fields. Each installer emission then observes the
 * vendor, and if the vendor supports installer rights, the current access is fetched and checked
 * on the radio group. Observers on the users request and the installer user are removed in onPause
 * and before each refresh, so resuming or replacing never stacks them. Errors during loading show
 * a dialog whose confirmation closes the screen through the activity's back handling.
 */
package com.britero.protectiondirecte.ui.systemhome.userPreferences.installer

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentManageInstallerBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.InputDialogDto
import com.britero.protectiondirecte.ui.shared.InputDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemModeCommand
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.ui.systemhome.user.InstallerUserModel
import com.britero.protectiondirecte.ui.systemhome.user.UserViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.VendorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Instances should come from create so the system id argument is present; otherwise systemId keeps
 * its default of 0 and every request uses that id.
 */
class ManageInstallerFragment : Fragment() {
    /**
     * Provides the scope from which both scoped view models are fetched in onViewCreated.
     */
    private val scopeProvider by inject<ScopeProvider>()
    /**
     * Shared with the host activity, so the system state and the disconnect call act on the
     * activity's system data rather than on a copy owned by this screen.
     */
    private val systemHomeViewModel: SystemHomeViewModel by sharedViewModel()
    private lateinit var userViewModel: UserViewModel
    private lateinit var binding: FragmentManageInstallerBinding
    private lateinit var managerInstallerViewModel: ManageInstallerViewModel
    /**
     * Read from the arguments in onViewCreated, before onResume issues the first request that uses
     * it.
     */
    private var systemId = 0
    /**
     * Set in onAttach and used only when a disconnect succeeds.
     */
    private var listener: ManageInstallerListener? = null

    /**
     * Last users request, kept so its observer can be removed before the next request.
     */
    private var users: LiveData<PostDataResult<Unit>>? = null

    // Last vendor data observed, so its observer can be removed before observing again.
    private var vendorData: LiveData<*>? = null

    // Access last confirmed by the server, restored on the radio group when a change fails.
    private var shownInstallerAccess: InstallerAccess? = null

    // Held once, so removeObserver gets the same instances that were observed.
    private val usersObserver = Observer(this::getUsersObserver)
    private val installerUserObserver = Observer(this::getInstallerUserObserver)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement ManageInstallerListener throws here, so
        // every host of this screen has to implement it.
        listener = context as? ManageInstallerListener
            ?: throw Exception("context $context is not type of ManageInstallerListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentManageInstallerBinding.inflate(inflater, container, false).run {
        // Kept in a lateinit field because every later method reads views through it. Any call
        // made before onCreateView would throw.
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.manageInstallerFragmentToolbar.setHomeNavigation(requireActivity())
        // Both view models are obtained with this fragment as owner, so they survive view
        // recreation. They are fetched here, before onResume calls getInstaller, which needs
        // userViewModel.
        managerInstallerViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        userViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        // A missing key yields 0 from getInt, while null arguments leave systemId unchanged at its
        // default.
        arguments?.getInt(SYSTEM_ID_EXTRA_KEY)?.let {
            systemId = it
        }

        binding.manageInstallerFragmentShowSwitchModeTest.setOnClickListener {
            // One-shot check of the current system state, the observer is removed right after
            systemHomeViewModel.hagerSystem.observe(viewLifecycleOwner) {
                // Test mode is offered only when the system state is OFF; any other state shows
                // the not-ready message instead.
                when (it.getSystemStateType()) {
                    HagerSystemModel.SystemState.OFF -> showSwitchInModeTestDialog()
                    else -> showErrorDialog(getString(R.string.manage_installer_switch_mode_system_not_ready_dialog_message))
                }
                // removeObservers drops every hagerSystem observer registered with this view
                // owner, not only the one added by this click.
                systemHomeViewModel.hagerSystem.removeObservers(viewLifecycleOwner)
            }
        }
        // Each of the four radio buttons logs its access level's API value and then sends that
        // level to the server. The button is already checked by the time the request is sent, and
        // a failure re-checks the previous one.
        binding.manageInstallerFragmentPermissionNone.setOnClickListener {
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.INSTALLER_CLIC_INSTALLER_PERMISSIONS,
                mapOf(AnalyticsParameterKey.TYPE to InstallerAccess.FORBIDDEN.apiValue)
            )
            setInstallerAccess(InstallerAccess.FORBIDDEN)
        }
        binding.manageInstallerFragmentPermissionModeTest.setOnClickListener {
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.INSTALLER_CLIC_INSTALLER_PERMISSIONS,
                mapOf(AnalyticsParameterKey.TYPE to InstallerAccess.TEST_ONLY.apiValue)
            )
            setInstallerAccess(InstallerAccess.TEST_ONLY)
        }
        binding.manageInstallerFragmentPermissionModeUse.setOnClickListener {
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.INSTALLER_CLIC_INSTALLER_PERMISSIONS,
                mapOf(AnalyticsParameterKey.TYPE to InstallerAccess.USE_ON_SYSTEM_STOPPED.apiValue)
            )
            setInstallerAccess(InstallerAccess.USE_ON_SYSTEM_STOPPED)
        }
        binding.manageInstallerFragmentPermissionAll.setOnClickListener {
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.INSTALLER_CLIC_INSTALLER_PERMISSIONS,
                mapOf(AnalyticsParameterKey.TYPE to InstallerAccess.TOTAL.apiValue)
            )
            setInstallerAccess(InstallerAccess.TOTAL)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so each resume starts a fresh users request with a
        // single observer.
        getInstaller()
    }

    private fun initInstallerAccessDisplay() {
        // Without this removal, each installer emission would add another vendor observer, and
        // each of those would fetch the access again.
        vendorData?.removeObservers(viewLifecycleOwner)
        systemHomeViewModel.getVendorBySystemById(systemId).also { vendorData = it }.observe(viewLifecycleOwner) { vendor ->
            vendor?.let {
                // When the permission section is hidden, this branch ends the loading state
                // itself, because otherwise hideLoading runs only after the access is fetched.
                if (VendorHelper.hasInstallerRightsInPreferences(it)) {
                    getInstallerAccess()
                    binding.manageInstallerFragmentPermissionLayout.show()
                } else {
                    binding.manageInstallerFragmentPermissionLayout.gone()
                    hideLoading()
                }
            }
        }
    }

    private fun getInstallerAccess() {
        // Each call observes a new LiveData from the view model. Loading and any other state are
        // ignored, so the spinner from the users request stays until Success or Error.
        userViewModel.getInstallerAccess(systemId).observe(viewLifecycleOwner) {
            when (it) {
                is PostDataResult.Success -> {
                    // A value that maps to UNKNOWN is not checked on any button;
                    // setInstallerPermissionRadioGroup then shows the error dialog that closes the
                    // screen.
                    val installerAccess = InstallerAccess.getNameByValue(it.data)
                    setInstallerPermissionRadioGroup(installerAccess)
                    hideLoading()
                }
                is PostDataResult.Error -> {
                    showErrorDialogAndFinishFragment(getString(R.string.manage_installer_get_permission_error))
                }
                else -> {}
            }
        }
    }

    private fun setInstallerPermissionRadioGroup(installerAccess: InstallerAccess) {
        // Recorded before the when, so the value a failed change falls back to is the last one
        // received from the server or confirmed by it.
        shownInstallerAccess = installerAccess
        when (installerAccess) {
            InstallerAccess.TOTAL
                -> binding.manageInstallerFragmentPermissionAll.isChecked = true
            InstallerAccess.FORBIDDEN
                -> binding.manageInstallerFragmentPermissionNone.isChecked = true
            InstallerAccess.TEST_ONLY
                -> binding.manageInstallerFragmentPermissionModeTest.isChecked = true
            InstallerAccess.USE_ON_SYSTEM_STOPPED
                -> binding.manageInstallerFragmentPermissionModeUse.isChecked = true
            InstallerAccess.UNKNOWN -> {
                showErrorDialogAndFinishFragment(
                    getString(R.string.manage_installer_get_permission_error)
                )
            }
        }
    }

    private fun setInstallerAccess(installerAccess: InstallerAccess) {
        // Loading emissions are ignored here, so the radio group stays usable while the request
        // runs.
        userViewModel.setInstallerAccess(systemId, installerAccess)
            .observe(viewLifecycleOwner) {
                if (it is PostDataResult.Success) {
                    shownInstallerAccess = installerAccess
                }
                if (it is PostDataResult.Error) {
                    // For example, if TOTAL is shown and the user taps FORBIDDEN, an Error
                    // re-checks TOTAL. If no access was ever received, the tapped button stays
                    // checked.
                    shownInstallerAccess?.let { access -> setInstallerPermissionRadioGroup(access) }
                    showErrorDialog(getString(R.string.manage_installer_set_permission_error))
                }
            }
    }

    private fun refreshInstaller() {
        // Removing the observers before re-requesting keeps usersObserver and
        // installerUserObserver registered only once, on the new request.
        removeInstallerObservers()
        getInstaller()
    }

    override fun onPause() {
        super.onPause()
        removeInstallerObservers()
    }

    private fun getInstaller() {
        // Replaces the reference to the previous request. Its observer is detached only by
        // removeInstallerObservers, which onPause and refreshInstaller call first.
        users = userViewModel.getUsers(systemId)
        users?.observe(viewLifecycleOwner, usersObserver)
    }

    private fun removeInstallerObservers() {
        users?.removeObserver(usersObserver)
        // installerUser is separate from the users request and is observed only after that request
        // succeeds, so it has to be detached on its own.
        userViewModel.installerUser.removeObserver(installerUserObserver)
    }

    private fun getUsersObserver(usersResult: PostDataResult<Unit>) {
        // The users request carries only Unit on success; the installer data is then read through
        // userViewModel.installerUser.
        when (usersResult) {
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success ->
                userViewModel.installerUser.observe(
                    viewLifecycleOwner,
                    installerUserObserver
                )
            is PostDataResult.Error ->
                showErrorDialogAndFinishFragment(getString(R.string.user_list_loading_error_message))
        }
    }

    private fun getInstallerUserObserver(installerUserModel: InstallerUserModel) {
        binding.manageInstallerFragmentLastname.setText(installerUserModel.lastName)
        binding.manageInstallerFragmentFirstname.setText(installerUserModel.firstName)
        binding.manageInstallerFragmentPhone.setText(installerUserModel.phone)
        binding.manageInstallerFragmentEmail.setText(installerUserModel.email)
        // The click listener is set again on each emission, replacing the previous one.
        binding.manageInstallerFragmentShowReplaceInstaller.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.INSTALLER_CLIC_CHANGE_INSTALLER)
            showReplaceInstallerDialog()
        }
        // Runs on every installer emission, so each emission replaces the vendor observer.
        initInstallerAccessDisplay()
    }

    private fun showLoading() {
        // The spinner and the scroll view are always toggled together, so only one of them is
        // visible at a time.
        binding.manageInstallerFragmentScrollview.gone()
        binding.manageInstallerFragmentFragmentProgress.show()
    }

    private fun hideLoading() {
        binding.manageInstallerFragmentFragmentProgress.gone()
        binding.manageInstallerFragmentScrollview.show()
    }

    private fun showSwitchInModeTestDialog() {
        val modeSwitchfragment = SwitchSystemDialogFragment.create(
            systemId,
            SwitchSystemModeCommand.TEST,
            getString(R.string.manage_installer_switch_mode_test_dialog_message),
            getString(R.string.manage_installer_switch_mode_test_dialog_title),
            null
        )
        modeSwitchfragment.setListener(object : SwitchSystemDialogFragment.Listener {
            override fun onCancel() {
                modeSwitchfragment.dismiss()
            }

            override fun onSystemModeSwitched() {
                AnalyticsUtils.logEventClick(AnalyticsEventName.INSTALLER_CLIC_HAND_OVER_INSTALLER)
                // Once the switch to test mode is confirmed, the system is disconnected;
                // disconnectSystemObserver handles the result with the view lifecycle.
                systemHomeViewModel.disconnectSystem().observe(
                    viewLifecycleOwner,
                    this@ManageInstallerFragment::disconnectSystemObserver
                )
            }
        })
        modeSwitchfragment.show(parentFragmentManager, TAG)
    }

    private fun disconnectSystemObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                // Loading changes nothing on screen; only the final result is acted on.
                return
            }
            is PostDataResult.Error -> {
                showErrorDialog(getString(R.string.generic_error_message))
            }
            is PostDataResult.Success -> {
                // Leaving the screen after a disconnect is left to the host through the listener.
                listener?.onManageInstallerDisconnect()
            }
        }
    }

    private fun showReplaceInstallerDialog() {
        // The dialog opens with an empty field and the email input type.
        InputDialogFragment.create(
            InputDialogDto(
                dialogTitle = getString(R.string.manage_installer_replace_installer_dialog_title),
                dialogMessage = getString(R.string.manage_installer_replace_installer_dialog_message),
                inputPlaceHolder = getString(R.string.user_edit_placeholder_mail),
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ""
            )
        ).apply {
            setListener(object : InputDialogFragment.InputDialogListener {
                override fun onValidate(input: String) {
                    AnalyticsUtils.logEventClick(
                        AnalyticsEventName.INSTALLER_CHANGE_INSTALLER_CLIC_CONFIRM
                    )
                    // The request starts before the dialog is dismissed; its progress is shown on
                    // this screen, not in the dialog.
                    replaceInstaller(input)
                    dismiss()
                }

                override fun onCancel() {
                    dismiss()
                }
            })
        }.show(parentFragmentManager, TAG)
    }

    private fun replaceInstaller(email: String) {
        // Observed with the fragment itself as lifecycle owner rather than its view.
        managerInstallerViewModel.setInstaller(systemId, email).observe(this) {
            when (it) {
                is PostDataResult.Loading -> showLoading()
                is PostDataResult.Success -> refreshInstaller()
                is PostDataResult.Error -> {
                    // Restores the content that the Loading state hid before the error dialog
                    // appears.
                    hideLoading()
                    showErrorDialog(getString(R.string.manage_installer_replace_installer_error))
                }
            }
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        GenericDialogFragment
            .createInformativeDialog(message = errorMessage)
            .show(parentFragmentManager, TAG)
    }

    private fun showErrorDialogAndFinishFragment(errorMessage: String) {
        GenericDialogFragment
            .createInformativeDialog(message = errorMessage)
            .also {
                it.setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        // The screen closes only when the user confirms the dialog, not when the
                        // dialog is shown.
                        finishFragment()
                    }
                })
            }.show(parentFragmentManager, TAG)
    }

    private fun finishFragment() {
        // Goes through the activity's back dispatcher, so closing follows the same path as the
        // system Back action.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    interface ManageInstallerListener {
        fun onManageInstallerDisconnect()
    }

    companion object {
        /**
         * Used as the tag for every dialog this screen shows.
         */
        private const val TAG = "ManageInstallerFragment"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        fun create(systemId: Int) = ManageInstallerFragment().apply {
            arguments = Bundle().apply {
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            }
        }
    }
}
