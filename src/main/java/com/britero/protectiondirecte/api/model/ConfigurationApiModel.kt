/*
 * Describes a configuration read from JSON through Gson, with each property tied to its JSON key
 * by SerializedName so the Kotlin name can change without changing the wire format. The key
 * central maps to centralInformation, the one property whose name differs from its key.
 */
package com.britero.protectiondirecte.api.model

import com.google.gson.annotations.SerializedName

data class ConfigurationApiModel(
    @SerializedName("badges") val badges: List<BadgeApiModel>,
    @SerializedName("cameras") val cameras: List<CameraApiModel>,
    @SerializedName("commands") val commands: List<CommandApiModel>,
    @SerializedName("groups") val groups: List<GroupApiModel>,
    @SerializedName("grpMarchePartielle1") val grpMarchePartielle1: List<Int>,
    @SerializedName("grpMarchePartielle2") val grpMarchePartielle2: List<Int>,
    @SerializedName("grpMarchePresence") val grpMarchePresence: List<Int>,
    @SerializedName("installationState") val installationState: Int,
    @SerializedName("sensors") val sensors: List<SensorApiModel>,
    @SerializedName("sirens") val sirens: List<SirenApiModel>,
    @SerializedName("transceivers") val transceivers: List<TransceiverApiModel>,
    @SerializedName("transmitters") val transmitters: List<TransmitterApiModel>,
    @SerializedName("alarm") val alarm: AlarmApiModel,
    @SerializedName("central") val centralInformation: CentralInformationApiModel,
    @SerializedName("readingDate") val readingDate: Long? = null
) {
    /**
     * A getter with no backing field, so the list is rebuilt on each access in sensor order, and
     * Gson never reads or writes it.
     */
    val listOfSensorsUid get() = sensors.map { it.uid }
    /**
     * Works like the sensor list above: it is rebuilt on each access from the camera list.
     */
    val listOfCamerasUid get() = cameras.map { it.uid }
}
