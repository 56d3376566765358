/*
 * Carries the data describing one favorite: its type and optional action, title and command.
 */
package com.britero.protectiondirecte.usecase.dto

import com.britero.protectiondirecte.domain.favorite.FavoriteType

data class FavoriteDto(
    val type: FavoriteType,
    val actionId: String?,
    val favoriteTitle: String?,
    val command: String?
)
