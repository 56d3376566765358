/*
 * Runs one alert scenario as WorkManager work: doWork reads a system id and a scenario id from the
 * input data, passes them to the scenario repository and maps its result to success or failure.
 * The repository comes lazily from the worker scope of the injected scope provider.
 * getForegroundInfo creates the notification channel, then builds a silent notification for when
 * the work runs in the foreground.
 */
package com.britero.protectiondirecte.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.repository.ScenarioRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlertScenarioExecutionWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    companion object {
        /**
         * Callers must put both ids in the input data as ints, because a missing key reads as -1
         * and stops the work.
         */
        const val SYSTEM_ID_KEY = "SYSTEM_ID_KEY"
        const val SCENARIO_ID_KEY = "SCENARIO_ID_KEY"
        private const val WORKER_NOTIFICATIONS_CHANNEL_ID = "worker_notifications_channel_id"
        private const val WORKER_NOTIFICATIONS_CHANNEL_NAME = "worker_notifications_channel"
        private const val WORKER_NOTIFICATION_ID = 1
        private val TAG: String = AlertScenarioExecutionWorker::class.java.simpleName
    }

    private val scopeProvider: ScopeProvider by inject()
    /**
     * Lazy delegate, resolved on its first use in doWork from the provider's worker scope at that
     * moment.
     */
    private val scenarioRepository: ScenarioRepository by scopeProvider.workerScope.inject()

    override suspend fun doWork(): Result {
        val systemId = inputData.getInt(SYSTEM_ID_KEY, -1)
        val scenarioId = inputData.getInt(SCENARIO_ID_KEY, -1)
        // -1 is also the absent-key default, so a real id of -1 is rejected too, and it is thrown
        // instead of being returned as Result.failure().
        if (systemId == -1 || scenarioId == -1) {
            Log.e(TAG, "Invalid input parameters")
            throw IllegalArgumentException("Invalid input parameters")
        }
        Log.d(TAG, "Alert Scenario ($scenarioId) on system ($systemId) execution started")
        val res = scenarioRepository.executeScenario(systemId, scenarioId)

        // Only success or failure is returned, never retry, so a failed execution is not retried
        // by WorkManager.
        return if (res.isSuccess) {
            Log.d(TAG, "Alert Scenario ($scenarioId) on system ($systemId) execution succeeded")
            Result.success()
        } else {
            Log.e(TAG, "Alert Scenario ($scenarioId) on system ($systemId) execution failed")
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Runs on every call; creating a channel whose id already exists does not add a second
        // channel.
        createWorkerNotificationsChannel()
        val notification = NotificationCompat.Builder(
            applicationContext,
            WORKER_NOTIFICATIONS_CHANNEL_ID
        )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_notification)
            .setSilent(true)
            .build()
        // With the fixed id 1, every run of this worker uses the same notification id.
        return ForegroundInfo(WORKER_NOTIFICATION_ID, notification)
    }

    private fun createWorkerNotificationsChannel() {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(
                    WORKER_NOTIFICATIONS_CHANNEL_ID,
                    WORKER_NOTIFICATIONS_CHANNEL_NAME,
                    importance
                )

            val notificationManager =
                applicationContext.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
