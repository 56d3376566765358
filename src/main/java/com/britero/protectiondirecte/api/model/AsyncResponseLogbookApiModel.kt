package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Asynchronous logbook response
 */
data class AsyncResponseLogbookApiModel(
    @SerializedName("error")
    val error: ExceptionMessageApiModel? = null,
    @SerializedName("response")
    val response: List<LogApiModel?>? = null,
    @SerializedName("status")
    val status: StatusApiModel? = null
)
