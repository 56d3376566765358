/*
 * Turns a thrown error into a user-facing message. A FavoriteOverflowException gets the
 * favorite-overflow text, formatted with 4. Any other error gives null, so the caller picks its
 * own fallback.
 */
package com.britero.protectiondirecte.utils

import android.content.Context

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.infrastructure.exception.FavoriteOverflowException

object ErrorHelper {

    fun getErrorMessage(context: Context, exception: Throwable): String? {
        return when (exception) {
            is FavoriteOverflowException -> context.getString(
                R.string.favorite_overflow_error_message,
                4
            )
            else -> null
        }
    }
}
