/*
 * Shows one device's details in a bottom sheet: its label, an activate/deactivate button, its
 * anomalies and its firmware list. The device and the GPRS flag travel through the arguments
 * bundle built by create and are read back in onViewCreated, which then fills each section in
 * turn. User actions go to the parent fragment through DeviceDetailDialogListener, which onAttach
 * requires, and each action that reaches the listener also dismisses the sheet.
 */
package com.britero.protectiondirecte.ui.systemhome.device

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogDeviceDetailBinding
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.ui.systemhome.device.model.FirmwareModel
import com.britero.protectiondirecte.ui.systemhome.device.view.ItemDeviceDetail
import com.britero.protectiondirecte.ui.systemhome.device.view.ItemFirmwareDetail
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.dimmed
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Display the details of a device.
 */
class DeviceDetailDialogFragment : BottomSheetDialogFragment() {

    /**
     * Inflated in onCreateView, so it is only safe to use from onViewCreated onward.
     */
    private lateinit var binding: DialogDeviceDetailBinding
    /**
     * Taken from the parent fragment in onAttach; attaching fails outright if the parent does not
     * implement the interface.
     */
    private var listener: DeviceDetailDialogListener? = null

    /**
     * Assigned in onViewCreated from the arguments; the button, anomaly and firmware code all read
     * it afterwards.
     */
    private lateinit var device: DeviceModel
    /**
     * Passed unchanged to every ItemFirmwareDetail row.
     */
    private var isGprsModeActive: Boolean = false

    companion object {
        private val TAG = DeviceDetailDialogFragment::class.java.simpleName
        private const val DEVICE_EXTRA_KEY = "DEVICE_EXTRA_KEY"
        private const val GPRS_MODE_EXTRA_KEY = "GPRS_MODE_EXTRA_KEY"

        /**
         * Build the sheet through this method rather than the constructor, otherwise onViewCreated
         * finds no device in the arguments and throws.
         */
        fun create(
            device: DeviceModel,
            isGprsModeActive: Boolean,
        ): DeviceDetailDialogFragment {
            val dialog = DeviceDetailDialogFragment()
            val args = Bundle()
            args.putParcelable(DEVICE_EXTRA_KEY, device)
            args.putBoolean(GPRS_MODE_EXTRA_KEY, isGprsModeActive)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogDeviceDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // generic one. Either way a missing device ends in a NullPointerException.
        device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(DEVICE_EXTRA_KEY, DeviceModel::class.java)
        } else {
            arguments?.getParcelable<DeviceModel>(DEVICE_EXTRA_KEY)
        } ?: throw NullPointerException()
        // Reads false if the key is absent.
        isGprsModeActive = requireArguments().getBoolean(GPRS_MODE_EXTRA_KEY, false)

        binding.deviceDetailDialogDeviceLabel.text = device.label
        // A deactivated device keeps its label but shows it dimmed.
        if (device.isDeactivated()) {
            binding.deviceDetailDialogDeviceLabel.dimmed()
        }
        manageActivateButton()

        showAnomalies()
        showFirmwares()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the hosting activity or context, so the sheet
        // must be shown from a fragment that implements the listener.
        if (parentFragment is DeviceDetailDialogListener) {
            this.listener = parentFragment as DeviceDetailDialogListener
        } else {
            throw Exception("context $context is not type of ${DeviceDetailDialogListener::class.java.name}")
        }
    }

    private fun manageActivateButton() {
        // When the device cannot be activated, the button is hidden and the bottom space is shown
        // in its place. Otherwise the label offers the opposite of the current state, so an
        // activated device shows the disable text.
        if (device.canActivate) {
            binding.deviceDetailDialogBtnActivation.show()
            binding.deviceDetailDialogBottomSpace.gone()
            if (device.isActivated) {
                binding.deviceDetailDialogBtnActivation.text =
                    getString(R.string.device_list_disable_product)
            } else {
                binding.deviceDetailDialogBtnActivation.text =
                    getString(R.string.device_list_enable_product)
            }
        } else {
            binding.deviceDetailDialogBtnActivation.gone()
            binding.deviceDetailDialogBottomSpace.show()
        }

        // The click handler is attached even when the button is gone.
        binding.deviceDetailDialogBtnActivation.setOnClickListener {
            onActivationButtonClick()
        }
    }

