/*
 * Maps a transmitter's eight boolean alert flags from JSON through Gson, and each key matches its
 * property name.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the transceiver anomalies, it splits power supply into main and secondary and adds an
 * out-of-order alert and alerts for the ADSL, GSM and RTC media.
 */
data class TransmitterAnomaliesApiModel(
    @SerializedName("autoprotectionMechanicalAlert")
    val autoprotectionMechanicalAlert: Boolean,
    @SerializedName("mainPowerSupplyAlert")
    val mainPowerSupplyAlert: Boolean,
    @SerializedName("mediaADSLAlert")
    val mediaADSLAlert: Boolean,
    @SerializedName("mediaGSMAlert")
    val mediaGSMAlert: Boolean,
    @SerializedName("mediaRTCAlert")
    val mediaRTCAlert: Boolean,
    @SerializedName("outOfOrderAlert")
    val outOfOrderAlert: Boolean,
    @SerializedName("radioAlert")
    val radioAlert: Boolean,
    @SerializedName("secondaryPowerSupplyAlert")
    val secondaryPowerSupplyAlert: Boolean,
)
