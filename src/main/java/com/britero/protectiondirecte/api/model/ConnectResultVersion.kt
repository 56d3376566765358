/*
 * Groups the version strings from the versions object of the connect reply. Every field is
 * optional and defaults to null.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ConnectResultVersion(
    @SerializedName("box") val box: String? = null,
    @SerializedName("boxRadio") val boxRadio: String? = null,
    @SerializedName("plugKnx") val plugKnx: String? = null,
    @SerializedName("rawVersions") val rawVersions: String? = null
)
