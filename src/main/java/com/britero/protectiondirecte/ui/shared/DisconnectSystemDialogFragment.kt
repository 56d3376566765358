/*
 * A dialog that shows one message with only an OK button. The back key, a touch that ends on the
 * dialog window, and the OK button all report onValidate to the listener set through setListener.
 * The back and OK handlers do not dismiss the dialog, so the listener decides what follows. The
 * listener is a plain field and is not kept in arguments, so it is null after the system recreates
 * the fragment until setListener is called again.
 */
package com.britero.protectiondirecte.ui.shared

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.databinding.DialogGenericBinding
import com.britero.protectiondirecte.utils.extension.gone

class DisconnectSystemDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogGenericBinding
    private var disconnectSystemListener: DisconnectSystemDialogListener? = null

    interface DisconnectSystemDialogListener {
        /**
         * The empty default body lets an implementer omit the method.
         */
        fun onValidate() {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireActivity(), theme) {
            // super is not called, so the back key never cancels the dialog; it only notifies the
            // listener.
            override fun onBackPressed() {
                disconnectSystemListener?.onValidate()
            }

            override fun onTouchEvent(event: MotionEvent): Boolean {
                // Called for each unhandled touch event, so onValidate fires only when the touch
                // ends.
                if (event.action == MotionEvent.ACTION_UP) disconnectSystemListener?.onValidate()
                return super.onTouchEvent(event)
            }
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

        // The title is hidden only when arguments exist. A missing message key shows an empty
        // text.
        arguments?.let { args ->
            binding.genericDialogTitle.gone()
            binding.genericDialogMessage.text = args.getString("DIALOG_MESSAGE_EXTRA_KEY", "")
        }

        binding.genericDialogCancelButton.gone()

        binding.genericDialogOkButton.setOnClickListener {
            disconnectSystemListener?.onValidate()
        }


    }

    fun setListener(listener: DisconnectSystemDialogListener) {
        disconnectSystemListener = listener
    }

    companion object {
        /**
         * Stores the message under the key that onViewCreated reads. The listener must still be
         * attached separately with setListener.
         */
        fun createInformativeDialog(message: String): DisconnectSystemDialogFragment {
            val dialog = DisconnectSystemDialogFragment()
            val args = Bundle().apply {
                putString("DIALOG_MESSAGE_EXTRA_KEY", message)

            }
            dialog.arguments = args
            return dialog
        }
    }
}
