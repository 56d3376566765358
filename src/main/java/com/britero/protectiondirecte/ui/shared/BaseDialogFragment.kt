package com.britero.protectiondirecte.ui.shared

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.extension.getWidthScreen

/**
 * Base of the app's dialogs: the window takes DIALOG_PERCENT_WIDTH of the screen width, and its
 * height follows the content.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so the size is set here rather than in
        // onCreateView.
        val width = (dialog.getWidthScreen() * Constants.Dimensions.DIALOG_PERCENT_WIDTH).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
