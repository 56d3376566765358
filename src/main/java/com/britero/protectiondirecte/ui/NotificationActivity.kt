/*
 * Full-screen view of a notification that can appear over the lock screen, wake the display and
 * ask for the keyguard to be dismissed. A caller builds its intent with buildIntent, which packs
 * the notification id, channel type name, title and message into extras. onCreate reads these
 * back, fills the layout and styles the header by channel type. Both buttons cancel the posted
 * notification using the stored id. One button then opens LoginActivity; the other closes this
 * screen.
 */
package com.britero.protectiondirecte.ui

import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ActivityNotificationBinding
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.domain.notification.BriteroNotification
import com.britero.protectiondirecte.ui.login.LoginActivity

class NotificationActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "NotificationActivity"

        private const val NOTIFICATION_ID_EXTRA_KEY = "NOTIFICATION_ID_EXTRA_KEY"
        private const val CHANNEL_TYPE_EXTRA_KEY = "CHANNEL_TYPE_EXTRA_KEY"
        private const val TITLE_EXTRA_KEY = "TITLE_EXTRA_KEY"
        private const val MESSAGE_EXTRA_KEY = "MESSAGE_EXTRA_KEY"

        /**
         * Stores the channel type by enum name so onCreate can restore it with valueOf; the extra
         * keys are private to this class, so intents for this screen are built here.
         */
        fun buildIntent(context: Context, briteroNotification: BriteroNotification): Intent {
            val startActivityIntent = Intent(context, NotificationActivity::class.java)
            startActivityIntent.putExtra(NOTIFICATION_ID_EXTRA_KEY, briteroNotification.notificationId)
            startActivityIntent.putExtra(CHANNEL_TYPE_EXTRA_KEY, briteroNotification.channelType.name)
            startActivityIntent.putExtra(TITLE_EXTRA_KEY, briteroNotification.title)
            startActivityIntent.putExtra(MESSAGE_EXTRA_KEY, briteroNotification.message)
            return startActivityIntent
        }
    }

    private lateinit var binding: ActivityNotificationBinding
    /**
     * Zero stands for no id: dismissNotification skips cancelling when the id is not positive.
     */
    private var notificationId: Int = 0
    private lateinit var channelType: ChannelType

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the show-when-locked and turn-screen-on settings are
        // applied before the layout is set up.
        turnScreenOnAndKeyguardOff(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent

        val channelTypeName = intent.getStringExtra(CHANNEL_TYPE_EXTRA_KEY) ?: ""
        // The name must match a ChannelType constant exactly, as written by buildIntent.
        channelType = ChannelType.valueOf(channelTypeName)
        // Without the extra the id stays 0, and no notification is cancelled later.
        notificationId = intent.getIntExtra(NOTIFICATION_ID_EXTRA_KEY,  0)
        // A missing title or message falls back to an empty string, leaving the view blank.
        val title = intent.getStringExtra(TITLE_EXTRA_KEY) ?: ""
        binding.notificationActivityTitle.text = title
        val message = intent.getStringExtra(MESSAGE_EXTRA_KEY) ?: ""
        binding.notificationActivityMessage.text = message

        when (channelType) {
            ChannelType.STATE -> {
                binding.notificationActivityType.text = getString(R.string.alerts_state_change_title)
                binding.notificationActivityIcon.setImageResource(R.drawable.ic_alert_state_change)
            }
            ChannelType.ANOMALY -> {
                binding.notificationActivityType.text = getString(R.string.alerts_anomaly_title)
                binding.notificationActivityIcon.setImageResource(R.drawable.ic_alert_anomaly)
            }
            // Only alarms also tint the icon and the type label red; other types keep the layout's
            // default colours.
            ChannelType.ALARM -> {
                binding.notificationActivityType.text = getString(R.string.alerts_alarms_title)
                binding.notificationActivityIcon.setImageResource(R.drawable.ic_alert_alarm)
                binding.notificationActivityIcon.setColorFilter(ContextCompat.getColor(this, R.color.britero_red))
                binding.notificationActivityType.setTextColor(ContextCompat.getColor(this, R.color.britero_red))
            }
            else -> {
                // nothing to do
            }
        }
        // Cancels the notification and opens the login screen; this activity is not finished here.
        binding.notificationActivityBtnStartApp.setOnClickListener {
            dismissNotification()
            LoginActivity.start(this)
        }
        binding.notificationActivityBtnCancel.setOnClickListener {
            dismissNotification()
            finish()
        }
    }

    private fun dismissNotification() {
        Log.d(TAG, "dismissNotification: notificationId=$notificationId")
        // Example: id 42 cancels notification 42 posted by this app; an id of 0 or below does
        // nothing.
        if (notificationId > 0) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.cancel(notificationId)
        }
    }

    private fun turnScreenOnAndKeyguardOff(activity: Activity) {
        // API 27 and later use the activity methods; older releases set the equivalent deprecated
        // window flags.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)) {
            activity.setShowWhenLocked(true)
            activity.setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            activity.window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }

        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Keyguard dismissal is only requested on API 26 and later. With a secure lock, the user
        // still has to unlock, and the null callback means the outcome is not observed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(activity, null)
        }
    }
}
