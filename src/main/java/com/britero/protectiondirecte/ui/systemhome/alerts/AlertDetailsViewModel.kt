/*
 * Backs the alert-details screen for one system and one alert type. init stores both values, and
 * each later call reads at least one of them. Each remote action (loading receivers, toggling a
 * receiver, or creating, updating or deleting a contact) returns a new LiveData that runs on the
 * IO dispatcher. That LiveData emits Loading, then a Success or Error wrapper built from the
 * repository result. Loaded API users are split into one receiver per push and email channel, kept
 * only where that channel has a setting for the current alert type; toggling copies a receiver
 * back into an update DTO and changes a single flag.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto
import com.britero.protectiondirecte.api.model.ContactIdentityApiModel
import com.britero.protectiondirecte.api.model.NotificationMailApiModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel
import com.britero.protectiondirecte.api.model.UserIdentityApiModel
import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.ContactRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.ui.systemhome.alerts.contact.ContactModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationEmailModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationPushModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationReceiverModel
import com.britero.protectiondirecte.ui.systemhome.alerts.model.NotificationType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

class AlertDetailsViewModel(
    private val notificationRepository: NotificationRepository,
    private val contactRepository: ContactRepository,
    private val alarmDao: AlarmDao,
) : ViewModel() {
    /**
     * Stays 0 until init runs; the DAO query and every repository call are keyed by it.
     */
    private var systemId: Int = 0

    // 0 = intrusion, 1 = anomaly, 2 = push on/off
    private var alertType: Int = 0

    /**
     * Must run before the other methods, which read these fields instead of taking parameters;
     * without it they act on system 0 with alertType 0.
     */
    fun init(alertType: Int, systemId: Int) {
        this.alertType = alertType
        this.systemId = systemId
    }

    // Remote monitoring is only reported for intrusion alerts
    fun isSystemInRemoteMonitoring(): LiveData<Boolean> = alarmDao.getBySystemId(systemId).map {
        // Elvis binds tighter than &&, so this reads alertType == 0 && (remoteMonitoring ?:
        // false), and a null alarm row gives false. The DAO is queried with the systemId current
        // when this method is called.
        alertType == 0 && it?.remoteMonitoring ?: false
    }.asLiveData()

    fun fetchNotificationReceivers(): LiveData<PostDataResult<List<NotificationReceiverModel>>> =
        liveData(context = Dispatchers.IO) {
            // Loading goes out first so observers can show progress while the repository call
            // suspends.
            emit(PostDataResult.Loading())

            val postDataResult =
                notificationRepository.getNotificationReceivers(systemId)
            // A successful result goes through this branch and a failed one through the
            // exceptionOrNull branch below, so exactly one of them emits after Loading.
            if (postDataResult.isSuccess) {
                val apiNotificationUsers = postDataResult.getOrThrow()
                // getOrThrow cannot throw here because isSuccess was just checked; each API user
                // becomes up to two channel receivers.
                emit(PostDataResult.Success(apiNotificationUsers.mapNotificationUsers()))
            }

            postDataResult.exceptionOrNull()?.let {
                emit(PostDataResult.Error(it))
            }
        }

    fun updateNotificationReceiver(
        notificationReceiver: NotificationReceiverModel,
        isActive: Boolean,
    ): LiveData<PostDataResult<Unit>> = liveData(context = Dispatchers.IO) {
        emit(PostDataResult.Loading())

        // Everything is copied from the receiver as loaded, except the one flag for the current
        // alert type and the receiver's channel.
        val updateNotificationInputDto =
            initialiseNotificationUpdateInputDto(notificationReceiver, isActive)

        val postDataResult = notificationRepository.setNotificationReceiver(
            systemId,
            notificationReceiver.id,
            updateNotificationInputDto
        )

        if (postDataResult.isSuccess) {
            // Called only to unwrap the successful value, which is discarded in favour of Unit.
            postDataResult.getOrThrow()
            emit(PostDataResult.Success(Unit))
        }

        postDataResult.exceptionOrNull()?.let {
            emit(PostDataResult.Error(it))
        }
    }

    private fun initialiseNotificationUpdateInputDto(
        notificationReceiver: NotificationReceiverModel,
        isActive: Boolean,
    ): NotificationUpdateInputDto {
        // Example: alertType 1 with an EMAIL receiver sets only notificationsMailAnomaly to
        // isActive. When alertConfigurationPush is null, the push branches change nothing and the
        // DTO is sent as built.
        return notificationReceiver.buildNotificationUpdateInputDto().also {
            when (alertType) {
                0 -> {
                    if (notificationReceiver.notificationType == NotificationType.PUSH) {
                        it.alertConfigurationPush?.notificationsPushIntrusion = isActive
                    } else if (notificationReceiver.notificationType == NotificationType.EMAIL) {
                        it.alertConfigurationMail.notificationsMailIntrusion = isActive
                    }
                }
                1 -> {
                    if (notificationReceiver.notificationType == NotificationType.PUSH) {
                        it.alertConfigurationPush?.notificationsPushAnomaly = isActive
                    } else if (notificationReceiver.notificationType == NotificationType.EMAIL) {
                        it.alertConfigurationMail.notificationsMailAnomaly = isActive
                    }
                }
                // Alert type 2 exists only as a push setting, so an email receiver gets no flag
                // change here.
                2 -> {
                    it.alertConfigurationPush?.notificationsPushOnOff = isActive
                }
            }
        }
    }

    fun createContact(contact: ContactModel): LiveData<PostDataResult<Unit>> = liveData(context = Dispatchers.IO) {
        emit(PostDataResult.Loading())

        // The new contact's two mail flags are alertType == 0 and alertType == 1. So alertType 0
        // gives (true, false), 1 gives (false, true), and 2 gives (false, false).
        val addContactInputDto = AddContactInputDto(
            contact.userName,
            contact.email,
            NotificationMailApiModel(
                alertType == 0,
                alertType == 1
            )
        )
        val postDataResult =
            contactRepository.createContact(systemId, addContactInputDto)

        if (postDataResult.isSuccess) {
            postDataResult.getOrThrow()
            emit(PostDataResult.Success(Unit))
        }

        postDataResult.exceptionOrNull()?.let {
            emit(PostDataResult.Error(it))
        }
    }

    fun updateContact(contact: ContactModel): LiveData<PostDataResult<Unit>> = liveData(context = Dispatchers.IO) {
        emit(PostDataResult.Loading())

        // Only the name and email are sent; no notification flags are part of this update.
        val postDataResult =
            contactRepository.updateContact(
                systemId, contact.id,
                UpdateContactInputDto(contact.userName, contact.email)
            )

        if (postDataResult.isSuccess) {
            postDataResult.getOrThrow()
            emit(PostDataResult.Success(Unit))
        }

        postDataResult.exceptionOrNull()?.let {
            emit(PostDataResult.Error(it))
        }
    }

    fun deleteContact(contactId: Int): LiveData<PostDataResult<Unit>> = liveData(context = Dispatchers.IO) {
        emit(PostDataResult.Loading())

        val postDataResult = contactRepository.deleteContact(systemId, contactId)

        if (postDataResult.isSuccess) {
            postDataResult.getOrThrow()
            emit(PostDataResult.Success(Unit))
        }

        postDataResult.exceptionOrNull()?.let {
            emit(PostDataResult.Error(it))
        }
    }

    private fun List<NotificationUserApiModel>.mapNotificationUsers(): List<NotificationReceiverModel> {
        // mapNotNull drops nothing because the lambda always returns a list; the nulls inside each
        // two-element list are removed by filterNotNull after flatten. Example: with alertType 2,
        // a user with a push configuration yields a push receiver and no email receiver, since
        // getRegistrationFor returns null for email.
        return mapNotNull {
            val notificationModelPush =
                retrieveNotificationModel(it, NotificationType.PUSH)
            val notificationModelEmail =
                retrieveNotificationModel(it, NotificationType.EMAIL)

            listOf(notificationModelPush, notificationModelEmail)
        }.flatten().filterNotNull()
    }

    private fun retrieveNotificationModel(
        notificationUser: NotificationUserApiModel,
        notificationType: NotificationType,
    ): NotificationReceiverModel? {
        // apply gives unqualified access to userType and alertConfigurationMail below; the
        // identity fields are read through notificationUser explicitly.
        notificationUser.apply {
            var userId: Int
            var userName: String
            var email: String
            val userIdentity: UserIdentityApiModel? = notificationUser.userIdentity
            // Without a user identity, the id falls back to 0 and the name and email to empty
            // strings.
            if (userIdentity != null) {
                userId = userIdentity.userId
                userName = getUserName(userIdentity.firstName, userIdentity.lastName)
                email = userIdentity.email
            } else {
                userId = 0
                userName = ""
                email = ""
            }

            val contactIdentity: ContactIdentityApiModel? = notificationUser.contactIdentity
            // A contact identity, when present, overrides the user identity, and a null contact
            // name becomes an empty string.
            contactIdentity?.apply {
                userId = contactIdentity.contactId
                userName = contactIdentity.userName ?: ""
                email = contactIdentity.email
            }

            // A null registration means this channel has no setting for the current alert type, so
            // control falls through to return null. Otherwise the Boolean becomes this and is
            // passed as the fifth constructor argument.
            getRegistrationFor(notificationUser, notificationType)?.apply {
                // Both mail flags are always copied. The push configuration is attached afterwards
                // only when the user has one; otherwise it stays null.
                return NotificationReceiverModel(
                    userId,
                    userName,
                    email,
                    notificationType,
                    this,
                    userType,
                    NotificationEmailModel(
                        alertConfigurationMail.notificationsMailIntrusion,
                        alertConfigurationMail.notificationsMailAnomaly
                    ),
                    null
                ).also { notificationReceiverModel ->
                    notificationUser.alertConfigurationPush?.let {
                        notificationReceiverModel.configurationPush = NotificationPushModel(
                            it.notificationsPushOnOff,
                            it.notificationsPushIntrusion,
                            it.notificationsPushAnomaly
                        )
                    }
                }
            }
        }

        return null
    }

    private fun getUserName(firstName: String?, lastName: String?): String {
        // Examples: ("First", "Last") gives "First Last"; (null, "Last") or ("", "Last") gives
        // "Last"; (null, null) gives an empty string.
        return "${firstName ?: ""}${
            if (firstName.isNullOrEmpty()) lastName
                ?: "" else " ${lastName ?: ""}"
        }"
    }

    /**
     * Retrieve true if the notification receiver is registered for the given notification type, false otherwise.
     *
     * When the alerttype is not relevant for the notificationType, then null is returned
     */
    private fun getRegistrationFor(
        notificationUser: NotificationUserApiModel,
        notificationType: NotificationType,
    ): Boolean? {
        // A user without a push configuration gets null for every alert type, so no push receiver
        // is made for it. Alert types other than 0, 1 and 2 give null on both channels.
        return if (notificationType == NotificationType.PUSH) {
            when (alertType) {
                0 -> notificationUser.alertConfigurationPush?.notificationsPushIntrusion
                1 -> notificationUser.alertConfigurationPush?.notificationsPushAnomaly
                2 -> notificationUser.alertConfigurationPush?.notificationsPushOnOff
                else -> null
            }
        } else {
            when (alertType) {
                0 -> notificationUser.alertConfigurationMail.notificationsMailIntrusion
                1 -> notificationUser.alertConfigurationMail.notificationsMailAnomaly
                // Mail configuration only covers intrusion and anomaly alerts
                else -> null
            }
        }
    }
}
