/*
 * A reusable dialog configured entirely from a Bundle that one of three factory methods builds.
 * onViewCreated reads that Bundle to set the title, the message, the button labels, a red OK
 * background and whether Cancel is hidden. Button taps, and closes that use no button, are
 * reported through Listener, whose methods all default to doing nothing. The listener is a plain
 * field set by setListener and is not stored in arguments, so it must be set again after the
 * fragment is recreated.
 */
package com.britero.protectiondirecte.ui.shared

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogGenericBinding
import com.britero.protectiondirecte.utils.extension.gone

class GenericDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogGenericBinding
    /**
     * Stays false when there are no arguments or the flag is absent, so both buttons are shown.
     */
    private var isInformativeDialog = false
    private var listener: Listener? = null

    interface Listener {
        fun onValidate() {}
        fun onCancel() {}
        fun onDismiss() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, the title, message and button labels keep the values from the layout.
        arguments?.let { args ->
            // informative dialog
            isInformativeDialog = args.getBoolean(INFORMATIVE_DIALOG_EXTRA_KEY, false)

            // title
            args.getString(TITLE_EXTRA_KEY)?.let { titleText ->
                binding.genericDialogTitle.text = titleText
            } ?: binding.genericDialogTitle.gone()

            // message
            args.getString(MESSAGE_EXTRA_KEY, "").let { messageText ->
                binding.genericDialogMessage.text = messageText
            }

            // ok button
            args.getString(BUTTON_OK_EXTRA_KEY)?.let { okButtonText ->
                binding.genericDialogOkButton.text = okButtonText
            }

            // cancel button
            args.getString(BUTTON_CANCEL_EXTRA_KEY)?.let { cancelButtonText ->
                binding.genericDialogCancelButton.text = cancelButtonText
            }

            // ok Button, red color
            if (args.getBoolean(BUTTON_OK_RED_EXTRA_KEY)) {
                binding.genericDialogOkButton.setBackgroundResource(R.drawable.background_button_red)
            }
        }

        // Applied after the argument block, so it uses the flag that was just read, or false when
        // there were no arguments.
        if (isInformativeDialog) binding.genericDialogCancelButton.gone()

        binding.genericDialogOkButton.setOnClickListener {
            // OK dismisses before calling onValidate. Cancel calls onCancel before dismissing.
            // Neither leads to onDismiss.
            dismiss()
            listener?.onValidate()
        }

        binding.genericDialogCancelButton.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    /**
     * Back or a touch outside closes the dialog without a button: that is reported as onDismiss.
     * The dialog's own dismiss listener stays the fragment's.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        private const val TITLE_EXTRA_KEY = "TITLE_EXTRA_KEY"
        private const val MESSAGE_EXTRA_KEY = "MESSAGE_EXTRA_KEY"
        private const val BUTTON_OK_EXTRA_KEY = "BUTTON_OK_EXTRA_KEY"
        private const val BUTTON_OK_RED_EXTRA_KEY = "BUTTON_OK_RED_EXTRA_KEY"
        private const val BUTTON_CANCEL_EXTRA_KEY = "BUTTON_CANCEL_EXTRA_KEY"
        private const val INFORMATIVE_DIALOG_EXTRA_KEY = "INFORMATIVE_ERROR_EXTRA_KEY"

        /**
         * The informative flag is stored as true, so onViewCreated hides Cancel and only OK
         * remains. A null title hides the title view.
         */
        fun createInformativeDialog(
            message: String,
            title: String? = null
        ): GenericDialogFragment {
            val dialog = GenericDialogFragment()
            val args = Bundle().apply {
                putString(TITLE_EXTRA_KEY, title)
                putString(MESSAGE_EXTRA_KEY, message)
                putBoolean(INFORMATIVE_DIALOG_EXTRA_KEY, true)
            }
            dialog.arguments = args
            return dialog
        }

        /**
         * No informative flag is stored, so it reads as false: both buttons appear with their
         * layout labels and the default OK background.
         */
        fun createOkCancelDialog(
            message: String,
            title: String? = null
        ): GenericDialogFragment {
            val dialog = GenericDialogFragment()
            val args = Bundle().apply {
                putString(TITLE_EXTRA_KEY, title)
                putString(MESSAGE_EXTRA_KEY, message)

            }
            dialog.arguments = args
            return dialog
        }

        /**
         * For example, ("Delete?", buttonOkLabel = "Delete", buttonOkColorRed = true) gives a
         * dialog with no title, a red OK button labelled Delete, and a Cancel button that keeps
         * its layout text.
         */
        fun createCustomOkCancelDialog(
            message: String,
            title: String? = null,
            buttonOkLabel: String? = null,
            buttonOkColorRed: Boolean = false,
            buttonCancelLabel: String? = null
        ): GenericDialogFragment {
            val dialog = GenericDialogFragment()
            val args = Bundle().apply {
                putString(TITLE_EXTRA_KEY, title)
                putString(MESSAGE_EXTRA_KEY, message)
                putString(BUTTON_OK_EXTRA_KEY, buttonOkLabel)
                putBoolean(BUTTON_OK_RED_EXTRA_KEY, buttonOkColorRed)
                putString(BUTTON_CANCEL_EXTRA_KEY, buttonCancelLabel)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
