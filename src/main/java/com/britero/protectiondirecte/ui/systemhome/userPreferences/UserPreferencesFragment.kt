/*
 * Shows a settings screen for one alarm system. The screen lets the user choose whether its
 * service or video PIN and biometric sign-in are remembered, and lets them start account deletion;
 * users with role id 1 can also turn off notifications, rename the system and open installer
 * management. The host activity supplies the arguments through create and must implement
 * UserPreferencesListener. onViewCreated reads those arguments and wires the toggles and dialogs
 * to UserPreferencesViewModel. Each onResume reloads the toggle states from that model. Rename and
 * delete flow through LiveData results observed on viewLifecycleOwner, so their callbacks stop
 * once the view is destroyed.
 */
package com.britero.protectiondirecte.ui.systemhome.userPreferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentUserPreferencesBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.InputDialogDto
import com.britero.protectiondirecte.ui.shared.InputDialogFragment
import com.britero.protectiondirecte.ui.systemhome.user.InstallerUserModel
import com.britero.protectiondirecte.ui.systemhome.user.UserViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.VendorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class UserPreferencesFragment : Fragment() {

    /**
     * Injected lazily by Koin on first use; its scope builds both view models in onViewCreated.
     */
    private val scopeProvider by inject<ScopeProvider>()

    /**
     * Host activity captured in onAttach; rename success and the installer row report back through
     * it.
     */
    private var listener: UserPreferencesListener? = null
    /**
     * The hosting Context must implement this, otherwise onAttach throws and the fragment cannot
     * attach.
     */
    interface UserPreferencesListener {
        fun onSystemRenamed(systemName: String)
        fun goToManageInstaller()
    }

    /**
     * Set in onCreateView; touching it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentUserPreferencesBinding
    private lateinit var userPreferencesViewModel: UserPreferencesViewModel
    private lateinit var userViewModel: UserViewModel

    /**
     * Filled from the arguments in onViewCreated; renameSystem overwrites it on success so the
     * rename dialog's default text stays current.
     */
    private lateinit var systemName : String
    private lateinit var transmitterId : String
    /**
     * Zero until onViewCreated reads the arguments; every view model call passes it to pick the
     * system.
     */
    private var systemId = 0
    private var userRoleId = 0

    companion object {
        private const val TAG = "UserPreferencesFragment"

        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private const val TRANSMITTER_ID_EXTRA_KEY = "TRANSMITTER_ID_EXTRA_KEY"
        private const val SYSTEM_NAME_EXTRA_KEY = "SYSTEM_NAME_EXTRA_KEY"
        private const val USER_ROLE_EXTRA_KEY = "USER_ROLE_EXTRA_KEY"

        /**
         * Packs the four values into the arguments Bundle rather than constructor fields, because
         * the framework restores arguments when it recreates the fragment and calls the no-arg
         * constructor.
         */
        fun create(
            systemId : Int,
            transmitterId : String,
            systemName : String,
            userRoleId : Int
        ) : UserPreferencesFragment {
            val userPreferencesFragment = UserPreferencesFragment()

            val bundle = Bundle().apply {
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
                putString(TRANSMITTER_ID_EXTRA_KEY, transmitterId)
                putString(SYSTEM_NAME_EXTRA_KEY, systemName)
                putInt(USER_ROLE_EXTRA_KEY, userRoleId)
            }

            userPreferencesFragment.arguments = bundle

            return userPreferencesFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time so later listener calls never meet a host that lacks the
        // callbacks.
        if (context is UserPreferencesListener) {
            listener = context
        } else throw Exception("context " + context + " is not type of " + UserPreferencesListener::class.java.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the same Koin scope but are owned by this fragment, so they
        // live as long as this fragment's ViewModelStore.
        userPreferencesViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        userViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        // get args
        systemId = requireArguments().getInt(SYSTEM_ID_EXTRA_KEY)
        // A missing string argument becomes an empty string and a missing int becomes 0, so
        // nothing here is null.
        transmitterId = requireArguments().getString(TRANSMITTER_ID_EXTRA_KEY).orEmpty()
        systemName = requireArguments().getString(SYSTEM_NAME_EXTRA_KEY).orEmpty()
        userRoleId = requireArguments().getInt(USER_ROLE_EXTRA_KEY)

        // Both display setups run after the arguments are read, because the video check needs
        // systemId.
        initVideoCodeDisplay()

        initBiometricAuthDisplay()

        // init toolbar
        binding.userPreferencesFragmentToolbar.setHomeNavigation(requireActivity())

        // init remember pins toggle values
        binding.userPreferencesFragmentRememberSystemPinToggle.text = getString(R.string.user_preferences_remember_service_code)
        // The click callback only logs analytics with the new state; the saved preference changes
        // through the listener set just below.
        binding.userPreferencesFragmentRememberSystemPinToggle.setOnToggleClickListener { isActive ->
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.PREFERENCES_CLIC_REMEMBER_MASTER_CODE,
                mapOf(AnalyticsParameterKey.REMEMBER to isActive.toString())
            )
        }
        // onRemember and onDoNotRemember map one to one onto the view model's remember and forget
        // calls for this systemId.
        binding.userPreferencesFragmentRememberSystemPinToggle.setListener(object : RememberPinItem.PreferenceSwitchItemListener {
            override fun onRemember() {
                rememberSystemPin()
            }

            override fun onDoNotRemember() {
                doNotRememberSystemPin()
            }
        })

        binding.userPreferencesFragmentRememberVideoPinToggle.text = getString(R.string.user_preferences_remember_video_code)
        binding.userPreferencesFragmentRememberVideoPinToggle.setOnToggleClickListener { isActive ->
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.PREFERENCES_CLIC_REMEMBER_VIDEO_CODE,
                mapOf(AnalyticsParameterKey.REMEMBER to isActive.toString())
            )
        }
        binding.userPreferencesFragmentRememberVideoPinToggle.setListener(object : RememberPinItem.PreferenceSwitchItemListener {
            override fun onRemember() {
                rememberVideoPin()
            }

            override fun onDoNotRemember() {
                doNotRememberVideoPin()
            }
        })


        binding.userPreferencesFragmentBiometricAuthToggle.text = getString(R.string.user_preferences_remember_biometric_auth)
        binding.userPreferencesFragmentBiometricAuthToggle.setOnToggleClickListener { isActive ->
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.PREFERENCES_CLIC_BIOMETRIC_AUTH,
                mapOf(AnalyticsParameterKey.REMEMBER to isActive.toString())
            )
        }
        binding.userPreferencesFragmentBiometricAuthToggle.setListener(object : RememberPinItem.PreferenceSwitchItemListener {
            override fun onRemember() {
                enableBiometricAuth()
            }

            override fun onDoNotRemember() {
                disableBiometricAuth()
            }
        })

        // init delete account interaction
        binding.userPreferencesFragmentDeleteAccount.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_DELETE_ACCOUNT)
            showDeleteAccountDialog()
        }

        // if user is admin, init admin view and interactions
        if (userRoleId == 1) {

            // init disable notification interaction
            binding.userPreferencesFragmentRememberSystemPinToggle.text = getString(R.string.user_preferences_remember_master_code)
            // This branch runs only when userRoleId equals 1. The master-code label just set
            // replaces the service-code label set earlier, and the three extra rows are made
            // visible with their handlers.
            binding.userPreferencesFragmentDisableNotifications.show()
            binding.userPreferencesFragmentDisableNotifications.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_DISABLE_NOTIF)
                showDisableNotificationsDialog()
            }

            // init rename system interaction
            binding.userPreferencesFragmentRenameSystem.show()
            binding.userPreferencesFragmentRenameSystem.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_RENAME_SYSTEM)
                showRenameSystemDialog()
            }

            // init installer interaction
            binding.userPreferencesFragmentManageInstaller.show()
            binding.userPreferencesFragmentManageInstaller.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_MY_INSTALLER)
                // Navigation is left to the host; a null listener would make the click a no-op.
                listener?.goToManageInstaller()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // init toggles displayed states
        binding.userPreferencesFragmentRememberSystemPinToggle.isChecked = shouldCheckRememberSystemPinToggle()
        binding.userPreferencesFragmentRememberVideoPinToggle.isChecked = shouldCheckRememberVideoPinToggle()
        // Only a true result from the view model checks the biometric toggle.
        binding.userPreferencesFragmentBiometricAuthToggle.isChecked = isBiometricAuthChecked()
    }

    private fun initVideoCodeDisplay() {
        // The toggle's visibility follows the stored vendor each time the system row is emitted; a
        // null entity leaves visibility as it already is.
        userPreferencesViewModel.getSystemById(systemId).observe(viewLifecycleOwner) { systemEntity ->
            if (systemEntity != null) {
                if (VendorHelper.hasVideoCode(systemEntity.vendor)) {
                    // show video secret code toggle if the vendor has one
                    binding.userPreferencesFragmentRememberVideoPinToggle.show()
                } else {
                    // do not show video secret code toggle if the vendor has none
                    binding.userPreferencesFragmentRememberVideoPinToggle.gone()
                }
            }
        }
    }

    /**
     * Checked once per view creation, so enrolling a fingerprint while this screen is open does
     * not reveal the toggle until the view is rebuilt.
     */
    private fun initBiometricAuthDisplay() {
        val biometricManager = BiometricManager.from(requireContext())
        // The toggle shows only when an enrolled weak-class biometric can be used, matching the
        // prompt. Any other status, including none enrolled, hides it.
        if (biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS) {
            // Biometrics are available
            binding.userPreferencesFragmentBiometricAuthToggle.show()
        } else {
            binding.userPreferencesFragmentBiometricAuthToggle.gone()
        }
    }

    private fun shouldCheckRememberSystemPinToggle() : Boolean {
        // Thin wrappers over the view model keep onResume readable; each reads the saved flag for
        // the current systemId.
        return userPreferencesViewModel.shouldCheckRememberSystemPinToggle(systemId)
    }

    private fun shouldCheckRememberVideoPinToggle() : Boolean {
        return userPreferencesViewModel.shouldCheckRememberVideoPinToggle(systemId)
    }

    private fun isBiometricAuthChecked() : Boolean {
        return userPreferencesViewModel.isBiometricAuthActive(systemId) == true
    }

    // drive toggles interaction
    private fun rememberSystemPin() {
        // Each toggle action below is one view model call with systemId; nothing is observed, so
        // success or failure is not shown here.
        userPreferencesViewModel.shouldRememberPinCodeForSystem(systemId)
    }

    private fun doNotRememberSystemPin() {
        userPreferencesViewModel.shouldNotRememberPinCodeForSystem(systemId)
    }

    private fun rememberVideoPin() {
        userPreferencesViewModel.shouldRememberPinCodeForSystemVideo(systemId)
    }

    private fun doNotRememberVideoPin() {
        userPreferencesViewModel.shouldNotRememberPinCodeForSystemVideo(systemId)
    }

    private fun enableBiometricAuth() {
        userPreferencesViewModel.enableBiometricAuth(systemId)
    }

    private fun disableBiometricAuth() {
        userPreferencesViewModel.disableBiometricAuth(systemId)
    }

    // drive disable notifications interaction
    private fun showDisableNotificationsDialog() {
        val dialogMessage = getString(R.string.user_preferences_disable_notifications_dialog_message)
        val dialogTitle = getString(R.string.user_preferences_disable_notifications_dialog_title)
        val dialogCancelBtn = getString(R.string.generic_no_cancel)
        val dialogValidationBtn = getString(R.string.user_preferences_disable_notifications_dialog_confirmation_button)
        // The dialog goes on the parent manager and dismisses itself from both callbacks; only
        // confirm triggers the request.
        val disableNotificationsDialog = GenericDialogFragment.createCustomOkCancelDialog(dialogMessage, dialogTitle, dialogValidationBtn, true, dialogCancelBtn)
        disableNotificationsDialog.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_DISABLE_NOTIF_CONFIRM)
                // systemId is passed explicitly, although disableNotifications takes the same
                // value as a parameter.
                disableNotifications(systemId)
                disableNotificationsDialog.dismiss()
            }

            override fun onCancel() {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_DISABLE_NOTIF_CANCEL)
                disableNotificationsDialog.dismiss()
            }

        })
        // TAG is shared by every dialog this fragment shows.
        disableNotificationsDialog.show(parentFragmentManager, TAG)
    }

    private fun disableNotifications(systemId : Int) {
        // Only Error gives feedback; Loading and Success leave the screen unchanged, so the user
        // sees nothing when the call succeeds.
        userPreferencesViewModel.disableNotifications(systemId).observe(viewLifecycleOwner) { actionState ->
            when (actionState) {
                is PostDataResult.Loading -> {}
                is PostDataResult.Success -> {}
                is PostDataResult.Error -> {
                    val errorMessage = getString(R.string.generic_error_message)
                    showErrorDialog(errorMessage)
                }
            }
        }
    }

    // drive rename system interaction
    private fun showRenameSystemDialog() {
        // The current systemName pre-fills the input, so after a successful rename the next dialog
        // opens with the new name.
        val dto = InputDialogDto(
            dialogTitle = getString(R.string.user_preferences_rename_system_dialog_title),
            dialogMessage = getString(R.string.user_preferences_rename_system_popup_label),
            inputPlaceHolder = getString(R.string.user_preferences_rename_system_popup_placeholder),
            inputTypeId = InputType.TYPE_CLASS_TEXT,
            inputDefaultValue = systemName
        )

        // The text entered is sent to renameSystem as is, with no trimming or empty check on this
        // side.
        val renameSystemDialog = InputDialogFragment.create(dto)
        renameSystemDialog.setListener(object : InputDialogFragment.InputDialogListener {
            override fun onCancel() {
                renameSystemDialog.dismiss()
            }

            override fun onValidate(inputContent : String) {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_RENAME_SYSTEM_CLIC_VALIDATE)
                // The dialog closes immediately while the rename request continues; the result
                // arrives through the LiveData in renameSystem.
                renameSystem(inputContent)
                renameSystemDialog.dismiss()
            }


        })
        renameSystemDialog.show(parentFragmentManager, TAG)
    }

    internal fun renameSystem(systemName: String) {
        // Each rename starts a new observation tied to viewLifecycleOwner, so a result arriving
        // after the view is destroyed is ignored.
        userPreferencesViewModel.setSystemName(systemId, systemName).observe(viewLifecycleOwner) { renameSystemActionState ->
            when (renameSystemActionState) {
                is PostDataResult.Loading -> {}
                is PostDataResult.Success -> {
                    // The local name is updated only on Success, before the host is told, so a
                    // failed rename keeps the old default in the dialog.
                    this.systemName = systemName
                    listener?.onSystemRenamed(systemName)
                }
                is PostDataResult.Error -> {
                    val errorMessage = getString(R.string.user_preferences_rename_system_error)
                    showErrorDialog(errorMessage)
                }
            }
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        // Errors from rename, disable notifications and delete all use this one-button informative
        // dialog.
        GenericDialogFragment.createInformativeDialog(errorMessage).show(parentFragmentManager, TAG)
    }

    /**
     * The progress indicator is driven only by the delete account flow below.
     */
    private fun showLoading() {
        binding.userPreferencesFragmentProgress.show()
    }

    private fun hideLoading() {
        binding.userPreferencesFragmentProgress.gone()
    }

    // drive delete account interaction
    private fun deleteAccount() {
        // Loading the user list is the first step; the installer's details are read from
        // installerUser only after it succeeds.
        userViewModel.getUsers(systemId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is PostDataResult.Loading -> {
                    // Loading shows the spinner; both Success and Error hide it again.
                    showLoading()
                }
                is PostDataResult.Success -> {
                    // Opens the browser once, with the first installer value after the list loads.
                    userViewModel.installerUser.removeObservers(viewLifecycleOwner)
                    // Any earlier observer this view registered on installerUser is dropped first,
                    // so repeated Success emissions or a second confirm leave a single pending
                    // observer.
                    userViewModel.installerUser.observe(viewLifecycleOwner, object : Observer<InstallerUserModel> {
                        override fun onChanged(value: InstallerUserModel) {
                            // Removing itself inside onChanged makes later installer updates skip
                            // the browser.
                            userViewModel.installerUser.removeObserver(this)
                            openDeleteAccountUrl(value)
                        }
                    })
                    // The spinner hides right after the observer is attached, without waiting for
                    // the installer value to arrive.
                    hideLoading()
                }
                is PostDataResult.Error -> {
                    // On failure no installer observer is attached, so no browser opens.
                    val errorMessage = getString(R.string.generic_error_message)
                    showErrorDialog(errorMessage)
                    hideLoading()
                }
            }
        }
    }

    internal fun openDeleteAccountUrl(installerUserModel: InstallerUserModel) {
        // Each field goes through Uri.encode so spaces or reserved characters cannot break the
        // query; for example a first name of "Ann Lee" becomes "Ann%20Lee".
        val url =
            ("https://account.example/delete"
                    + "?firstname=" + Uri.encode(installerUserModel.firstName)
                    + "&lastname=" + Uri.encode(installerUserModel.lastName)
                    + "&email=" + Uri.encode(installerUserModel.email)
                    + "&phone=" + Uri.encode(installerUserModel.phone))

        // The form opens in whatever app handles ACTION_VIEW for the URL, normally a browser.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showDeleteAccountDialog() {
        val dialogTitle = getString(R.string.user_preferences_delete_account)
        val dialogDescription = getString(R.string.alert_delete_account_confirmation_description)
        val dialogOk = getString(R.string.generic_yes_cancel)
        val dialogCancel = getString(R.string.generic_no_cancel)
        // Confirm uses the generic yes label and cancel the generic no label; confirm starts
        // deleteAccount and cancel only logs analytics.
        val dialog = GenericDialogFragment.createCustomOkCancelDialog(
            dialogDescription,
            dialogTitle,
            dialogOk,
            true,
            dialogCancel
        )
        dialog.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_DELETE_ACCOUNT_CONFIRM)
                // Deletion is not performed here; this only loads the installer's details and then
                // opens the external form filled with them.
                deleteAccount()
            }

            override fun onCancel() {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PREFERENCES_CLIC_DELETE_ACCOUNT_CANCEL)
            }
        })
        // Unlike the other dialogs, this one is added to the child fragment manager, so it is tied
        // to this fragment's lifecycle.
        dialog.show(childFragmentManager, TAG)
    }
}
