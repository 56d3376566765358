/*
 * Lets callers attach a TextWatcher by passing only the callbacks they need as lambdas; any
 * omitted callback does nothing.
 */
package com.britero.protectiondirecte.utils.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextChangedListener(
    beforeTextChanged: ((text: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    onTextChanged: ((text: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterTextChanged: ((input: Editable?) -> Unit)? = null,
) {
    // This resolves to TextView's own addTextChangedListener(TextWatcher), because members win
    // over extensions, so it does not call itself.
    addTextChangedListener(object : TextWatcher {
        // When the lambda is null, the safe call yields null, and the elvis turns it back into
        // Unit.
        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) = beforeTextChanged?.invoke(text, start, count, after) ?: Unit

        override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) = onTextChanged?.invoke(text, start, before, count) ?: Unit

        override fun afterTextChanged(input: Editable?) =
            afterTextChanged?.invoke(input) ?: Unit
    })
}
