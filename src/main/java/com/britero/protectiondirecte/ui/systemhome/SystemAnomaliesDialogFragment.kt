/*
 * Bottom sheet showing a message and a list of anomaly strings. create stores both in the fragment
 * arguments, which Android keeps across fragment recreation. onViewCreated reads them back, sets a
 * pluralized title from the anomaly count, and joins the anomalies with blank lines between them.
 * The OK button only dismisses the sheet.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogSystemAnomaliesBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SystemAnomaliesDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val MESSAGE_EXTRA_KEY = "MESSAGE_EXTRA_KEY"
        private const val ANOMALIES_EXTRA_KEY = "ANOMALIES_EXTRA_KEY"

        fun create(title: String, anomalies: List<String>): SystemAnomaliesDialogFragment {
            return SystemAnomaliesDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_EXTRA_KEY, title)
                    // The list is copied into an ArrayList because Bundle stores array lists, not
                    // generic lists.
                    putStringArrayList(ANOMALIES_EXTRA_KEY, ArrayList(anomalies))
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogSystemAnomaliesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSystemAnomaliesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            it.getString(MESSAGE_EXTRA_KEY)?.let { message ->
                binding.systemAnomaliesDialogMessage.text = message
            }

            // Missing anomalies fall back to an empty list, giving a plural count of zero and
            // empty text.
            val anomalies = it.getStringArrayList(ANOMALIES_EXTRA_KEY) ?: arrayListOf()
            binding.systemAnomaliesDialogTitle.text = requireContext().resources.getQuantityString(
                R.plurals.system_home_anomaly_notif_title,
                anomalies.size
            )
            // For example, ["A", "B"] becomes "A\n\nB".
            binding.systemAnomaliesDialogAnomalies.text = anomalies.joinToString(
                separator = "\n\n"
            )
        }

        binding.systemAnomaliesDialogOkButton.setOnClickListener {
            dismiss()
        }
    }
}
