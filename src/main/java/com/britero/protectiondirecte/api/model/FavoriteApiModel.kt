/*
 * Describes one favorite: its id, its kind, an optional action id and title, its command text and
 * its sort position, with JSON keys set by @SerializedName.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class FavoriteApiModel (
  @SerializedName("id") val id: kotlin.Long,
  @SerializedName("type") val type: Type,
  @SerializedName("actionId") val actionId: kotlin.String? = null,
  @SerializedName("favoriteTitle") val favoriteTitle: kotlin.String? = null,
  @SerializedName("command") val command: kotlin.String,
  @SerializedName("order") val order: kotlin.Int
) {
  enum class Type(val value: kotlin.String) {
    /**
     * The JSON name and the value keep the underscore that the constant name drops.
     */
    @SerializedName(value = "SYSTEM_STATE") SYSTEMSTATE("SYSTEM_STATE"),
    @SerializedName(value = "COMMAND") COMMAND("COMMAND"),
    @SerializedName(value = "SCENARIO") SCENARIO("SCENARIO");
  }
}
