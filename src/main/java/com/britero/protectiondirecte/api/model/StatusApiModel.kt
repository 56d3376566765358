/*
 * Lists the states a request can report, each read by Gson from its matching string.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

enum class StatusApiModel(val value: String) {
    @SerializedName("request_status_pending")
    PENDING("request_status_pending"),

    @SerializedName("request_status_done")
    DONE("request_status_done"),

    @SerializedName("request_status_error")
    ERROR("request_status_error"),

    @SerializedName("request_status_not_found")
    NOT_FOUND("request_status_not_found"),

    @SerializedName("request_status_timeout")
    TIMEOUT("request_status_timeout");
}
