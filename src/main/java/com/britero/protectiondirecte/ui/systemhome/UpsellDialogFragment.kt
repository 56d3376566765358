/*
 * Shows an upsell as a dialog. create stores an Upsell's title, message, url and button text in
 * the fragment arguments, and onViewCreated reads them back to fill the layout. A null or empty
 * link hides the cancel button and makes submit only close the dialog. With a link, submit opens
 * it through an ACTION_VIEW intent and then dismisses.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.databinding.DialogUpsellBinding
import com.britero.protectiondirecte.domain.Upsell
import com.britero.protectiondirecte.ui.shared.BaseDialogFragment
import com.britero.protectiondirecte.utils.extension.gone

class UpsellDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreateView, which runs before onViewCreated uses it.
     */
    private lateinit var binding: DialogUpsellBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpsellBinding.inflate(inflater, container, false)
        // Taps outside the dialog do not close it, so one of the two buttons has to be used.
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without arguments, so instances should come from
        // create.
        val args = requireArguments()

        val title = args.getString(UPSELL_TITLE_EXTRA_KEY)
        if (title != null) {
            binding.upsellDialogTitle.setText(title)
        } else {
            binding.upsellDialogTitle.gone()
        }
        // A missing message shows as empty text.
        binding.upsellDialogMessage.setText(args.getString(UPSELL_MESSAGE_EXTRA_KEY, ""))
        val buttonLabel = args.getString(UPSELL_BUTTON_LABEL_EXTRA_KEY)
        // Without a label, the button keeps the text set in the layout.
        if (buttonLabel != null) {
            binding.upsellDialogSubmitButton.setText(buttonLabel)
        }
        val uri = args.getString(UPSELL_URI_EXTRA_KEY)

        // Without a link there is nothing to decline, so only the submit button stays
        if (uri.isNullOrEmpty()) {
            binding.upsellDialogCancelButton.gone()
        }

        binding.upsellDialogSubmitButton.setOnClickListener {
            // An empty string counts as no link, the same as null.
            if (!uri.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
            dismiss()
        }
        binding.upsellDialogCancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val UPSELL_TITLE_EXTRA_KEY = "UPSELL_TITLE_EXTRA_KEY"
        private const val UPSELL_MESSAGE_EXTRA_KEY = "UPSELL_MESSAGE_EXTRA_KEY"
        /**
         * The string value, not the constant's name, is the bundle key that create and
         * onViewCreated share.
         */
        private const val UPSELL_URI_EXTRA_KEY = "UPSELL_URL_EXTRA_KEY"
        private const val UPSELL_BUTTON_LABEL_EXTRA_KEY = "UPSELL_BUTTON_LABEL_EXTRA_KEY"
        fun create(upsell: Upsell): UpsellDialogFragment {
            val args = Bundle()
            args.putString(UPSELL_TITLE_EXTRA_KEY, upsell.title)
            args.putString(UPSELL_MESSAGE_EXTRA_KEY, upsell.message)
            args.putString(UPSELL_URI_EXTRA_KEY, upsell.url)
            args.putString(UPSELL_BUTTON_LABEL_EXTRA_KEY, upsell.textButton)
            return UpsellDialogFragment().apply {
                arguments = args
            }
        }
    }
}
