/*
 * Validates the email field on every text change and sets either a required-field error, an
 * invalid-email error or no error on the layout. It then writes the edited text into the
 * fragment's secondaryUserModel and asks the fragment to recheck the whole form.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.text.Editable
import android.text.TextWatcher
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.utils.extension.isValidEmail
import com.google.android.material.textfield.TextInputLayout

internal class EmailWatcher(
    private val layout: TextInputLayout,
    private val fragment: SecondaryUserFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val tempEmail = (s?.toString() ?: "").trimEnd().toString()

        when {
            tempEmail.isBlank() -> layout.error =
                fragment.getString(R.string.user_edit_required_field)
            !tempEmail.isValidEmail() -> layout.error =
                fragment.getString(R.string.user_edit_email_invalid)
            else -> layout.error = null
        }

        // The model is updated even when the email is invalid.
        fragment.secondaryUserModel.email = tempEmail
        fragment.checkIsFormValid()
    }
}
