/*
 * Reads and writes the text of a TextInputLayout's inner EditText, and setText does nothing when
 * there is none.
 */
package com.britero.protectiondirecte.utils.extension

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setText(inputText: String) {
    editText?.run {
        setText(inputText)
    }
}

val TextInputLayout.value: String
    get() = editText?.text.toString()
