/*
 * Exposes a system's alert and push-notification registration state to the UI as LiveData. The
 * authorization check turns a repository flow straight into LiveData. Register, unregister and the
 * registration check each run one repository call on the IO dispatcher and report it as Loading,
 * then Success or Error.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AlarmRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import kotlinx.coroutines.Dispatchers

class AlertsViewModel(
    private val notificationRepository: NotificationRepository,
    private val alarmRepository: AlarmRepository,
) : ViewModel() {

    /**
     * asLiveData collects the repository flow only while the returned LiveData has active
     * observers.
     */
    fun isAlertAuthorized(systemId: Int): LiveData<Boolean> =
        alarmRepository.isAlertAuthorized(systemId).asLiveData()

    /**
     * Each call builds a new LiveData, so calling it again repeats the repository request; the
     * block starts once the LiveData is first observed.
     */
    fun isNotificationRegistered(systemId: Int): LiveData<PostDataResult<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            notificationRepository.isRegistered(systemId).apply {
                // Only the isRegistered field of the returned value is passed on, not the whole
                // object.
                getOrNull()?.run {
                    emit(PostDataResult.Success(isRegistered))
                }
                // A failed result skips the success branch above, so observers see Loading and
                // then Error.
                exceptionOrNull()?.run {
                    emit(PostDataResult.Error(this))
                }
            }
        }
    }

    fun register(systemId: Int): LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            notificationRepository.register(systemId).apply {
                getOrNull()?.run {
                    emit(PostDataResult.Success(this))
                }
                exceptionOrNull()?.run {
                    emit(PostDataResult.Error(this))
                }
            }
        }
    }

    fun unregister(systemId: Int): LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            notificationRepository.unregister(systemId).apply {
                getOrNull()?.run {
                    emit(PostDataResult.Success(this))
                }
                exceptionOrNull()?.run {
                    emit(PostDataResult.Error(this))
                }
            }
        }
    }

}
