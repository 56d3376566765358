/*
 * Refreshes the locally stored alarm system for a system id from remote calls and saves it to the
 * database. refreshSystem fetches a ConfigurationApiModel from the repository. updateSystem maps
 * its parts to entities and then, in one database transaction, empties and refills the
 * configuration tables, and replaces the recordings when a recordings response from the video API
 * is supplied. The public methods differ in what they add around these steps: configuration only,
 * configuration plus recordings, or both followed by a system-state call. A failed configuration
 * fetch is returned as a failed Result before anything is written.
 */
package com.britero.protectiondirecte.usecase.impl

import android.content.Context
import android.util.Log
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.CommandResponseApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.RecordingsResponseApiModel
import com.britero.protectiondirecte.api.provider.VideoApiProvider
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.db.dao.ArchiveRecordingDao
import com.britero.protectiondirecte.db.dao.CameraDao
import com.britero.protectiondirecte.db.dao.CameraRecordingDao
import com.britero.protectiondirecte.db.dao.CentralInformationDao
import com.britero.protectiondirecte.db.dao.CommandDao
import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.db.dao.SensorDao
import com.britero.protectiondirecte.db.dao.SensorRecordingDao
import com.britero.protectiondirecte.db.dao.SirenDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.dao.TransceiverDao
import com.britero.protectiondirecte.db.dao.TransmitterDao
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.SystemUseCase
import com.britero.protectiondirecte.usecase.impl.mapper.toAlarmEntity
import com.britero.protectiondirecte.usecase.impl.mapper.toArchiveRecordingEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toCameraEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toCameraRecordingEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toCentralInformationEntity
import com.britero.protectiondirecte.usecase.impl.mapper.toCommandEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toSensorEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toSensorRecordingEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toSirenEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toTransceiverEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toTransmitterEntities
import kotlinx.coroutines.flow.firstOrNull

/**
 * Besides the lazily created DAOs the class keeps no mutable state. Each refresh or load method
 * calls refreshSystem first and only then, on success, updateSystem, so the fetch always comes
 * before the write.
 */
