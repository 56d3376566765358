/*
 * Shows a dialog that asks to disconnect a system for one session, identified by the id that
 * `create` stores in the fragment arguments. When the view is created, it gets a view model from
 * the scope that `ScopeProvider` exposes and reads the id back. A button click starts the
 * disconnect, and the dialog then closes and tells any listener.
 */
package com.britero.protectiondirecte.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.databinding.DialogRestrictedSystemModeBinding
import com.britero.protectiondirecte.mode.ScopeProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class RestrictedSystemModeDialogFragment : BaseDialogFragment() {

    private val scopeProvider: ScopeProvider by inject()
    lateinit var owner: () -> ViewModelOwner
    private lateinit var switchSystemViewModel: SwitchSystemDialogViewModel
    private lateinit var binding: DialogRestrictedSystemModeBinding

    interface Listener {
        /**
         * The empty default body lets implementers skip this callback.
         */
        fun onCancel() {}
    }

    private var listener: Listener? = null

    private lateinit var ttmSessionId: String

    companion object {
        /**
         * The argument key written here must match the one read in `onViewCreated`, or the session
         * id is never set.
         */
        fun create(ttmSessionId: String): RestrictedSystemModeDialogFragment {
            val dialog = RestrictedSystemModeDialogFragment()

            val args = Bundle()
            args.putString("TTM_SESSION_ID_EXTRA_KEY", ttmSessionId)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRestrictedSystemModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model comes from the shared scope, with this fragment as its owner.
        switchSystemViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        arguments?.let {
            ttmSessionId = it.getString("TTM_SESSION_ID_EXTRA_KEY", null)
        }

        binding.dialogRestrictedSystemModeButton.setOnClickListener {
            // Each emitted result dismisses the dialog first and then calls the listener.
            // Observing with `viewLifecycleOwner` stops delivery once the view is destroyed.
            switchSystemViewModel.disconnectSystem(ttmSessionId).observe(viewLifecycleOwner) {
                dismiss()
                listener?.onCancel()
            }
        }
    }

    /**
     * With no listener set, a completed disconnect only dismisses the dialog.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
