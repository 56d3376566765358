package com.britero.protectiondirecte.ui.shared

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Full-screen variant of BaseDialogFragment: the window fills the whole screen.
 */
open class FullScreenBaseDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
