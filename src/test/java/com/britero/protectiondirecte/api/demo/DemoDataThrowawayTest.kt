package com.britero.protectiondirecte.api.demo

import android.app.Application
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.api.dto.AuthTokenDto
import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.dto.GetSystemConfigurationInputDto
import com.britero.protectiondirecte.api.dto.GrantVideoAccessInputDto
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.api.model.AutomatismCommandApiModel
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.api.provider.impl.demo.DemoAuthenticateResourceApiProviderImpl
import com.britero.protectiondirecte.api.provider.impl.demo.DemoConfigurationApiProviderImpl
import com.britero.protectiondirecte.api.provider.impl.demo.DemoFavoriteApiProviderImpl
import com.britero.protectiondirecte.api.provider.impl.demo.DemoInstallationApiProviderImpl
import com.britero.protectiondirecte.api.provider.impl.demo.DemoScenarioApiProviderImpl
import com.britero.protectiondirecte.api.provider.impl.demo.DemoSystemApiProviderImpl
import com.britero.protectiondirecte.api.provider.impl.demo.DemoVideoApiProviderImpl
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.repository.impl.DemoRepositoryImpl
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventItemModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventMessageArgumentModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventMessageModel
import com.britero.protectiondirecte.usecase.impl.mapper.toAutomatismEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toCameraEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toCentralInformationEntity
import com.britero.protectiondirecte.usecase.impl.mapper.toCommandEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toSensorEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toSirenEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toTransceiverEntities
import com.britero.protectiondirecte.usecase.impl.mapper.toTransmitterEntities
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.FavoriteHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class DemoDataThrowawayTest {

    @Test
    fun everyDemoProviderRunsOnTheFile() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        val provider = DemoProvider(app)
        val data = provider.demoData
        val dump = data.toString()
        println("DEMO DATA: $dump")
        assertFalse("unresolved placeholder", dump.contains("%%"))
        assertFalse(dump.contains("1970-01-01") || dump.contains("1969-12-31"))
        assertEquals("Demo home", data.systems[0].name)
        assertTrue(data.groups.size >= 2)
        provider.statePartial1Groups; provider.statePartial2Groups; provider.statePresenceGroups; provider.stateOnGroups

        val repo = DemoRepositoryImpl(provider)
        println("codes master=${repo.masterCode.first()} video=${repo.videoCode.first()} user=${repo.user.first()}")

        val sysId = data.systems[0].systemId
        val conf = DemoConfigurationApiProviderImpl(provider)
        println(conf.getSystems().getOrThrow())
        println(conf.getSystemConfiguration(GetSystemConfigurationInputDto(1, sysId)).getOrThrow())
        assertEquals("2468", conf.getCodeReminder(sysId).getOrThrow())

        val auth = DemoAuthenticateResourceApiProviderImpl(provider)
        println(auth.getUserAccessToken(AuthTokenDto("a", 1, "i", "r", "t")).getOrThrow())
        println(auth.connectSystem(sysId, "edaitem", ConnectSystemInputDto("2468")).getOrThrow())
        val bad = auth.connectSystem(sysId, "edaitem", ConnectSystemInputDto("0000")).exceptionOrNull()
        assertEquals(ApiException(500, "transmitter.connection.badpincode", ""), bad)
        assertTrue(auth.connectToVideoScreen(sysId, GrantVideoAccessInputDto("1357")).getOrThrow().granted == true)
        assertFalse(auth.connectToVideoScreen(sysId, GrantVideoAccessInputDto("0000")).getOrThrow().granted == true)

        assertTrue(DemoInstallationApiProviderImpl(provider).isSystemOnline(InstallationIsConnectedInputDto(data.systems[0].transmitterId)).getOrThrow().isConnected == true)

        val system = DemoSystemApiProviderImpl(provider)
        println(system.getSystemState(sysId).getOrThrow())
        val config = system.refreshSystem(sysId).getOrThrow()
        println(config)
        println(config.centralInformation.toCentralInformationEntity(sysId))
        println(config.sensors.toSensorEntities(app, sysId, emptyList()))
        println(config.cameras.toCameraEntities(sysId))
        println(config.commands.toCommandEntities(sysId))
        println(config.sirens.toSirenEntities(sysId))
        println(config.transceivers.toTransceiverEntities(sysId))
        println(config.transmitters.toTransmitterEntities(sysId))
        for (state in listOf("partial1", "partial2", "presence", "on", "off")) {
            assertEquals(state, system.sendCommand(sysId, StateCommandInputDto("s", sysId, state)).getOrThrow().systemState)
        }
        val logbook = system.getLogbookTransaction(system.getLogbookStartTransaction(sysId).getOrThrow()).getOrThrow()
        logbook.response!!.forEach { log ->
            val item = EventItemModel(app, log!!.title!!, log.date, log.details.orEmpty().map { d ->
                EventMessageModel(d.message ?: "", d.args.orEmpty().map { EventMessageArgumentModel(it.type ?: "", it.value ?: "") })
            }, log.filterable)
            println("LOG ${item.titleLabel} | ${item.getDetailsToString(app)}")
            assertTrue(item.titleLabel.length > log.date.length + 1)
        }
        val automatisms = system.getAutomatisms(sysId).getOrThrow()
        println(automatisms.toAutomatismEntities(sysId))
        system.sendAutomatismCommand(sysId, "1", AutomatismCommandInputDto(AutomatismCommandApiModel.ON, 0)).getOrThrow()
        assertEquals("ON", provider.demoData.automatisms.single { it.id == "1" }.state?.stateType)
        for ((type, products) in mapOf(2 to data.products.sensors.map { it.index }, 3 to data.products.commands.map { it.index },
                4 to data.products.sirens.map { it.index }, 5 to data.products.transmitters.map { it.index }, 7 to data.products.transceivers.map { it.index })) {
            products.forEach { system.deviceActivation(sysId, type, it, "deactivate").getOrThrow() }
        }

        val favorites = DemoFavoriteApiProviderImpl(provider)
        val favs = favorites.getFavorites(sysId).getOrThrow()
        println(favs)
        favs.forEach { f ->
            val type = when (f.type) { FavoriteApiModel.Type.SYSTEMSTATE -> FavoriteType.SYSTEM_STATE; FavoriteApiModel.Type.COMMAND -> FavoriteType.COMMAND; FavoriteApiModel.Type.SCENARIO -> FavoriteType.SCENARIO }
            assertTrue(FavoriteHelper.getIconResourceId(type, f.command) != null)
        }
        println(favorites.addFavorite(sysId, FavoriteInputDto(FavoriteApiModel.Type.SYSTEMSTATE, null, "", "presence", 3)).getOrThrow())

        val scenarios = DemoScenarioApiProviderImpl(provider)
        val list = scenarios.getScenarios(sysId).getOrThrow()
        println(list)
        val templates = scenarios.getTemplates(sysId).getOrThrow()
        println(templates)
        val actions = scenarios.getAvailableActions(sysId).getOrThrow()
        println(actions)
        println(scenarios.getConfiguration(sysId).getOrThrow())
        (list.scenarios.flatMap { s -> s.actions.map { it.command.id } } + templates.scenarios.flatMap { t -> t.actions.map { it.command.id } } +
            actions.actions.flatMap { a -> a.commands.map { it.id } }).forEach {
            assertNotEquals(it, ScenarioActionCommandType.UNDEFINED, ScenarioActionCommandType.getNameByApiValue(it))
        }
        scenarios.executeScenario(sysId, 1).getOrThrow()
        println(scenarios.createDefaultScenarios(sysId).getOrThrow())

        val video = DemoVideoApiProviderImpl(provider)
        val recordings = video.getRecordings(sysId, RecordingsInputDto(emptyList(), emptyList(), emptyList())).getOrThrow()
        println(recordings)
        assertEquals(2, recordings.sensors.size)
        assertTrue(recordings.sensors.all { it.recordings.isNotEmpty() } && recordings.cameras.all { it.recordings.isNotEmpty() })
        assertEquals("1357", video.getVideoCodeReminder(sysId).getOrThrow())
        video.capture(CaptureInputDto(sysId, "0DSK7DF")).getOrThrow()
        video.deleteRecording(sysId, "sensor", "0DSK7DF", "1001").getOrThrow()

        Constants.Demo.DemoRecordingType.values().forEach { t ->
            val bytes = app.assets.open(t.videoFilePath).use { it.readBytes() }
            assertTrue(t.videoFilePath, bytes.size in 100..10_000 && String(bytes, 4, 4) == "ftyp")
        }
        assertEquals(data.systems[0].systemId, provider.originalDemoData.systems[0].systemId)
    }
}
