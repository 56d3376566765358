/*
 * Groups firmware info per product component, mapping each JSON key through Gson's SerializedName.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only principal is required; the other components default to null.
 */
data class ProductFirmwareApiModel(
    @SerializedName("principal") val principal : FirmwareInfoApiModel,
    @SerializedName("comfortModule") val comfortModule : FirmwareInfoApiModel? = null,
    @SerializedName("radio") val radio : FirmwareInfoApiModel? = null,
    @SerializedName("transmitterModule") val transmitterModule : FirmwareInfoApiModel? = null,
)
