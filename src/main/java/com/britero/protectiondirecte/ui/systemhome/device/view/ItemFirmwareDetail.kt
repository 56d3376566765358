/*
 * Builds one firmware row showing the firmware's label and current version, plus either an update
 * button or an up-to-date label. The choice between them runs in a fixed order: GPRS mode first,
 * then whether an update exists. A tap on the update button logs an analytics click tagged with
 * the firmware type, then hands the model to the listener supplied by the host.
 */
package com.britero.protectiondirecte.ui.systemhome.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.databinding.ItemFirmwareDetailBinding
import com.britero.protectiondirecte.ui.systemhome.device.model.FirmwareModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show

class ItemFirmwareDetail(
    context: Context,
    private val firmwareModel: FirmwareModel,
    private val isGprsModeActive: Boolean,
    private val listener: ItemFirmwareDetailListener,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: ItemFirmwareDetailBinding =
        ItemFirmwareDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        buildView()
    }

    private fun buildView() {
        binding.firmwareDetailItemFirmwareLabel.text = firmwareModel.label
        binding.firmwareDetailItemVersion.text = firmwareModel.currentVersion
        // GPRS mode takes precedence: with isGprsModeActive true, even a model that has an update
        // shows neither the button nor the up-to-date label.
        if (isGprsModeActive) {
            binding.firmwareDetailItemUpdateBtn.gone()
            binding.firmwareDetailItemUpdatedLabel.gone()
        } else {
            // A non-null updateFirmware is the only case that shows the button; null shows the
            // up-to-date label instead.
            if (firmwareModel.updateFirmware != null) {
                binding.firmwareDetailItemUpdateBtn.show()
                binding.firmwareDetailItemUpdatedLabel.gone()
                binding.firmwareDetailItemUpdateBtn.setOnClickListener {
                    // The analytics event is logged before launchUpdate, so the click is recorded
                    // even if the listener fails.
                    AnalyticsUtils.logEventClick(
                        AnalyticsEventName.MENU_MY_PRODUCTS_ITEM_CLIC_UPDATE,
                        mapOf(
                            AnalyticsParameterKey.TYPE to this.firmwareModel.type.toString()
                        )
                    )
                    listener.launchUpdate(firmwareModel)
                }
            } else {
                binding.firmwareDetailItemUpdateBtn.gone()
                binding.firmwareDetailItemUpdatedLabel.show()
            }
        }
    }

    /**
     * Implemented by the host, which decides how an update is started for the given model.
     */
    interface ItemFirmwareDetailListener {
        fun launchUpdate(firmwareModel: FirmwareModel)
    }
}
