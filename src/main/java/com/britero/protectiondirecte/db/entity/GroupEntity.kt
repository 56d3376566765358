/*
 * Describes one group of a system; isActive is the only property that can change after creation.
 */
package com.britero.protectiondirecte.db.entity

data class GroupEntity(
    val systemId: Int,
    val index: Int,
    val name: String,
    var isActive: Boolean,
    val isAuthorized: Boolean,
)
