/*
 * Shows the sound, vibration and Do Not Disturb settings of the Android notification channel
 * linked to one channel type, and hands editing back to the host. create stores the type as its
 * enum name in the fragment arguments. onViewCreated restores it, asks the scoped view model for
 * the channel id, reads that channel from NotificationManager and fills the bound views. The host
 * must implement ChannelDetailListener, which receives the edit request from the update button.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentChannelDetailBinding
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.utils.extension.getSoundName
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class ChannelDetailFragment : Fragment() {

    companion object {
        /**
         * The enum name is stored as a string, and onViewCreated turns it back with valueOf. The
         * key text must match in both places.
         */
        fun create(channelType: ChannelType) = ChannelDetailFragment().apply {
            arguments = Bundle().apply {
                putString("CHANNEL_TYPE_EXTRA_KEY", channelType.name)
            }
        }
    }

    private val scopeProvider: ScopeProvider by inject()

    private lateinit var channelViewModel: ChannelViewModel

    private lateinit var listener: ChannelDetailListener
    private lateinit var binding: FragmentChannelDetailBinding

    private lateinit var channelType: ChannelType

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Rejecting any other host here fails at attach time rather than at the first click on the
        // update button.
        if (context is ChannelDetailListener) {
            listener = context
        } else {
            throw Exception("context $context is not type of ChannelDetailListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChannelDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved from the scope held by scopeProvider, with this fragment as the view model's
        // owner.
        channelViewModel =
            scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        // Reads the name that create put under this key, so valueOf maps it back to the same
        // ChannelType.
        requireArguments().getString("CHANNEL_TYPE_EXTRA_KEY")?.let {
            channelType = ChannelType.valueOf(it)
        }

        // A null id leaves the detail views at their layout defaults, but the update button below
        // is still wired.
        channelViewModel.getChannelIdByType(channelType)?.let {
            showChannel(it)
        }

        binding.channelDetailFragmentUpdate.setOnClickListener {
            listener.editChannel(channelType)
        }
    }

    private fun showChannel(channelId: String) {
        val channel = requireContext().getSystemService(NotificationManager::class.java).getNotificationChannel(channelId)

        val sound = channel.getSoundName(requireContext())

        // The sound label gets an empty format argument, and the sound name goes into its own
        // view.
        binding.channelDetailFragmentSound.text = getString(R.string.notification_detail_sound, "")
        binding.channelDetailFragmentSoundName.text = sound
        // Both state lines use the same active and inactive strings, chosen from the channel's
        // vibration and DND-bypass flags as the system reports them now.
        binding.channelDetailFragmentVibrationState.text =
            if (channel.shouldVibrate()) getString(R.string.generic_active) else getString(R.string.generic_inactive)
        binding.channelDetailFragmentDndState.text =
            if (channel.canBypassDnd()) getString(R.string.generic_active) else getString(R.string.generic_inactive)
    }

    /**
     * onAttach requires the host context to implement this. editChannel receives the type shown on
     * this screen.
     */
    interface ChannelDetailListener {
        fun editChannel(channelType: ChannelType)
    }

}
