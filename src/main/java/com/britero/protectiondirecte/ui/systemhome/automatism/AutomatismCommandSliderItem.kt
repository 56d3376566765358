/*
 * Draws one slider row for the POSITION command, showing the inverse of the device position on a
 * 0–100 scale in steps of 5. Setting value inverts and rounds the position, and the slider and
 * label follow it. While dragging, only the label updates. On release the slider disables itself
 * and reports the position, inverted back, to the listener, and in this dialog that listener sends
 * the command.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemAutomatismCommandSliderBinding
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.google.android.material.slider.Slider
import kotlin.math.roundToInt

class AutomatismCommandSliderItem(
    context: Context,
    command: AutomatismCommand,
    position: Int,
    listener: AutomatismCommandSliderItemListener,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    // La valeur affichée est inversée par rapport à la position reçue
    var value: Int = 0
    set(value) {
        // Example: position 33 gives 100 - 33 = 67, then 67 / 5 = 13.4 rounds to 13, and 13 × 5
        // shows 65.
        field = roundToStepSize(sliderRange.toInt() - value)
        binding.automatismSliderItemSlider.value = field.toFloat()
        binding.automatismSliderItemValueLabel.text = field.toString()
        Log.d(TAG, "set value : $field")
    }

    /**
     * These three fields are initialised before init runs, so the value setter calls in init find
     * them ready. The setter must not run any earlier.
     */
    private val binding = ItemAutomatismCommandSliderBinding.inflate(LayoutInflater.from(context), this, true)
    private val stepSize = 5f
    private val sliderRange = 100f

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AutomatismCommandSliderItem)

            value = a.getInt(R.styleable.AutomatismCommandSliderItem_value, 0)
            a.recycle()
        }

        // Assigned after the styled attribute, so the constructor's position is the value shown.
        value = position
        binding.automatismSliderItemSlider.valueTo = sliderRange
        binding.automatismSliderItemSlider.valueFrom = 0f
        binding.automatismSliderItemSlider.stepSize = stepSize

        // Dragging only updates the label; no command goes out until the touch ends.
        binding.automatismSliderItemSlider.addOnChangeListener { slider, _, _ ->
            binding.automatismSliderItemValueLabel.text = slider.value.toInt().toString()
        }
        binding.automatismSliderItemSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {

            override fun onStartTrackingTouch(slider: Slider) {}

            // Disabled on release so no second change goes out until the dialog rebuilds the row.
            // The reported value is the position, that is the displayed value inverted back.
            override fun onStopTrackingTouch(slider: Slider) {
                binding.automatismSliderItemSlider.isEnabled = false
                listener.onSliderChange(command, sliderRange.toInt() - slider.value.toInt())
            }
        })
    }

    /**
     * Float division then rounding to the nearest step, e.g. 62 → 12.4 → 60 and 63 → 12.6 → 65.
     */
    private fun roundToStepSize(value: Int): Int {
        val resultRaw = value / stepSize
        return (stepSize * resultRaw.roundToInt()).toInt()
    }

    /**
     * Receives the command together with the position already inverted back from the displayed
     * value.
     */
    interface AutomatismCommandSliderItemListener {
        fun onSliderChange(command: AutomatismCommand, position: Int)
    }

    companion object {
        private const val TAG = "AutomatismCommandSliderItem"
    }
}
