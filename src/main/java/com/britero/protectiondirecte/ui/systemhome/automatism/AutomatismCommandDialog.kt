/*
 * Shows a bottom sheet of controls for one automatism and sends the commands the user picks.
 * create() stores the system and automatism ids in the arguments. onViewCreated reads them back
 * and observes the automatism from the view model shared with the host activity. Each emission
 * rebuilds one button per simple command and a slider for POSITION. Button clicks and slider
 * releases both go to sendCommand, which watches only the newest request's result. On success it
 * refreshes the automatisms and re-subscribes so the controls are rebuilt; on error it shows a
 * message dialog.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogAutomatismCommandBinding
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements both item listeners, so every button and slider row built below calls back into this
 * dialog.
 */
class AutomatismCommandDialog : BottomSheetDialogFragment(),
    AutomatismCommandButtonItem.AutomatismCommandButtonItemListener,
    AutomatismCommandSliderItem.AutomatismCommandSliderItemListener {

    private val automatismViewModel: AutomatismViewModel by sharedViewModel()

    private var systemId: Int = 0
    private lateinit var automatismId: String

    private lateinit var binding: DialogAutomatismCommandBinding

    private lateinit var automatismModel: AutomatismModel

    private lateinit var automatism: LiveData<AutomatismModel?>

    /**
     * Stays null until the first command, then holds only the LiveData of the most recent request.
     */
    private var sendCommand: LiveData<PostDataResult<Unit>>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAutomatismCommandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extras = requireArguments()
        // A missing id reads as 0 and a missing automatism id as an empty string, and the lookup
        // below then runs with those values.
        systemId = extras.getInt("SYSTEM_ID_EXTRA_KEY")
        automatismId = extras.getString("AUTOMATISM_ID_EXTRA_KEY").orEmpty()

        automatism = automatismViewModel.getAutomatismById(automatismId)
        // Observing through viewLifecycleOwner stops updates once the sheet's view is destroyed.
        automatism.observe(viewLifecycleOwner, getAutomatismObserver)
    }

    private val getAutomatismObserver = Observer<AutomatismModel?> { automatism ->
        Log.d(TAG, "getAutomatismObserver automatism=:$automatism")
        // A null emission leaves the controls built from the previous value in place.
        if (automatism != null) {
            automatismModel = automatism

            binding.automatismCommandDialogActivateLabel.text = automatism.label
            automatism.mode?.let {
                binding.automatismCommandDialogActivateLegend.text = it.getLabel(requireContext())
                binding.automatismCommandDialogActivateLegend.show()
            }
            // Both containers are cleared because every emission rebuilds the rows, including the
            // re-delivery after a successful command. This also swaps a slider that disabled
            // itself on release for a fresh, enabled one.
            binding.automatismCommandDialogButtonList.removeAllViews()
            binding.automatismCommandDialogSlider.removeAllViews()
            // Controls appear in the enum's declaration order, and commands not named in the when
            // below get no control.
            automatism.availableCommands.sortedBy { it.ordinal }.forEach { command ->
                when (command) {
                    AutomatismCommand.POSITION -> {
                        // With no state or no position, the slider starts from position 0, which
                        // it displays as 100.
                        val position = automatism.state?.position ?: 0
                        addSlider(command, position)
                    }
                    AutomatismCommand.DOWN,
                    AutomatismCommand.OFF,
                    AutomatismCommand.ON,
                    AutomatismCommand.PULSE,
                    AutomatismCommand.STEP_DOWN,
                    AutomatismCommand.STEP_UP,
                    AutomatismCommand.STOP,
                    AutomatismCommand.SWITCH,
                    AutomatismCommand.TIMER,
                    AutomatismCommand.UP -> addButton(command)
                    else -> {}
                }
            }
        }
    }

    private fun addSlider(command: AutomatismCommand, position: Int) {
        val item = AutomatismCommandSliderItem(
            context = requireContext(),
            command = command,
            position = position,
            listener = this
        )
        binding.automatismCommandDialogSlider.addView(item)
        binding.automatismCommandDialogSlider.show()
    }

    private fun addButton(command: AutomatismCommand) {
        val item = AutomatismCommandButtonItem(
            context = requireContext(),
            command = command,
            listener = this
        )
        binding.automatismCommandDialogButtonList.addView(item)
    }

    override fun onButtonClick(automatismCommand: AutomatismCommand) {
        Log.d(TAG, "onButtonClick: ${automatismCommand.name}")
        // The analytics click event is logged for button commands only, not for slider moves.
        AnalyticsUtils.logEventClick(AnalyticsEventName.LIGHTING_AUTOMATION_CLIC_EXECUTE)
        sendCommand(automatismCommand)
    }

    override fun onSliderChange(command: AutomatismCommand, position: Int) {
        Log.d(TAG, "onSliderChange: $position")
        sendCommand(command, position)
    }

    /**
     * Button commands send the default position 0; only the slider passes a real value.
     */
    private fun sendCommand(automatismCommand: AutomatismCommand, position: Int = 0) {
        // Suppression de l'ancien observer
        sendCommand?.removeObserver(sendCommandObserver)

        // Each call returns a new LiveData, so the old observer is detached first, and a late
        // result from an earlier request is no longer handled.
        sendCommand = automatismViewModel.sendCommand(
            systemId = systemId,
            automatismId = automatismId,
            automatismCommand = automatismCommand,
            position = position
        )
        sendCommand?.observe(viewLifecycleOwner, sendCommandObserver)
    }

    private val sendCommandObserver = Observer<PostDataResult<Unit>> { result ->
        when (result) {
            is PostDataResult.Loading -> { return@Observer }
            is PostDataResult.Success -> {
                // Mise à jour des automatismes
                automatismViewModel.refreshAutomatisms(systemId)

                // Rafraichissement de l'automatisme en cours
                automatism.removeObserver(getAutomatismObserver)
                // Re-adding the same observer makes LiveData deliver its current value again, so
                // the controls are rebuilt even if the value has not changed.
                automatism.observe(viewLifecycleOwner, getAutomatismObserver)
            }
            is PostDataResult.Error -> {
                // The user sees the same generic message whatever the error holds.
                showErrorDialog(getString(R.string.generic_error_message))
            }
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        val errorDialog = GenericDialogFragment.createInformativeDialog(
            message = errorMessage
        )

        // Using childFragmentManager ties the error dialog to this sheet rather than to its host.
        errorDialog.show(childFragmentManager, TAG)
    }

    companion object {

        private const val TAG = "AutomatismCommandDialog"

        /**
         * The two keys must match the ones read back in onViewCreated.
         */
        fun create(systemId: Int, automatismId: String): AutomatismCommandDialog {
            return AutomatismCommandDialog().apply {
                arguments = Bundle().apply {
                    putInt("SYSTEM_ID_EXTRA_KEY", systemId)
                    putString("AUTOMATISM_ID_EXTRA_KEY", automatismId)
                }
            }
        }
    }
}
