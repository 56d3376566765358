/*
 * One demo log entry, with its date held as plain text.
 */
package com.britero.protectiondirecte.api.demo

data class DemoLog(
    val date: String,
    val details: List<DemoLogDetail>?,
    val filterable: Boolean,
    val title: String,
)
