/*
 * Gson reads a JSON object with an active flag and a list of per-group rights into this value.
 */
package com.britero.protectiondirecte.api.dto

import com.google.gson.annotations.SerializedName

data class AlarmRightsConfiguration(
    @SerializedName("active") val active: Boolean,
    @SerializedName("groupRights") val groupRights: List<GroupRightsConfiguration>,
)
