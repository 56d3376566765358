/*
 * Shows a confirmation dialog for switching a system's mode, sends the chosen command through a
 * scoped view model when the user confirms, and reports the outcome to an optional listener.
 * create packs the system id, command name, message, optional title and optional session id into
 * the fragment arguments, and onViewCreated reads them back to fill the views and wire both
 * buttons. While the request runs, the buttons give way to a progress indicator. Success dismisses
 * the dialog and notifies the listener, while an error restores the buttons with a retry message.
 * Cancelling first disconnects when a session id was supplied.
 */
package com.britero.protectiondirecte.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogSwitchSystemBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class SwitchSystemDialogFragment : BaseDialogFragment() {

    companion object {

        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private const val COMMAND_EXTRA_KEY = "COMMAND_EXTRA_KEY"
        private const val DIALOG_MESSAGE_EXTRA_KEY = "DIALOG_MESSAGE_EXTRA_KEY"
        private const val DIALOG_TITLE_EXTRA_KEY = "DIALOG_TITLE_EXTRA_KEY"
        private const val TTM_SESSION_ID_EXTRA_KEY = "TTM_SESSION_ID_EXTRA_KEY"

        /**
         * The command is stored by its enum name so onViewCreated can rebuild it with valueOf, and
         * a null title or session id is stored as null and read back as null.
         */
        fun create(
            systemId: Int,
            switchSystemModeCommand: SwitchSystemModeCommand,
            dialogMessage: String,
            dialogTitle: String?,
            ttmSessionId: String?
        ): SwitchSystemDialogFragment {
            val dialogFragment = SwitchSystemDialogFragment()
            val args = Bundle()
            args.putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            args.putString(TTM_SESSION_ID_EXTRA_KEY, ttmSessionId)
            args.putString(COMMAND_EXTRA_KEY, switchSystemModeCommand.name)
            args.putString(DIALOG_MESSAGE_EXTRA_KEY, dialogMessage)
            args.putString(DIALOG_TITLE_EXTRA_KEY, dialogTitle)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    private lateinit var binding: DialogSwitchSystemBinding
    private lateinit var switchSystemViewModel: SwitchSystemDialogViewModel
    lateinit var owner: () -> ViewModelOwner
    private var listener: Listener? = null

    private val scopeProvider: ScopeProvider by inject()

    private var ttmSessionId: String? = null
    /**
     * Stays empty until the arguments are read, and valueOf rejects an empty name, so submitting
     * depends on create having supplied the command.
     */
    private var commandName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSwitchSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model comes from the injected scope but is owned by this fragment, so it is
        // kept for as long as the fragment lives.
        switchSystemViewModel =
            scopeProvider.scope.getViewModel(
                owner = { ViewModelOwner.from(this) },
                clazz = SwitchSystemDialogViewModel::class
            )

        arguments?.let {
            val systemId = it.getInt(SYSTEM_ID_EXTRA_KEY)
            ttmSessionId = it.getString(TTM_SESSION_ID_EXTRA_KEY)
            commandName = it.getString(COMMAND_EXTRA_KEY) ?: ""

            val dialogTitle = it.getString(DIALOG_TITLE_EXTRA_KEY)
            // With no title, the title view is hidden rather than left blank.
            dialogTitle?.let { title ->
                binding.dialogSwitchSystemTitle.text = title
            } ?: run {
                binding.dialogSwitchSystemTitle.gone()
            }

            binding.dialogSwitchSystemMessage.text = it.getString(DIALOG_MESSAGE_EXTRA_KEY)

            binding.dialogSwitchSystemSubmitButton.setOnClickListener {
                // Each click starts a new request and a new observation, using the fragment itself
                // as the lifecycle owner rather than the view lifecycle that cancel uses.
                switchSystemViewModel.setSystemMode(
                    systemId,
                    SwitchSystemModeCommand.valueOf(commandName)
                ).observe(this) { result ->
                    if (result is PostDataResult.Loading) {
                        binding.dialogSwitchSystemCancelButton.gone()
                        binding.dialogSwitchSystemSubmitButton.gone()
                        binding.dialogSwitchSystemProgress.show()
                    } else if (result is PostDataResult.Success) {
                        // The dialog is dismissed before the listener is told that the switch
                        // succeeded.
                        dismiss()
                        listener?.onSystemModeSwitched()
                    } else if (result is PostDataResult.Error) {
                        // On error the original message is replaced, and both buttons come back so
                        // the user can retry or cancel.
                        binding.dialogSwitchSystemMessage.text = getString(R.string.switch_system_error_and_retry_message)
                        binding.dialogSwitchSystemCancelButton.show()
                        binding.dialogSwitchSystemSubmitButton.show()
                        binding.dialogSwitchSystemProgress.gone()
                    }
                }
            }
        }

        binding.dialogSwitchSystemCancelButton.setOnClickListener {
            if (ttmSessionId != null) {
                // A disconnection to the TTM is necessary only if a connection to the TTM had been done (= ttmSessionId is present)
                switchSystemViewModel.disconnectSystem(ttmSessionId!!)
                    .observe(viewLifecycleOwner) {
                        dismiss()
                        listener?.onCancel()
                    }
            } else {
                dismiss()
                listener?.onCancel()
            }
        }
    }

    /**
     * The listener is optional, so without it the dialog still dismisses but nothing is notified.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onSystemModeSwitched()
        /**
         * The empty default means an implementer needs to provide only onSystemModeSwitched.
         */
        fun onCancel() {}
    }
}
