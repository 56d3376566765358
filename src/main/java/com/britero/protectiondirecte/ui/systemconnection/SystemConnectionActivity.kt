/*
 * Connects the user to one system through a PIN screen. The configuration comes either from the
 * launching intent or from SystemConnectionViewModel. A PinCodeFragment is shown first, then the
 * PIN is sent through the view model, whose Loading, Success and Error results this activity
 * observes. A stored PIN can be reused automatically, either straight away when remembering is on
 * or after a biometric prompt. A successful connection leads, depending on the system's mode, to
 * an alert, a dialog or SystemHomeActivity. Server error codes map to specific alerts, one of
 * which can force a disconnect and then retry with the last PIN sent.
 */
package com.britero.protectiondirecte.ui.systemconnection

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ActivitySystemConnectionBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.RestrictedSystemModeDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemModeCommand
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeDto
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Implements PinCodeFragment.PinCodeListener so that sendPinCode receives the PIN the user typed
 * and the state of the remember option.
 */
class SystemConnectionActivity : BaseActivity(), PinCodeFragment.PinCodeListener {

    private lateinit var binding: ActivitySystemConnectionBinding
    private lateinit var systemConnectionViewModel: SystemConnectionViewModel

    /**
     * Stays 0 when the launching intent carries no system id extra. That 0 is then passed to the
     * view model lookups and to the configuration fetch.
     */
    private var systemId: Int = 0
    private var userRoleId: Int = 0
    private var vendor: String = ""
    private lateinit var systemConfig: SystemConfigModel
    /**
     * Works as a three-way value. Null means no stored choice has been loaded yet. While it stays
     * null, a successful connection may offer the biometric activation dialog (see
     * connectToSystem).
     */
    private var isBiometricAuthActive: Boolean? = null
    /**
     * Starts from the stored preference. sendPinCode overwrites it with the user's current choice,
     * and connectToSystem then uses it to decide whether the PIN is saved.
     */
    private var shouldPreCheckRememberPinCodeForSystem = false
    /**
     * Holds the last PIN passed to connectToSystem, so a forced disconnect can retry with it. It
     * stays empty if no connection was attempted in this instance.
     */
    private var lastCodePin: String = ""

