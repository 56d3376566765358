/*
 * Runs the flow that follows a successful sign-in for login screens. It asks the view model to
 * identify the customer, then asks it for the next screen, and opens a system home, system list or
 * system connection activity, or shows a dialog that leads to the system list. Each onResume
 * rebuilds the view model, the auth state manager and a new AuthorizationService, so identifyUser
 * and goToNextScreen depend on onResume having run first. A failure to identify the customer signs
 * the user out of SSO through AuthHelper. A failure to get the next screen is matched to a
 * destination by exception type.
 */
package com.britero.protectiondirecte.ui.login

import android.util.Log
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.infrastructure.exception.CustomerTypeException
import com.britero.protectiondirecte.infrastructure.exception.RestrictedSystemModeException
import com.britero.protectiondirecte.infrastructure.exception.SystemConnectionException
import com.britero.protectiondirecte.infrastructure.exception.SystemGPRSException
import com.britero.protectiondirecte.infrastructure.exception.SystemListException
import com.britero.protectiondirecte.infrastructure.exception.SystemModeInstallationException
import com.britero.protectiondirecte.infrastructure.exception.SystemModeTestException
import com.britero.protectiondirecte.infrastructure.exception.SystemOfflineException
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.RestrictedSystemModeDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemDialogFragment
import com.britero.protectiondirecte.ui.shared.SwitchSystemModeCommand
import com.britero.protectiondirecte.ui.systemconnection.SystemConfigModel
import com.britero.protectiondirecte.ui.systemconnection.SystemConnectionActivity
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeActivity
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.britero.protectiondirecte.ui.systemlist.SystemModel
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import org.koin.androidx.viewmodel.scope.getViewModel

abstract class AbstractLoginActivity : BaseActivity() {

    /**
     * Subclasses provide the loading indicator. identifyUser and the mode-switch callback show it,
     * and the next-screen observer hides it on any result.
     */
    abstract fun showLoading()
    abstract fun hideLoading()

    /**
     * This field and the two below are assigned in onResume, not onCreate, so reading them before
     * the first resume throws UninitializedPropertyAccessException.
     */
    protected lateinit var loginViewModel: LoginViewModel
    protected lateinit var authStateManager: AuthStateManager
    /**
     * This activity owns the service: it is disposed before it is replaced and again in onDestroy.
     */
    protected lateinit var authService: AuthorizationService

    override fun onResume() {
        super.onResume()
        // This must run before initAuthenticationService, which reads the service configuration
        // from the view model.
        loginViewModel = scope.getViewModel(owner = owner)

        authStateManager = AuthStateManager.getInstance(this)
        initAuthenticationService()
    }

    override fun onDestroy() {
        // The guard covers an activity that is destroyed before its first onResume has assigned
        // the service.
        if (::authService.isInitialized) {
            authService.dispose()
        }
        super.onDestroy()
    }

    // Seeds the auth state with the view model's service configuration when none was saved yet
    private fun initAuthenticationService() {
        val savedServiceConfiguration =
            authStateManager.currentAuthState.authorizationServiceConfiguration

        // A saved configuration is kept, so the view model's configuration is used only when the
        // current auth state has none.
        if (savedServiceConfiguration == null) {
            val currentServiceConfiguration = loginViewModel.getAuthorizationServiceConfiguration()
            authStateManager.replace(AuthState(currentServiceConfiguration))
        }
        // onResume can run many times, so the previous service is disposed before a new one
        // replaces it.
        if (::authService.isInitialized) {
            authService.dispose()
        }
        authService = AuthorizationService(this)
    }

    /**
     * A Loading result shows the spinner. Success and Error are final, so both remove the
     * observers, which stops a later emission from navigating twice. Success keeps the spinner on
     * while goToNextScreen waits; Error hides it and reports the failure.
     */
    protected fun identifyUser() {
        Log.d(TAG, "identifyUser: ")
        val customer = loginViewModel.getCustomer()
        customer.observe(this) { result: PostDataResult<Unit> ->
            when (result) {
                is PostDataResult.Loading -> {
                    showLoading()
                }
                is PostDataResult.Success -> {
                    customer.removeObservers(this)
                    goToNextScreen()
                }
                is PostDataResult.Error -> {
                    customer.removeObservers(this)
                    hideLoading()
                    handleIdentifyUserErrorType(result.exception)
                }
            }
        }
    }

    /**
     * CustomerTypeException gets its own message, and any other exception, including null, gets
     * the generic one. Confirming and dismissing the dialog both end the SSO session.
     */
    private fun handleIdentifyUserErrorType(exception: Throwable?) {
        val errorDetails: String
        if (exception is CustomerTypeException) {
            errorDetails = getString(R.string.login_error_customer)
        } else {
            errorDetails = getString(R.string.login_error_global_message)
        }

        val createInformativeError = GenericDialogFragment.createInformativeDialog(errorDetails)
        createInformativeError.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                disconnectToSso()
            }

