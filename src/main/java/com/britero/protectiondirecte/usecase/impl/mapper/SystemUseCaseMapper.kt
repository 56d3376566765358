/*
 * Converts the alarm system's API response models into database entities and domain values. Each
 * public extension function takes one API model or a list of them and stamps the given systemId on
 * every result, copying fields and filling in defaults where the API left a value out. Firmware
 * data goes through mapFirmwares and then mapFirmwareInfo, and automatisms go through
 * toAutomatismEntity. Enums are translated either by an exhaustive when or by valueOf on the
 * constant name. The functions share no state, and only the sensor mapping needs a Context, to
 * build fallback labels.
 */
package com.britero.protectiondirecte.usecase.impl.mapper

import android.content.Context
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.model.AlarmApiModel
import com.britero.protectiondirecte.api.model.AutomatismApiModel
import com.britero.protectiondirecte.api.model.AutomatismModeApiModel
import com.britero.protectiondirecte.api.model.AutomatismResponseApiModel
import com.britero.protectiondirecte.api.model.CameraApiModel
import com.britero.protectiondirecte.api.model.CentralInformationApiModel
import com.britero.protectiondirecte.api.model.CommandApiModel
import com.britero.protectiondirecte.api.model.FirmwareInfoApiModel
import com.britero.protectiondirecte.api.model.FirmwareTypeApiModel
import com.britero.protectiondirecte.api.model.ProductFirmwareApiModel
import com.britero.protectiondirecte.api.model.SensorApiModel
import com.britero.protectiondirecte.api.model.SirenApiModel
import com.britero.protectiondirecte.api.model.TransceiverApiModel
import com.britero.protectiondirecte.api.model.TransmitterApiModel
import com.britero.protectiondirecte.api.model.VideoDeviceApiModel
import com.britero.protectiondirecte.db.entity.AlarmEntity
import com.britero.protectiondirecte.db.entity.ArchiveRecordingEntity
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import com.britero.protectiondirecte.db.entity.CameraEntity
import com.britero.protectiondirecte.db.entity.CameraRecordingEntity
import com.britero.protectiondirecte.db.entity.CentralInformationEntity
import com.britero.protectiondirecte.db.entity.CommandEntity
import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.SensorEntity
import com.britero.protectiondirecte.db.entity.SensorRecordingEntity
import com.britero.protectiondirecte.db.entity.SirenEntity
import com.britero.protectiondirecte.db.entity.TransceiverEntity
import com.britero.protectiondirecte.db.entity.TransmitterEntity
import com.britero.protectiondirecte.domain.CameraType
import com.britero.protectiondirecte.domain.Firmware
import com.britero.protectiondirecte.domain.FirmwareCategory
import com.britero.protectiondirecte.domain.FirmwareType
import com.britero.protectiondirecte.domain.Firmwares
import com.britero.protectiondirecte.domain.UpdatableFirmware
import com.britero.protectiondirecte.domain.automatism.AutomatismCategory
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.automatism.AutomatismMode
import com.britero.protectiondirecte.domain.automatism.AutomatismStateType
import java.net.URLEncoder

/**
 * Flattens the nested anomalies into separate columns. The firmware block is mapped directly, so
 * the API model must always carry one here, unlike transmitters, where a missing block becomes an
 * all-null Firmwares.
 */
fun CentralInformationApiModel.toCentralInformationEntity(systemId: Int) = CentralInformationEntity(
    systemId,
    plugRTC,
    plugGSM,
    plugADSL,
    hasIO,
    hasPlug,
    parameterGsmSaved,
    canInhibit,
    anomalies.mainPowerSupplyAlert,
    anomalies.secondaryPowerSupplyAlert,
    anomalies.defaultMediaAlert,
    anomalies.autoprotectionMechanicalAlert,
    anomalies.autoprotectionWiredAlert,
    firmwares.mapFirmwares(),
)

/**
 * Remote monitoring is true only when tls is true and forcePushConfig is exactly false. A null
 * forcePushConfig fails the == false test, so tls = true with forcePushConfig = null gives false.
 * A null tls also gives false.
 */
fun AlarmApiModel.toAlarmEntity(systemId: Int): AlarmEntity {
    val typeAlarm = (tls ?: false) && forcePushConfig == false

    return AlarmEntity(
        systemId = systemId,
        remoteMonitoring = typeAlarm,
        isAlertAuthorized = authorizeAlert ?: false,
        isScenarioAuthorized = authorizeScenario,
    )
}

/**
 * The group name is found with singleOrNull, so the name is empty both when no group has the
 * sensor's groupIndex and when two or more groups share it. A null or empty label is replaced by
 * the device_list_sensor_index string formatted with the index, so sensor 3 gets that text with 3
 * filled in. A null inhibited is stored as true, and the anomaly flags are copied field by field.
 */
