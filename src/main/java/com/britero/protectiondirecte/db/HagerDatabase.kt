/*
 * Defines the app's one Room database. Its @Database annotation lists seventeen entity tables,
 * @TypeConverters registers five converters for columns whose types SQLite cannot store directly,
 * and each abstract accessor lets Room generate the DAO for one table. Callers reach the database
 * through the companion object, which hands SingletonHolder a lambda that builds it from a
 * Context. Every DAO returned here shares this one database connection, so a change made through
 * one DAO reaches the Flow and LiveData queries of the others that read the same table.
 */
package com.britero.protectiondirecte.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.britero.protectiondirecte.db.converter.AutomatismConverter
import com.britero.protectiondirecte.db.converter.FavoriteTypeConverter
import com.britero.protectiondirecte.db.converter.FirmwaresConverter
import com.britero.protectiondirecte.db.converter.ScenarioActionConverter
import com.britero.protectiondirecte.db.converter.UniverseConverter
import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.db.dao.ArchiveRecordingDao
import com.britero.protectiondirecte.db.dao.AutomatismDao
import com.britero.protectiondirecte.db.dao.CameraDao
import com.britero.protectiondirecte.db.dao.CameraRecordingDao
import com.britero.protectiondirecte.db.dao.CentralInformationDao
import com.britero.protectiondirecte.db.dao.CommandDao
import com.britero.protectiondirecte.db.dao.FavoriteDao
import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.db.dao.RightDao
import com.britero.protectiondirecte.db.dao.ScenarioDao
import com.britero.protectiondirecte.db.dao.SensorDao
import com.britero.protectiondirecte.db.dao.SensorRecordingDao
import com.britero.protectiondirecte.db.dao.SirenDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.dao.TransceiverDao
import com.britero.protectiondirecte.db.dao.TransmitterDao
import com.britero.protectiondirecte.db.entity.AlarmEntity
import com.britero.protectiondirecte.db.entity.ArchiveRecordingEntity
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import com.britero.protectiondirecte.db.entity.CameraEntity
import com.britero.protectiondirecte.db.entity.CameraRecordingEntity
import com.britero.protectiondirecte.db.entity.CentralInformationEntity
import com.britero.protectiondirecte.db.entity.CommandEntity
import com.britero.protectiondirecte.db.entity.FavoriteEntity
import com.britero.protectiondirecte.db.entity.GroupEntity
import com.britero.protectiondirecte.db.entity.RightEntity
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.db.entity.SensorEntity
import com.britero.protectiondirecte.db.entity.SensorRecordingEntity
import com.britero.protectiondirecte.db.entity.SirenEntity
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.db.entity.TransceiverEntity
import com.britero.protectiondirecte.db.entity.TransmitterEntity
import com.britero.protectiondirecte.utils.SingletonHolder

@Database(
    version = HagerDatabase.DB_VERSION,
    entities = [
        ArchiveRecordingEntity::class,
        AlarmEntity::class,
        AutomatismEntity::class,
        CameraEntity::class,
        CameraRecordingEntity::class,
        CentralInformationEntity::class,
        CommandEntity::class,
        FavoriteEntity::class,
        GroupEntity::class,
        RightEntity::class,
        ScenarioEntity::class,
        SensorEntity::class,
        SensorRecordingEntity::class,
        SirenEntity::class,
        SystemEntity::class,
        TransceiverEntity::class,
        TransmitterEntity::class
    ]
)
/**
 * These converters apply to every entity and DAO in this database. A column or query parameter
 * type with no matching converter makes Room's annotation processing fail at build time.
 */
@TypeConverters(FavoriteTypeConverter::class, FirmwaresConverter::class, ScenarioActionConverter::class, AutomatismConverter::class, UniverseConverter::class)
abstract class HagerDatabase : RoomDatabase() {
    /**
     * Room generates an implementation for each of these abstract methods, and each one returns a
     * DAO bound to this database instance.
     */
    abstract fun archiveRecordingDao(): ArchiveRecordingDao
    abstract fun alarmDao(): AlarmDao
    abstract fun automatismDao(): AutomatismDao
    abstract fun cameraDao(): CameraDao
    abstract fun cameraRecordingDao(): CameraRecordingDao
    abstract fun centralInformationDao(): CentralInformationDao
    abstract fun commandDao(): CommandDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun groupDao(): GroupDao
    abstract fun rightDao(): RightDao
    abstract fun scenarioDao(): ScenarioDao
    abstract fun sensorDao(): SensorDao
    abstract fun sensorRecordingDao(): SensorRecordingDao
    abstract fun sirenDao(): SirenDao
    abstract fun systemDao(): SystemDao
    abstract fun transceiverDao(): TransceiverDao
    abstract fun transmitterDao(): TransmitterDao

    companion object : SingletonHolder<HagerDatabase, Context>({
        /**
         * No Migration objects are added. When DB_VERSION is raised, Room drops and recreates
         * every table instead of migrating it, so all stored rows are lost, including recordings
         * and favorites.
         */
        Room.databaseBuilder(it, HagerDatabase::class.java, HagerDatabase.DB_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }) {
        // This is the file name on device storage. Changing it makes Room open a new, empty
        // database and leaves the old file where it is.
        const val DB_NAME = "hager_database"
        // The @Database annotation reads this value. Raise it whenever any entity's columns
        // change, because Room refuses to open a database whose schema no longer matches its
        // version.
        const val DB_VERSION = 17
    }
}
