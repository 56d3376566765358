/*
 * Wraps one access flag stored under the JSON key "active".
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

data class RightConfiguration(
    @SerializedName("active") val active: Boolean
)