    private fun onActivationButtonClick() {
        // Deactivation asks for confirmation first, while activation is logged, reported and
        // dismissed at once.
        if (device.isActivated) {
            showDeactivationDialog()
        } else {
            AnalyticsUtils.logEventClick(
                AnalyticsEventName.MENU_MY_PRODUCTS_ITEM_CLIC_ENABLE,
                mapOf(
                    AnalyticsParameterKey.TYPE to device.deviceType.value.toString(),
                ),
            )
            listener?.onActivateDeviceClicked(device)
            dismiss()
        }
    }

    private fun showDeactivationDialog() {
        // The device label fills the placeholder in the confirmation text.
        val descriptionText =
            String.format(
                getString(R.string.device_list_inhibit_confirmation_description),
                device.label,
            )
        val inhibitDeviceDialog =
            GenericDialogFragment.createCustomOkCancelDialog(
                message = descriptionText,
                title = getString(R.string.device_list_inhibit_confirmation_title),
                buttonOkLabel = getString(R.string.device_list_inhibit_confirmation_ok),
                buttonCancelLabel = getString(R.string.generic_no_cancel),
            )
        inhibitDeviceDialog.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                AnalyticsUtils.logEventClick(
                    AnalyticsEventName.MENU_MY_PRODUCTS_ITEM_CLIC_DISABLE,
                    mapOf(
                        AnalyticsParameterKey.TYPE to device.deviceType.value.toString(),
                    ),
                )
                // Only a confirmed deactivation is logged and sent to the listener; cancelling
                // just closes this sheet.
                listener?.onDeactivateDeviceClicked(device)
                dismiss()
            }

            override fun onCancel() {
                dismiss()
            }
        })
        // Shown on the parent's fragment manager, so the confirmation is shown alongside this
        // sheet rather than nested inside it.
        inhibitDeviceDialog.show(parentFragmentManager, TAG)
    }

    private fun showAnomalies() {
        val anomalies = device.getAnomalies()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // With no anomalies, one row saying there is none is shown, so the section is never empty.
        if (anomalies.isEmpty()) {
            binding.deviceDetailDialogAnomaliesLayout.addView(
                ItemDeviceDetail.create(
                    requireContext(),
                    getString(R.string.anomaly_no_anomaly),
                ),
                layoutParams,
            )
        } else {
            anomalies.forEach { anomaly ->
                binding.deviceDetailDialogAnomaliesLayout.addView(
                    ItemDeviceDetail.createAnomaly(requireContext(), anomaly.label),
                    layoutParams,
                )
            }
        }
    }

    private fun showFirmwares() {
        // A null firmware list leaves the section untouched; an available update also reveals the
        // update icon.
        device.getFirmwares()?.let { firmwares ->
            if (firmwares.hasUpdate()) {
                binding.deviceDetailDialogUpdateIc.show()
            }
            // Clearing first means the rows are rebuilt each time instead of piling up.
            binding.deviceDetailDialogFirmwaresLayout.removeAllViews()
            firmwares.firmwares.forEachIndexed { index, firmware ->
                val itemView = ItemFirmwareDetail(requireContext(), firmware, isGprsModeActive, object : ItemFirmwareDetail.ItemFirmwareDetailListener {
                    override fun launchUpdate(firmwareModel: FirmwareModel) {
                        // Starting an update hands the chosen firmware to the parent and closes
                        // the sheet.
                        listener?.launchUpdate(firmwareModel)
                        dismiss()
                    }
                },
                )
                binding.deviceDetailDialogFirmwaresLayout.addView(
                    itemView,
                )
                // With three firmwares, separators follow indexes 0 and 1 only, giving five child
                // views.
                if (index < firmwares.firmwares.size - 1) { // No separator after the last item
                    val separator = View.inflate(context, R.layout.layout_separator, null)
                    binding.deviceDetailDialogFirmwaresLayout.addView(separator)
                }
            }
        }
    }

    /**
     * Implemented by the parent fragment; each call hands over the device or firmware the user
     * acted on.
     */
    interface DeviceDetailDialogListener {
        fun onActivateDeviceClicked(device: DeviceModel)
        fun onDeactivateDeviceClicked(device: DeviceModel)
        fun launchUpdate(firmwareModel: FirmwareModel)
    }
}