fun List<SensorApiModel>.toSensorEntities(context: Context, systemId: Int, groups: List<GroupEntity>) = map { sensor ->
    SensorEntity(
        systemId = systemId,
        index = sensor.index,
        uid = sensor.uid,
        groupIndex = sensor.groupIndex,
        groupName = groups.singleOrNull { group -> group.index == sensor.groupIndex }?.name ?: "",
        type = sensor.type,
        subtype = sensor.subtype,
        refCode = sensor.refCode,
        isVideo = sensor.isVideo,
        serial = sensor.serial,
        label = sensor.label.takeUnless { it.isNullOrEmpty() }
            ?: context.getString(R.string.device_list_sensor_index).format(sensor.index),
        gamme = sensor.gamme,
        canInhibit = sensor.canInhibit,
        inhibited = sensor.inhibited ?: true,
        anomalyAutoProtectionMechanicalAlert = sensor.anomalies.autoprotectionMechanicalAlert,
        anomalyLoopAlert = sensor.anomalies.loopAlert,
        anomalyMaskAlert = sensor.anomalies.maskAlert,
        anomalyPowerSupplyAlert = sensor.anomalies.powerSupplyAlert,
        anomalyRadioAlert = sensor.anomalies.radioAlert,
        anomalySensorAlert = sensor.anomalies.sensorAlert,
    )
}

/**
 * The deeplink is form-encoded with UTF-8 before storage, so a space becomes "+" and "/" becomes
 * "%2F". Readers must decode it before use. A null id, deeplink or type stays null.
 */
fun List<CameraApiModel>.toCameraEntities(systemId: Int) = map { camera ->
    CameraEntity(
        systemId = systemId,
        index = camera.index,
        uid = camera.uid,
        id = camera.id?.toInt(),
        groupIndex = camera.groupIndex,
        name = camera.name,
        refCode = camera.refCode,
        deeplink = camera.deeplink?.let { URLEncoder.encode(it, "utf-8") },
        type = camera.type?.let {
            // This when is used as an expression, so it must cover every API constant. Adding a
            // constant to the API enum will not compile until it is mapped here.
            when (it) {
                CameraApiModel.Type.DAHUA -> CameraType.DAHUA
                CameraApiModel.Type.HIK -> CameraType.HIK
                CameraApiModel.Type.EAGLE -> CameraType.EAGLE
                CameraApiModel.Type.SONY -> CameraType.SONY
                CameraApiModel.Type.UNKNOWN -> CameraType.UNKNOWN
            }
        },
    )
}

/**
 * Only transmitters whose isPlug is exactly false are kept, so entries with a null isPlug are
 * dropped along with plugs. A null isBox becomes false, a null label becomes empty, a null
 * inhibited becomes true, and a missing firmware block becomes a Firmwares with all four parts
 * null.
 */
fun List<TransmitterApiModel>.toTransmitterEntities(systemId: Int) = filter { it.isPlug == false }.map { transmitter ->
    TransmitterEntity(
        systemId = systemId,
        serial = transmitter.serial,
        canInhibit = transmitter.canInhibit,
        gamme = transmitter.gamme,
        index = transmitter.index,
        inhibited = transmitter.inhibited ?: true,
        label = transmitter.label ?: "",
        refCode = transmitter.refCode,
        type = transmitter.type,
        isBox = transmitter.isBox ?: false,
        anomalyAutoProtectionMechanicalAlert = transmitter.anomalies.autoprotectionMechanicalAlert,
        anomalyMainPowerSupplyAlert = transmitter.anomalies.mainPowerSupplyAlert,
        anomalyMediaADSLAlert = transmitter.anomalies.mediaADSLAlert,
        anomalyMediaGSMAlert = transmitter.anomalies.mediaGSMAlert,
        anomalyMediaRTCAlert = transmitter.anomalies.mediaRTCAlert,
        anomalyOutOfOrderAlert = transmitter.anomalies.outOfOrderAlert,
        anomalyRadioAlert = transmitter.anomalies.radioAlert,
        anomalySecondaryPowerSupplyAlert = transmitter.anomalies.secondaryPowerSupplyAlert,
        firmwares = transmitter.firmwares?.mapFirmwares() ?: Firmwares(null, null, null, null),
    )
}

/**
 * The !! on subType throws a NullPointerException when the API omits it, which aborts mapping of
 * the whole list. The other defaults match the sirens and transceivers: empty label and inhibited
 * true.
 */
