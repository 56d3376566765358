/*
 * Shows and edits the sound, vibration and do-not-disturb state of one notification channel,
 * chosen by the channel type stored in the arguments by create. On view creation it resolves the
 * view model, the system NotificationManager and the type, then loads a Channel snapshot. onResume
 * reloads that snapshot and redraws the toggles and the sound list, so changes made in system
 * settings appear on return. User edits change the snapshot and go through saveChannel, which
 * writes only when sound or vibration differ from the live system channel.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import android.app.NotificationManager
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentNotificationCustomizationBinding
import com.britero.protectiondirecte.domain.notification.Channel
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.domain.notification.BriteroSound
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.model.SoundModel
import com.britero.protectiondirecte.ui.systemhome.alerts.view.SoundRadioButton
import com.britero.protectiondirecte.utils.extension.isInternal
import com.britero.protectiondirecte.utils.extension.setHomeNavigation

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class NotificationCustomizationFragment : Fragment() {
    /**
     * Id of the system channel for channelType, reassigned by every setChannel call.
     */
    private lateinit var channelId: String
    private lateinit var notificationManager: NotificationManager
    private lateinit var channelViewModel: ChannelViewModel
    private lateinit var channelType: ChannelType
    /**
     * Editable snapshot of the channel; saveChannel compares it with the live system channel.
     */
    private lateinit var channel: Channel
    private lateinit var binding: FragmentNotificationCustomizationBinding
    /**
     * Preview of the last picked sound; stopped before each new pick and in onPause.
     */
    private var ringtone: Ringtone? = null
    private val scopeProvider: ScopeProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationCustomizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationCustomizationFragmentToolbar.setHomeNavigation(requireActivity())
        // Tied to this fragment through ViewModelOwner.from(this) and resolved from the scope that
        // scopeProvider supplies.
        channelViewModel =
            scopeProvider.scope.getViewModel<ChannelViewModel>(owner = { ViewModelOwner.from(this) })
        notificationManager = requireContext().getSystemService(NotificationManager::class.java)
        // The argument must hold a ChannelType name, as create stores it; valueOf throws on any
        // other string.
        channelType = ChannelType.valueOf(requireArguments().getString("CHANNEL_TYPE_EXTRA_KEY")!!)
        // Loads channel early so it is initialized before any listener registered below can read
        // it.
        setChannel()

        // The format argument is empty, so only the label text is shown.
        binding.notificationCustomizationFragmentChooseSound.text =
            (getString(R.string.notification_detail_sound, ""))
        // Also fires when setToggles sets isChecked from code, not only on user taps.
        binding.notificationCustomizationFragmentVibrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            channel.shouldVibrate = isChecked
            saveChannel()
        }

        binding.notificationCustomizationFragmentSettingsButton.setOnClickListener {
            goToChannelSetting()
        }
    }

    private fun goToChannelSetting() {
        val intent = Intent()
        // From API 26 the platform constants are used; below it the same action and extras are
        // given as literal keys, plus the app uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            intent.action = "android.settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", requireContext().packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
            intent.putExtra("channel_id", channelId)
        }
        // No result is awaited; onResume reloads the channel when the user comes back.
        requireContext().startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Stops any preview so sound does not keep playing after the screen leaves the foreground.
        ringtone?.stop()
    }

    override fun onResume() {
        super.onResume()
        setChannel()
        setChannelView()
    }

    private fun setChannel() {
        // Both lookups are force-unwrapped: the repository must know an id for channelType, and
        // the system must hold a channel with that id.
        channelId = channelViewModel.getChannelIdByType(channelType)!!
        channel = Channel(channelType, notificationManager.getNotificationChannel(channelId)!!)
    }

    private fun setChannelView() {
        setToggles()
        setSoundList()
    }

    private fun setToggles() {
        binding.notificationCustomizationFragmentDndState.text =
            if (channel.canBypassDnd) getString(R.string.generic_active) else getString(R.string.generic_inactive)
        binding.notificationCustomizationFragmentVibrationSwitch.isChecked =
            channel.shouldVibrate
    }

    private fun setSoundList() {
        Log.d(TAG, "setSoundList: ")
        // Current channel sound; marks the checked button and decides whether an extra entry is
        // appended.
        val checkedSound = channel.soundUri
        // Each bundled sound gets an android.resource URI under this package built from its id;
        // the checked listener below finds sounds by this id, so it must match the button id.
        val sounds = BriteroSound.localSounds.map { (id, titleResId) ->
            SoundModel(
                id,
                getString(titleResId),
                Uri.parse("android.resource://${requireContext().packageName}/$id")
            )
        }.plus(
            if (!checkedSound.isInternal(requireContext())) {
                // A channel sound that is not one of the app's own is appended under
                // EXTERNAL_SOUND_ID with the title the system gives it, so the current choice
                // stays visible.
                listOf(
                    SoundModel(
                        EXTERNAL_SOUND_ID,
                        RingtoneManager.getRingtone(context, checkedSound)
                            .getTitle(requireContext()),
                        checkedSound
                    )
                )
            } else emptyList()
        )
        // On a redraw from onResume, the listener is detached before clearing so rebuilding the
        // checked buttons cannot trigger a preview or a save.
        if (binding.notificationCustomizationFragmentSoundRadioGroup.childCount > 0) {
            Log.d(TAG, "refreshSoundList: ")
            binding.notificationCustomizationFragmentSoundRadioGroup.setOnCheckedChangeListener(null)
            binding.notificationCustomizationFragmentSoundRadioGroup.removeAllViews()
        }
        sounds.forEach { sound ->
            binding.notificationCustomizationFragmentSoundRadioGroup.addView(SoundRadioButton(requireContext()).apply {
                setSound(sound)
                // Only the entry whose URI equals the channel sound starts checked; if none
                // matches, nothing is checked.
                isChecked = sound.uri == checkedSound
            })
        }
        // Registered after all buttons are added, so the initial checks above do not start a
        // preview or a save.
        binding.notificationCustomizationFragmentSoundRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            ringtone?.stop()
            // single expects exactly one sound with the checked button id.
            val uri = sounds.single { it.id == checkedId }.uri
            channel.soundUri = uri
            ringtone = RingtoneManager.getRingtone(context, uri)
            ringtone?.play()
            saveChannel()
        }
    }

    private fun saveChannel() {
        Log.d(TAG, "saveChannel: ")
        // Reads the live system channel, not the snapshot, so changes made outside the app are
        // compared too.
        val notificationChannel = notificationManager.getNotificationChannel(channelId)!!
        val canBypassDnd = notificationChannel.canBypassDnd()
        // Only sound and vibration are compared; DND is not written here and is handled below.
        val isNotificationChannelUpdated =
            notificationChannel.sound != channel.soundUri || notificationChannel.shouldVibrate() != channel.shouldVibrate
        if (isNotificationChannelUpdated) {
            Log.d(TAG, "saveChannel: isNotificationChannelUpdated")
            channelViewModel.saveChannel(requireContext(), channel)
            // Reloads the snapshot and toggles from the system after writing, so the screen shows
            // what the system kept.
            setChannel()
            setToggles()
        }
        // Compares the system value read before any save with the snapshot's value; on a mismatch
        // a dialog offers the system channel settings, where DND can be changed.
        if (canBypassDnd != channel.canBypassDnd) {
            Log.d(TAG, "saveChannel: checkDndHasChanged")
            GenericDialogFragment.createCustomOkCancelDialog(
                getString(R.string.notification_detail_dialog_dnd_message),
                buttonOkLabel = getString(R.string.generic_go_to_app_settings),
                buttonCancelLabel = getString(R.string.generic_cancel)
            ).apply {
                setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        goToChannelSetting()
                    }
                })
            }.show(parentFragmentManager, TAG)
        }
    }

    companion object {
        // Radio button id of a sound picked outside the app's bundled sounds
        private const val EXTERNAL_SOUND_ID = 42
        private val TAG: String = NotificationCustomizationFragment::class.java.simpleName

        /**
         * Stores the type's name under the key that onViewCreated reads back.
         */
        fun create(channelType: ChannelType) = NotificationCustomizationFragment().apply {
            arguments = Bundle().apply {
                putString("CHANNEL_TYPE_EXTRA_KEY", channelType.name)
            }
        }
    }
}
