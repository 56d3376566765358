/*
 * Turns demo-mode data into the API model types used for a system configuration and a logbook
 * response. getConfigurationApiModel maps each demo product list through a private extension
 * converter and assembles the configuration. The central and transmitter converters also send
 * their firmware sets through toFirmWaresApiModel, which calls toFirmware for each present module.
 * getAsyncResponseLogbookApiModel copies a DemoLogbook into a finished async response. The object
 * keeps no state, so the two public builders need no call order.
 */
package com.britero.protectiondirecte.api.provider.impl.demo.helper

import com.britero.protectiondirecte.api.demo.DemoData
import com.britero.protectiondirecte.api.demo.DemoLogbook
import com.britero.protectiondirecte.api.demo.DemoProducts
import com.britero.protectiondirecte.api.model.AlarmApiModel
import com.britero.protectiondirecte.api.model.ArgApiModel
import com.britero.protectiondirecte.api.model.AsyncResponseLogbookApiModel
import com.britero.protectiondirecte.api.model.CameraApiModel
import com.britero.protectiondirecte.api.model.CentralAnomaliesApiModel
import com.britero.protectiondirecte.api.model.CentralInformationApiModel
import com.britero.protectiondirecte.api.model.CommandAnomaliesApiModel
import com.britero.protectiondirecte.api.model.CommandApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.DetailApiModel
import com.britero.protectiondirecte.api.model.FirmwareInfoApiModel
import com.britero.protectiondirecte.api.model.FirmwareTypeApiModel
import com.britero.protectiondirecte.api.model.GroupApiModel
import com.britero.protectiondirecte.api.model.LogApiModel
import com.britero.protectiondirecte.api.model.ProductApiModel
import com.britero.protectiondirecte.api.model.ProductFirmwareApiModel
import com.britero.protectiondirecte.api.model.SensorAnomaliesApiModel
import com.britero.protectiondirecte.api.model.SensorApiModel
import com.britero.protectiondirecte.api.model.SirenAnomaliesApiModel
import com.britero.protectiondirecte.api.model.SirenApiModel
import com.britero.protectiondirecte.api.model.StatusApiModel
import com.britero.protectiondirecte.api.model.TransceiverAnomaliesApiModel
import com.britero.protectiondirecte.api.model.TransceiverApiModel
import com.britero.protectiondirecte.api.model.TransmitterAnomaliesApiModel
import com.britero.protectiondirecte.api.model.TransmitterApiModel
import com.britero.protectiondirecte.api.model.UpdatableFirmwareApiModel

/**
 * Holds no fields; each call builds new model objects only from the argument it receives.
 */
object DemoSystemHelper {

    /**
     * demoData.groups must hold at least two entries, or groups[1] throws
     * IndexOutOfBoundsException. With group ids 3 and 7, the first partial group is [3], the
     * second is [7] and presence is [3, 7]; a third group appears in groups but in none of these
     * lists. Any exception raised by the firmware or product converters passes straight out of
     * this call, so one bad demo product stops the whole configuration.
     */
    fun getConfigurationApiModel(
        demoData: DemoData
    ): ConfigurationApiModel {
        // The output is fixed apart from the mapped product lists, groups and central information.
        // Badges are empty, the partial and presence groups are those DemoProvider arms for these
        // states, and the trailing positional argument is null. The alarm block has empty box,
        // central and plug products and authorizes alerts and scenarios. Groups keep only id and
        // name; both other fields are null.
        return ConfigurationApiModel(
            badges = emptyList(),
            cameras = demoData.products.cameras.map { it.toCameraApiModel() },
            commands = demoData.products.commands.map { it.toCommandApiModel() },
            groups = demoData.groups.map { GroupApiModel(it.id, null, it.groupName, null) },
            grpMarchePartielle1 = listOf(demoData.groups[0].id),
            grpMarchePartielle2 = listOf(demoData.groups[1].id),
            grpMarchePresence = listOf(demoData.groups[0].id, demoData.groups[1].id),
            installationState = 0,
            sensors = demoData.products.sensors.map { it.toSensorApiModel() },
            sirens = demoData.products.sirens.map { it.toSirenModelApi() },
            transceivers = demoData.products.transceivers.map { it.toTransceiverApiModel() },
            transmitters = demoData.products.transmitters.map { it.toTransmitterApiModel() },
            alarm = AlarmApiModel(
                box = ProductApiModel(emptyMap(), null, "", ""),
                central = ProductApiModel(emptyMap(), null, "", ""),
                plug = ProductApiModel(emptyMap(), null, "", ""),
                authorizeAlert = true,
                authorizeScenario = true,
            ),
            centralInformation = demoData.products.central.toCentralInformationApiModel(),
            null,
        )
    }