fun List<CommandApiModel>.toCommandEntities(systemId: Int) = map { command ->
    CommandEntity(
        systemId = systemId,
        serial = command.serial,
        canInhibit = command.canInhibit,
        gamme = command.gamme,
        index = command.index,
        inhibited = command.inhibited ?: true,
        label = command.label ?: "",
        refCode = command.refCode,
        subType = command.subType!!,
        type = command.type,
        anomalyAutoProtectionMechanicalAlert = command.anomalies.autoprotectionMechanicalAlert,
        anomalyPowerSupplyAlert = command.anomalies.powerSupplyAlert,
        anomalyRadioAlert = command.anomalies.radioAlert,
    )
}

/**
 * Uses the same defaults as commands: an empty label when none is given and inhibited true when
 * absent. Only the mechanical autoprotection, power supply and radio anomalies are kept.
 */
fun List<SirenApiModel>.toSirenEntities(systemId: Int) = map { siren ->
    SirenEntity(
        systemId = systemId,
        serial = siren.serial,
        canInhibit = siren.canInhibit,
        gamme = siren.gamme,
        index = siren.index,
        inhibited = siren.inhibited ?: true,
        label = siren.label ?: "",
        refCode = siren.refCode,
        type = siren.type,
        anomalyAutoProtectionMechanicalAlert = siren.anomalies.autoprotectionMechanicalAlert,
        anomalyPowerSupplyAlert = siren.anomalies.powerSupplyAlert,
        anomalyRadioAlert = siren.anomalies.radioAlert,
    )
}

/**
 * Has the same shape and defaults as sirens. A transceiver with a null label is stored with an
 * empty label, not a generated one as sensors get.
 */
fun List<TransceiverApiModel>.toTransceiverEntities(systemId: Int) = map { transceiver ->
    TransceiverEntity(
        systemId = systemId,
        serial = transceiver.serial,
        canInhibit = transceiver.canInhibit,
        gamme = transceiver.gamme,
        index = transceiver.index,
        inhibited = transceiver.inhibited ?: true,
        label = transceiver.label ?: "",
        refCode = transceiver.refCode,
        type = transceiver.type,
        anomalyAutoProtectionMechanicalAlert = transceiver.anomalies.autoprotectionMechanicalAlert,
        anomalyPowerSupplyAlert = transceiver.anomalies.powerSupplyAlert,
        anomalyRadioAlert = transceiver.anomalies.radioAlert,
    )
}

/**
 * Flattens the recordings of every device into one list, each tagged with its device's index. A
 * device with no recordings contributes nothing, so two devices with 2 and 3 recordings give 5
 * entities in device order.
 */
fun List<VideoDeviceApiModel>.toCameraRecordingEntities() = flatMap { videoDevice ->
    videoDevice.recordings.map { recording ->
        CameraRecordingEntity(
            cameraIndex = videoDevice.index,
            id = recording.id,
            timestamp = recording.timestamp,
            durationMs = recording.durationMs,
            type = recording.type,
            format = recording.format,
        )
    }
}

/**
 * Same shape as the camera recordings, with the device index stored in sensorIndex.
 */
fun List<VideoDeviceApiModel>.toSensorRecordingEntities() = flatMap { videoDevice ->
    videoDevice.recordings.map { recording ->
        SensorRecordingEntity(
            sensorIndex = videoDevice.index,
            id = recording.id,
            timestamp = recording.timestamp,
            durationMs = recording.durationMs,
            type = recording.type,
            format = recording.format,
        )
    }
}

/**
 * Unlike the camera and sensor versions, this keeps no device index. Each recording is tied only
 * to the systemId, so recordings from different devices end up in one flat list for the system.
 */
fun List<VideoDeviceApiModel>.toArchiveRecordingEntities(systemId: Int): List<ArchiveRecordingEntity> = flatMap { videoDevice ->
    videoDevice.recordings.map { recording ->
        ArchiveRecordingEntity(
            id = recording.id,
            systemId = systemId,
            timestamp = recording.timestamp,
            durationMs = recording.durationMs,
            type = recording.type,
            format = recording.format,
        )
    }
}

/**
 * Maps each automatism in order, one entity per API item. Any valueOf failure inside
 * toAutomatismEntity propagates and aborts the whole list.
 */
fun AutomatismResponseApiModel.toAutomatismEntities(systemId: Int): List<AutomatismEntity> {
    return this.automatisms.map { automatism ->
        automatism.toAutomatismEntity(systemId)
    }
}

/**
 * Commands, category and state type are converted by constant name with valueOf. A name missing
 * from the domain enum throws IllegalArgumentException. A missing isCustomIconAllowed is stored as
 * false.
 * When state is absent, both stateType and statePosition are null.
 */