            override fun onDismiss() {
                disconnectToSso()
            }
        })
        createInformativeError.show(supportFragmentManager, TAG)
    }

    /**
     * This uses the view model's configuration, not the one stored in the auth state.
     */
    protected fun disconnectToSso() {
        AuthHelper.disconnectToSso(
            this,
            authService,
            loginViewModel.getAuthorizationServiceConfiguration(),
            authStateManager
        )
    }

    /**
     * Each call adds a new observer to the returned result. The mode-switch dialog calls this
     * again after a successful switch.
     */
    protected fun goToNextScreen() {
        Log.d(TAG, "goToNextScreen: ")

        loginViewModel.getNextScreen(this)
            .observe(this) { result -> getNextScreenObserver(result) }
    }

    private fun getNextScreenObserver(result: PostDataResult<out Any?>) {
        Log.d(TAG, "getNextScreenObserver: ")
        // The spinner is hidden first because every outcome below either navigates or shows a
        // dialog.
        hideLoading()
        if (result is PostDataResult.Success) {
            // This unchecked cast relies on getNextScreen returning a NextScreenModel. The model's
            // runtime type must match the screen. For example, SYSTEM_HOME with a model of another
            // type throws ClassCastException at its cast. The List cast checks only for a List,
            // not its element type.
            val nextScreenModel = result.data as NextScreenModel<Any>
            val screen = nextScreenModel.screen
            val model = nextScreenModel.model

            when (screen) {
                Screen.SYSTEM_HOME -> {
                    Log.d(TAG, "getNextScreenObserver go to SystemHomeActivity systemConfiguration=$model")
                    SystemHomeActivity.start(this, model as HagerSystemModel)
                }
                Screen.SYSTEM_LIST -> {
                    Log.d(TAG, "getNextScreenObserver go to SystemListActivity systems=$model")
                    SystemListActivity.start(
                        this, model as List<SystemModel>
                    )
                }
                Screen.SYSTEM_CONNECTION -> {
                    Log.d(TAG, "getNextScreenObserver go to SystemConnectionActivity systemConfiguration=$model")
                    // No error message or details are passed, unlike the SystemConnectionException
                    // branch below.
                    SystemConnectionActivity.startWithDialog(
                        this, model as SystemConfigModel, null, null
                    )
                }
                Screen.VIDEO_CONNECTION, Screen.VIDEO_HOME -> {
                    // Video screens open from the system home only, never as a login destination.
                }
            }
        } else if (result is PostDataResult.Error) {
            Log.e(TAG, "getNextScreenObserver error " + result.exception)
            // The first matching branch wins, and any exception with no branch of its own falls
            // back to the plain system list.
            when (val exception = result.exception) {
                is SystemListException -> {
                    SystemListActivity.start(this)
                }
                is SystemGPRSException -> {
                    Log.d(TAG, "getNextScreenObserver go to SystemListActivity system=${exception.system}")
                    SystemListActivity.startWithGPRS(
                        this, exception.system, exception.gprsPhone
                    )
                }
                is SystemOfflineException -> {
                    showDialogSystemOfflineAndRedirect()
                }
                is SystemModeInstallationException -> {
                    showDialogSystemInModeInstallAndRedirect()
                }
                is SystemModeTestException -> {
                    showDialogSystemInModeTestAndRedirect(exception.hagerSystemModel)
                }
                is RestrictedSystemModeException -> {
                    showRestrictedSystemDialog(exception.ttmSessionId)
                }
                is SystemConnectionException -> {
                    // An ApiException supplies both a message and details. Any other cause passes
                    // its own message, which may be null, and no details.
                    if (exception.connectionException is ApiException) {
                        SystemConnectionActivity.startWithDialog(
                            this,
                            exception.systemConfig,
                            (exception.connectionException as ApiException).errorMessage,
                            (exception.connectionException as ApiException).errorDetails
                        )
                    } else {
                        SystemConnectionActivity.startWithDialog(
                            this,
                            exception.systemConfig,
                            exception.message,
                            null
                        )
                    }
                }
                else -> {
                    SystemListActivity.start(this)
                }
            }
        }
    }

    /**
     * The dialog offers to switch the system to USAGE mode. A switch turns the spinner back on and
     * runs goToNextScreen again; cancelling opens the system list.
     */
    private fun showDialogSystemInModeTestAndRedirect(hagerSystemModel: HagerSystemModel) {
        Log.d(TAG, "showDialogSystemInModeTestAndRedirect: ")
        val event = getString(R.string.system_connection_error_message_mode_test)
        val fragment = SwitchSystemDialogFragment.create(
            hagerSystemModel.systemId, SwitchSystemModeCommand.USAGE, event, null, hagerSystemModel.ttmSessionId
        )
        fragment.setListener(object: SwitchSystemDialogFragment.Listener {
            override fun onCancel() {
                Log.d(TAG, "onCancel: ")
                SystemListActivity.start(this@AbstractLoginActivity)
            }

            override fun onSystemModeSwitched() {
                showLoading()
                goToNextScreen()
            }
        })
        fragment.show(supportFragmentManager, TAG)
    }

    /**
     * Only the cancel callback is handled here, and it opens the system list.
     */
    private fun showRestrictedSystemDialog(ttmSessionId: String) {
        val dialog = RestrictedSystemModeDialogFragment.create(ttmSessionId)
        dialog.setListener(object: RestrictedSystemModeDialogFragment.Listener {
            override fun onCancel() {
                SystemListActivity.start(this@AbstractLoginActivity)
            }
        })
        dialog.show(supportFragmentManager, TAG)
    }

    /**
     * This and the offline dialog below share showInformativeMessage and differ only in the text
     * shown.
     */
    private fun showDialogSystemInModeInstallAndRedirect() {
        val event = getString(R.string.system_connection_error_message_mode_install)
        showInformativeMessage(event)
    }

    private fun showDialogSystemOfflineAndRedirect() {
        val event = getString(R.string.system_list_system_offline_message)
        showInformativeMessage(event)
    }

    /**
     * Only onValidate is overridden, so confirming the dialog is what opens the system list.
     */
    private fun showInformativeMessage(
        informativeMessage: String
    ) {
        val createInformativeError = GenericDialogFragment.createInformativeDialog(informativeMessage)
        createInformativeError.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                SystemListActivity.start(this@AbstractLoginActivity)
            }
        })
        createInformativeError.show(supportFragmentManager, TAG)
    }

    companion object {
        /**
         * Also used as the fragment tag for every dialog shown here.
         */
        private const val TAG = "AbstractLoginActivity"
    }

}