    fun getAsyncResponseLogbookApiModel(
        logbook: DemoLogbook
    ): AsyncResponseLogbookApiModel {
        // The status is always DONE, so the response is built complete. Log order is kept. A null
        // details or args list stays null rather than becoming empty, and an empty list stays
        // empty. Each argument's type and value are copied unchanged.
        return AsyncResponseLogbookApiModel(
            response =
                logbook.logs.map { log ->
                    LogApiModel(
                        date = log.date,
                        filterable = log.filterable,
                        details =
                            log.details?.map { detail ->
                                DetailApiModel(
                                    args =
                                        detail.args?.map { arg ->
                                            ArgApiModel(arg.type, arg.value)
                                        },
                                    message = detail.message,
                                )
                            },
                        title = log.title,
                    )
                },
            status = StatusApiModel.DONE,
        )
    }

    /**
     * Copies the five central anomaly flags one by one into the central-specific anomaly model.
     * The firmware conversion can throw when a firmware type matches no FirmwareTypeApiModel
     * value, and that throw fails the whole configuration build.
     */
    private fun DemoProducts.DemoCentral.toCentralInformationApiModel(): CentralInformationApiModel {
        return CentralInformationApiModel(
            anomalies =
                CentralAnomaliesApiModel(
                    autoprotectionMechanicalAlert = anomalies.autoprotectionMechanicalAlert,
                    autoprotectionWiredAlert = anomalies.autoprotectionWiredAlert,
                    defaultMediaAlert = anomalies.defaultMediaAlert,
                    mainPowerSupplyAlert = anomalies.mainPowerSupplyAlert,
                    secondaryPowerSupplyAlert = anomalies.secondaryPowerSupplyAlert,
                ),
            canInhibit = canInhibit,
            firmwares = firmwares.toFirmWaresApiModel(),
            parameterGsmSaved = parameterGsmSaved,
            plugADSL = plugADSL,
            plugGSM = plugGSM,
            plugRTC = plugRTC,
            hasIO = hasIO,
            hasPlug = hasPlug,
        )
    }

    /**
     * Transmitters are the only product here besides the central whose firmwares are converted.
     * Their anomaly model carries media and out-of-order flags that the other product kinds lack.
     * Every other field, including isPlug, is copied as is.
     */
    private fun DemoProducts.DemoTransmitter.toTransmitterApiModel(): TransmitterApiModel {
        return TransmitterApiModel(
            anomalies =
                TransmitterAnomaliesApiModel(
                    autoprotectionMechanicalAlert = anomalies.autoprotectionMechanicalAlert,
                    mainPowerSupplyAlert = anomalies.mainPowerSupplyAlert,
                    mediaADSLAlert = anomalies.mediaADSLAlert,
                    mediaGSMAlert = anomalies.mediaGSMAlert,
                    mediaRTCAlert = anomalies.mediaRTCAlert,
                    outOfOrderAlert = anomalies.outOfOrderAlert,
                    radioAlert = anomalies.radioAlert,
                    secondaryPowerSupplyAlert = anomalies.secondaryPowerSupplyAlert,
                ),
            canInhibit = canInhibit,
            firmwares = firmwares.toFirmWaresApiModel(),
            gamme = gamme,
            index = index,
            inhibited = inhibited,
            label = label,
            refCode = refCode,
            serial = serial,
            type = type,
            isPlug = isPlug,
        )
    }

    /**
     * No firmware data is passed for sirens, and only three anomaly flags carry over. The
     * converter's name differs in word order from the others, so use toSirenModelApi when calling
     * it.
     */
    private fun DemoProducts.DemoSiren.toSirenModelApi(): SirenApiModel {
        return SirenApiModel(
            anomalies =
                SirenAnomaliesApiModel(
                    autoprotectionMechanicalAlert = anomalies.autoprotectionMechanicalAlert,
                    powerSupplyAlert = anomalies.powerSupplyAlert,
                    radioAlert = anomalies.radioAlert,
                ),
            canInhibit = canInhibit,
            gamme = gamme,
            index = index,
            inhibited = inhibited,
            label = label,
            refCode = refCode,
            serial = serial,
            type = type,
        )
    }

