/*
 * Shows the home screen for one system, reading its id from the arguments and filling the screen
 * from a shared view model's LiveData: user name, system details, devices and favourite rights.
 * When the user is allowed, it adds an alarm panel and a favourites panel as child fragments.
 * Commands from those panels and from the activation dialog all go through sendSystemCommand into
 * one tracked LiveData, and each result opens an error dialog or an anomalies dialog. The refresh
 * button and a broadcast received between onResume and onPause both start a refresh, which spins
 * the button while it loads.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentSystemHomeBinding
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.ui.appRating.AppRatingDialog
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.ui.systemhome.favorite.FavoriteFragment
import com.britero.protectiondirecte.ui.systemhome.home.alarm.AlarmFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements three listener interfaces, so the alarm panel, the activation dialog and the
 * favourites panel call back into this fragment rather than into the view model.
 */
class SystemHomeFragment : Fragment(), AlarmFragment.AlarmFragmentListener,
    ActivationModeDialog.ActivationModeListener, FavoriteFragment.FavoriteFragmentListener {

    /**
     * The hosting activity must implement this interface, because onAttach throws an exception for
     * any other context.
     */
    interface SystemHomeFragmentListener {
        fun disconnectFromCurrentSystem()
        fun navigateToManageFavorite()
    }

    companion object {
        private const val TAG = "SystemHomeFragment"

        /**
         * Stores the id under the key that onViewCreated reads. A fragment created without this
         * factory has no arguments, so its systemId stays 0.
         */
        fun create(systemId: Int): SystemHomeFragment {
            val f = SystemHomeFragment()
            val args = Bundle()
            args.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            f.arguments = args
            return f
        }
    }

    /**
     * Goes to sendSystemCommand, which drops the observer of any earlier command before it
     * observes this one.
     */
    override fun updateSystem(systemCommand: SystemCommand) {
        sendSystemCommand(systemCommand)
    }

    override fun sendActivationCommand(systemCommand: SystemCommand) {
        sendSystemCommand(systemCommand)
    }

    override fun navigateToManageFavorite() {
        listener?.navigateToManageFavorite()
    }

    /**
     * Shows the command result if there is one. If the favourite turns out to be a state command,
     * it then switches the tracked command stream to the system state, so later state results also
     * open dialogs.
     */
    override fun onExecuteFavoriteSucceed(
        favoriteExecuteResult: FavoriteExecuteResultModel
    ) {
        favoriteExecuteResult.commandResultModel?.let {
            showCommandResult(it)
        }
        systemHomeViewModel.isFavoriteStateCommand(favoriteExecuteResult.favorite.id)
            .observe(viewLifecycleOwner) { isStateCommand ->
                if (isStateCommand) {
                    // Only one stream may feed systemCommandResultObserver at a time; otherwise
                    // the old stream and the new one could both open dialogs for the same change.
                    systemCommandObserver?.removeObservers(viewLifecycleOwner)
                    systemCommandObserver = systemHomeViewModel.getSystemState()
                    systemCommandObserver?.observe(
                        viewLifecycleOwner, this::systemCommandResultObserver
                    )
                }
            }
    }

    private lateinit var binding: FragmentSystemHomeBinding
    private val systemHomeViewModel: SystemHomeViewModel by sharedViewModel()
    private var listener: SystemHomeFragmentListener? = null
    private var systemAnomaliesDialog: SystemAnomaliesDialogFragment? = null
    /**
     * Despite its name, this holds the current command LiveData. sendSystemCommand,
     * startPollingCommand and onExecuteFavoriteSucceed each replace it after removing its
     * observers.
     */
    private var systemCommandObserver: LiveData<PostDataResult<SystemCommandResultModel>>? = null
    /**
     * Observed with the fragment itself as owner in onResume and detached in onPause, so each
     * resume adds only one observer.
     */
    private var systemStateLiveData: LiveData<PostDataResult<SystemCommandResultModel>>? = null
    /**
     * Kept so that onFinishRefreshSystem can remove the observer from the same instance that
     * refreshSystem observed.
     */
    private var refreshSystemLiveData: LiveData<PostDataResult<Unit>>? = null
    private var systemHasUnauthorizedGroup = false
    /**
     * Passed to getAnomalies so that anomalies can be matched to devices. It stays empty until
     * getDevices emits.
     */
    private var systemDevices: List<DeviceModel> = listOf()
    private var systemId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SystemHomeFragmentListener) {
            listener = context
        } else {
            throw Exception(
                "context $context is not type ${SystemHomeFragmentListener::class.java.name}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSystemHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies only when the API level is exactly 26, not from 26 upward.
        if (Build.VERSION.SDK_INT == 26) {
            binding.systemHomeFragmentLayout.isFocusableInTouchMode = true
        }

        // The id stays at 0 when there are no arguments, and every later view model call then uses
        // 0.
        if (arguments != null) {
            systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")
        }
        systemHomeViewModel.getDevices(systemId).observe(viewLifecycleOwner) {
            systemDevices = it
        }

        systemHomeViewModel.userName.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.systemHomeFragmentUserName.text = getString(R.string.system_home_user_name, it)
            }
        }

        binding.systemHomeFragmentDisconnectBtn.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_CLIC_DISCONNECT_SYSTEM)
            listener?.disconnectFromCurrentSystem()
        }

        // Runs again on every emission. While the system is on tempo, each emission restarts
        // polling and replaces the stream that was running before.
        systemHomeViewModel.hagerSystem.observe(viewLifecycleOwner) {
            binding.systemHomeFragmentSystemName.text = it.systemName
            if (it.isOnTempo()) {
                startPollingCommand()
            }
            showSystemPanel(it)
            systemHasUnauthorizedGroup = it.hasUnauthorizedGroup()
        }

        systemHomeViewModel.isFavoritesGranted(systemId)
            .observe(viewLifecycleOwner, this::getFavoritesAuthorisationObserver)

        // Animates size changes of the root layout as panels and buttons appear or disappear.
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.systemHomeFragmentSystemRefreshBtn.setOnClickListener {
            refreshSystem()
        }
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")
        super.onResume()
        // Must stay paired with unregisterReceiver in onPause. Unregistering a receiver that was
        // never registered throws.
        requireActivity().registerReceiver(
            notificationReceiver, IntentFilter("NOTIFICATION_BROADCAST_INTENT_FILTER")
        )
        // A new LiveData is fetched on each resume, because onPause removed the observers from the
        // previous one.
        systemStateLiveData = systemHomeViewModel.getSystemState()
        systemStateLiveData?.observe(this) {
            if (it is PostDataResult.Loading) {
            } else if (it is PostDataResult.Success) {
                if (systemHomeViewModel.isTimeToRateApp()) {
                    // Rates the app only when the system is off or reports no anomalies. Because
                    // hasAnomalies is compared with false, a null result counts as having
                    // anomalies: a system that is on and returns null shows no dialog.
                    if (!it.data.isSystemOn() || it.data.hasAnomalies() == false) {
                        AppRatingDialog.create().show(childFragmentManager, TAG)
                    }
                }
            } else if (it is PostDataResult.Error) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        systemStateLiveData?.removeObservers(this)
        requireActivity().unregisterReceiver(notificationReceiver)
    }

    private fun refreshSystem() {
        refreshSystemLiveData = systemHomeViewModel.refreshSystem()
        refreshSystemLiveData?.observe(viewLifecycleOwner, refreshSystemObserver)
    }

    private fun onFinishRefreshSystem() {
        binding.systemHomeFragmentSystemRefreshBtn.clearAnimation()
        // removeObserver matches by instance, which is why refreshSystemObserver is a single
        // property rather than a new lambda, removed from the LiveData kept in refreshSystem.
        refreshSystemLiveData?.removeObserver(refreshSystemObserver)
    }

    /**
     * Starts a looping rotation when loading begins. Only clearAnimation in onFinishRefreshSystem
     * stops it.
     */
    private fun onRefreshSystem() {
        this@SystemHomeFragment.binding.systemHomeFragmentSystemRefreshBtn.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_indefinitely_anim)
        )
    }

    /**
     * Does nothing when the alarm is not authorized. It replaces the child only if the container
     * does not already hold an AlarmFragment, so repeated system emissions keep the same panel.
     */
    private fun showSystemPanel(hagerSystemModel: HagerSystemModel) {
        if (hagerSystemModel.isAlarmAuthorized()) {
            val fragment = childFragmentManager.findFragmentById(R.id.system_home_fragment_system_layout)
            if (fragment == null || fragment !is AlarmFragment) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.system_home_fragment_system_layout,
                        AlarmFragment.create(),
                        "ALARM_FRAGMENT_TAG"
                    )
                    .commit()
            }
            binding.systemHomeFragmentSystemAlarmLabel.show()
            binding.systemHomeFragmentSystemRefreshBtn.show()
            systemHomeViewModel.isGroupActivationAllowed(systemId)
                .observe(viewLifecycleOwner, this::isGroupActivationAllowedObserver)
        }
    }

    /**
     * When access is denied, it hides the button and clears its click listener, so a button left
     * visible cannot open the dialog.
     */
    private fun isGroupActivationAllowedObserver(isAuthorized: Boolean) {
        if (isAuthorized) {
            binding.systemHomeFragmentSystemAlarmBtn.show()
            binding.systemHomeFragmentSystemAlarmBtn.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_CLIC_OPEN_COMMANDS_PANEL)
                showActivationModeDialog()
            }
        } else {
            binding.systemHomeFragmentSystemAlarmBtn.gone()
            binding.systemHomeFragmentSystemAlarmBtn.setOnClickListener(null)
        }
    }

    private fun showCommandError(errorMessage: String) {
        // An empty message opens no dialog.
        if (errorMessage.isNotEmpty()) {
            GenericDialogFragment.createInformativeDialog(
                errorMessage, getString(R.string.system_home_command_error_notif_title)
            ).show(parentFragmentManager, "ALARM_FRAGMENT_TAG")
        }
    }

    /**
     * A command error takes precedence. Anomalies are checked only when getCommandErrorMessage
     * returns null.
     */
    private fun showCommandResult(result: SystemCommandResultModel) {
        val commandError = result.getCommandErrorMessage(requireContext())
        if (commandError != null) {
            showCommandError(commandError)
        } else {
            showAnomalies(result)
        }
    }

    /**
     * Dismisses any anomalies dialog already open before showing a new one, so at most one is
     * tracked. The message is chosen in this order: blocked, delay, on, and off for anything else.
     * For example, a blocked result with status ON gets the blocked message.
     */
    private fun showAnomalies(result: SystemCommandResultModel) {
        val anomalies = result.getAnomalies(requireContext(), systemDevices)
        if (anomalies.isEmpty() == false) {
            systemAnomaliesDialog?.dismiss()
            val systemState = result.systemStatus
            val message = when {
                result.hasBlockedDefault() -> requireContext().getString(
                    R.string.system_home_command_error_blocked
                )
                systemState === SystemCommandResultModel.SystemStatus.DELAY -> requireContext().getString(
                    R.string.system_home_anomaly_notif_message_delay
                )
                systemState === SystemCommandResultModel.SystemStatus.ON -> requireContext().getString(
                    R.string.system_home_anomaly_notif_message_on
                )
                else -> requireContext().getString(
                    R.string.system_home_anomaly_notif_message_off
                )
            }
            systemAnomaliesDialog = SystemAnomaliesDialogFragment.create(message, anomalies)
            systemAnomaliesDialog?.show(parentFragmentManager, "ALARM_FRAGMENT_TAG")
        }
    }

    /**
     * Sets this fragment as the dialog's listener, so the chosen command comes back through
     * sendActivationCommand.
     */
    private fun showActivationModeDialog() {
        val activationModeDialogFragment = ActivationModeDialog.create(
            systemId, systemHasUnauthorizedGroup
        )
        activationModeDialogFragment.setListener(this)
        activationModeDialogFragment.show(childFragmentManager, TAG)
    }

    private fun sendSystemCommand(systemCommand: SystemCommand) {
        systemCommandObserver?.removeObservers(viewLifecycleOwner)
        systemCommandObserver = systemHomeViewModel.updateSystem(systemCommand)
        systemCommandObserver?.observe(viewLifecycleOwner, this::systemCommandResultObserver)
    }

    /**
     * Asks for state updates over SYSTEM_POLLING_DURATION, and uses the same result handling as
     * commands.
     */
    private fun startPollingCommand() {
        systemCommandObserver?.removeObservers(viewLifecycleOwner)
        systemCommandObserver = systemHomeViewModel.getSystemState(
            Constants.System.SYSTEM_POLLING_DURATION
        )
        systemCommandObserver?.observe(viewLifecycleOwner, this::systemCommandResultObserver)
    }

    /**
     * Loading shows nothing. Any error shows the same generic command error message, not the
     * error's own details.
     */
    private fun systemCommandResultObserver(commandResult: PostDataResult<SystemCommandResultModel>) {
        when (commandResult) {
            is PostDataResult.Loading -> {
            }
            is PostDataResult.Success -> showCommandResult(commandResult.data)
            is PostDataResult.Error -> {
                val errorMessage =
                    requireContext().getString(R.string.system_home_command_error_other)
                showCommandError(errorMessage)
            }
        }
    }

    /**
     * Loading starts the spin. Success and error both stop it and detach this observer, so a
     * refresh that fails still leaves the button still.
     */
    private val refreshSystemObserver = Observer<PostDataResult<Unit>> {
        when (it) {
            is PostDataResult.Loading -> onRefreshSystem()
            is PostDataResult.Success -> onFinishRefreshSystem()
            is PostDataResult.Error -> onFinishRefreshSystem()
        }
    }

    /**
     * Only true adds the panel. False removes nothing, so a favourites panel that is already shown
     * stays.
     */
    private fun getFavoritesAuthorisationObserver(isFavoritesGranted: Boolean) {
        if (isFavoritesGranted) {
            showFavorites()
        }
    }

    /**
     * Same guard as the alarm panel: the child is replaced only if the container does not already
     * hold a FavoriteFragment.
     */
    private fun showFavorites() {
        val fragment = childFragmentManager.findFragmentById(R.id.system_home_fragment_favorite_layout)
        if (fragment == null || fragment !is FavoriteFragment) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.system_home_fragment_favorite_layout,
                    FavoriteFragment.create(systemId),
                    "FAVORITE_FRAGMENT_TAG"
                )
                .commit()
        }
    }

    /**
     * Every matching broadcast starts a refresh, whatever the intent carries.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshSystem()
        }
    }
}
