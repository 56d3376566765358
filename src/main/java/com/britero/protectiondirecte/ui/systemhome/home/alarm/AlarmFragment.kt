/*
 * Shows the state of an alarm system held in an activity-shared view model and turns the user's
 * taps into commands for the parent fragment. Two observers drive the screen: each new
 * HagerSystemModel passes through displaySystemState, which redraws the colours, lock icon, label,
 * tempo animation, switch and group grid, while the "executing a command" flag switches the
 * controls between enabled and a dimmed loading look. The switch and toggle layout send ON or OFF,
 * the group submit button sends GROUP, both through the parent listener, and a group tap goes
 * straight to the view model. The parent must implement AlarmFragmentListener before attach, and
 * the group adapter must exist before the first system model is drawn.
 */
package com.britero.protectiondirecte.ui.systemhome.home.alarm

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentAlarmBinding
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.ui.systemhome.HagerSystemGroupModel
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements GroupListener so the group adapter built in initSystemGroups can report taps back to
 * onGroupClick.
 */
class AlarmFragment : Fragment(), GroupRecyclerViewAdapter.GroupListener {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentAlarmBinding
    
    /**
     * Filled in onAttach; every command goes through a safe call, so nothing is sent while it is
     * null.
     */
    private var listener: AlarmFragmentListener? = null
    
    /**
     * Created in initSystemGroups; displaySystemState calls setGroups on it, so it must be
     * initialised before any system model is displayed.
     */
    private lateinit var groupAdapter: GroupRecyclerViewAdapter

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so other fragments of that
     * activity see the same state and command flags.
     */
    private val systemHomeViewModel: SystemHomeViewModel by sharedViewModel()

    /**
     * Must be implemented by the parent fragment, which receives every ON, OFF and GROUP command
     * produced here.
     */
    interface AlarmFragmentListener {
        fun updateSystem(systemCommand: SystemCommand)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only parentFragment is checked, so a fragment added directly to an activity has no
        // parent, fails the check and throws during attach.
        if (parentFragment is AlarmFragmentListener) {
            listener = parentFragment as AlarmFragmentListener
        } else {
            throw Exception("context $context is not type ${AlarmFragmentListener::class.java.name}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are registered so that groupAdapter and the submit button
        // listener are ready when displaySystemState first runs.
        initSystemGroups()
        // Bound to viewLifecycleOwner so the observers go away with the view and are registered
        // again for each new view.
        systemHomeViewModel.hagerSystem.observe(viewLifecycleOwner) { hagerSystem ->
            displaySystemState(hagerSystem)
        }
        systemHomeViewModel.isSystemExecutingACommand().observe(viewLifecycleOwner) { isSystemExecutingACommand ->
            when (isSystemExecutingACommand) {
                true -> {
                    displayLoadingState()
                }
                false -> {
                    hideLoadingState()
                }
            }
        }
    }

    private fun initSystemGroups() {
        groupAdapter = GroupRecyclerViewAdapter(requireContext(), this)
        // Groups are laid out two per row.
        val groupGridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.alarmFragmentGroupRecyclerView.apply {
            adapter = groupAdapter
            layoutManager = groupGridLayoutManager
        }

        // The GROUP command carries no group data itself; it only tells the parent to act on the
        // current selection.
        binding.alarmFragmentGroupSubmitBtn.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_CLIC_GROUP_TOGGLE_ACTIV)
            listener?.updateSystem(SystemCommand.GROUP)
        }
    }