private fun AutomatismApiModel.toAutomatismEntity(systemId: Int) = AutomatismEntity(
    systemId = systemId,
    id = id,
    availableCommands = availableCommands?.map { AutomatismCommand.valueOf(it.name) } ?: emptyList(),
    category = AutomatismCategory.valueOf(category.name),
    icon = icon ?: "",
    label = label ?: "",
    isCustomIconAllowed = isCustomIconAllowed ?: false,
    stateType = state?.let { AutomatismStateType.valueOf(it.stateType.name) },
    statePosition = state?.position,
    mode = mode?.let {
        // Exhaustive when over the API mode enum. A null mode stays null, and a new API constant
        // must be added here before the code compiles.
        when (it) {
            AutomatismModeApiModel.ON -> AutomatismMode.ON
            AutomatismModeApiModel.PULSE -> AutomatismMode.PULSE
            AutomatismModeApiModel.TIMER -> AutomatismMode.TIMER
            AutomatismModeApiModel.SWITCH -> AutomatismMode.SWITCH
        }
    },
)

/**
 * The principal firmware is always mapped and tagged CENTRAL. The radio, transmitter and comfort
 * modules are mapped only when present, each with its own fixed category, and are left null
 * otherwise.
 */
private fun ProductFirmwareApiModel.mapFirmwares() = Firmwares(
    principal = principal.mapFirmwareInfo(category = FirmwareCategory.CENTRAL),
    radio = radio?.mapFirmwareInfo(category = FirmwareCategory.RADIO),
    transmitterModule = transmitterModule?.mapFirmwareInfo(category = FirmwareCategory.TRANSMITTER),
    comfortModule = comfortModule?.mapFirmwareInfo(category = FirmwareCategory.COMFORT),
)

/**
 * The category comes from the caller, not from the API payload, so the same FirmwareInfoApiModel
 * yields different Firmware values depending on which slot it came from.
 */
private fun FirmwareInfoApiModel.mapFirmwareInfo(category: FirmwareCategory) = Firmware(
    currentVersion = currentVersion,
    category = category,
    type = type?.let { type ->
        when (type) {
            FirmwareTypeApiModel.BOX -> FirmwareType.BOX
            FirmwareTypeApiModel.BOXRADIO -> FirmwareType.BOXRADIO
            FirmwareTypeApiModel.PLUGKNX -> FirmwareType.PLUGKNX
            FirmwareTypeApiModel.CENTRAL -> FirmwareType.CENTRAL
            FirmwareTypeApiModel.CENTRALRADIO -> FirmwareType.CENTRALRADIO
            FirmwareTypeApiModel.PLUG -> FirmwareType.PLUG
            // Several constants gain underscores in the domain enum (EXTERNALSENSOR to
            // EXTERNAL_SENSOR, DIAG30BPXVIDEO to DIAG30BPX_VIDEO), which is why this mapping is
            // written out rather than done with valueOf. A null type falls through to UNKNOWN.
            FirmwareTypeApiModel.EXTERNALSENSOR -> FirmwareType.EXTERNAL_SENSOR
            FirmwareTypeApiModel.DIAG30BPX -> FirmwareType.DIAG30BPX
            FirmwareTypeApiModel.DIAG30BPXVIDEO -> FirmwareType.DIAG30BPX_VIDEO
            FirmwareTypeApiModel.EXTERNALSENSORVIDEO -> FirmwareType.EXTERNAL_SENSOR_VIDEO
            FirmwareTypeApiModel.DIAG30BPXRADIO -> FirmwareType.DIAG30BPX_RADIO
            FirmwareTypeApiModel.EXTERNALSENSORRADIO -> FirmwareType.EXTERNAL_SENSOR_RADIO
            FirmwareTypeApiModel.MODULE -> FirmwareType.MODULE
            FirmwareTypeApiModel.MODULE_4G -> FirmwareType.MODULE_4G
            FirmwareTypeApiModel.TTSEP -> FirmwareType.TTSEP
            FirmwareTypeApiModel.TTSEPRADIO -> FirmwareType.TTSEPRADIO
            FirmwareTypeApiModel.CENTRALEDAITEM -> FirmwareType.CENTRALEDAITEM
        }
    } ?: FirmwareType.UNKNOWN,
    updatableFirmware = updatableFirmware?.let {
        // Built only when the API reports an available update; otherwise updatableFirmware is
        // null. The five fields are copied unchanged.
        UpdatableFirmware(
            toUpgradeVersion = it.toUpgradeVersion,
            critical = it.critical,
            serialNumber = it.serialNumber,
            firmwareFileName = it.firmwareFileName,
            description = it.description,
        )
    },
)
