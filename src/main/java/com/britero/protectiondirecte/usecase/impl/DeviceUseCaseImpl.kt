/*
 * Turns a security system's stored device rows into display models for a device list grouped into
 * categories, and collects their firmware sets. getDevicesBySystemId observes each device table by
 * system id through one MediatorLiveData. A per-table builder turns each emission into a
 * CategoryModel, and update republishes every current category in a fixed order. The central and
 * transmitter builders also read the system row: its name labels the central, and its GPRS flag
 * decides through mapFirmware whether an available firmware upgrade is offered. Sensors are sorted
 * and interleaved with group headers, while the other tables map one device per row; getFirmwares
 * separately combines the central and transmitter flows into a flat list of firmware sets.
 */
package com.britero.protectiondirecte.usecase.impl

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.db.dao.CameraDao
import com.britero.protectiondirecte.db.dao.CentralInformationDao
import com.britero.protectiondirecte.db.dao.CommandDao
import com.britero.protectiondirecte.db.dao.SensorDao
import com.britero.protectiondirecte.db.dao.SirenDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.dao.TransceiverDao
import com.britero.protectiondirecte.db.dao.TransmitterDao
import com.britero.protectiondirecte.db.entity.CameraEntity
import com.britero.protectiondirecte.db.entity.CentralInformationEntity
import com.britero.protectiondirecte.db.entity.CommandEntity
import com.britero.protectiondirecte.db.entity.SensorEntity
import com.britero.protectiondirecte.db.entity.SirenEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.db.entity.TransceiverEntity
import com.britero.protectiondirecte.db.entity.TransmitterEntity
import com.britero.protectiondirecte.domain.Firmware
import com.britero.protectiondirecte.domain.Firmwares
import com.britero.protectiondirecte.ui.systemhome.device.model.AbstractDetailModel
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryItemModel
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryModel
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryType
import com.britero.protectiondirecte.ui.systemhome.device.model.DetailAnomalyModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DetailFirmwaresModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DetailModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceType
import com.britero.protectiondirecte.ui.systemhome.device.model.FirmwareModel
import com.britero.protectiondirecte.ui.systemhome.device.model.GroupModel
import com.britero.protectiondirecte.ui.systemhome.device.model.UpdateFirmwareModel
import com.britero.protectiondirecte.usecase.DeviceUseCase

import kotlin.comparisons.nullsLast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Holds only the injected Context, used for strings and Anomaly labels, and the DAOs, with no
 * mutable fields. All state lives in locals of each getDevicesBySystemId call, so two calls build
 * independent MediatorLiveData objects with their own sources.
 */
