/*
 * Button view for a single AutomatismCommand. Its icon and label come from the command's resource
 * ids. A click shows a progress indicator, hides the icon, disables the button layout and passes
 * the command to the listener. This class never re-enables the layout or hides the progress again.
 * The icon gets a tint list that uses a lighter color while it is pressed or focused.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemAutomatismCommandButtonBinding
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show

/**
 * Custom view corresponding to an automatism button.
 *
 * @param context The context in which the view is running, through which it can
 * access the current theme, resources, etc.
 *
 * @param attrs The attributes of the XML tag that is inflating the view.
 * This corresponds to the attribute set in xml.
 */
class AutomatismCommandButtonItem(context: Context,
                                  command: AutomatismCommand,
                                  listener: AutomatismCommandButtonItemListener,
                                  attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Declared before src, text and init so that their setters, which run during init, find the
     * binding already inflated.
     */
    private val binding = ItemAutomatismCommandButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter pushes each new resource id straight to the icon view, so the field and the view
     * stay in step.
     */
    var src: Int = 0
        set(value) {
            field = value
            binding.automatismButtonItemIcon.setImageResource(field)
        }

    /**
     * Each assignment updates the label view as well as the stored field.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.automatismButtonItemLabel.setText(field)
        }

    init {
        // Attributes are read only when the view is built with an AttributeSet, and the typed
        // array is recycled afterwards.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutomatismCommandButtonItem)

            typedArray.getString(R.styleable.AutomatismCommandButtonItem_text)?.also { itemSubtitle ->
                text = itemSubtitle
            }

            src = typedArray.getInt(R.styleable.AutomatismCommandButtonItem_src, 0)

            typedArray.recycle()
        }
        // The command's icon and label are applied after the XML attributes, so they replace any
        // src or text read from those attributes.
        src = command.iconResId
        text = context.getString(command.txtResId)
        // Disabling the layout before calling the listener blocks repeat clicks from sending the
        // same command again.
        binding.automatismButtonItemButtonLayout.setOnClickListener {
            binding.automatismButtonItemProgress.show()
            binding.automatismButtonItemIcon.hide()
            binding.automatismButtonItemButtonLayout.isEnabled = false
            listener.onButtonClick(command)
        }
        setIconColorStateList()
    }

    private fun setIconColorStateList(){
        val tintColor = ContextCompat.getColor(context, R.color.britero_blue_03)
        val pressedColor = ContextCompat.getColor(context, R.color.britero_blue_02_20)
        // The first matching spec wins. Pressed or focused gives pressedColor, and not activated
        // gives tintColor. An activated icon that is neither pressed nor focused matches no spec
        // and falls back to the list's default color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_activated)
            ),
            intArrayOf(pressedColor, pressedColor, tintColor)
        )
        binding.automatismButtonItemIcon.imageTintList = colorStateList
    }

    /**
     * Notified once per accepted click with the command this button was built for.
     */
    interface AutomatismCommandButtonItemListener {
        fun onButtonClick(automatismCommand: AutomatismCommand)
    }
}
