/*
 * Shows and edits who receives one category of system alerts: alarms, anomalies or state changes,
 * chosen by an integer argument. Once the view exists, it gets a view model from the scope
 * provider, initialises it with the alert type and system id, and observes the remote-monitoring
 * flag. When the flag is true, the content is swapped for a remote-monitoring layout. Otherwise
 * the notification receivers are loaded and split into push, user email and contact email lists,
 * each drawn as row views whose events come back to this fragment as their listener. Every
 * registration toggle and every contact add, update or delete is observed as a PostDataResult:
 * Loading shows progress and disables rows, Success re-fetches the receivers, and Error shows a
 * dialog.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentAlertsDetailsPrimaryBinding
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.contact.ContactDialogFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.contact.ContactModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationReceiverModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationType
import com.britero.protectiondirecte.ui.systemhome.alerts.view.AlertNotificationItem
import com.britero.protectiondirecte.utils.extension.forEachChild
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class AlertsDetailsPrimaryFragment : Fragment(), AlertNotificationItem.AlertNotificationItemListener {

    companion object {
        private const val TAG = "AlertsDetailsPrimaryFragment"
        private const val ALERT_TYPE_EXTRA_KEY = "ALERT_TYPE_EXTRA_KEY"
        private const val HAGER_SYSTEM_ID_EXTRA_KEY = "HAGER_SYSTEM_ID_EXTRA_KEY"

        /**
         * onViewCreated reads both values with requireArguments, so an instance built without this
         * bundle throws there.
         */
        fun create(alertType: Int, systemId: Int): AlertsDetailsPrimaryFragment {
            return AlertsDetailsPrimaryFragment().apply {
                arguments = bundleOf(
                    ALERT_TYPE_EXTRA_KEY to alertType,
                    HAGER_SYSTEM_ID_EXTRA_KEY to systemId
                )
            }
        }
    }

    /**
     * Assigned in onViewCreated before any LiveData is requested; every observer path below relies
     * on it.
     */
    private lateinit var viewModel: AlertDetailsViewModel
    private val scopeProvider: ScopeProvider by inject()
    private lateinit var binding: FragmentAlertsDetailsPrimaryBinding
    /**
     * 0 means alarm and 1 means anomaly; any other value falls to state change in the channel,
     * title and description mappings. Only the value 2 also hides the email section in fetchData.
     */
    private var alertType: Int = 0
    private var systemId: Int = 0
    private lateinit var channelType: ChannelType

    /**
     * The three lists are replaced wholesale by displayNotifications on each successful fetch and
     * only read by the display methods.
     */
    private var pushNotificationReceiverList = listOf<NotificationReceiverModel>()
    private var userMailNotificationReceiverList = listOf<NotificationReceiverModel>()
    private var contactNotificationReceiverList = listOf<NotificationReceiverModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlertsDetailsPrimaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        alertType = requireArguments().getInt(ALERT_TYPE_EXTRA_KEY)
        systemId = requireArguments().getInt(HAGER_SYSTEM_ID_EXTRA_KEY)
        // Must run after alertType is read, because getChannelType reads the field rather than the
        // argument; the title on the next lines depends on it the same way.
        channelType = getChannelType()
        binding.alertsDetailsPrimaryFragmentToolbar.setHomeNavigation(requireActivity())
        binding.alertsDetailsPrimaryFragmentToolbar.title = getFragmentTitle()

        // init receives both arguments before any LiveData is requested from the view model.
        viewModel.init(alertType, systemId)

        viewModel.isSystemInRemoteMonitoring().observe(viewLifecycleOwner, ::remoteMonitoringObserver)
    }

    /**
     * For example, alertType 5 is neither 0 nor 1, so it maps to ChannelType.STATE.
     */
    private fun getChannelType() = when (alertType) {
        0 -> ChannelType.ALARM
        1 -> ChannelType.ANOMALY
        else -> ChannelType.STATE
    }

    private fun remoteMonitoringObserver(result: Boolean) {
        // Progress is hidden here without a prior startLoading in this path, so the bar ends
        // hidden whichever branch runs.
        stopLoading()
        if (result) showRemoteMonitoringLayout()
        else fetchData()
    }

    private fun fetchData() {
        binding.alertsDetailsPrimaryFragmentDescription.text = getAlertDescription()

        viewModel.fetchNotificationReceivers().observe(viewLifecycleOwner, ::getNotificationsObserver)
        // Shown only when alertType is not 2. After a successful fetch, both email display methods
        // set this visibility again from list contents alone, regardless of alertType.
        binding.alertsDetailsPrimaryFragmentNotificationEmailLayout.show(alertType != 2)

        binding.alertsDetailsPrimaryFragmentNewContactAction.setOnClickListener { showAddContactDialog() }

        // Notification channels exist only from Android 8.0 (API 26), so below that no channel
        // detail fragment is placed in the container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // replace with a fixed tag swaps any fragment already in the container rather than
            // stacking a second one if fetchData runs again.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.alerts_details_primary_fragment_notification_layout,
                    ChannelDetailFragment.create(channelType),
                    TAG
                )
                .commit()
        }
    }

    private fun getFragmentTitle(): String {
        return when (alertType) {
            0 -> getString(R.string.alerts_alarms_title)
            1 -> getString(R.string.alerts_anomaly_title)
            else -> getString(R.string.alerts_state_change_title)
        }
    }

    private fun getAlertDescription(): String {
        return when (alertType) {
            0 -> getString(R.string.alert_alarms_instructions)
            1 -> getString(R.string.alert_anomaly_instructions)
            else -> getString(R.string.alert_state_change_instructions)
        }
    }

    /**
     * Receives both the initial fetch and every re-fetch started after a successful contact or
     * registration change, which is where their loading state is finally cleared.
     */
    private fun getNotificationsObserver(result: PostDataResult<List<NotificationReceiverModel>>) {
        when (result) {
            is PostDataResult.Loading -> startLoading()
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

    private fun displayNotifications(notificationReceiverItem: List<NotificationReceiverModel>) {
        // Sorting uses userType first, then name. Two receivers with the same userType are ordered
        // by name, and a lower userType comes before any name.
        pushNotificationReceiverList = notificationReceiverItem
            .filter { it.notificationType == NotificationType.PUSH }
            .sortedWith(compareBy({ it.userType }, { it.name }))
        // userTypeId 3 identifies contacts; they are listed separately
        userMailNotificationReceiverList = notificationReceiverItem
            .filter { it.notificationType == NotificationType.EMAIL && it.userTypeId != 3 }
            .sortedWith(compareBy({ it.userType }, { it.name }))
        // Contacts are selected by userTypeId alone, without a notificationType check, and ordered
        // only by name.
        contactNotificationReceiverList = notificationReceiverItem
            .filter { it.userTypeId == 3 }
            .sortedBy { it.name }

        // All three lists are assigned before any display call, so the email section visibility
        // computed in the last two calls sees final contents.
        displayPushNotifications()
        displayUserEmailNotifications()
        displayContactEmailNotifications()
    }

    private fun displayPushNotifications() {
        // Clearing first makes a re-fetch replace the rows instead of appending duplicates.
        binding.alertsDetailsPrimaryFragmentNotificationPushItemsLayout.removeAllViews()
        pushNotificationReceiverList.forEach {
            binding.alertsDetailsPrimaryFragmentNotificationPushItemsLayout.addView(
                AlertNotificationItem(requireContext()).apply { showAlertItem(it, this@AlertsDetailsPrimaryFragment) }
            )
        }
    }

    private fun displayUserEmailNotifications() {
        binding.alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout.removeAllViews()
        userMailNotificationReceiverList.forEach {
            binding.alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout.addView(
                AlertNotificationItem(requireContext()).apply { showAlertItem(it, this@AlertsDetailsPrimaryFragment) }
            )
        }
        // The email section stays visible if either user emails or contacts exist. With both lists
        // empty it is hidden.
        binding.alertsDetailsPrimaryFragmentNotificationEmailLayout.show(
            userMailNotificationReceiverList.isNotEmpty() || contactNotificationReceiverList.isNotEmpty()
        )
    }

    private fun displayContactEmailNotifications() {
        binding.alertsDetailsPrimaryNotificationEmailContactItemsLayout.removeAllViews()
        contactNotificationReceiverList.forEach { contact ->
            binding.alertsDetailsPrimaryNotificationEmailContactItemsLayout.addView(
                AlertNotificationItem(requireContext()).apply {
                    showAlertItem(contact, this@AlertsDetailsPrimaryFragment)
                    // Contact rows alone also open the update dialog on tap, prefilled with the
                    // contact's id, name and email.
                    setOnClickListener { showUpdateContactDialog(ContactModel(contact.id, contact.name, contact.email)) }
                }
            )
        }
        binding.alertsDetailsPrimaryFragmentNotificationEmailLayout.show(
            userMailNotificationReceiverList.isNotEmpty() || contactNotificationReceiverList.isNotEmpty()
        )
    }

    private fun showAddContactDialog() {
        // The dialog only reports the entered contact; the create request starts when onValidate
        // fires and is observed with the view lifecycle.
        ContactDialogFragment.create().apply {
            setListener(object : ContactDialogFragment.ContactListener {
                override fun onValidate(contact: ContactModel) {
                    this@AlertsDetailsPrimaryFragment.viewModel.createContact(contact)
                        .observe(this@AlertsDetailsPrimaryFragment.viewLifecycleOwner, ::createContactObserver)
                }
            })
            show(this@AlertsDetailsPrimaryFragment.parentFragmentManager, "CONTACT_DIALOG_FRAGMENT_TAG")
        }
    }

    private fun showUpdateContactDialog(contactModel: ContactModel) {
        ContactDialogFragment.create(contactModel).apply {
            setListener(object : ContactDialogFragment.ContactListener {
                override fun onValidate(contact: ContactModel) {
                    this@AlertsDetailsPrimaryFragment.viewModel.updateContact(contact)
                        .observe(this@AlertsDetailsPrimaryFragment.viewLifecycleOwner, ::updateContactObserver)
                }
            })
            // The add and update dialogs share one tag on the parent fragment manager.
            show(this@AlertsDetailsPrimaryFragment.parentFragmentManager, "CONTACT_DIALOG_FRAGMENT_TAG")
        }
    }

    /**
     * The create, update and delete observers differ only in the error text they pass to
     * contactObserver.
     */
    private fun createContactObserver(result: PostDataResult<Unit>) {
        val errorMessage = getString(R.string.alert_add_contact_error_message)
        contactObserver(result, errorMessage)
    }

    private fun updateContactObserver(result: PostDataResult<Unit>) {
        val errorMessage = getString(R.string.alert_update_contact_error_message)
        contactObserver(result, errorMessage)
    }

    private fun deleteContactObserver(result: PostDataResult<Unit>) {
        val errorMessage = getString(R.string.alert_delete_contact_error_message)
        contactObserver(result, errorMessage)
    }

    private fun contactObserver(
        result: PostDataResult<Unit>,
        errorMessage: String
    ) {
        // Success does not stop loading here. The progress stays until getNotificationsObserver
        // handles the re-fetch's Success or Error.
        when (result) {
            is PostDataResult.Loading -> startLoading()
            is PostDataResult.Success -> viewModel.fetchNotificationReceivers().observe(viewLifecycleOwner, ::getNotificationsObserver)
            is PostDataResult.Error -> {
                stopLoading()
                showErrorDialog(errorMessage)
            }
        }
    }

    /**
     * Called by a row when its registration switch changes. The model and new checked state go
     * straight to the view model.
     */
    override fun onChangeRegistration(
        notificationReceiverModel: NotificationReceiverModel,
        isChecked: Boolean
    ) {
        viewModel.updateNotificationReceiver(notificationReceiverModel, isChecked)
            .observe(viewLifecycleOwner, ::updateNotificationsObserver)
    }

    /**
     * Follows the same Loading, Success and Error handling as contactObserver, with a
     * registration-specific error message.
     */
    private fun updateNotificationsObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> startLoading()

            is PostDataResult.Success -> viewModel.fetchNotificationReceivers().observe(viewLifecycleOwner, ::getNotificationsObserver)

            is PostDataResult.Error -> {
                stopLoading()
                showErrorDialog(getString(R.string.alerts_update_registration_state_error_message))
            }
        }
    }

    override fun onDeleteContact(contactModel: ContactModel) {
        // The confirmation text names the contact by userName. The delete request uses only the id
        // and is sent only after the user validates the dialog.
        val description = getString(R.string.alert_delete_contact_confirmation_description, contactModel.userName)
        GenericDialogFragment.createCustomOkCancelDialog(
            description,
            getString(R.string.alert_delete_contact_confirmation_title),
            getString(R.string.generic_delete),
            true
        ).apply {
            setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    this@AlertsDetailsPrimaryFragment.viewModel.deleteContact(contactModel.id)
                        .observe(this@AlertsDetailsPrimaryFragment.viewLifecycleOwner, ::deleteContactObserver)
                }
            })
            show(this@AlertsDetailsPrimaryFragment.parentFragmentManager, "VIDEO_DETAILS_FRAGMENT_TAG")
        }
    }

    /**
     * Every error path in this fragment reports through this informative dialog on the parent
     * fragment manager.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)
        dialog.show(parentFragmentManager, "ALERTS_FRAGMENT_TAG")
    }

    /**
     * Only rows already added are disabled. Rows rebuilt by a later display call are new views and
     * start enabled.
     */
    private fun startLoading() {
        binding.alertsDetailsPrimaryFragmentProgress.show()
        binding.alertsDetailsPrimaryFragmentNotificationPushItemsLayout.forEachChild { it.isEnabled = false }
        binding.alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout.forEachChild { it.isEnabled = false }
        binding.alertsDetailsPrimaryNotificationEmailContactItemsLayout.forEachChild { it.isEnabled = false }
    }

    /**
     * Mirrors startLoading, re-enabling every current row in the three lists and hiding the
     * progress bar.
     */
    private fun stopLoading() {
        binding.alertsDetailsPrimaryFragmentProgress.gone()
        binding.alertsDetailsPrimaryFragmentNotificationPushItemsLayout.forEachChild { it.isEnabled = true }
        binding.alertsDetailsPrimaryFragmentNotificationEmailUsersItemsLayout.forEachChild { it.isEnabled = true }
        binding.alertsDetailsPrimaryNotificationEmailContactItemsLayout.forEachChild { it.isEnabled = true }
    }

    /**
     * Nothing in this fragment shows the scroll view again, so once this runs the notification
     * content stays hidden.
     */
    private fun showRemoteMonitoringLayout(){
        binding.alertsDetailsPrimaryFragmentScrollView.gone()
        binding.alertsDetailsPrimaryFragmentRemoteMonitoring.root.show()
    }
}
