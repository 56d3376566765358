/*
 * Holds independent string helpers for capitalizing, checking email and phone input, masking
 * private JSON values and pretty-printing JSON.
 */
package com.britero.protectiondirecte.utils.extension

import android.telephony.PhoneNumberUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.util.Locale
import java.util.regex.Pattern

/**
 * Only a lowercase first character is titlecased, so "hello" becomes "Hello", and an empty string
 * returns unchanged.
 */
fun String.capitalize() =
    if (this.isNotEmpty()) {
        StringBuilder().run {
            append(
                if (this@capitalize[0].isLowerCase())
                    this@capitalize[0].titlecase(Locale.getDefault())
                else
                    this@capitalize[0]
            )
            append(this@capitalize.substring(1))
        }.toString()
    } else
        this

fun String.isValidEmail(): Boolean =
    Pattern.compile("[^@ \\t\\r\\n]+@[^@ \\t\\r\\n]+\\.[^@ \\t\\r\\n]+").matcher(this).matches()

/**
 * A blank value counts as valid.
 */
fun String.isValidPhone(): Boolean =
    isBlank() || PhoneNumberUtils.isGlobalPhoneNumber(this)

/**
 * Each pattern runs on the previous result, keeping the key through group 1 and replacing its
 * quoted value with "****".
 */
fun String.obfuscateSensibleInformationFromJson(
) = listOf(
    "(.*token\": )\"(.*)\"",
    "(.*[C-c]ode\": )\"(\\d*)\"",
    "(.*deeplink\": )\"(.*)\"",
    "(.*((user|first|last)[N-n]ame|email|phone|address|country|city|gender|mobile|password)\": )\"(.*)\"",
).fold(this) { obfuscated: String, regex: String ->
    obfuscated.replace(regex.toRegex(), "$1\"****\"")
}

/**
 * Any parse failure returns the input unchanged.
 */
fun String.formatJson(): String {
    return try {
        val jsonParser = JsonParser()
        val jsonObject = jsonParser.parse(this)
        val gson = GsonBuilder().setPrettyPrinting().create()
        gson.toJson(jsonObject)
    } catch (e: Exception) {
        this
    }
}
