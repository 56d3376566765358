/*
 * Holds an optional type and value pair; either may be null.
 */
package com.britero.protectiondirecte.api.demo

data class DemoLogDetailArg(
    val type: String?,
    val value: String?,
)