    /**
     * The system id and role extras use string literals, not constants, in start, startWithDialog
     * and onCreate, so all three places must use the same keys.
     */
    companion object {
        private const val SYSTEM_CONFIG_EXTRA_KEY = "SYSTEM_CONFIG_EXTRA_KEY"
        private const val CODE_ERROR_EXTRA_KEY = "CODE_ERROR_EXTRA_KEY"
        private const val ERROR_DETAILS_EXTRA_KEY = "ERROR_DETAILS_EXTRA_KEY"
        private const val VENDOR_EXTRA_KEY = "VENDOR_EXTRA_KEY"

        private const val TAG = "SystemConnectionActivity"
        private const val PIN_CODE_FRAGMENT_TAG = "PIN_CODE_FRAGMENT_TAG"

        /**
         * Passes only ids and the vendor. onCreate then fetches the configuration and may connect
         * automatically with a stored PIN.
         */
        fun start(context: Context, systemId: Int, roleId: Int, vendor: String) {
            val intent = Intent(context, SystemConnectionActivity::class.java)
            intent.putExtra("SYSTEM_ID_EXTRA_KEY", systemId)
            intent.putExtra("USER_ROLE_EXTRA_KEY", roleId)
            intent.putExtra(VENDOR_EXTRA_KEY, vendor)
            context.startActivity(intent)
        }

        /**
         * Builds the back stack LoginActivity, then SystemListActivity, then this screen, so Back
         * returns through the system list. Passing the configuration together with an error code
         * makes onCreate show that error and skip fetching the configuration.
         */
        fun startWithDialog(context: Context, systemConfig: SystemConfigModel, codeErrorMessage: String?, errorDetails: String?) {
            Log.d(TAG, "startWithDialog: codeErrorMessage=$codeErrorMessage errorDetails=$errorDetails")
            val systemConnectionIntent = Intent(context, SystemConnectionActivity::class.java)
            val loginIntent = Intent(context, LoginActivity::class.java)
            val systemListIntent = Intent(context, SystemListActivity::class.java)
            systemConnectionIntent.putExtra(SYSTEM_CONFIG_EXTRA_KEY, systemConfig)
            systemConnectionIntent.putExtra(CODE_ERROR_EXTRA_KEY, codeErrorMessage)
            systemConnectionIntent.putExtra(ERROR_DETAILS_EXTRA_KEY, errorDetails)
            systemConnectionIntent.putExtra(VENDOR_EXTRA_KEY, systemConfig.vendor)
            systemConnectionIntent.putExtra("SYSTEM_ID_EXTRA_KEY", systemConfig.systemId)
            systemConnectionIntent.putExtra("USER_ROLE_EXTRA_KEY", systemConfig.userRoleId)
            TaskStackBuilder.create(context).run {
                addNextIntent(loginIntent)
                addNextIntent(systemListIntent)
                addNextIntent(systemConnectionIntent)
                startActivities()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySystemConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // View model
        systemConnectionViewModel = scope.getViewModel(owner = owner, clazz = SystemConnectionViewModel::class)

        systemId = intent.getIntExtra("SYSTEM_ID_EXTRA_KEY", 0)
        userRoleId = intent.getIntExtra("USER_ROLE_EXTRA_KEY", 0)
        vendor = intent.getStringExtra(VENDOR_EXTRA_KEY) ?: ""

        // Read before the PIN fragment is built, so that its remember option starts pre-checked
        // when the system was remembered earlier.
        shouldPreCheckRememberPinCodeForSystem = systemConnectionViewModel.shouldPreCheckRememberPinCodeForSystem(systemId)

        // From API 33 the typed getParcelableExtra overload is used. Older versions use the
        // untyped one with a safe cast, so an extra of the wrong type becomes null.
        val systemConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SYSTEM_CONFIG_EXTRA_KEY, SystemConfigModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(SYSTEM_CONFIG_EXTRA_KEY) as? SystemConfigModel
        }

        // The fetch below is skipped only when both a configuration and an error code came in the
        // intent. With a configuration but no error, the PIN screen is shown from the extra and
        // the fetch still runs, replacing the fragment when its result arrives.
        var systemConfigAndCodeErrorAreNotNull = false
        if (systemConfig != null) {
            onReceiveSystemConfig(systemConfig)

            val codeError = intent.getStringExtra(CODE_ERROR_EXTRA_KEY)
            if (codeError != null) {
                val errorDetail = intent.getStringExtra(ERROR_DETAILS_EXTRA_KEY)
                // Missing details become an empty string, so the contains checks in showError
                // never see null.
                showError(codeError, errorDetail ?: "")
                systemConfigAndCodeErrorAreNotNull = true
            }
        }

        if (!systemConfigAndCodeErrorAreNotNull) {
            // On success the configuration is stored and the PIN screen shown first, so that
            // searchForSavePinCode can read this.systemConfig. A fetch error shows an alert that
            // closes the screen when confirmed.
            systemConnectionViewModel.getSystemConfiguration(systemId, userRoleId, vendor).observe(this) {
                when (it) {
                    is PostDataResult.Success -> {
                        hideLoading()
                        onReceiveSystemConfig(it.data)
                        searchForSavePinCode(this.systemConfig)
                    }

                    is PostDataResult.Loading -> showLoading()

                    is PostDataResult.Error -> {
                        hideLoading()
                        showErrorAlert(
                            getString(R.string.system_config_error_recovering),
                            goBack = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Every later use of systemConfig (sendPinCode, connectToSystem, disconnectObserver) depends
     * on this assignment having run first.
     */
    private fun onReceiveSystemConfig(systemConfig: SystemConfigModel) {
        this.systemConfig = systemConfig
        askPinCode()
    }

    /**
     * The fragment is added with replace and a fixed tag. Repeated calls therefore swap in a fresh
     * fragment instead of stacking, and clearPinCode, showLoading and hideLoading can find it by
     * that tag.
     */
    private fun askPinCode() {
        hideLoading()
        binding.systemConnectionActivityFrameLayout.show()
        val fragment = PinCodeFragment.create(
            PinCodeDto(
                systemConfig.systemName,
                PinCodeDto.PinType.SYSTEM,
                userRoleId,
                shouldPreCheckRememberPinCodeForSystem,
                isBiometricAuthActive,
                systemConfig.codeReminder
            )
        )
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.system_connection_activity_frame_layout,
                fragment,
                PIN_CODE_FRAGMENT_TAG
            )
            .commit()
    }

    /**
     * Decides whether to connect without typing. With a stored PIN and remembering on, it connects
     * directly. With a stored PIN, remembering off and biometrics enabled, it shows the biometric
     * prompt first. With no stored PIN, nothing happens and the user types the PIN.
     */
    private fun searchForSavePinCode(systemConfig: SystemConfigModel) {
        isBiometricAuthActive = systemConnectionViewModel.isBiometricAuthActive(systemId)
        val codePin = systemConnectionViewModel.getPinCodeForSystem(systemId)
        if (codePin != null) {
            if (shouldPreCheckRememberPinCodeForSystem) {
                connectToSystem(systemConfig, codePin)
            } else if (isBiometricAuthActive == true) {
                authenticateWithBiometrics(systemConfig, codePin)
            }
        }
    }

    /**
     * The user's remember choice replaces the stored preference for this attempt, which controls
     * whether connectToSystem saves the PIN on success.
     */
    override fun sendPinCode(pinCode: String, rememberPinCode: Boolean) {
        AnalyticsUtils.logEventClick(
            AnalyticsEventName.SYSTEM_CODE_CLIC_CONNECT,
            mapOf(AnalyticsParameterKey.REMEMBER_ME to rememberPinCode.toString())
        )
        this.shouldPreCheckRememberPinCodeForSystem = rememberPinCode
        connectToSystem(systemConfig, pinCode)
    }

    private fun connectToSystem(systemConfig: SystemConfigModel, codePin: String) {
        Log.d(TAG, "connectToSystem()")
        // Kept so that disconnectObserver can reconnect with the same PIN after a forced
        // disconnect.
        this.lastCodePin = codePin
        systemConnectionViewModel.connectToSystem(systemConfig, codePin).observe(this) {
            when (it) {
                is PostDataResult.Loading -> showLoading()

                is PostDataResult.Success -> {
                    hideLoading()

                    val biometricManager = BiometricManager.from(this)
                    // Only an enrolled weak biometric counts as available, matching the prompt.
                    val isBiometricAuthAvailable =
                        biometricManager.canAuthenticate(
                            BiometricManager.Authenticators.BIOMETRIC_WEAK
                        ) == BiometricManager.BIOMETRIC_SUCCESS

                    // The activation dialog appears only when the biometric choice is still null,
                    // remembering is off and the device can do biometrics. In every other case the
                    // save rules below apply. Remembering saves the PIN and the remember flag.
                    // Otherwise, biometrics enabled saves only the PIN. Otherwise nothing is
                    // stored.
                    if (this.isBiometricAuthActive != null || shouldPreCheckRememberPinCodeForSystem || !isBiometricAuthAvailable) {
                        if (shouldPreCheckRememberPinCodeForSystem) {
                            systemConnectionViewModel.savePinCodeForSystem(systemConfig.systemId, codePin)
                            systemConnectionViewModel.shouldRememberPinCodeForSystem(systemConfig.systemId)
                        } else if (this.isBiometricAuthActive == true) {
                            systemConnectionViewModel.savePinCodeForSystem(systemConfig.systemId, codePin)
                        }

                        handlePostDataResult(it)
                    } else {
                        showActivateBiometricAuthDialog(systemConfig.systemId, codePin, it)
                    }
                }

                is PostDataResult.Error -> {
                    hideLoading()
                    // ApiException carries the server error code and details that showError maps
                    // to messages. Any other failure gets the generic connection-failed alert.
                    if (it.exception is ApiException) {
                        showError(it.exception.errorMessage, it.exception.errorDetails)
                    } else {
                        showErrorAlert(getString(R.string.system_connection_error_message_connection_failed))
                    }
                }
            }
        }
    }

    /**
     * Install mode ends the screen through an alert. Test mode lets a primary user switch the
     * system to usage mode, while other users get the restricted dialog. Any other mode opens the
     * system home.
     */
    private fun handlePostDataResult(successResult: PostDataResult.Success<HagerSystemModel>) {
        if (successResult.data.isModeInstall()) {
            showSystemInModeInstallDialog()
        } else if (successResult.data.isModeTest()) {
            if (successResult.data.isUserPrimary()) {
                showSwitchSystemDialog(successResult.data)
            } else {
                showRestrictedSystemDialog(successResult.data.ttmSessionId)
            }
        } else {
            goToSystem(successResult.data)
        }
    }

    /**
     * Only the success callback is overridden, so a failed or cancelled prompt leaves the PIN
     * screen for manual entry. With confirmation not required, a passive biometric such as face
     * succeeds without an extra tap.
     */
    private fun authenticateWithBiometrics(systemConfig: SystemConfigModel, codePin: String) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.system_connection_biometric_prompt_description))
            .setNegativeButtonText(getString(R.string.generic_cancel))
            .setConfirmationRequired(false)
            .build()
        val biometricPrompt = BiometricPrompt(this, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                connectToSystem(systemConfig, codePin)
            }
        })
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * finish removes this screen, so Back from the system home returns to whatever was below it.
     */
    private fun goToSystem(hagerSystem: HagerSystemModel) {
        SystemHomeActivity.start(this, hagerSystem)
        finish()
    }

    private fun showSystemInModeInstallDialog() {
        showErrorAlert(
            getString(R.string.system_connection_error_message_mode_install),
            goBack = true
        )
    }

    private fun showSwitchSystemDialog(hagerSystem: HagerSystemModel) {
        val fragment = SwitchSystemDialogFragment.create(
            systemId = hagerSystem.systemId,
            switchSystemModeCommand = SwitchSystemModeCommand.USAGE,
            dialogMessage = getString(R.string.system_connection_error_message_mode_test),
            dialogTitle = null,
            ttmSessionId = hagerSystem.ttmSessionId
        )
        fragment.setListener(
            object : SwitchSystemDialogFragment.Listener {
                // The state is set to "off" locally before opening the home screen, so the home
                // screen starts from the switched mode without another request.
                override fun onSystemModeSwitched() {
                    hagerSystem.systemState = "off"
                    goToSystem(hagerSystem)
                }
                override fun onCancel() {
                    finish()
                }
            }
        )
        fragment.show(supportFragmentManager, TAG)
    }

    /**
     * The restricted dialog offers only cancel, which closes this screen.
     */
    private fun showRestrictedSystemDialog(ttmSessionId: String) {
        val fragment = RestrictedSystemModeDialogFragment.create(ttmSessionId)
        fragment.setListener(
            object : RestrictedSystemModeDialogFragment.Listener {
                override fun onCancel() {
                    finish()
                }
            }
        )
        fragment.show(supportFragmentManager, TAG)
    }

    /**
     * Both choices store a decision for the system, so the next configuration load finds a
     * non-null biometric choice and the dialog is not offered again. Accepting also saves the PIN
     * for later biometric logins. Either choice then continues with the same connection result.
     */
    private fun showActivateBiometricAuthDialog(systemId: Int, codePin: String, successResult: PostDataResult.Success<HagerSystemModel>) {
        val fragment = GenericDialogFragment.createCustomOkCancelDialog(
            message = getString(R.string.system_connection_biometric_activate_dialog_message)
        )
        fragment.setListener(
            object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    systemConnectionViewModel.enableBiometricAuth(systemId)
                    systemConnectionViewModel.savePinCodeForSystem(systemId, codePin)
                    handlePostDataResult(successResult)
                    fragment.dismiss()
                }

                override fun onCancel() {
                    systemConnectionViewModel.disableBiometricAuth(systemId)
                    handlePostDataResult(successResult)
                    fragment.dismiss()
                }
            }
        )
        fragment.show(supportFragmentManager, TAG)
    }