    /**
     * Same shape as the siren and command mappings: three anomaly flags plus identity and
     * inhibition fields copied unchanged, with no firmware.
     */
    private fun DemoProducts.DemoTransceiver.toTransceiverApiModel(): TransceiverApiModel {
        return TransceiverApiModel(
            anomalies =
                TransceiverAnomaliesApiModel(
                    autoprotectionMechanicalAlert = anomalies.autoprotectionMechanicalAlert,
                    powerSupplyAlert = anomalies.powerSupplyAlert,
                    radioAlert = anomalies.radioAlert,
                ),
            canInhibit = canInhibit,
            gamme = gamme,
            index = index,
            inhibited = inhibited,
            label = label,
            refCode = refCode,
            serial = serial,
            type = type,
        )
    }

    /**
     * Matches the transceiver mapping apart from the extra subType field.
     */
    private fun DemoProducts.DemoCommand.toCommandApiModel(): CommandApiModel {
        return CommandApiModel(
            anomalies =
                CommandAnomaliesApiModel(
                    autoprotectionMechanicalAlert = anomalies.autoprotectionMechanicalAlert,
                    powerSupplyAlert = anomalies.powerSupplyAlert,
                    radioAlert = anomalies.radioAlert,
                ),
            canInhibit = canInhibit,
            gamme = gamme,
            index = index,
            inhibited = inhibited,
            label = label,
            refCode = refCode,
            serial = serial,
            subType = subType,
            type = type,
        )
    }

    /**
     * Arguments are positional. The first is fixed at 0, id is widened to Long, and the two string
     * slots are filled with empty strings. The type uses singleOrNull, so a demo type value that
     * matches no CameraApiModel.Type entry, or more than one, gives a null type instead of an
     * exception. This is more lenient than the firmware type lookup.
     */
    private fun DemoProducts.DemoCamera.toCameraApiModel(): CameraApiModel {
        return CameraApiModel(
            0,
            id.toLong(),
            index,
            name,
            "",
            uid,
            "",
            CameraApiModel.Type.entries.singleOrNull { it.value == type },
        )
    }

    /**
     * The demo field named group is passed as groupIndex. The anomaly model keeps all six sensor
     * flags, including loop and mask.
     */
    private fun DemoProducts.DemoSensor.toSensorApiModel(): SensorApiModel {
        return SensorApiModel(
            anomalies =
                SensorAnomaliesApiModel(
                    autoprotectionMechanicalAlert = anomalies.autoprotectionMechanicalAlert,
                    loopAlert = anomalies.loopAlert,
                    maskAlert = anomalies.maskAlert,
                    powerSupplyAlert = anomalies.powerSupplyAlert,
                    radioAlert = anomalies.radioAlert,
                    sensorAlert = anomalies.sensorAlert,
                ),
            canInhibit = canInhibit,
            gamme = gamme,
            groupIndex = group,
            index = index,
            inhibited = inhibited,
            isVideo = isVideo,
            label = label,
            refCode = refCode,
            serial = serial,
            subtype = subtype,
            type = type,
            uid = uid,
        )
    }

    /**
     * The principal firmware is required and always converted. The comfort, radio and transmitter
     * modules use safe calls, so an absent module stays null in the result instead of being
     * replaced by a default.
     */
    private fun DemoProducts.DemoProductFirmwares.toFirmWaresApiModel(): ProductFirmwareApiModel {
        return ProductFirmwareApiModel(
            principal = principal.toFirmware(),
            comfortModule = comfortModule?.toFirmware(),
            radio = radio?.toFirmware(),
            transmitterModule = transmitterModule?.toFirmware(),
        )
    }

    /**
     * The type lookup uses single. It throws NoSuchElementException when no FirmwareTypeApiModel
     * value equals type, and IllegalArgumentException when more than one does. Each demo firmware
     * type must therefore match exactly one entry. A null updatableFirmware yields a null field,
     * meaning no pending update.
     */
    private fun DemoProducts.DemoProductFirmware.toFirmware(): FirmwareInfoApiModel {
        return FirmwareInfoApiModel(
            currentVersion = currentVersion,
            type = FirmwareTypeApiModel.entries.single { it.value == type },
            updatableFirmware =
                updatableFirmware?.let {
                    // All five update fields are copied unchanged, so critical and the version to
                    // upgrade to appear exactly as the demo data sets them.
                    UpdatableFirmwareApiModel(
                        critical = it.critical,
                        firmwareFileName = it.firmwareFileName,
                        serialNumber = it.serialNumber,
                        toUpgradeVersion = it.toUpgradeVersion,
                        description = it.description,
                    )
                },
        )
    }
}
