package com.britero.protectiondirecte.ui.systemhome.alerts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemAlertBinding

/**
 * Custom view corresponding to an alert item.
 *
 * @param context The context in which the view is running, through which it can
 * access the current theme, resources, etc.
 *
 * @param attrs The attributes of the XML tag that is inflating the view.
 * This corresponds to the attribute set in xml.
 */
internal class AlertItem(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ItemAlertBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attributes are read only when the view is inflated from XML; when built in code, the
        // layout keeps its own title, subtitle and image.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlertItem)

            typedArray.getString(R.styleable.AlertItem_itemTitle)?.also { itemTitle ->
                setTitle(itemTitle)
            }

            typedArray.getString(R.styleable.AlertItem_itemSubtitle)?.also { itemSubtitle ->
                setSubtitle(itemSubtitle)
            }

            // A missing itemImage yields 0, and setImageResource(0) leaves the view with no image.
            val imageRes = typedArray.getResourceId(R.styleable.AlertItem_itemImage, 0)
            setImage(imageRes)

            // Recycled only after every attribute is read; the array must not be used after this.
            typedArray.recycle()
        }
    }

    private fun setTitle(itemTitle: String) {
        binding.alertItemTitle.setText(itemTitle)
    }

    private fun setSubtitle(itemSubtitle: String) {
        binding.alertItemSubtitle.setText(itemSubtitle)
    }

    private fun setImage(imageRes: Int) {
        binding.alertItemImg.setImageResource(imageRes)
    }
}
