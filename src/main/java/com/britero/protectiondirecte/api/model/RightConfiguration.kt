/*
 * Wraps a single on/off flag for one area's right.
 */
package com.britero.protectiondirecte.api.model

data class RightConfiguration(
    val active: Boolean
)
