/*
 * Holds the reply to a connect call as parsed by Gson. Each property reads the JSON key named in
 * its SerializedName annotation.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ConnectResultApiModel(
    @SerializedName("codeIndex") val codeIndex: Int? = null,
    @SerializedName("connectedUserType") val connectedUserType: ConnectedUserTypeApiModel? = null,
    @SerializedName("gprsConnection") val gprsConnection: Boolean? = null,
    @SerializedName("groupList") val groupList: List<GroupListApiModel>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("systemState") val systemState: String? = null,
    @SerializedName("ttmSessionId") val ttmSessionId: String,
    @SerializedName("userRightsConfiguration") val userRightsConfiguration: UserRightsConfigurationApiModel? = null,
    @SerializedName("versions") val versions: ConnectResultVersion? = null
) {
    /**
     * Gson matches the JSON strings OWNER, INSTALLER and RESTRICTED to these constants through
     * their annotations, and each constant's value holds the same string.
     */
    enum class ConnectedUserTypeApiModel(val value: String) {
        @SerializedName("OWNER") OWNER("OWNER"),
        @SerializedName("INSTALLER") INSTALLER("INSTALLER"),
        @SerializedName("RESTRICTED") RESTRICTED("RESTRICTED");
    }
}
