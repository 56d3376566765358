/*
 * Demo group with a name, a numeric id and an on/off flag.
 */
package com.britero.protectiondirecte.api.demo

data class DemoGroup(
    val groupName: String,
    val id: Int,
    var isActive: Boolean,
)