class DeviceUseCaseImpl(
    private val context: Context,
    private val centralInformationDao: CentralInformationDao,
    private val transmitterDao: TransmitterDao,
    private val commandDao: CommandDao,
    private val sensorDao: SensorDao,
    private val sirenDao: SirenDao,
    private val transceiverDao: TransceiverDao,
    private val cameraDao: CameraDao,
    private val systemDao: SystemDao
) : DeviceUseCase {

    /**
     * This merges one LiveData per device table into a list of categories for the system. The
     * local vars hold the latest category from each source, so a new emission only rebuilds its
     * own category, but for the system's, which rebuilds the categories that use it. Room sources emit independently, and early values can hold only some of the
     * categories.
     */
    override fun getDevicesBySystemId(systemId: Int): LiveData<List<CategoryModel>> {
        // Latest system row, or null until the system source delivers one; while it is null,
        // setCentral formats an empty name and mapFirmware offers no upgrades.
        var system: SystemEntity? = null
        var centralEntity: CentralInformationEntity? = null
        // Last transmitter rows, kept so a system emission can rebuild the transmitter category;
        // while still null, because the transmitter source has not emitted, the system handler
        // leaves that category alone.
        var transmitterEntities: List<TransmitterEntity>? = null
        // Latest built category per table; null means the table has not emitted yet or its builder
        // returned null for no rows, and update leaves such a category out.
        var categoryCentral: CategoryModel? = null
        var categoryTransmitter: CategoryModel? = null
        var categoryCommand: CategoryModel? = null
        var categorySensors: CategoryModel? = null
        var categorySiren: CategoryModel? = null
        var categoryTransceiver: CategoryModel? = null
        var categoryCamera: CategoryModel? = null
        // Each addSource callback below runs on every emission of its source while data is active,
        // and each ends with update, so data gets a fresh full list after any single change.
        val data = MediatorLiveData<List<CategoryModel>>()

        val systemLiveData = systemDao.getById(systemId)
        // The system source stores the entity and rebuilds the central and transmitter categories
        // from their latest known rows, since both depend on the system name and GPRS flag.
        data.addSource(systemLiveData) { entity ->
            system = entity
            // Runs even when centralEntity is still null; setCentral then returns null, so the
            // central category stays absent until its row arrives.
            categoryCentral = setCentral(system, centralEntity)
            // The current categoryTransmitter is passed in so setTransmitters can reuse that
            // object and only swap its items.
            transmitterEntities?.let { categoryTransmitter = setTransmitters(categoryTransmitter, system, it) }
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val centralLiveData = centralInformationDao.getCentralBySystemId(systemId)
        // Stores the row for later system emissions and rebuilds the central category with the
        // latest known system, which may still be null at this point.
        data.addSource(centralLiveData) { entity ->
            centralEntity = entity
            categoryCentral = setCentral(system, entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val transmitterLiveData = transmitterDao.getTransmittersBySystemId(systemId)
        // An empty list makes setTransmitters return null, which drops the transmitter category
        // from the next update.
        data.addSource(transmitterLiveData) { entity ->
            transmitterEntities = entity
            categoryTransmitter = setTransmitters(categoryTransmitter, system, entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val commandLiveData = commandDao.getCommandsBySystemId(systemId)
        // Commands, sensors, sirens, transceivers and cameras depend only on their own rows, so
        // each of their handlers rebuilds one category and stores nothing else.
        data.addSource(commandLiveData) { entity ->
            categoryCommand = setCommands(entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val sensorsLiveData = sensorDao.getSensorsBySystemId(systemId)
        data.addSource(sensorsLiveData) { entity ->
            categorySensors = setSensors(entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val sirensLiveData = sirenDao.getSirensBySystemId(systemId)
        data.addSource(sirensLiveData) { entity ->
            categorySiren = setSirens(entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val transceiversLiveData = transceiverDao.getTransceiversBySystemId(systemId)
        data.addSource(transceiversLiveData) { entity ->
            categoryTransceiver = setTransceivers(entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        val camerasLiveData = cameraDao.getCamerasBySystemIdLiveData(systemId)
        data.addSource(camerasLiveData) { entity ->
            categoryCamera = setCameras(entity)
            update(categoryCentral, categoryTransmitter, categoryCommand, categorySensors, categorySiren, categoryTransceiver, categoryCamera, data)
        }

        // A MediatorLiveData only observes its sources while it has an active observer, so no
        // value is produced until an observer is attached and a source emits.
        return data
    }

    /**
     * Builds the display model of one firmware. Label, current version and type are always copied,
     * while updateFirmware is filled only when the firmware reports an updatable entry and the
     * system is known and not GPRS. Example: a radio firmware with an updatable entry on a system
     * whose isGPRS is true gets updateFirmware = null, the same result as when no system row has
     * arrived yet.
     */
    private fun mapFirmware(system: SystemEntity?, firmware: Firmware): FirmwareModel {
        return FirmwareModel(
            label = firmware.getFirmwareLabel(context),
            currentVersion = firmware.currentVersion,
            type = firmware.type,
            updateFirmware = firmware.updatableFirmware?.takeIf { system != null && !system.isGPRS }
                ?.let {
                    UpdateFirmwareModel(
                        upgradeVersion = it.toUpgradeVersion,
                        isCritical = it.critical,
                        serialNumber = it.serialNumber,
                        firmwareFileName = it.firmwareFileName,
                        description = it.description,
                    )
                },
        )
    }

    /**
     * Flattens the seven nullable categories into a list in the fixed order central, transmitter,
     * command, sensors, siren, transceiver, camera. Missing categories are skipped rather than
     * kept as gaps, so positions shift: with only sensors and cameras loaded, the list has two
     * entries. An empty list is still published when every category is null.
     */
    private fun update(
        central: CategoryModel?,
        transmitter: CategoryModel?,
        command: CategoryModel?,
        sensors: CategoryModel?,
        siren: CategoryModel?,
        transceiver: CategoryModel?,
        camera: CategoryModel?,
        data: MediatorLiveData<List<CategoryModel>>
    ) {
        val list = mutableListOf<CategoryModel>().apply {
            central?.let { add(it) }
            transmitter?.let { add(it) }
            command?.let { add(it) }
            sensors?.let { add(it) }
            siren?.let { add(it) }
            transceiver?.let { add(it) }
            camera?.let { add(it) }
        }
        // Uses setValue, which LiveData requires on the main thread, where MediatorLiveData
        // delivers its source changes.
        data.value = list
    }

    /**
     * Builds a one-item central category from the central row, or returns null when there is none.
     * The item label formats the system name into the resource string, using an empty name while
     * the system row is unknown. Its details list anomalies first, then one firmware block, then
     * the plug and IO card entries, in that order.
     */
    private fun setCentral(system: SystemEntity?, entity: CentralInformationEntity?): CategoryModel? {
        if (entity == null) return null
        return CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_central),
            categoryType = CategoryType.CENTRAL,
            items = mutableListOf(
                DeviceModel(
                    label = context.getString(R.string.device_list_central).format(system?.name ?: ""),
                    deviceType = DeviceType.CENTRAL,
                    details = mutableListOf<AbstractDetailModel>().apply {
                        // Each set anomaly flag adds one DetailAnomalyModel in this fixed order; a
                        // central with no flags set gets no anomaly rows.
                        if (entity.anomalyMainPowerSupplyAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyMainPowerSupplyAlert(context)))
                        }
                        if (entity.anomalySecondaryPowerSupplyAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalySecondaryPowerSupplyAlert(context)))
                        }
                        if (entity.anomalyDefaultMediaAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyDefaultMediaAlert(context)))
                        }
                        if (entity.anomalyAutoProtectionMechanicalAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyAutoProtectionMechanicalAlert(context)))
                        }
                        if (entity.anomalyAutoProtectionWiredAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyAutoProtectionWiredAlert(context)))
                        }

                        // Collects up to four present firmware slots in the order principal,
                        // radio, transmitter module, comfort module, skipping null ones; for
                        // example, only principal and radio present gives a two-entry list.
                        entity.firmwares
                            .let { firmwares ->
                                listOfNotNull(
                                    firmwares.principal,
                                    firmwares.radio,
                                    firmwares.transmitterModule,
                                    firmwares.comfortModule,
                                )
                            }
                            .map { mapFirmware(system, it) }
                            .takeIf { it.isNotEmpty() }
                            ?.let {
                                // Added only when at least one slot exists, as a single
                                // DetailFirmwaresModel grouping all of them, so a central without
                                // firmwares shows no empty block.
                                add(
                                    DetailFirmwaresModel(
                                        firmwares = it,
                                    )
                                )
                            }

                        // hasPlug and hasIO add plain text details after the firmwares; hasPlug
                        // reuses the transmitter module label string.
                        if (entity.hasPlug) {
                            add(DetailModel(context.getString(R.string.device_list_transmitter_module)))
                        }
                        if (entity.hasIO) {
                            add(DetailModel(context.getString(R.string.device_list_io_card)))
                        }
                    },
                )
            ),
        )
    }

    /**
     * Builds the transmitter category from all rows, or returns null when there are none. When an
     * existing category object is given, it is kept and only its items are replaced, so the
     * instance held in categoryTransmitter, and in the last published list, changes in place.
     * Otherwise a new category is created.
     */
    private fun setTransmitters(
        category: CategoryModel?,
        system: SystemEntity?,
        list: List<TransmitterEntity>,
    ): CategoryModel? {
        // Returning null here also discards the existing category object, so the next non-empty
        // list creates a new one.
        if (list.isEmpty()) return null

        // Each row becomes one DeviceModel, in DAO order, whose deviceType is looked up from the
        // stored type value.
        val items = list.map { entity ->
            DeviceModel(
                label = when {
                    // The label choice is ordered. A box transmitter always gets the box label,
                    // even when it has its own label set. Otherwise a non-empty stored label is
                    // used, and failing that the index is formatted into the index string; for
                    // example, an unnamed non-box transmitter with index 3 passes 3 as the format
                    // argument.
                    entity.isBox -> context.getString(R.string.device_list_transmitter_box_label)
                    entity.label.isNotEmpty() -> entity.label
                    else -> context.getString(R.string.device_list_transmitter_index).format(entity.index)
                },
                index = entity.index,
                deviceType = DeviceType.getGetTypeByValue(entity.type),
                canActivate = entity.canInhibit,
                isActivated = !entity.inhibited,
                details = mutableListOf<AbstractDetailModel>().apply {
                    // The inhibition anomaly is shown only for devices that can be inhibited. An
                    // inhibited flag on a device that cannot be inhibited is ignored here, though
                    // isActivated still reflects it.
                    if (entity.canInhibit && entity.inhibited) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyInhibitionAlert(
                                context
                            )
                        )
                    )
                    // These anomalies follow the inhibition entry in the order written; the
                    // secondary power supply anomaly comes last here, whereas the central lists it
                    // second.
                    if (entity.anomalyAutoProtectionMechanicalAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyAutoProtectionMechanicalAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalyMainPowerSupplyAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyMainPowerSupplyAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalyMediaADSLAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyMediaADSLlAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalyMediaGSMAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyMediaGSMAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalyMediaRTCAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyMediaRTCAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalyOutOfOrderAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyOutOfOrderAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalyRadioAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyRadioAlert(
                                context
                            )
                        )
                    )
                    if (entity.anomalySecondaryPowerSupplyAlert) add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalySecondaryPowerSupplyAlert(
                                context
                            )
                        )
                    )
                    // Firmwares are gathered exactly as for the central, with the same system
                    // passed to mapFirmware, so a transmitter's upgrade offer also depends on the
                    // system's GPRS flag.
                    entity.firmwares
                        .let { firmwares ->
                            listOfNotNull(
                                firmwares.principal,
                                firmwares.radio,
                                firmwares.transmitterModule,
                                firmwares.comfortModule,
                            )
                        }
                        .map { mapFirmware(system, it) }
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            add(
                                DetailFirmwaresModel(
                                    firmwares = it,
                                )
                            )
                        }
                },
            )
        }

        // apply mutates the passed category and returns it, so the elvis branch runs only when no
        // category existed yet.
        return category?.apply {
            this.items = items
        } ?: CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_transmitter),
            categoryType = CategoryType.TRANSMITTER,
            items = items,
        )
    }

    /**
     * Builds the command category with one DeviceModel per row in DAO order, or returns null when
     * the list is empty. An empty stored label falls back to the index formatted into the command
     * index string.
     */
    private fun setCommands(list: List<CommandEntity>): CategoryModel? {
        if (list.isEmpty()) return null

        return CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_command),
            categoryType = CategoryType.COMMAND,
            items = list.map { entity ->
                DeviceModel(
                    label = entity.label.ifEmpty {
                        context.getString(R.string.device_list_command_index).format(entity.index)
                    },
                    index = entity.index,
                    deviceType = DeviceType.getGetTypeByValue(entity.type),
                    canActivate = entity.canInhibit,
                    isActivated = !entity.inhibited,
                    details = mutableListOf<DetailAnomalyModel>().apply {
                        // The inhibition anomaly comes first, then auto protection mechanical,
                        // power supply and radio, each added only when its flag is set.
                        if (entity.canInhibit && entity.inhibited) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyInhibitionAlert(context)))
                        }

                        if (entity.anomalyAutoProtectionMechanicalAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyAutoProtectionMechanicalAlert(
                                        context
                                    )
                                )
                            )
                        }
                        if (entity.anomalyPowerSupplyAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyPowerSupplyAlert(
                                        context
                                    )
                                )
                            )
                        }
                        if (entity.anomalyRadioAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyRadioAlert(context)))
                        }
                    }
                )
            }
        )
    }

    /**
     * canActivate mirrors canInhibit, and isActivated is the inverse of inhibited. Anomalies are
     * added in a fixed order, so the details list order is stable between emissions.
     */
    private fun mapSensorToDeviceModel(entity: SensorEntity): DeviceModel {
        // An empty label falls back to the index formatted into the sensor index string, as for
        // the other tables.
        return DeviceModel(
            label = entity.label.ifEmpty {
                context.getString(R.string.device_list_sensor_index).format(entity.index)
            },
            index = entity.index,
            deviceType = DeviceType.getGetTypeByValue(entity.type),
            canActivate = entity.canInhibit,
            isActivated = !entity.inhibited,
            details = mutableListOf<DetailAnomalyModel>().apply {
                if (entity.canInhibit && entity.inhibited) {
                    add(DetailAnomalyModel(Anomaly.getAnomalyInhibitionAlert(context)))
                }
                if (entity.anomalyAutoProtectionMechanicalAlert) {
                    add(
                        DetailAnomalyModel(
                            Anomaly.getAnomalyAutoProtectionMechanicalAlert(
                                context
                            )
                        )
                    )
                }
                // Sensors also report loop, mask and sensor anomalies, which no other table in
                // this class maps.
                if (entity.anomalyLoopAlert) {
                    add(DetailAnomalyModel(Anomaly.getAnomalyLoopAlert(context)))
                }
                if (entity.anomalyMaskAlert) {
                    add(DetailAnomalyModel(Anomaly.getAnomalyMaskAlert(context)))
                }
                if (entity.anomalyPowerSupplyAlert) {
                    add(DetailAnomalyModel(Anomaly.getAnomalyPowerSupplyAlert(context)))
                }
                if (entity.anomalyRadioAlert) {
                    add(DetailAnomalyModel(Anomaly.getAnomalyRadioAlert(context)))
                }
                if (entity.anomalySensorAlert) {
                    add(DetailAnomalyModel(Anomaly.getAnomalySensorAlert(context)))
                }
            }
        )
    }

    /**
     * Builds the sensor category as a mixed list in which each group header is followed by its
     * sensors, or returns null when there are no sensors.
     */
    private fun setSensors(list: List<SensorEntity>): CategoryModel? {
        if (list.isEmpty()) return null

        val finalItems = mutableListOf<CategoryItemModel>()
        // sortedWith is stable, so sensors keep their DAO order within a group. Groups are ordered
        // by ascending groupIndex, and sensors without a group come last. Example: groupIndex
        // values 2, null, 1, 2 sort to 1, 2, 2, null.
        val sortedList = list.sortedWith(compareBy(nullsLast()) { it.groupIndex })

        // Because the list is sorted, all sensors of a group are contiguous, so a header is added
        // the first time its groupIndex is seen and each following sensor lands under it. Tracing
        // the example gives header 1, sensor, header 2, sensor, sensor, others header, sensor.
        sortedList.forEach { entity ->
            val groupHeaderExists = finalItems.filterIsInstance<GroupModel>()
                .any { it.groupIndex == entity.groupIndex }

            // The check scans the headers already added and compares groupIndex only. A null index
            // therefore matches the others header, and two rows with the same index but different
            // groupName share the header named after the first.
            if (!groupHeaderExists) {
                // Création de l'en-tête du groupe
                val groupHeader = if (entity.groupIndex != null) {
                    // The header takes groupName from the first sensor of that group, as stored.
                    GroupModel(
                        groupLabel = entity.groupName,
                        groupIndex = entity.groupIndex
                    )
                } else {
                    // All ungrouped sensors share this single header, which has the others label
                    // and a null index.
                    GroupModel(
                        groupLabel = context.getString(R.string.device_list_group_others),
                        groupIndex = null
                    )
                }
                finalItems.add(groupHeader)
            }

            // Each sensor is added right after its group's header, or after earlier sensors of the
            // same group.
            finalItems.add(mapSensorToDeviceModel(entity))
        }

        return CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_sensor),
            categoryType = CategoryType.SENSOR,
            items = finalItems // On passe la liste mixte (Group + Sensor)
        )
    }

    /**
     * Builds the siren category with one DeviceModel per row, using the siren index string as the
     * label fallback and the same inhibition, mechanical, power supply and radio anomalies as
     * commands; returns null on an empty list.
     */
    private fun setSirens(list: List<SirenEntity>): CategoryModel? {
        if (list.isEmpty()) return null

        return CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_siren),
            categoryType = CategoryType.SIREN,
            items = list.map { entity ->
                DeviceModel(
                    label = entity.label.ifEmpty {
                        context.getString(R.string.device_list_siren_index).format(entity.index)
                    },
                    index = entity.index,
                    deviceType = DeviceType.getGetTypeByValue(entity.type),
                    canActivate = entity.canInhibit,
                    isActivated = !entity.inhibited,
                    details = mutableListOf<DetailAnomalyModel>().apply {
                        if (entity.canInhibit && entity.inhibited) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyInhibitionAlert(context)))
                        }
                        if (entity.anomalyAutoProtectionMechanicalAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyAutoProtectionMechanicalAlert(
                                        context
                                    )
                                )
                            )
                        }
                        if (entity.anomalyPowerSupplyAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyPowerSupplyAlert(
                                        context
                                    )
                                )
                            )
                        }
                        if (entity.anomalyRadioAlert) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyRadioAlert(context)))
                        }
                    }
                )
            }
        )
    }

    /**
     * Builds the transceiver category the same way as sirens, with the transceiver index string as
     * the label fallback; returns null on an empty list.
     */
    private fun setTransceivers(list: List<TransceiverEntity>): CategoryModel? {
        if (list.isEmpty()) return null

        return CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_transceiver),
            categoryType = CategoryType.TRANSCEIVER,
            items = list.map { entity ->
                DeviceModel(
                    label = entity.label.ifEmpty {
                        context.getString(R.string.device_list_transceiver_index)
                            .format(entity.index)
                    },
                    index = entity.index,
                    deviceType = DeviceType.getGetTypeByValue(entity.type),
                    canActivate = entity.canInhibit,
                    isActivated = !entity.inhibited,
                    details = mutableListOf<DetailAnomalyModel>().apply {
                        if (entity.canInhibit && entity.inhibited) {
                            add(DetailAnomalyModel(Anomaly.getAnomalyInhibitionAlert(context)))
                        }
                        if (entity.anomalyAutoProtectionMechanicalAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyAutoProtectionMechanicalAlert(
                                        context
                                    )
                                )
                            )
                        }
                        if (entity.anomalyPowerSupplyAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyPowerSupplyAlert(context)
                                )
                            )
                        }
                        if (entity.anomalyRadioAlert) {
                            add(
                                DetailAnomalyModel(
                                    Anomaly.getAnomalyRadioAlert(context)
                                )
                            )
                        }
                    }
                )
            }
        )
    }

    /**
     * Cameras become plain items: the label comes from name, or else the formatted index, with an
     * empty details list and a fixed CAMERA type. canActivate, isActivated and index are not
     * passed here, so DeviceModel's defaults apply.
     */
    private fun setCameras(list: List<CameraEntity>): CategoryModel? {
        if (list.isEmpty()) return null

        return CategoryModel(
            categoryLabel = context.getString(R.string.device_list_category_camera),
            categoryType = CategoryType.CAMERA,
            items = list.map { entity ->
                DeviceModel(
                    label = entity.name.ifEmpty {
                        context.getString(R.string.device_list_camera_index).format(entity.index)
                    },
                    details = emptyList(),
                    deviceType = DeviceType.CAMERA,
                )
            }
        )
    }

    /**
     * Emits the firmware set of the central followed by one per transmitter, in transmitter DAO
     * order. combine waits until both flows have emitted once, then recomputes the whole list on
     * every emission of either, so a transmitter change also re-emits the central entry.
     */
    override fun getFirmwares(systemId: Int): Flow<List<Firmwares>> {
        return combine(
            centralInformationDao.getBySystemId(systemId),
            transmitterDao.getBySystemId(systemId)
        ) { central, transmitters ->
            buildList {
                // When the central flow gives null, no central entry is added, so with no
                // transmitters either the emitted list is empty.
                central?.firmwares?.let { add(it) }
                // Each transmitter contributes its firmwares object as exactly one entry; unlike
                // the detail builders, slots are not filtered here.
                addAll(transmitters.map { it.firmwares })
            }
        }
    }
}