    private fun displaySystemState(hagerSystemModel: HagerSystemModel) {
        Log.d(TAG, "displaySystemState(hagerSystemModel=$hagerSystemModel)")
        // The listener is removed before the switch is set on the next lines and put back at the
        // end, so a redraw that changes isChecked does not send an ON or OFF command of its own.
        binding.alarmFragmentSystemSwitch.setOnCheckedChangeListener(null)

        // Any lock state other than LOCKED and UNLOCKED is drawn as partial.
        when (hagerSystemModel.getLockedState()) {
            HagerSystemModel.LockedState.LOCKED -> {
                showLockedSystem()
            }
            HagerSystemModel.LockedState.UNLOCKED -> {
                showUnlockedSystem()
            }
            else -> {
                showPartialSystem()
            }
        }

        // The checked state comes from isSystemOn, separately from the locked state that chose the
        // colours above.
        binding.alarmFragmentSystemSwitch.isChecked = hagerSystemModel.isSystemOn()

        // Used as an expression, so the when must cover every SystemState; adding a value to that
        // enum means adding a label here.
        val systemStateLabel = when (hagerSystemModel.getSystemStateType()) {
            HagerSystemModel.SystemState.OFF                -> getString(R.string.system_home_system_state_off)
            HagerSystemModel.SystemState.DELAY_ON           -> getString(R.string.system_home_system_state_delay_on)
            HagerSystemModel.SystemState.DELAY_ON_GROUP     -> getString(R.string.system_home_system_state_delay_on_group)
            HagerSystemModel.SystemState.DELAY_PARTIAL_1    -> getString(R.string.system_home_system_state_delay_on_partial_one)
            HagerSystemModel.SystemState.DELAY_PARTIAL_2    -> getString(R.string.system_home_system_state_delay_on_partial_two)
            HagerSystemModel.SystemState.ON                 -> getString(R.string.system_home_system_state_on)
            HagerSystemModel.SystemState.ON_GROUP           -> getString(R.string.system_home_system_state_on_group)
            HagerSystemModel.SystemState.ON_PARTIAL_1       -> getString(R.string.system_home_system_state_on_partial_one)
            HagerSystemModel.SystemState.ON_PARTIAL_2       -> getString(R.string.system_home_system_state_on_partial_two)
            HagerSystemModel.SystemState.ON_PRESENCE        -> getString(R.string.system_home_system_state_on_presence)
            HagerSystemModel.SystemState.MODE_INSTALLATION  -> getString(R.string.system_home_system_state_mode_installation)
            HagerSystemModel.SystemState.MODE_TEST          -> getString(R.string.system_home_system_state_mode_test)
            HagerSystemModel.SystemState.UNKNOWN            -> getString(R.string.system_home_system_state_unknown)
        }
        binding.alarmFragmentSystemState.text = systemStateLabel

        // The delay animation starts only when none is attached or it has not started yet, so
        // repeated updates during the delay do not restart it; any other state clears it.
        if (hagerSystemModel.isOnTempo()) {
            if (binding.alarmFragmentLockState.animation == null || !binding.alarmFragmentLockState.animation.hasStarted()) {
                val lockDelayAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.lock_delay_anim)
                binding.alarmFragmentLockState.startAnimation(lockDelayAnimation)
            }
        } else {
            binding.alarmFragmentLockState.clearAnimation()
        }

        // The switch is hidden for a user with unauthorized groups, and the toggle layout click is
        // cleared in that branch.
        if (hagerSystemModel.hasUnauthorizedGroup()) {
            // the alarm toggle is hidden when some groups are not authorized
            binding.alarmFragmentSystemSwitch.gone()
            // With the switch gone, the surrounding layout must not toggle it either, so its click
            // listener is cleared too.
            binding.alarmFragmentToggleLayout.setOnClickListener(null)
        } else {
            binding.alarmFragmentSystemSwitch.show()
            // Flipping isChecked here fires the checked-change listener set below, so a tap on the
            // layout sends the same command as a tap on the switch.
            binding.alarmFragmentToggleLayout.setOnClickListener {
                binding.alarmFragmentSystemSwitch.isChecked = !binding.alarmFragmentSystemSwitch.isChecked
            }
        }

