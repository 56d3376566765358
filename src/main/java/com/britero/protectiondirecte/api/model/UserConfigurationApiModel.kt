package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * User account configuration: maximum number of secondary users,
 * code length, and restricted code length.
 */
data class UserConfigurationApiModel(
    @SerializedName("maxSecondaryUsers")
    val maxSecondaryUsers: Int? = null,

    @SerializedName("codeLength")
    val codeLength: Int? = null,

    @SerializedName("restrictedCodeLength")
    val restrictedCodeLength: Int? = null,
)
