package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * User list configuration: the owner, restricted users, installer,
 * service codes, and the user configuration with its limits.
 */
data class UserListConfigurationApiModel(
    val owner: OwnerUserConfigurationApiModel?,
    val restrictedUsers: List<RestrictedUserConfigurationApiModel>?,
    val installer: InstallerUserConfigurationApiModel?,
    @SerializedName("serviceCodes")
    val serviceCodes: List<ServiceCodeUserApiModel>? = null,
    @SerializedName("userConfiguration")
    val userConfiguration: UserConfigurationApiModel? = null,
)
