/*
 * Carries one system's name, vendor, id and role, keyed by property name.
 */
package com.britero.protectiondirecte.api.model

data class SystemApiModel(
    val name: String,
    val vendor: String,
    val id: Int,
    val role: Int
)