    /**
     * Maps server error codes to alerts. For a bad PIN, the typed digits are cleared first. A role
     * id other than 0, 1 or 2 gets no alert at all, only the cleared PIN.
     */
    private fun showError(errorMessage: String, errorDetails: String) {
        when (errorMessage) {
            "transmitter.connection.badpincode" -> {
                clearPinCode()
                // User role ids: 0 = service, 1 = master, 2 = installer
                if (userRoleId == 0) {
                    showErrorAlert(getString(R.string.system_connection_error_message_bad_bin_code_service))
                }
                if (userRoleId == 1) {
                    showErrorAlert(getString(R.string.system_connection_error_message_bad_pin_code_master))
                }
                if (userRoleId == 2) {
                    showErrorAlert(getString(R.string.system_connection_error_message_bad_pin_code_installer))
                }
            }

            "transmitter.connection.overlimit" -> {
                showErrorAlert(getString(R.string.system_connection_error_message_overlimit))
            }

            "transmitter.connection.sessionrestricted" -> {
                showErrorAlert(getString(R.string.system_connection_error_message_session_restricted))
            }

            "transmitter.connection.sessionalreadyopen" -> {
                // Only role 1, and only when the details mention "restricted", may force the other
                // session off. Every other case shows an alert that closes the screen.
                if (userRoleId == 1 && errorDetails.contains(
                        "restricted"
                    )
                ) {
                    val fragment = GenericDialogFragment.createCustomOkCancelDialog(
                        message = getString(R.string.system_connection_error_message_user_connected_force_disconnect),
                        buttonOkLabel = getString(R.string.generic_yes)
                    )
                    fragment.setListener(
                        object : GenericDialogFragment.Listener {
                            override fun onValidate() {
                                // The disconnect result goes to disconnectObserver, which
                                // reconnects once the disconnect succeeds.
                                systemConnectionViewModel.disconnectSystem(systemId)
                                    .observe(this@SystemConnectionActivity) {
                                        disconnectObserver(it)
                                    }
                            }

                            override fun onCancel() {
                                finish()
                            }
                        }
                    )
                    fragment.show(this@SystemConnectionActivity.supportFragmentManager, TAG)
                } else {
                    showErrorAlert(
                        getString(R.string.system_connection_error_message_owner_connected),
                        goBack = true
                    )
                }
            }

            "transmitter.connection.error" -> {
                // The detail substrings are checked in order and the first match decides the
                // message. Details matching neither substring fall back to the generic failure
                // text.
                if (errorDetails.contains("SYSTEM LOCKED")) {
                    showErrorAlert(getString(R.string.system_connection_error_message_system_locked))
                } else if (errorDetails.contains("WAIT FOR SYNCHRO")) {
                    showErrorAlert(getString(R.string.system_connection_error_message_wait_for_synchro))
                } else {
                    showErrorAlert(getString(R.string.system_connection_error_message_connection_failed))
                }
            }

            "error.user.code.installer" -> {
                showErrorAlert(getString(R.string.system_connection_error_message_code_forbidden))
            }

            "transmitter.error.accessforbidden" -> {
                showErrorAlert(getString(R.string.system_connection_error_message_code_forbidden))
            }

            else -> {
                showErrorAlert(getString(R.string.system_connection_error_message_connection_failed))
            }
        }
    }

