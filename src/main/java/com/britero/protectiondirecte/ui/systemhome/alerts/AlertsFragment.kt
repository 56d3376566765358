/*
 * Shows a system's alert settings and lets the user turn push notifications for that system on or
 * off. AlertsViewModel first reports whether alerts are authorized for the system. If they are,
 * the registration state is loaded into the switch, and each toggle sends a register or unregister
 * request; on failure the switch is put back. The system id, transmitter id and user role come
 * from the arguments and from the host activity's SystemHomeViewModel, and the user role decides
 * which AlertsListener method opens an alert category's details. On Android 13 and later, if the
 * system is registered but notifications are not permitted, a dialog offers to open the app's
 * notification settings.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentAlertsBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

class AlertsFragment : Fragment() {

    companion object {

        /**
         * Used as the FragmentManager tag for both the error dialog and the permission dialog.
         */
        private const val TAG = "UserListFragment"

        /**
         * The systemId is stored under the same key that onViewCreated reads back, so the two
         * strings must stay identical.
         */
        fun create(systemId: Int): AlertsFragment {
            val alertsFragment = AlertsFragment()
            val bundle = Bundle().apply {
                putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            }
            alertsFragment.arguments = bundle
            return alertsFragment
        }
    }

    /**
     * sharedViewModel gives the activity-scoped instance, so the system model here is the one the
     * host activity and its other fragments see.
     */
    private val systemHomeViewModel: SystemHomeViewModel by sharedViewModel()
    private val scopeProvider: ScopeProvider by inject()
    private lateinit var binding: FragmentAlertsBinding
    /**
     * These three are overwritten by systemObserver when the shared system model is delivered;
     * until then userRole 0 routes detail clicks to the secondary path.
     */
    private var transmitterId = ""
    private var systemId = 0
    private var userRole = 0

    private var listener: AlertsListener? = null

    private lateinit var alertsViewModel: AlertsViewModel

    /**
     * The host context must implement AlertsListener, otherwise attaching throws and the fragment
     * cannot be shown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is AlertsListener) {
            throw Exception("context $context is not type of AlertsListener")
        }
        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments systemId stays 0.
        arguments?.let {
            systemId = it.getInt("SYSTEM_ID_EXTRA_KEY")
        }
        // The view model comes from the Koin scope held by ScopeProvider, with this fragment as
        // its ViewModel owner.
        alertsViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        // LiveData delivers to an observer only once viewLifecycleOwner is started, so
        // systemObserver has not run yet when the authorization check below is issued; that check
        // uses the systemId from the arguments.
        systemHomeViewModel.hagerSystem.observe(viewLifecycleOwner, ::systemObserver)
        binding.alertsFragmentToolbar.setHomeNavigation(requireActivity())
        alertsViewModel.isAlertAuthorized(systemId).observe(viewLifecycleOwner, ::alertAuthorizedObserver)
        // The listener is attached before the registration state is known; loadRegistrationStatus
        // detaches it while it sets the switch.
        binding.alertsFragmentNotificationSwitch.setOnCheckedChangeListener(alertsFragmentNotificationChangeListener)
        // Alert types: 0 = alarms, 1 = anomalies, 2 = state changes
        binding.alertFragmentItemAlarms.setOnClickListener { onClickOnAlertDetails(0) }
        binding.alertFragmentItemAnomalies.setOnClickListener { onClickOnAlertDetails(1) }
        binding.alertFragmentItemStateChange.setOnClickListener { onClickOnAlertDetails(2) }
    }

    /**
     * The registration state is queried only when alerts are authorized; otherwise only the
     * unauthorized layout is shown.
     */
    private fun alertAuthorizedObserver(isAlertAuthorized: Boolean) {
        if (isAlertAuthorized) {
            showAlertAuthorized()
            loadRegistrationStatus()
        } else {
            showAlertUnauthorized()
        }
    }

    private fun showAlertAuthorized() {
        binding.alertsFragmentLayout.show()
        binding.alertsFragmentUnauthorizedLayout.gone()
    }

    private fun showAlertUnauthorized() {
        binding.alertsFragmentLayout.gone()
        binding.alertsFragmentUnauthorizedLayout.show()
    }

    private fun systemObserver(systemModel: HagerSystemModel) {
        transmitterId = systemModel.transmitterId
        systemId = systemModel.systemId
        userRole = systemModel.userRoleId
        systemHomeViewModel.hagerSystem.removeObserver(::systemObserver)
    }

    /**
     * Kept in a property so the same instance can be detached and reattached around programmatic
     * changes to the switch. Every toggle logs an analytics click and then starts a new request
     * with its own LiveData and observer.
     */
    private val alertsFragmentNotificationChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        AnalyticsUtils.logEventClick(
            AnalyticsEventName.MANAGE_ALERT_NOTIFS_CLIC_ACTIV_TOGGLE,
            mapOf(AnalyticsParameterKey.IS_CHECKED to isChecked.toString())
        )
        if (isChecked) {
            val registerLiveData = alertsViewModel.register(systemId)
            registerLiveData.observe(viewLifecycleOwner, ::registerObserver)
        } else {
            val unregisterLiveData = alertsViewModel.unregister(systemId)
            unregisterLiveData.observe(viewLifecycleOwner, ::unregisterObserver)
        }
    }

    /**
     * Loading disables the switch. Error leaves it disabled, so the user cannot toggle from an
     * unknown state, and shows an error dialog.
     */
    private fun loadRegistrationStatus() {
        val isRegisteredLiveData = alertsViewModel.isNotificationRegistered(systemId)
        isRegisteredLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PostDataResult.Loading -> {
                    binding.alertsFragmentNotificationSwitch.isEnabled = false
                }
                is PostDataResult.Success -> {
                    binding.alertsFragmentNotificationSwitch.isEnabled = true
                    // Detach the listener so setting the state does not trigger a registration request
                    binding.alertsFragmentNotificationSwitch.setOnCheckedChangeListener(null)
                    binding.alertsFragmentNotificationSwitch.isChecked = result.data
                    binding.alertsFragmentNotificationSwitch.setOnCheckedChangeListener(alertsFragmentNotificationChangeListener)
                    // The permission check runs only when the system is already registered,
                    // because only then would blocked notifications go unseen.
                    if (result.data) {
                        checkNotificationPermission()
                    }
                }
                is PostDataResult.Error -> {
                    binding.alertsFragmentNotificationSwitch.isEnabled = false
                    val messageError = getString(R.string.alerts_registration_state_error_message)
                    showErrorDialog(messageError)
                }
            }
        }
    }

    private fun registerObserver(result: PostDataResult<Unit>) {
        updateNotificationSwitch(result, true)
    }

    private fun unregisterObserver(result: PostDataResult<Unit>) {
        updateNotificationSwitch(result, false)
    }

    /**
     * newSwitchValue is the state the user toggled to. On Error the switch is set to the opposite
     * value with the listener detached, so the rollback sends no request. For example, turning the
     * switch on fails to register, and the switch goes back off without an unregister call.
     * Success only re-enables the switch, which already shows the new state.
     */
    private fun updateNotificationSwitch(result: PostDataResult<Unit>, newSwitchValue: Boolean) {
        when (result) {
            is PostDataResult.Loading -> {
                binding.alertsFragmentNotificationSwitch.isEnabled = false
            }
            is PostDataResult.Success -> {
                binding.alertsFragmentNotificationSwitch.isEnabled = true
            }
            is PostDataResult.Error -> {
                binding.alertsFragmentNotificationSwitch.setOnCheckedChangeListener(null)
                binding.alertsFragmentNotificationSwitch.isChecked = !newSwitchValue
                binding.alertsFragmentNotificationSwitch.isEnabled = true
                val message = getString(R.string.alerts_update_registration_state_error_message)
                showErrorDialog(message)
                binding.alertsFragmentNotificationSwitch.setOnCheckedChangeListener(alertsFragmentNotificationChangeListener)
            }
        }
    }

    /**
     * A userRole other than 0 or 1 makes the click do nothing.
     */
    private fun onClickOnAlertDetails(alertType: Int) {
        // User roles: 0 = secondary, 1 = primary
        when (userRole) {
            0 -> listener?.goToSecondaryAlertsDetails(alertType, systemId)
            1 -> listener?.goToPrimaryAlertsDetails(alertType, systemId)
        }
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that no check or
        // dialog happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (permission != PackageManager.PERMISSION_GRANTED) {
                showNotificationPermissionDeniedDialog()
            }
        }
    }

    /**
     * The message is formatted with the app name. Only confirming is handled; cancelling just
     * closes the dialog.
     */
    private fun showNotificationPermissionDeniedDialog() {
        val appName = getString(R.string.app_name)
        val message = getString(R.string.alerts_fragment_dialog_notifications_blocked_message, appName)
        val positiveButtonText = getString(R.string.generic_yes)
        val negativeButtonText = getString(R.string.generic_cancel)
        val dialog = GenericDialogFragment.createCustomOkCancelDialog(
            message = message,
            buttonOkLabel = positiveButtonText,
            buttonCancelLabel = negativeButtonText
        )

        dialog.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                goToNotificationSetting()
            }
        })
        dialog.show(parentFragmentManager, TAG)
    }

    private fun goToNotificationSetting() {
        // The app notification settings action and the package extra need API 26, so on older
        // versions confirming does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
            requireContext().startActivity(intent)
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        GenericDialogFragment.createInformativeDialog(
            message = errorMessage
        ).show(parentFragmentManager, TAG)
    }

    /**
     * Implemented by the host context, as enforced in onAttach. Each method receives the alert
     * category clicked and the current systemId.
     */
    interface AlertsListener {
        fun goToSecondaryAlertsDetails(alertType: Int, systemId: Int)
        fun goToPrimaryAlertsDetails(alertType: Int, systemId: Int)
    }
}
