/*
 * Log detail message with optional arguments.
 */
package com.britero.protectiondirecte.api.demo

data class DemoLogDetail(
    val args: List<DemoLogDetailArg>?,
    val message: String,
)
