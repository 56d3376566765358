/*
 * A menu row view that inflates its own layout and reads an optional label and chevron flag from
 * XML attributes when it is built. At run time, callers can toggle an update icon and an anomaly
 * badge. The badge shows one character, drawn by CircleLetterDrawable, that is derived from the
 * count.
 */
package com.britero.protectiondirecte.ui.systemhome.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemMoreMenuBinding
import com.britero.protectiondirecte.utils.CircleLetterDrawable
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show

class MoreMenuItem(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated layout becomes this ConstraintLayout's children with
     * no extra wrapper.
     */
    private val binding = ItemMoreMenuBinding.inflate(LayoutInflater.from(context), this, true)

    private var showChevron = true

    init {
        // Attributes exist only when the view is inflated from XML; when it is built in code, no
        // text is set and setShowChevron is not called.
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreMenuItem)
            typedArray.getString(R.styleable.MoreMenuItem_itemText)?.let { setText(it) }
            // A missing showChevron attribute counts as true.
            setShowChevron(typedArray.getBoolean(R.styleable.MoreMenuItem_showChevron, true))
            // Every read happens before recycle, because the TypedArray must not be used after it.
            typedArray.recycle()
        }
    }

    private fun setShowChevron(value: Boolean) {
        showChevron = value
        if(value) {
            binding.itemMoreMenuChevron.show()
        }
        else if(!value) {
            binding.itemMoreMenuChevron.hide()
        }
    }

    fun showUpdate(hasUpdates: Boolean) {
        if(hasUpdates)
            binding.itemMoreMenuUpdateIc.show()
        else
            binding.itemMoreMenuUpdateIc.gone()
    }

    fun setAnomalyCount(anomalyCount: Int) {
        // Zero and negative counts hide the badge. For example, 7 is drawn as '7', while 12 is
        // drawn as the replacement character.
        if(anomalyCount > 0) {
            // Single digit counts are shown as is, larger ones use a replacement character
            val char =
                if(anomalyCount in 1..9)
                    (anomalyCount.toString()).toCharArray().first()
                else Constants.Values.ANOMALY_OVERSIZE_CHAR_REPLACEMENT
            val drawable = CircleLetterDrawable(context  , char)
            binding.itemMoreMenuAnomalyIc.setImageDrawable(drawable)
            binding.itemMoreMenuAnomalyIc.show()
        }
        else {
            binding.itemMoreMenuAnomalyIc.gone()
        }
    }

    fun setText( itemText : String) {
        binding.itemMoreMenuText.text = itemText
    }
}
