/*
 * Checks the first-name field on each text change and shows a required-field error when it is
 * blank. It then stores the text in the fragment's secondaryUserModel and asks the fragment to
 * recheck the whole form.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.text.Editable
import android.text.TextWatcher
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.utils.extension.value
import com.google.android.material.textfield.TextInputLayout

internal class FirstNameWatcher(
    private val layout: TextInputLayout,
    private val fragment: SecondaryUserFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Blankness is judged from layout.value, not from s.
        when {
            layout.value.isBlank() -> layout.error =
                fragment.getString(R.string.user_edit_required_field)
            else -> layout.error = null
        }
        // The raw text is stored untrimmed, and a null sequence becomes an empty string, so a
        // blank name still reaches the model.
        fragment.secondaryUserModel.firstName = s?.toString().orEmpty()
        fragment.checkIsFormValid()
    }
}