        // Attached only after every programmatic change above, so from here on only user changes
        // reach the parent.
        binding.alarmFragmentSystemSwitch.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "setOnCheckedChangeListener($isChecked)")
            // Analytics records the new position as "on" or "off" alongside the toggle event.
            val state = if (isChecked) "on" else "off"
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.SYSTEM_HOME_CLIC_ALARM_TOGGLE_ACTIV,
                mapOf(AnalyticsParameterKey.SYSTEM_STATE to state)
            )
            // Checked maps to ON and unchecked to OFF, whatever the lock state was.
            val systemCommand = if (isChecked) SystemCommand.ON else SystemCommand.OFF

            listener?.updateSystem(systemCommand)
        }

        // Only authorized groups are passed to the grid.
        groupAdapter.setGroups(hagerSystemModel.getAuthorizedGroups())

        // The count and the activate-or-deactivate direction both come from the model, so the
        // button text follows the current selection.
        updateSubmitGroupsButton(hagerSystemModel.countSelectedGroups(), hagerSystemModel.isSelectedGroupListToBeActivated())
    }

    /**
     * For example, 3 selected groups to be activated gives the activate plural chosen for quantity
     * 3, with 3 also as the format argument, and the button is shown; 0 hides it with gone.
     */
    private fun updateSubmitGroupsButton(countSelectedGroups: Int, isSelectedListToBeActivated: Boolean) {
        if (countSelectedGroups > 0) {
            if (isSelectedListToBeActivated) {
                binding.alarmFragmentGroupSubmitBtn.text = resources.getQuantityString(
                    R.plurals.system_home_group_activate_button,
                    countSelectedGroups, countSelectedGroups
                )
            } else {
                binding.alarmFragmentGroupSubmitBtn.text = resources.getQuantityString(
                    R.plurals.system_home_group_deactivate_button,
                    countSelectedGroups, countSelectedGroups
                )
            }
            binding.alarmFragmentGroupSubmitBtn.show()
        } else {
            binding.alarmFragmentGroupSubmitBtn.gone()
        }
    }

    /**
     * While a command is executing, the switch, toggle layout, group list and group submit button
     * are disabled and the lock icon is dimmed to half opacity, so a second command cannot be
     * started from here.
     */
    private fun displayLoadingState() {
        binding.alarmFragmentStateProgress.show()
        binding.alarmFragmentSystemState.hide()
        binding.alarmFragmentLockState.alpha = 0.5f
        binding.alarmFragmentSystemSwitch.isEnabled = false
        binding.alarmFragmentToggleLayout.isEnabled = false
        binding.alarmFragmentGroupRecyclerView.isEnabled = false
        binding.alarmFragmentGroupSubmitBtn.isEnabled = false
    }

    /**
     * Undoes each of the seven changes made by displayLoadingState, so the two methods must be
     * changed together.
     */
    private fun hideLoadingState() {
        binding.alarmFragmentStateProgress.hide()
        binding.alarmFragmentSystemState.show()
        binding.alarmFragmentLockState.alpha = 1.0f
        binding.alarmFragmentSystemSwitch.isEnabled = true
        binding.alarmFragmentToggleLayout.isEnabled = true
        binding.alarmFragmentGroupRecyclerView.isEnabled = true
        binding.alarmFragmentGroupSubmitBtn.isEnabled = true
    }

    /**
     * Red theme with a closed lock for the LOCKED state.
     */
    private fun showLockedSystem() {
        Log.d(TAG, "showLockedSystem()")
        binding.alarmFragmentSystemSwitch.thumbTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.switch_locked_system_thumb_state_list
        )

        binding.alarmFragmentSystemSwitch.trackTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.switch_locked_system_track_state_list
        )

        binding.alarmFragmentLockState.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_lock_closed
            )
        )

        binding.alarmFragmentLockState.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.britero_red
            )
        )

        binding.alarmFragmentSystemState.setTextAppearance(R.style.SystemActivityLocked)

        // BlendModeColorFilter exists only from API 29 (Q), so on older devices the progress
        // spinner keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filterColor =
                ContextCompat.getColor(requireContext(), R.color.britero_red)
            binding.alarmFragmentStateProgress.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(filterColor, BlendMode.SRC_ATOP)
        }
    }

    /**
     * Green theme with an open lock for the UNLOCKED state.
     */
    private fun showUnlockedSystem() {
        Log.d(TAG, "showUnlockedSystem()")
        binding.alarmFragmentSystemSwitch.thumbTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.switch_unlocked_system_thumb_state_list
        )

        binding.alarmFragmentSystemSwitch.trackTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.switch_unlocked_system_track_state_list
        )

        binding.alarmFragmentLockState.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_lock_open
            )
        )

        binding.alarmFragmentLockState.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.britero_green
            )
        )

        binding.alarmFragmentSystemState.setTextAppearance(R.style.SystemActivityUnlocked)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filterColor =
                ContextCompat.getColor(requireContext(), R.color.britero_green)
            binding.alarmFragmentStateProgress.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(filterColor, BlendMode.SRC_ATOP)
        }
    }

    /**
     * Orange theme for partial states, reusing the closed lock icon of the locked look.
     */
    private fun showPartialSystem() {
        Log.d(TAG, "showPartialLockedSystem()")

        binding.alarmFragmentSystemSwitch.thumbTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.switch_partial_system_thumb_state_list
        )

        binding.alarmFragmentSystemSwitch.trackTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.switch_partial_system_track_state_list
        )

        binding.alarmFragmentSystemState.setTextAppearance(R.style.SystemActivityPartial)

        binding.alarmFragmentLockState.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_lock_closed
            )
        )

        binding.alarmFragmentLockState.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.britero_orange
            )
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val filterColor =
                ContextCompat.getColor(requireContext(), R.color.britero_orange)
            binding.alarmFragmentStateProgress.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(filterColor, BlendMode.SRC_ATOP)
        }
    }

    /**
     * Only forwards the group index to the view model; the fragment does not update the adapter
     * itself, so any redraw comes through the hagerSystem observer.
     */
    override fun onGroupClick(hagerSystemGroupModel: HagerSystemGroupModel) {
        Log.d(TAG, "onGroupClick()")
        systemHomeViewModel.onGroupClick(hagerSystemGroupModel.groupIndex)
    }

    companion object {
        private const val TAG = "AlarmFragment"

        /**
         * Takes no arguments; the result still has to be added as a child of a fragment
         * implementing AlarmFragmentListener, or onAttach throws.
         */
        fun create() = AlarmFragment()
    }
}
