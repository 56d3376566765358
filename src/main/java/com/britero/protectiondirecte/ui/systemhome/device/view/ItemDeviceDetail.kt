/*
 * Builds one text row for a device's detail list, styled either as an anomaly or as a normal line.
 * The companion factories choose the DetailType, and init applies the label and style as soon as
 * the view is constructed. The binding property is declared above init, so it is already inflated
 * when buildView reads it.
 */
package com.britero.protectiondirecte.ui.systemhome.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemDeviceDetailBinding
import com.britero.protectiondirecte.utils.CircleLetterDrawable
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.extension.show

class ItemDeviceDetail(
    context: Context,
    private val detailType: DetailType,
    private val label: String,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes the layout's views direct children of this
     * ConstraintLayout.
     */
    private var binding: ItemDeviceDetailBinding =
        ItemDeviceDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        buildView()
    }

    private fun buildView() {
        binding.itemDeviceDetailLabel.text = label
        when (detailType) {
            DetailType.ANOMALY -> {
                val bullitPoint = CircleLetterDrawable(context, Constants.Values.ANOMALY_OVERSIZE_CHAR_REPLACEMENT)
                binding.itemDeviceDetailIc.setImageDrawable(bullitPoint)
                // Only anomalies reveal the icon; a NORMAL row leaves the icon's visibility as the
                // layout defines it.
                binding.itemDeviceDetailIc.show()
                binding.itemDeviceDetailLabel.setTextAppearance(R.style.TextErrorRegular)
            }
            DetailType.NORMAL -> {
                binding.itemDeviceDetailLabel.setTextAppearance(R.style.TextBlack60Regular)
            }
        }
    }

    companion object {
        fun createAnomaly(context: Context, anomaly: String): ItemDeviceDetail {
            return ItemDeviceDetail(context, DetailType.ANOMALY, anomaly)
        }

        fun create(context: Context, label: String): ItemDeviceDetail {
            return ItemDeviceDetail(context, DetailType.NORMAL, label)
        }
    }

    enum class DetailType {
        ANOMALY, NORMAL
    }

}
