/*
 * Describes one camera of a system, placed by index and group index, with an optional numeric id
 * beside its string uid.
 */
package com.britero.protectiondirecte.db.entity

import com.britero.protectiondirecte.domain.CameraType

data class CameraEntity(
    val systemId: Int,
    val index: Int,
    val uid: String,
    val id: Int?,
    val groupIndex: Int,
    val name: String,
    val refCode: String?,
    val deeplink: String?,
    val type: CameraType? // type can be null
)