    /**
     * After a successful disconnect, the last PIN sent is tried again. If none was sent in this
     * instance (for example, the error came through startWithDialog), the stored-PIN path runs
     * instead, which may connect automatically or do nothing.
     */
    private fun disconnectObserver(it: PostDataResult<Unit>) {
        when (it) {
            is PostDataResult.Loading -> {
                showLoading()
            }

            is PostDataResult.Success -> {
                hideLoading()
                if (lastCodePin.isEmpty()) {
                    searchForSavePinCode(systemConfig)
                } else {
                    connectToSystem(systemConfig, lastCodePin)
                }
            }

            is PostDataResult.Error -> {
                hideLoading()
                showErrorAlert(getString(R.string.system_disconnection_error_message_force_disconnect))
            }
        }
    }

    /**
     * Does nothing when no fragment has the tag. The cast assumes only PinCodeFragment is ever
     * added under PIN_CODE_FRAGMENT_TAG.
     */
    private fun clearPinCode() {
        supportFragmentManager.findFragmentByTag(PIN_CODE_FRAGMENT_TAG)?.let {
            val fragment = it as PinCodeFragment
            fragment.clearPin()
        }
    }

    /**
     * Shows the PIN fragment's own loading state, so before askPinCode has run, loading states
     * have no visible effect.
     */
    private fun showLoading() {
        supportFragmentManager.findFragmentByTag(PIN_CODE_FRAGMENT_TAG)?.let {
            val fragment = it as PinCodeFragment
            fragment.showLoading()
        }
    }

    private fun hideLoading() {
        supportFragmentManager.findFragmentByTag(PIN_CODE_FRAGMENT_TAG)?.let {
            val fragment = it as PinCodeFragment
            fragment.hideLoading()
        }
    }

    /**
     * With goBack true, confirming the dialog closes the screen. With the default false, the
     * dialog only closes and the user stays on the PIN screen to try again.
     */
    private fun showErrorAlert(errorMessage: String, goBack: Boolean = false) {
        val fragment = GenericDialogFragment.createInformativeDialog(errorMessage)
        if (goBack) {
            fragment.setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    finish()
                }
            })
        }
        fragment.show(supportFragmentManager, TAG)
    }
}
