/*
 * Makes the Room-style database and each of its DAOs available through Koin dependency injection.
 * The daoModule declarations resolve an Android Context from the container and pass it to
 * top-level provider functions, each of which goes through HagerDatabase.getInstance and, for
 * DAOs, its matching accessor. No declaration depends on another, so their order in the module
 * does not matter.
 */
package com.britero.protectiondirecte.core.di

import android.content.Context
import com.britero.protectiondirecte.db.HagerDatabase
import com.britero.protectiondirecte.db.dao.AlarmDao
import com.britero.protectiondirecte.db.dao.AutomatismDao
import com.britero.protectiondirecte.db.dao.CameraDao
import com.britero.protectiondirecte.db.dao.CameraRecordingDao
import com.britero.protectiondirecte.db.dao.CentralInformationDao
import com.britero.protectiondirecte.db.dao.CommandDao
import com.britero.protectiondirecte.db.dao.GroupDao
import com.britero.protectiondirecte.db.dao.RightDao
import com.britero.protectiondirecte.db.dao.ScenarioDao
import com.britero.protectiondirecte.db.dao.SensorDao
import com.britero.protectiondirecte.db.dao.SensorRecordingDao
import com.britero.protectiondirecte.db.dao.SirenDao
import com.britero.protectiondirecte.db.dao.SystemDao
import com.britero.protectiondirecte.db.dao.TransceiverDao
import com.britero.protectiondirecte.db.dao.TransmitterDao
import org.koin.dsl.module

/**
 * Each single is built lazily on first request and then reused for the life of the Koin container;
 * every get() here needs a Context definition registered elsewhere, or resolution fails at that
 * first request.
 */
val daoModule = module {

    // The database bean is registered for direct injection, but the DAO definitions below do not
    // resolve it from Koin.
    single { provideDatabase(get()) }
    // Each DAO definition resolves Context rather than HagerDatabase, so changing how the database
    // is built means changing getInstance or every provider, not just this line.
    single { provideSystemDao(get()) }
    single { provideAlarmDao(get()) }
    single { provideCentralInformationDao(get()) }
    single { provideSensorDao(get()) }
    single { provideCameraDao(get()) }
    single { provideTransmitterDao(get()) }
    single { provideCommandDao(get()) }
    single { provideSirenDao(get()) }
    single { provideTransceiverDao(get()) }
    single { provideGroupDao(get()) }
    single { provideSensorRecordingDao(get()) }
    single { provideCameraRecordingDao(get()) }
    single { provideRightDao(get()) }
    single { provideAutomatismDao(get()) }
    single { provideScenarioDao(get()) }
}

/**
 * Returns whatever HagerDatabase.getInstance yields for this context; this function adds no
 * caching of its own beyond the Koin single.
 */
fun provideDatabase(context: Context): HagerDatabase {
    return HagerDatabase.getInstance(context)
}

/**
 * Every DAO provider follows the same two-step path: get the database from the context, then call
 * its DAO accessor.
 */
fun provideSystemDao(context: Context): SystemDao {
    return HagerDatabase.getInstance(context).systemDao()
}

fun provideCentralInformationDao(context: Context): CentralInformationDao {
    return HagerDatabase.getInstance(context).centralInformationDao()
}

fun provideAlarmDao(context: Context): AlarmDao {
    return HagerDatabase.getInstance(context).alarmDao()
}

fun provideSensorDao(context: Context): SensorDao {
    return HagerDatabase.getInstance(context).sensorDao()
}

fun provideCameraDao(context: Context): CameraDao {
    return HagerDatabase.getInstance(context).cameraDao()
}

fun provideTransmitterDao(context: Context): TransmitterDao {
    return HagerDatabase.getInstance(context).transmitterDao()
}

fun provideCommandDao(context: Context): CommandDao {
    return HagerDatabase.getInstance(context).commandDao()
}

fun provideSirenDao(context: Context): SirenDao {
    return HagerDatabase.getInstance(context).sirenDao()
}

fun provideTransceiverDao(context: Context): TransceiverDao {
    return HagerDatabase.getInstance(context).transceiverDao()
}

fun provideGroupDao(context: Context): GroupDao {
    return HagerDatabase.getInstance(context).groupDao()
}

fun provideSensorRecordingDao(context: Context): SensorRecordingDao {
    return HagerDatabase.getInstance(context).sensorRecordingDao()
}

fun provideCameraRecordingDao(context: Context): CameraRecordingDao {
    return HagerDatabase.getInstance(context).cameraRecordingDao()
}

fun provideRightDao(context: Context): RightDao {
    return HagerDatabase.getInstance(context).rightDao()
}

fun provideAutomatismDao(context: Context): AutomatismDao {
    return HagerDatabase.getInstance(context).automatismDao()
}

/**
 * Adding a DAO takes both a provider function like this one and a matching single line in
 * daoModule; without the latter, injection of that type fails.
 */
fun provideScenarioDao(context: Context): ScenarioDao {
    return HagerDatabase.getInstance(context).scenarioDao()
}
