/*
 * Combines a nullable pair of flags into one flag that is true when either flag is set.
 */
package com.britero.protectiondirecte.ui.systemhome

import androidx.arch.core.util.Function

internal class HasBadgeOnMenuMoreMapper : Function<
        @JvmSuppressWildcards Pair<Boolean, Boolean>?,
        @JvmSuppressWildcards Boolean?> {
    override fun apply(input: @JvmSuppressWildcards Pair<Boolean, Boolean>?): @JvmSuppressWildcards Boolean? {
        // A null input gives null, not false.
        return input?.let { (events, radioIssues) ->
            events || radioIssues
        }
    }
}