class SystemUseCaseImpl constructor(
    private val context: Context,
    private val systemRepository: SystemRepository,
    private val videoApiProvider: VideoApiProvider,
    private val hagerDatabase: HagerDatabase
) : SystemUseCase {

    companion object {
        private const val TAG = "SystemUseCaseImpl"
    }

    /**
     * Each DAO is taken from the database on first access, and that same instance is reused
     * afterwards. Building the class does not touch the database.
     */
    private val systemDao: SystemDao by lazy { hagerDatabase.systemDao() }
    private val centralInformationDao: CentralInformationDao by lazy { hagerDatabase.centralInformationDao() }
    private val alarmDao: AlarmDao by lazy { hagerDatabase.alarmDao() }
    private val sensorDao: SensorDao by lazy { hagerDatabase.sensorDao() }
    private val cameraDao: CameraDao by lazy { hagerDatabase.cameraDao() }
    private val sirenDao: SirenDao by lazy { hagerDatabase.sirenDao() }
    private val transmitterDao: TransmitterDao by lazy { hagerDatabase.transmitterDao() }
    private val commandDao: CommandDao by lazy { hagerDatabase.commandDao() }
    private val transceiverDao: TransceiverDao by lazy { hagerDatabase.transceiverDao() }
    private val sensorRecordingDao: SensorRecordingDao by lazy { hagerDatabase.sensorRecordingDao() }
    private val cameraRecordingDao: CameraRecordingDao by lazy { hagerDatabase.cameraRecordingDao() }
    private val archiveRecordingDao: ArchiveRecordingDao by lazy { hagerDatabase.archiveRecordingDao() }
    private val groupDao: GroupDao by lazy { hagerDatabase.groupDao() }
    /** Configuration System = structure et paramètres (open polling) */
    override suspend fun refreshSystemConfiguration(systemId: Int): Result<Unit> =
        refreshSystem(systemId = systemId)
            .onFailure { return Result.failure(it) }
            .map { installationConfiguration ->
                updateSystem(
                    systemId = systemId,
                    installationConfiguration = installationConfiguration
                )
            }

    /** Totalité du système = configuration + état des alarmes + état des caméras */
    override suspend fun refreshWholeSystem(systemId: Int): Result<CommandResponseApiModel> = loadSystemConfigurationAndRecordings(systemId)
        .onFailure { return Result.failure(it) }
        .mapCatching { systemRepository.getSystemState(systemId = systemId).getOrThrow() }

    /**
     * Called directly and also as the first step of refreshWholeSystem. It returns a failure only
     * when the configuration fetch fails; a failed recordings call still gives success.
     */
    override suspend fun loadSystemConfigurationAndRecordings(systemId: Int): Result<Unit> {
        // Because onFailure returns from the whole method on a failed fetch, the getOrThrow that
        // follows cannot throw.
        val installationConfiguration = refreshSystem(systemId = systemId)
            .onFailure { return Result.failure(it) }
            .getOrThrow()
        // The uid lists come from the freshly fetched configuration, so the recordings requested
        // match the configuration that is written with them.
        val sensorsUids = installationConfiguration.listOfSensorsUid
        val camerasUids = installationConfiguration.listOfCamerasUid
        // Archives are requested with this single fixed entry, not with the groups stored in the
        // database.
        val listOfGroupsUid = listOf("0")
        val dto = RecordingsInputDto(
            sensors = sensorsUids,
            cameras = camerasUids,
            archives = listOfGroupsUid
        )
        // A failed recordings call does not fail this method. The response is then null, so the
        // stored sensor, camera and archive recordings are kept.
        val recordingsResponseApiModel = videoApiProvider.getRecordings(
            systemId = systemId,
            recordingsInputDto = dto
        ).getOrNull()
        // Recordings are replaced on this path only when the recordings call succeeded.
        updateSystem(
            systemId = systemId,
            installationConfiguration = installationConfiguration,
            recordingsResponseApiModel = recordingsResponseApiModel
        )
        return Result.success(Unit)
    }

    /**
     * Adds only a debug log around the repository call and passes its Result, success or failure,
     * through unchanged.
     */
    private suspend fun refreshSystem(systemId: Int): Result<ConfigurationApiModel> {
        Log.d(TAG, "pollConfiguration: systemId=$systemId")
        return systemRepository.refreshSystem(systemId = systemId)
    }

    /**
     * recordingsResponseApiModel defaults to null, which is the configuration-only path: the
     * configuration tables are rewritten and the stored recordings are kept.
     */
    private suspend fun updateSystem(
        systemId: Int,
        installationConfiguration: ConfigurationApiModel,
        recordingsResponseApiModel: RecordingsResponseApiModel? = null,
    ) {
        // Flow firstOrNull reads only the first emission, so this is a one-shot read. A flow that
        // completes without emitting gives an empty group list, which is then passed with the
        // context to the sensor mapper.
        val groups = groupDao.getAllBySystemId(systemId = systemId).firstOrNull() ?: emptyList()
        // Every entity is built before the transaction starts, so the transaction block itself
        // only deletes and inserts.
        val centralInformationEntity = installationConfiguration.centralInformation.toCentralInformationEntity(systemId = systemId)
        val alarmEntity = installationConfiguration.alarm.toAlarmEntity(systemId = systemId)
        val sensorsEntities = installationConfiguration.sensors.toSensorEntities(
            context = context,
            systemId = systemId,
            groups = groups
        )
        val camerasEntities = installationConfiguration.cameras.toCameraEntities(systemId = systemId)
        val sirensEntities = installationConfiguration.sirens.toSirenEntities(systemId = systemId)
        val transmittersEntities = installationConfiguration.transmitters.toTransmitterEntities(systemId = systemId)
        val commandsEntities = installationConfiguration.commands.toCommandEntities(systemId = systemId)
        val transceiversEntities = installationConfiguration.transceivers.toTransceiverEntities(systemId = systemId)
        // Deleting sensors and cameras below cascades to their recordings, so without a recordings
        // response the stored ones (of sensors and cameras still configured) are inserted again.
        val sensorsRecordingsEntities = recordingsResponseApiModel?.sensors
            ?.toSensorRecordingEntities()
            ?: sensorRecordingDao.getAll().firstOrNull().orEmpty()
                .filter { recording -> sensorsEntities.any { it.index == recording.sensorIndex } }
        // Follows the same rule as the sensor fallback above. For example, with stored camera
        // recordings for indices 1, 2 and 5 and a new configuration holding cameras 1 and 2, only
        // the recordings for 1 and 2 are kept. The one for 5 would point to a camera that is no
        // longer inserted.
        val camerasRecordingsEntities = recordingsResponseApiModel?.cameras
            ?.toCameraRecordingEntities()
            ?: cameraRecordingDao.getAll().firstOrNull().orEmpty()
                .filter { recording -> camerasEntities.any { it.index == recording.cameraIndex } }
        // Of the three recordings mappings, only the archive one receives the systemId.
        val archivesRecordingsEntities = recordingsResponseApiModel?.archives
            ?.toArchiveRecordingEntities(systemId = systemId)
            ?: emptyList()
        // The system row is read before the transaction and decides whether anything is written.
        // If the row is gone, for example after unLoadSystemConfiguration, all fetched and mapped
        // data is dropped.
        val systemEntity = systemDao.getBySystemId(systemId = systemId).firstOrNull()
        hagerDatabase.runInTransaction {
            if (systemEntity != null) {
                // Each table is emptied before its new rows are inserted, so rows missing from the
                // new configuration do not remain.
                centralInformationDao.deleteAll()
                alarmDao.deleteAll()
                sensorDao.deleteAll()
                cameraDao.deleteAll()
                sirenDao.deleteAll()
                transmitterDao.deleteAll()
                commandDao.deleteAll()
                transceiverDao.deleteAll()
                // Recordings are only replaced when a recordings response was supplied
                if (recordingsResponseApiModel != null) {
                    sensorRecordingDao.deleteAll()
                    cameraRecordingDao.deleteAll()
                    archiveRecordingDao.deleteAll()
                }
                // Central information and alarm are inserted as single entities, while the lists
                // are spread with * into the vararg insert calls; an empty list passes no
                // arguments.
                centralInformationDao.insert(centralInformationEntity)
                alarmDao.insert(alarmEntity)
                sensorDao.insert(*sensorsEntities.toTypedArray())
                cameraDao.insert(*camerasEntities.toTypedArray())
                sirenDao.insert(*sirensEntities.toTypedArray())
                transmitterDao.insert(*transmittersEntities.toTypedArray())
                commandDao.insert(*commandsEntities.toTypedArray())
                transceiverDao.insert(*transceiversEntities.toTypedArray())
                // When no recordings response was given the sensor and camera arrays hold the
                // stored recordings and the archive array is empty, so the archives stay untouched.
                sensorRecordingDao.insert(*sensorsRecordingsEntities.toTypedArray())
                cameraRecordingDao.insert(*camerasRecordingsEntities.toTypedArray())
                archiveRecordingDao.insert(*archivesRecordingsEntities.toTypedArray())
            } else {
                // Nothing is deleted or inserted on this branch, so the database keeps its current
                // contents.
                Log.d(TAG, "refreshSystemConfiguration: aborted system doesn't exists anymore")
            }
        }
        // Logged on both branches, after the transaction has returned.
        Log.d(TAG, "refreshSystemConfiguration: finish")
    }

    /**
     * Only the system table is cleared here. Afterwards updateSystem finds no system row and skips
     * all of its writes until a system row exists again.
     */
    override suspend fun unLoadSystemConfiguration() {
        Log.d(TAG, "unLoadSystemConfiguration()")
        systemDao.deleteAll()

    }

}
