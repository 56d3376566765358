/*
 * Shows the alert-detail screen for one alert category of one system, picking the title and
 * notification channel from an integer alert type. onViewCreated reads the arguments, initialises
 * the scoped view model and observes whether the system is in remote monitoring. That observer
 * either shows the remote-monitoring layout or fetches notification receivers and embeds a channel
 * detail fragment. Receiver results then drive the loading indicator, the push and e-mail
 * switches, or an error dialog.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentAlertsDetailsSecondaryBinding
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationReceiverModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationType
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class AlertsDetailsSecondaryFragment : Fragment() {

    private lateinit var binding: FragmentAlertsDetailsSecondaryBinding

    private val scopeProvider: ScopeProvider by inject()
    private lateinit var viewModel: AlertDetailsViewModel

    /**
     * Stays 0 until onViewCreated reads the arguments, and 0 maps to the alarm channel and title.
     */
    private var alertType = 0
    private var systemId = 0
    /**
     * Must be assigned before fetchData runs, because fetchData passes it to
     * ChannelDetailFragment.create.
     */
    private lateinit var channelType : ChannelType

    companion object {

        private val TAG: String = AlertsDetailsSecondaryFragment::class.java.simpleName
        private const val ALERT_TYPE_EXTRA_KEY = "ALERT_TYPE_EXTRA_KEY"
        private const val HAGER_SYSTEM_ID_EXTRA_KEY = "HAGER_SYSTEM_ID_EXTRA_KEY"

        /**
         * Puts both values in the arguments bundle so onViewCreated can read them back. A fragment
         * built without this has no arguments, and requireArguments would then throw.
         */
        fun create(alertType: Int, systemId: Int): AlertsDetailsSecondaryFragment {
            val fragment = AlertsDetailsSecondaryFragment()
            val bundle = Bundle().apply {
                putInt(ALERT_TYPE_EXTRA_KEY, alertType)
                putInt(HAGER_SYSTEM_ID_EXTRA_KEY, systemId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAlertsDetailsSecondaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the injected scope, with this fragment as its owner.
        viewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        alertType = requireArguments().getInt(ALERT_TYPE_EXTRA_KEY)
        systemId = requireArguments().getInt(HAGER_SYSTEM_ID_EXTRA_KEY)
        // Has to run after alertType is read, since getChannelType switches on it. For example,
        // alertType 1 gives ANOMALY.
        channelType = getChannelType()

        binding.alertsDetailsSecondaryFragmentToolbar.apply {
            setHomeNavigation(requireActivity())
            title = getFragmentTitle()
        }


        // init receives the type and system id before any observation, so the later calls work on
        // this alert and system.
        viewModel.init(alertType, systemId)
        viewModel.isSystemInRemoteMonitoring().observe(viewLifecycleOwner, ::remoteMonitoringObserver)
    }

    // 0 = alarm, 1 = anomaly, anything else = state change
    private fun getChannelType()  = when (alertType) {
        0 -> {
            ChannelType.ALARM
        }
        1 -> {
            ChannelType.ANOMALY
        }
        else -> {
            ChannelType.STATE
        }
    }

    /**
     * stopLoading runs first and shows the content group. The remote-monitoring branch then hides
     * that group again. Each emission of false calls fetchData again.
     */
    private fun remoteMonitoringObserver(isSystemInRemoteMonitoring: Boolean) {
        stopLoading()
        if (isSystemInRemoteMonitoring) {
            showRemoteMonitoringLayout()
        } else {
            fetchData()
        }
    }

    private fun fetchData() {
        viewModel.fetchNotificationReceivers().observe(viewLifecycleOwner, ::notificationsObserver)
        // Passes alertType != 2 to show. For alertType 2, which is a state change, the flag is
        // false.
        binding.alertsDetailsSecondaryFragmentEmailGroup.show(alertType != 2)

        // Notification channels only exist from Android O, so older versions get no channel detail
        // fragment. replace under TAG swaps out any earlier child instead of stacking another one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelFragment = ChannelDetailFragment.create(channelType)
            childFragmentManager.beginTransaction().replace(R.id.alerts_details_secondary_fragment_notification_layout, channelFragment, TAG).commit()
        }
    }

    /**
     * Uses the same 0/1/other split as getChannelType, so the title and the channel always match.
     */
    private fun getFragmentTitle() = when (alertType) {
        0 -> {
            getString(R.string.alerts_alarms_title)
        }
        1 -> {
            getString(R.string.alerts_anomaly_title)
        }
        else -> {
            getString(R.string.alerts_state_change_title)
        }
    }

    /**
     * Loading shows the progress indicator. Success and Error both clear it before showing data or
     * a dialog.
     */
    private fun notificationsObserver(result: PostDataResult<List<NotificationReceiverModel>>) {
        when (result) {
            is PostDataResult.Loading -> {
                startLoading()
            }
            is PostDataResult.Success -> {
                stopLoading()
                displayNotifications(result.data)
            }
            is PostDataResult.Error -> {
                stopLoading()
                showErrorDialog(getString(R.string.alerts_registration_state_error_message))
            }
        }
    }

    /**
     * Only the first receiver of each type is used, and later duplicates are ignored. If there is
     * no push receiver, the push switch keeps its current state.
     */
    private fun displayNotifications(notificationReceiverItem: List<NotificationReceiverModel>) {
        notificationReceiverItem.firstOrNull {
            it.notificationType == NotificationType.PUSH
        }?.let {
            binding.alertsDetailsSecondaryFragmentPushSwitch.isChecked = it.isRegistered
        }

        // Without an e-mail receiver the e-mail section is hidden
        notificationReceiverItem.firstOrNull {
            it.notificationType == NotificationType.EMAIL
        }?.let {
            binding.alertsDetailsSecondaryFragmentEmailSwitch.isChecked = it.isRegistered
        } ?: binding.alertsDetailsSecondaryFragmentEmailGroup.hide()
    }

    /**
     * The dialog is shown through the parent fragment manager rather than this fragment's child
     * manager.
     */
    private fun showErrorDialog(errorMessage: String) {
        GenericDialogFragment.createInformativeDialog(errorMessage)
            .show(parentFragmentManager, "ALERTS_FRAGMENT_TAG")
    }

    /**
     * Loading swaps the content group for the progress indicator, and stopLoading reverses the
     * swap.
     */
    private fun startLoading() {
        binding.alertsDetailsSecondaryFragmentProgress.show()
        binding.alertsDetailsSecondaryFragmentGroup.gone()
    }

    private fun stopLoading() {
        binding.alertsDetailsSecondaryFragmentProgress.gone()
        binding.alertsDetailsSecondaryFragmentGroup.show()
    }



    /**
     * Hides the content group that stopLoading has just shown and reveals the included
     * remote-monitoring layout instead.
     */
    private fun showRemoteMonitoringLayout() {
        binding.alertsDetailsSecondaryFragmentGroup.gone()
        binding.alertsDetailsSecondaryFragmentRemoteMonitoring.root.show()
    }
}
