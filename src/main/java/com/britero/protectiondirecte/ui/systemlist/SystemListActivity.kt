/*
 * Shows the user's list of systems and sends a tapped system to the screen, dialog or connection
 * step that the view model's answer calls for. onStart chooses where the list comes from: systems
 * passed in the intent extras, or a fetch through the view model handled by onReceiveSystems.
 * onSystemClick observes getNextScreen and maps each success screen and each exception type to one
 * destination. The GPRS wake-up path spans several callbacks that share the view model's
 * gprsSystem. openGPRSDialog stores the system, validating the dialog opens an SMS app through
 * resultLauncher, and the result callback clears gprsSystem, polls, and calls onSystemClick again
 * on success. While gprsSystem is set, onStart keeps the current adapter and skips reloading.
 */
package com.britero.protectiondirecte.ui.systemlist

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ActivitySystemListBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.infrastructure.exception.RestrictedSystemModeException
import com.britero.protectiondirecte.infrastructure.exception.SystemConnectionException
import com.britero.protectiondirecte.infrastructure.exception.SystemGPRSException
import com.britero.protectiondirecte.infrastructure.exception.SystemModeInstallationException
import com.britero.protectiondirecte.infrastructure.exception.SystemModeTestException
import com.britero.protectiondirecte.infrastructure.exception.SystemOfflineException
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.login.AuthHelper
import com.britero.protectiondirecte.ui.login.AuthStateManager
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.login.NextScreenModel
import com.britero.protectiondirecte.ui.login.Screen
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.InputDialogDto
import com.britero.protectiondirecte.ui.shared.InputDialogFragment
import com.britero.protectiondirecte.ui.shared.RestrictedSystemModeDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemModeCommand
import com.britero.protectiondirecte.ui.systemconnection.SystemConfigModel
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionActivity
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import java.util.ArrayList
import net.openid.appauth.AuthorizationService
import org.koin.androidx.viewmodel.scope.getViewModel

