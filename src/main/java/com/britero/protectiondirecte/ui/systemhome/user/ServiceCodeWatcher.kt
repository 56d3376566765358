/*
 * Validates the service-code field on each text change. A blank field gets a required-field error,
 * and a code that the fragment's isCodeValid rejects gets an invalid-code error. The text is then
 * stored in the model and the form is rechecked.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.text.Editable
import android.text.TextWatcher
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.utils.extension.value
import com.google.android.material.textfield.TextInputLayout

internal class ServiceCodeWatcher(
    private val layout: TextInputLayout,
    private val fragment: SecondaryUserFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when {
            layout.value.isBlank() -> {
                layout.error = fragment.getString(R.string.user_edit_required_field)
            }
            // isCodeValid receives both the typed value and the service code from
            // initialSecondaryUserModel, so the result can depend on the code the user started
            // with.
            !fragment.isCodeValid(layout.value, fragment.initialSecondaryUserModel.serviceCode) -> {
                layout.error = fragment.getString(R.string.user_edit_code_invalid)
            }
            else -> layout.error = null

        }
        // Unlike the name watchers, a null sequence stores null here rather than an empty string.
        fragment.secondaryUserModel.serviceCode = s?.toString()
        fragment.checkIsFormValid()
    }
}
