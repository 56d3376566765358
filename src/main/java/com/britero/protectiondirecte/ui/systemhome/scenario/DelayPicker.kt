/*
 * Shows a dialog where the user picks a delay as whole minutes plus seconds, within limits carried
 * by a parcelled DelayPickerDto, and passes the total in seconds to a Listener. The factory stores
 * the DTO in the fragment arguments, and onViewCreated reads it back, fills both number pickers
 * with text labels and wires their change callbacks. Each picker change assigns minute or second,
 * whose setters rerun onDelayChange to show the elapsed time and to enable OK only inside the
 * allowed range. setListener must be called by the caller, otherwise OK only dismisses.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogDelayPickerBinding
import com.britero.protectiondirecte.ui.shared.BaseDialogFragment

class DelayPicker : BaseDialogFragment() {

    companion object {
        private const val TAG = "DelayPicker"
        private const val DELAY_PICKER_DTO_EXTRA_KEY = "DELAY_PICKER_DTO_EXTRA_KEY"

        /**
         * Keeping the DTO in arguments rather than in a field lets it be read again after the
         * fragment is recreated.
         */
        fun createDelayPickerDialog(delayPickerDto: DelayPickerDto): DelayPicker {
            val delayPicker = DelayPicker()
            val bundle = Bundle()
            bundle.putParcelable(DELAY_PICKER_DTO_EXTRA_KEY, delayPickerDto)
            delayPicker.arguments = bundle
            return delayPicker
        }
    }

    interface Listener {
        fun onDelaySelected(durationSecond: Int)
    }

    private lateinit var binding: DialogDelayPickerBinding

    private var listener: Listener? = null

    private lateinit var delayPickerDto: DelayPickerDto

    /**
     * The setter refreshes the display on every assignment, while the default initializer bypasses
     * it, so onDelayChange never runs before binding and delayPickerDto exist.
     */
    private var minute: Int = 0
    set(value) {
        field = value
        onDelayChange()
    }

    private var second: Int = 0
        set(value) {
            field = value
            onDelayChange()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDelayPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed overload, while older versions fall back to the
        // deprecated one. The !! throws if the dialog was built without the factory.
        delayPickerDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(DELAY_PICKER_DTO_EXTRA_KEY, DelayPickerDto::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(DELAY_PICKER_DTO_EXTRA_KEY)!!
        }
        // Running once here, before the pickers are set up, shows 00:00 and sets the OK state for
        // a zero delay against minSeconds.
        onDelayChange()

        // Information text TextView
        val secondsStr = delayPickerDto.minSeconds.toString()
        // Integer division drops leftover seconds, so a maxSeconds of 330 gives "5".
        val minuteStr = (delayPickerDto.maxSeconds/60).toString()
        binding.delayPickerDialogTextInformation.text = getString(R.string.scenario_action_delay_details, secondsStr, minuteStr)

        // Cancel and Ok button
        binding.delayPickerDialogCancelButton.setOnClickListener { dismiss() }
        binding.delayPickerDialogOkButton.setOnClickListener {
            // For example, minute 2 and second 45 give 165. OK is clickable only when
            // onDelayChange found the total in range.
            val totalSeconds = (minute * 60) + second
            listener?.onDelaySelected(totalSeconds)
            dismiss()
        }

        // Second picker creation
        val secondsArray = getSecondsArray(delayPickerDto.stepSeconds)
        // Minute picker creation
        val minuteArray = getMinuteArray(delayPickerDto.maxSeconds)

        binding.delayPickerDialogMinutePicker.minValue = 0
        // Picker values are indexes into the label array. A maxSeconds of 300 gives labels
        // "0".."5" and a maxValue of 5.
        binding.delayPickerDialogMinutePicker.maxValue = minuteArray.size - 1
        binding.delayPickerDialogMinutePicker.displayedValues = minuteArray

        binding.delayPickerDialogSecondPicker.minValue = 0
        binding.delayPickerDialogSecondPicker.maxValue = secondsArray.size - 1
        binding.delayPickerDialogSecondPicker.displayedValues = secondsArray


        binding.delayPickerDialogMinutePicker.setOnValueChangedListener { _, _, _ ->
            val index = binding.delayPickerDialogMinutePicker.value
            // The label at the index is parsed back to a number. This matters for seconds, where
            // index and value differ once the step is above 1.
            minute = minuteArray[index].toInt()
            Log.d(TAG, "minute picker value ${minuteArray[index]}")
        }

        binding.delayPickerDialogSecondPicker.setOnValueChangedListener { _, _, _ ->
            val index = binding.delayPickerDialogSecondPicker.value
            second = secondsArray[index].toInt()
            Log.d(TAG, "second picker value ${secondsArray[index]}")
        }

        // Called last, after the labels and callbacks are in place, because it looks up the
        // displayed labels.
        initDelay()
    }

    private fun initDelay() {
        // When minSeconds is 0 the pickers already start at 0 0, so nothing needs presetting.
        if (delayPickerDto.minSeconds > 0) {
            val minute = delayPickerDto.minSeconds/60
            val seconds = delayPickerDto.minSeconds%60
            val displayed = binding.delayPickerDialogMinutePicker.displayedValues

            // Setting a picker value in code does not fire its change listener, so the field is
            // also assigned directly. With minSeconds 90 and step 15, minute 1 is at index 1 and
            // "30" at index 2. A label that is not found leaves that part at 0.
            if (displayed.contains(minute.toString())) {
                val minuteIndex = displayed.indexOf(minute.toString())
                binding.delayPickerDialogMinutePicker.value = minuteIndex
                this.minute = minute
            }

            val displayedSecond = binding.delayPickerDialogSecondPicker.displayedValues
            if (displayedSecond.contains(seconds.toString())) {
                val secondIndex = displayedSecond.indexOf(seconds.toString())
                binding.delayPickerDialogSecondPicker.value = secondIndex
                this.second = seconds
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun getMinuteArray(maxSecondes: Int): Array<String> {
        val minuteMax = maxSecondes/60
        return (0..minuteMax step(1)).map { it.toString() }.toTypedArray()
    }

    private fun getSecondsArray(stepSeconds: Int): Array<String> {
        // The range ends at 59, so 60 never appears. A step of 15 gives "0", "15", "30", "45".
        return (0..59 step(stepSeconds)).map { it.toString() }.toTypedArray()
    }

    private fun onDelayChange() {
        val totalSeconds = (minute * 60) + second

        val stringTime = DateUtils.formatElapsedTime(totalSeconds.toLong())
        binding.delayPickerDialogTextTime.text = stringTime

        // Both bounds are inclusive. With min 10 and max 300, a total of 5 disables OK and 300
        // enables it.
        if (totalSeconds < delayPickerDto.minSeconds || totalSeconds > delayPickerDto.maxSeconds) {
            binding.delayPickerDialogOkButton.isEnabled = false
            binding.delayPickerDialogTextTime.setTextAppearance(R.style.TextErrorRegular_Bold)
        } else {
            binding.delayPickerDialogTextTime.setTextAppearance(R.style.TextBriteroBlue01Regular_Bold)
            binding.delayPickerDialogOkButton.isEnabled = true
        }
    }
}
