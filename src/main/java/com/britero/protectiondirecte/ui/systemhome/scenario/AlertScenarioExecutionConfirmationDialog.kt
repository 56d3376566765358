/*
 * Shows a full-screen dialog, titled with the scenario's name, that asks to confirm an alert
 * scenario's execution and confirms on its own when a five-second countdown ends. The factory
 * stores the scenario in the arguments. onViewCreated reads it back, gets the countdown view model
 * from the injected scope, starts it, and observes each remaining-seconds value to drive the text
 * and the progress bar. The OK button, a count of zero and any pause all confirm; only the cancel
 * button cancels. Either outcome stops the timer, tells the listener at most once and dismisses.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.britero.protectiondirecte.databinding.DialogAlertScenarioExecutionConfirmationBinding
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.FullScreenBaseDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class AlertScenarioExecutionConfirmationDialog : FullScreenBaseDialogFragment() {

    companion object {

        private const val SCENARIO_EXTRA_KEY = "SCENARIO_EXTRA_KEY"

        /**
         * Passes the scenario through the arguments bundle, which the system keeps when it
         * recreates the fragment, so the title can still be read after recreation.
         */
        fun create(scenario: ScenarioModel): AlertScenarioExecutionConfirmationDialog {
            return AlertScenarioExecutionConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(SCENARIO_EXTRA_KEY, scenario)
                }
            }
        }
    }

    private val scopeProvider: ScopeProvider by inject()
    /**
     * Null until setListener is called, and reset to null after the first confirm or cancel, so
     * the listener hears at most one outcome.
     */
    private var listener: AlertScenarioExecutionConfirmationListener? = null

    private lateinit var viewModel: AlertScenarioExecutionConfirmationDialogViewModel
    private lateinit var binding: DialogAlertScenarioExecutionConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogAlertScenarioExecutionConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // analytics
        AnalyticsUtils.logEventScreen(AnalyticsEventName.ALERT_SCENARIO_CONFIRMATION_SHOW)

        // set title
        val extras: Bundle = requireArguments()
        // API 33 added the typed getParcelable overload, so it is used there, with a safe cast
        // below that; a missing or wrong-typed extra gives null and leaves the title as laid out.
        val scenario: ScenarioModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(SCENARIO_EXTRA_KEY, ScenarioModel::class.java)
        } else {
            extras.getParcelable(SCENARIO_EXTRA_KEY) as? ScenarioModel
        }
        scenario?.let { binding.alertScenarioExecutionConfirmationDialogTitle.text = it.name }

        // launch count down
        viewModel = scopeProvider.scope.getViewModel<AlertScenarioExecutionConfirmationDialogViewModel>(
            owner = { ViewModelOwner.from(this@AlertScenarioExecutionConfirmationDialog) }
        )
        // Runs on every view creation and restarts the count from five, because startCountDown
        // cancels any running timer first.
        viewModel.startCountDown()

        // setup the button click listeners
        binding.alertScenarioExecutionConfirmationDialogOkButton.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.ALERT_SCENARIO_CONFIRMATION_CLIC_CONFIRM)
            confirmAlertScenarioExecution()
        }
        binding.alertScenarioExecutionConfirmationDialogCancelButton.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.ALERT_SCENARIO_CONFIRMATION_CLIC_CANCEL)
            cancelAlertScenarioExecution()
        }

        // setup the progress indicator
        binding.alertScenarioExecutionConfirmationDialogCountdownProgressIndicator.max = AlertScenarioExecutionConfirmationDialogViewModel.countDownMaxValueInSeconds
        // listen to the count down
        viewModel.countDownValue.observe(viewLifecycleOwner) { countDownValue ->
            // update count down text field
            binding.alertScenarioExecutionConfirmationDialogCountdownValue.text = countDownValue.toString()
            binding.alertScenarioExecutionConfirmationDialogCountdownProgressIndicator.setProgressCompat(countDownValue, true)
            // confirm scenario execution automaticaly
            if (countDownValue == 0) {
                // Zero is published by the timer's onFinish, so letting the countdown run out
                // without a tap confirms the execution.
                AnalyticsUtils.logEventAuto(AnalyticsEventName.ALERT_SCENARIO_CONFIRMATION_AUTO_CONFIRM)
                confirmAlertScenarioExecution()
            }
        }

    }

    private fun cancelAlertScenarioExecution() {
        viewModel.stopCountDown()
        // A later call, such as the one from onPause while the dismissed dialog is torn down,
        // finds the listener null and only stops the timer and dismisses again.
        if (listener != null) {
            listener!!.cancelAlertScenarioExecution()
            listener = null
        }
        dismiss()
    }

    private fun confirmAlertScenarioExecution() {
        viewModel.stopCountDown()
        if (listener != null) {
            listener!!.confirmAlertScenarioExecution()
            listener = null
        }
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        // A pause during the countdown, such as leaving the app, counts as confirmation; after a
        // cancel the listener is already null, so this call only dismisses.
        confirmAlertScenarioExecution() // confirm by default
    }

    /**
     * Without a listener, confirm and cancel only stop the timer and dismiss the dialog.
     */
    fun setListener(alertScenarioExecutionConfirmationListener: AlertScenarioExecutionConfirmationListener) {
        this.listener = alertScenarioExecutionConfirmationListener
    }

    interface AlertScenarioExecutionConfirmationListener {

        fun confirmAlertScenarioExecution()

        fun cancelAlertScenarioExecution()
    }
}
