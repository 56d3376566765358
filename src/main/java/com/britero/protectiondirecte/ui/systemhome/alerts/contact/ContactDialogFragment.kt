/*
 * Prefills the name and e-mail from an optional ContactModel in the arguments. On OK it builds a
 * new ContactModel from the current input text and hands it to the listener. The listener is kept
 * only in a field set by setListener, not in the arguments. Cancel and OK both close the dialog.
 */
package com.britero.protectiondirecte.ui.systemhome.alerts.contact

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.databinding.DialogContactBinding
import com.britero.protectiondirecte.ui.shared.BaseDialogFragment
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.value

/**
 * Dialog to add a contact (create()) or edit one (create(contact)), with a name and an e-mail.
 */
class ContactDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogContactBinding
    private var listener: ContactListener? = null

    companion object {
        private const val CONTACT_EXTRA_KEY = "CONTACT_EXTRA_KEY"

        fun create(): ContactDialogFragment = ContactDialogFragment()

        /**
         * The contact goes through the arguments, so the dialog can be recreated from them.
         */
        fun create(contact: ContactModel): ContactDialogFragment {
            return ContactDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CONTACT_EXTRA_KEY, contact)
                }
            }
        }
    }

    interface ContactListener {
        fun onValidate(contact: ContactModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a contact the dialog adds a new one, whose id is not used.
        val contact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getParcelable exists only from API 33. Older versions use the deprecated
            // untyped call.
            arguments?.getParcelable(CONTACT_EXTRA_KEY, ContactModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(CONTACT_EXTRA_KEY)
        }
        // With no contact the inputs keep their inflated contents.
        contact?.let {
            binding.dialogContactNameInput.setText(it.userName)
            binding.dialogContactEmailInput.setText(it.email)
        }

        binding.dialogContactOkButton.setOnClickListener {
            dismiss()
            // Runs after dismiss() in the same click. An edited contact keeps its id, a new one
            // gets 0, and the fields hold the raw input values.
            listener?.onValidate(
                ContactModel(
                    contact?.id ?: 0,
                    binding.dialogContactNameInput.value,
                    binding.dialogContactEmailInput.value
                )
            )
        }

        binding.dialogContactCancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * If this was never called, OK only closes the dialog.
     */
    fun setListener(listener: ContactListener) {
        this.listener = listener
    }
}
