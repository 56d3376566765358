/*
 * Runs the five-second countdown behind the confirmation dialog and publishes the remaining whole
 * seconds through a LiveData. startCountDown resets the value to five and replaces any running
 * timer with a new one that ticks every second. onFinish publishes zero, which the dialog treats
 * as the signal to confirm. stopCountDown cancels the current timer and leaves the last value in
 * place.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model for alert scenario execution confirmation dialog
 */
class AlertScenarioExecutionConfirmationDialogViewModel : ViewModel() {

    companion object {
        private val TAG: String = AlertScenarioExecutionConfirmationDialogViewModel::class.java.simpleName
        /**
         * Used as the progress bar maximum, so it must stay equal to COUNTDOWN_MAX_VALUE divided
         * by 1000.
         */
        val countDownMaxValueInSeconds: Int
            get() = 5
        private const val COUNTDOWN_MAX_VALUE: Long = 5000
        private const val COUNTDOWN_STEP_VALUE: Long = 1000
    }

    private var timer: CountDownTimer? = null

    val countDownValue: LiveData<Int>
        get() = countDownValueLiveData

    private val countDownValueLiveData: MutableLiveData<Int> = MutableLiveData()

    fun startCountDown() {
        // create countdown
        //cancel the previously running timer.
        if (timer != null) {
            timer!!.cancel()
        }
        // reset count down value
        countDownValueLiveData.value = countDownMaxValueInSeconds
        // build new timer for count down
        timer = buildCountDownTimer()
        // launch count down
        timer!!.start()
    }

    fun stopCountDown() {
        timer?.cancel()
    }

    private fun buildCountDownTimer(): CountDownTimer {
        return object : CountDownTimer(COUNTDOWN_MAX_VALUE, COUNTDOWN_STEP_VALUE) {
            override fun onTick(remainingMilliseconds: Long) {
                // calculate remaining seconds
                val remainingSeconds = Math.rint(remainingMilliseconds / 1000.0).toInt()
                Log.d(TAG, "CountDownTimer - onTick(remainingSeconds): $remainingSeconds")

                // send event
                countDownValueLiveData.value = remainingSeconds
            }

            override fun onFinish() {
                Log.d(TAG, "CountDownTimer - onFinish")
                stopCountDown()
                countDownValueLiveData.value = 0
            }
        }

    }

}
