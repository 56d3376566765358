/*
 * Demo favorite entry that pairs a command with its type and display order.
 */
package com.britero.protectiondirecte.api.demo

data class DemoFavorite(
    val id: Long,
    val type: String,
    val actionId: String? = null,
    val favoriteTitle: String? = "",
    val command: String,
    val order: Int,
)
