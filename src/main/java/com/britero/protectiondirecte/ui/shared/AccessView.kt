/*
 * A checkbox row with a label, inflated into this ConstraintLayout, whose initial checked state
 * and label text can come from XML attributes. The isChecked property and the checkbox are kept in
 * step in both directions. The setter pushes the value to the checkbox, and the checkbox's change
 * listener writes the value back and notifies accessViewListener. Tapping the label toggles the
 * checkbox, so it travels the same path.
 */
package com.britero.protectiondirecte.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ViewAccessBinding
import com.britero.protectiondirecte.utils.extension.setMargins

class AccessView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface AccessViewListener {
        fun onChange(isChecked: Boolean)
    }

    private lateinit var binding: ViewAccessBinding

    /**
     * Changing this in code changes the checkbox, which fires its change listener and so also
     * calls accessViewListener. Setting the same value again fires nothing, because the checkbox
     * reports only real changes.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            binding.accessViewCheckbox.isChecked = value
        }

    var label: String = ""
        set(value) {
            field = value
            binding.accessViewLabel.text = value
        }

    var isChild: Boolean = false
        set(value) {
            field = value
            // Only true applies the 32 margin; assigning false does not touch the margin.
            if (value) binding.accessViewCheckbox.setMargins(32)
        }

    var accessViewListener: AccessViewListener? = null

    init {
        binding = ViewAccessBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Custom values
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.AccessView)


            // Indexes 0 and 1 are positions within the AccessView styleable array, so they rely on
            // the order of attributes declared there.
            isChecked = typedArray.getBoolean(0, false)
            typedArray.getString(1)?.let { text ->
                label = text
            }

            typedArray.recycle()
        }

        // Events
        binding.accessViewLabel.setOnClickListener {
            binding.accessViewCheckbox.isChecked = !binding.accessViewCheckbox.isChecked
        }

        // These listeners are registered after the XML values are applied, so those initial values
        // never reach this callback.
        binding.accessViewCheckbox.setOnCheckedChangeListener { _, isChecked ->
            this@AccessView.isChecked = isChecked
            accessViewListener?.onChange(isChecked)
        }


    }

    /**
     * The checkbox and the label are disabled together with the container, and any click listener
     * on the root is removed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.accessViewCheckbox.isEnabled = enabled
        binding.accessViewLabel.isEnabled = enabled
        binding.root.setOnClickListener(null)
    }
}