class SystemListActivity : BaseActivity(),
    SystemListRecyclerViewAdapter.SystemListListener {

    companion object {
        /**
         * Used both as the log tag and as the fragment tag for every dialog this screen shows.
         */
        internal const val TAG = "SystemListActivity"

        /**
         * Keys shared by the start functions, which write the extras, and onStart, which reads
         * them.
         */
        private const val SYSTEM_LIST_EXTRA_KEY = "SYSTEM_LIST_EXTRA_KEY"
        private const val GPRS_EXTRA_KEY = "GPRS_EXTRA_KEY"
        private const val GPRS_PHONE_EXTRA_KEY = "GPRS_PHONE_EXTRA_KEY"
        
        /**
         * Start system list screen.
         */
        fun start(context: Context) {
            // With no list extra, onStart fetches the systems through the view model instead.
            val intent = Intent(context, SystemListActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Start system list screen with systems.
         */
        fun start(context: Context, systems: List<SystemModel>) {
            val intent = Intent(context, SystemListActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // one. An empty list is still a list, so onStart shows the no-system title rather
                // than fetching.
                putParcelableArrayListExtra(SYSTEM_LIST_EXTRA_KEY, ArrayList(systems))
            }
            context.startActivity(intent)
        }
        
        /**
         * Start system list screen with GPRS dialog.
         */
        fun startWithGPRS(context: Context, system: SystemModel, gprsPhone: String) {
            val intent = Intent(context, SystemListActivity::class.java).apply {
                // The list holds exactly one system, which onStart relies on when it calls
                // systems.single() for the GPRS dialog.
                putParcelableArrayListExtra(SYSTEM_LIST_EXTRA_KEY, arrayListOf(system))
                putExtra(GPRS_PHONE_EXTRA_KEY, gprsPhone)
                putExtra(GPRS_EXTRA_KEY, true)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySystemListBinding

    private lateinit var systemListViewModel: SystemListViewModel

    private lateinit var systemListLinearLayoutManager: LinearLayoutManager

    private lateinit var systemListAdapter: SystemListRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every observer registered below and in onStart uses this view model, so it must be
        // resolved first.
        systemListViewModel = scope.getViewModel(null, owner, SystemListViewModel::class)

        binding = ActivitySystemListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            binding.systemListActivityScrollViewLayout.isFocusableInTouchMode = true
        }

        systemListViewModel.getUserFirstName().observe(this) { name ->
            binding.systemListActivityHelloLabel.text = getString(R.string.system_list_hello, name)
        }

        // In NORMAL mode, logout goes through SSO disconnection with a fresh AuthorizationService
        // that is disposed once disconnectToSso returns. In any other mode, the app mode is reset
        // to NORMAL and the login screen opens directly.
        binding.systemListActivityLogoutButton.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_LIST_CLIC_LOGOUT)
            if (scopeProvider.appMode == ScopeProvider.AppMode.NORMAL) {
                val authService = AuthorizationService(this)
                AuthHelper.disconnectToSso(this,
                    authService,
                    systemListViewModel.getAuthorizationServiceConfiguration(),
                    AuthStateManager.getInstance(this))
                authService.dispose()
            } else {
                exitScopeMode()
                LoginActivity.start(this)
            }
        }

        initLayoutManager()
    }

    override fun onStart() {
        super.onStart()

        // The adapter is rebuilt on onStart unless a GPRS wake-up is pending, so the list is
        // refilled each time the screen becomes visible.
        if (!::systemListAdapter.isInitialized || systemListViewModel.gprsSystem == null) {
            // The adapter receives this activity both as its context and as its
            // SystemListListener, so row taps arrive in onSystemClick.
            systemListAdapter = SystemListRecyclerViewAdapter(this, this)
            binding.systemListActivityRecyclerView.adapter = systemListAdapter
        }

        // From API 33 the typed getter is used. Older versions need the deprecated untyped one.
        val systems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(SYSTEM_LIST_EXTRA_KEY, SystemModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(SYSTEM_LIST_EXTRA_KEY)
        }

        // A list passed in the intent takes priority over fetching. null means the extra was
        // absent, which differs from an empty list.
        if (systems != null) {
            if (systems.isNotEmpty()) {
                binding.systemListActivityTitleLabel.text = getString(R.string.system_list_title)
            } else {
                systemListViewModel.getUserUsername().observe(this) { username ->
                    binding.systemListActivityTitleLabel.text =
                        getString(R.string.system_list_no_system_extended, username)
                }
            }
            systemListAdapter.setSystems(systems)
            
            // Handle GPRS extra
            val hasGPRSExtra = intent.getBooleanExtra(GPRS_EXTRA_KEY, false)
            if (hasGPRSExtra) {
                // A missing phone extra becomes an empty string, so the dialog opens with an empty
                // field.
                val gprsPhone = intent.getStringExtra(GPRS_PHONE_EXTRA_KEY) ?: ""
                // Only do this if we haven't already restored a GPRS system
                if (systemListViewModel.gprsSystem == null) {
                    // single() throws unless the list has exactly one element. Removing the extra
                    // stops a later onStart from reopening the dialog for the same intent.
                    openGPRSDialog(systems.single(), gprsPhone)
                    intent.removeExtra(GPRS_EXTRA_KEY)
                }
            }
        } else {
            // Only load systems when no GPRS wake-up is pending
            if (systemListViewModel.gprsSystem == null) {
                // Skipped while gprsSystem is set, because onStart runs before the SMS app's
                // result is delivered and the polling observer takes over from there.
                systemListViewModel.getSystems(this)
                    .observe(this, ::onReceiveSystems)
            }
        }

    }

    /**
     * The back press is dispatched first, then the app mode is reset to NORMAL.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        exitScopeMode()
    }

    private fun initLayoutManager() {
        // canScrollVertically is overridden to report true whatever the item count.
        systemListLinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = true
        }
        binding.systemListActivityRecyclerView.layoutManager = systemListLinearLayoutManager
    }

    /**
     * Loading blanks the title. Success fills the adapter and picks the title exactly as onStart
     * does for an intent list. Error shows the no-system title and usually a dialog.
     */
    private fun onReceiveSystems(postDataResult: PostDataResult<List<SystemModel>>) {
        when (postDataResult) {
            is PostDataResult.Loading -> {
                startLoading()
                binding.systemListActivityTitleLabel.text = ""
            }
            is PostDataResult.Success -> {
                if (postDataResult.data.isNotEmpty()) {
                    binding.systemListActivityTitleLabel.text = getString(R.string.system_list_title)
                } else {
                    systemListViewModel.getUserUsername().observe(this) { username ->
                        binding.systemListActivityTitleLabel.text =
                            getString(R.string.system_list_no_system_extended, username)
                    }
                }
                systemListAdapter.setSystems(postDataResult.data)
                stopLoading()
            }
            is PostDataResult.Error -> {
                stopLoading()
                binding.systemListActivityTitleLabel.text = getString(R.string.system_list_no_system)
                val exception = postDataResult.exception
                // A session-expired error ends here without a dialog, after the title and loading
                // state are already updated.
                if (exception is ApiException && exception.isSessionExpiredError())
                    return

                // The generic message stays unless the owner-not-migrated error supplies a
                // non-null message of its own.
                var errorMessage = getString(R.string.system_list_error_recovering)
                if (exception is ApiException && exception.isOwnerNotMigratedError())
                    exception.getErrorMessage(this)?.also { errorMessage = it }
                GenericDialogFragment.createInformativeDialog(errorMessage)
                    .show(supportFragmentManager, TAG)
            }
        }
    }

    /**
     * Also called from the GPRS result callback and after a mode switch, so the analytics event
     * below is logged for those retries too. Each call registers a new observer on the LiveData
     * that getNextScreen returns.
     */
    override fun onSystemClick(system: SystemModel) {
        systemListViewModel.getNextScreen(system).observe(this) { postDataResult ->
            when (postDataResult) {
                is PostDataResult.Loading -> {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.LOGIN_CLIC_SELECT_SYSTEM)
                    startLoading()
                }
                is PostDataResult.Success -> {
                    stopLoading()
                    // The model's type must match the screen: HagerSystemModel for SYSTEM_HOME,
                    // SystemConfigModel for SYSTEM_CONNECTION. A mismatch throws
                    // ClassCastException.
                    val nextScreenModel = postDataResult.data as NextScreenModel<*>
                    when (nextScreenModel.screen) {
                        Screen.SYSTEM_HOME -> {
                            Log.d(TAG, "getNextScreenObserver go to SystemHomeActivity systemConfiguration=${nextScreenModel.model}")
                            SystemHomeActivity.start(this, nextScreenModel.model as HagerSystemModel)
                        }
                        Screen.SYSTEM_CONNECTION -> {
                            Log.d(TAG, "getNextScreenObserver go to SystemConnectionActivity systemConfiguration=${nextScreenModel.model}")
                            SystemConnectionActivity.startWithDialog(this, nextScreenModel.model as SystemConfigModel, null, null)
                        }
                        else -> SystemConnectionActivity.start(this,
                            system.systemId,
                            system.userRoleId,
                            system.vendor)
                    }
                }
                is PostDataResult.Error -> {
                    stopLoading()
                    Log.e(TAG, "getNextScreenObserver error ${postDataResult.exception}")
                    val ex = postDataResult.exception
                    /* Connection exception */
                    if (ex is SystemConnectionException) {
                        // An ApiException cause passes its own message and details to the
                        // connection screen. Any other cause passes only the wrapper's message.
                        when (val connexionEx = ex.connectionException) {
                            is ApiException -> SystemConnectionActivity.startWithDialog(this, ex.systemConfig, connexionEx.errorMessage, connexionEx.errorDetails)
                            else -> SystemConnectionActivity.startWithDialog(this, ex.systemConfig, ex.message, null)
                        }
                        /* GPRS Case */
                    } else if (ex is SystemGPRSException){
                        // The phone number comes from the exception, and the tapped system becomes
                        // the pending gprsSystem.
                        openGPRSDialog(system, ex.gprsPhone)
                        /* Offline */
                    } else if (ex is SystemOfflineException) {
                        showSystemOfflineDialog()
                        /* System in install mode */
                    } else if (ex is SystemModeInstallationException) {
                        showSystemInModeInstallDialog()
                        /* Restricted mode */
                    } else if (ex is RestrictedSystemModeException) {
                        showRestrictedSystemDialog(ex.ttmSessionId)
                        /* System in test mode */
                    } else if (ex is SystemModeTestException) {
                        // Test mode offers a switch to USAGE mode. A successful switch retries the
                        // whole flow.
                        showSystemSwitchDialog(ex.hagerSystemModel)
                        /* Any other error: go to system connection */
                    } else  {
                        // Any unrecognised error falls back to the connection screen, using the
                        // ids from the tapped list row.
                        SystemConnectionActivity.start(this, system.systemId, system.userRoleId, system.vendor)
                    }
                }
            }
        }
    }


    /**
     * Forces NORMAL mode, which the logout button checks to choose between SSO disconnection and
     * opening login directly.
     */
    private fun exitScopeMode() {
        scopeProvider.appMode = ScopeProvider.AppMode.NORMAL
    }

    /**
     * gprsSystem is set before the dialog appears, so onStart and the result callback can tell a
     * wake-up is pending.
     */
    private fun openGPRSDialog(system: SystemModel, gprsPhone: String) {
        systemListViewModel.gprsSystem = system
        val inputDialogDto = InputDialogDto(
            getString(R.string.system_connection_gprs_title),
            getString(R.string.system_connection_gprs_message),
            getString(R.string.system_connection_gprs_number_input),
            InputType.TYPE_CLASS_PHONE,
            gprsPhone,
            true
        )
        val dialog = InputDialogFragment.create(inputDialogDto)
        dialog.setListener(object : InputDialogFragment.InputDialogListener {
            override fun onValidate(input: String) {
                // The number is saved for this system before the SMS app opens, so it is kept even
                // if no SMS app is found.
                systemListViewModel.setGprsPhone(system.systemId, input)
                openTextMessagingApp(input)
            }
        })
        dialog.show(supportFragmentManager, TAG)
    }

    private fun openTextMessagingApp(phoneNumber: String) {
        // An SMS intent to the entered number with the wake-up text prefilled. It is launched
        // through resultLauncher so that returning to this screen starts polling.
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.type = "text/plain"
        sendIntent.data = Uri.parse("smsto:$phoneNumber")
        sendIntent.putExtra("sms_body", getString(R.string.system_wake_up_message))
        try {
            resultLauncher.launch(sendIntent)
        } catch (exception: ActivityNotFoundException) {
            val errorMessage = getString(R.string.alert_no_sms_application_found_error_message)
            val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)
            dialog.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Activity result launcher to manage back from sms app activity.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            systemListViewModel.gprsSystem?.also { system ->
                systemListViewModel.gprsSystem = null
                // The result code is ignored: any return from the SMS app polls for the pending
                // system. gprsSystem is cleared before polling, so a later onStart reloads
                // normally and a second result does not poll again. Success activates GPRS mode
                // and reruns onSystemClick. Error reports the system as offline.
                systemListViewModel.startGPRSPolling(system).observe(this) { postDataResult ->
                    when (postDataResult) {
                        is PostDataResult.Loading -> startGPRSLoading()
                        is PostDataResult.Success -> {
                            systemListViewModel.activeGprsMode(system.systemId)
                            onSystemClick(system)
                            stopLoading()
                        }
                        is PostDataResult.Error -> {
                            stopLoading()
                            val dialog = GenericDialogFragment.createInformativeDialog(
                                getString(R.string.system_list_system_offline_message))
                            dialog.show(supportFragmentManager, TAG)
                        }
                    }
                }
            }
        }
    /**
     * Informative dialog for a system in installation mode. It offers no retry.
     */
    private fun showSystemInModeInstallDialog() {
        val dialog = GenericDialogFragment.createInformativeDialog(
            getString(R.string.system_connection_error_message_mode_install))
        dialog.show(supportFragmentManager, TAG)
    }

    /**
     * The dialog receives the session id from RestrictedSystemModeException.
     */
    private fun showRestrictedSystemDialog(ttmSessionId: String) {
        val dialog = RestrictedSystemModeDialogFragment.create(ttmSessionId)
        dialog.show(supportFragmentManager, TAG)
    }

    /**
     * After the switch, a SystemModel is rebuilt from the HagerSystemModel, with the role label
     * chosen by isUserPrimary, and passed to onSystemClick as if the user had tapped it.
     */
    private fun showSystemSwitchDialog(hagerSystemModel: HagerSystemModel) {
        Log.d(TAG, "showSystemSwitchDialog: ")
        val dialog = SwitchSystemDialogFragment.create(
            hagerSystemModel.systemId, SwitchSystemModeCommand.USAGE,
            getString(R.string.system_connection_error_message_mode_test),
                            null, hagerSystemModel.ttmSessionId)

        dialog.setListener(object : SwitchSystemDialogFragment.Listener {
            override fun onSystemModeSwitched() {
                val system = SystemModel(hagerSystemModel.systemId, hagerSystemModel.systemName, hagerSystemModel.userRoleId,
                    if (hagerSystemModel.isUserPrimary()) getString(R.string.system_list_primary_user)
                    else getString(R.string.system_list_secondary_user), hagerSystemModel.vendor)
                onSystemClick(system)
            }
        })
        dialog.show(supportFragmentManager, TAG)
    }


    /**
     * Same offline message as a failed GPRS poll.
     */
    private fun showSystemOfflineDialog() {
        val dialog = GenericDialogFragment.createInformativeDialog(
            getString(R.string.system_list_system_offline_message))
        dialog.show(supportFragmentManager, TAG)
    }

    /**
     * Normal loading: the spinner shows over the visible list group, and the GPRS message is
     * hidden.
     */
    private fun startLoading() {
        binding.systemListActivityProgress.show()
        binding.systemListActivityGprsMessage.gone()
        binding.systemListActivityGroup.show()
    }

    /**
     * GPRS polling state: the list group is hidden and replaced by the spinner and the GPRS
     * message.
     */
    private fun startGPRSLoading() {
        binding.systemListActivityProgress.show()
        binding.systemListActivityGprsMessage.show()
        binding.systemListActivityGroup.gone()
    }

    /**
     * Restores the idle state from either loading state.
     */
    private fun stopLoading() {
        binding.systemListActivityProgress.gone()
        binding.systemListActivityGprsMessage.gone()
        binding.systemListActivityGroup.show()
    }
}
