/*
 * A compound view pairing a label with a toggle that takes its initial text and checked state from
 * XML attributes and reports changes through two channels: a remember/do-not-remember listener and
 * a tap callback.
 */
package com.britero.protectiondirecte.ui.systemhome.userPreferences

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemRememberPinBinding

class RememberPinItem(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    interface PreferenceSwitchItemListener {
        fun onRemember()
        fun onDoNotRemember()
    }

    var text: String = ""
        set(value) {
            field = value
            binding.itemRememberPinText.text = field
        }

    var isChecked: Boolean = false
        set(value) {
            field = value
            binding.itemRememberPinToggle.isChecked = field
        }

    private val binding: ItemRememberPinBinding =
        ItemRememberPinBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: PreferenceSwitchItemListener? = null

    /**
     * Runs after binding is initialized, so the text and isChecked setters used here can already
     * write to the views.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RememberPinItem)
            val text = typedArray.getString(R.styleable.RememberPinItem_text)

            text?.let { it1 -> this.text = it1 }
            isChecked = typedArray.getBoolean(R.styleable.RememberPinItem_isChecked, false)

            typedArray.recycle()
        }

        // Registered after the XML state is applied, so that initial state reaches no listener;
        // later programmatic changes do fire it.
        binding.itemRememberPinToggle.setOnCheckedChangeListener { _, isChecked ->
            this@RememberPinItem.isChecked = isChecked
            if (isChecked) listener?.onRemember()
            else if (!isChecked) listener?.onDoNotRemember()
        }
    }

    /**
     * A click listener fires only on taps, not on isChecked assignments, and receives the toggle
     * state after the tap.
     */
    fun setOnToggleClickListener(listener: (Boolean) -> Unit) {
        binding.itemRememberPinToggle.setOnClickListener {
            listener(binding.itemRememberPinToggle.isChecked)
        }
    }

    fun setListener(listener: PreferenceSwitchItemListener) {
        this.listener = listener
    }
}
