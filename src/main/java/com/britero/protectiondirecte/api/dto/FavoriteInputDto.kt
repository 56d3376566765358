/*
 * Describes a favorite by its type, an optional action id, title and command, plus an integer
 * order.
 */
package com.britero.protectiondirecte.api.dto

import com.britero.protectiondirecte.api.model.FavoriteApiModel

data class FavoriteInputDto(
    val type: FavoriteApiModel.Type,
    val actionId: String?,
    val favoriteTitle: String?,
    val command: String?,
    val order: Int
)
