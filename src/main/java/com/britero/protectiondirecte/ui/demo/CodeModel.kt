/*
 * Immutable pair of the demo master code and video code, shown together.
 */
package com.britero.protectiondirecte.ui.demo

data class CodeModel(
    val masterCode: String,
    val videoCode: String
)
