/*
 * Stores one system's id, session identifier, GPRS flag and vendor; only name can be reassigned.
 */
package com.britero.protectiondirecte.db.entity

data class SystemEntity(
    val id: Int,
    var name: String,
    val ttmSessionId: String,
    val isGPRS: Boolean,
    val vendor: String,
)
