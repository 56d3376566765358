/*
 * Runs ScenarioRepositoryImpl.refreshScenarios against a fake API that returns a single scenario
 * holding one known and one unrecognised command id, then reads the stored scenario back through
 * the DAO to see how each id was mapped. A second test compares SSO acr value constants. The
 * database is opened and closed inside the one test that needs it.
 */
package com.britero.protectiondirecte.usecase

import android.app.Application
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.api.model.ScenarioActionApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionCommandApiModel
import com.britero.protectiondirecte.api.model.ScenarioActionTypeApiModel
import com.britero.protectiondirecte.api.model.ScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioListResponseApiModel
import com.britero.protectiondirecte.api.model.ScenarioTriggerTypeApiModel
import com.britero.protectiondirecte.api.provider.ScenarioApiProvider
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommandType
import com.britero.protectiondirecte.repository.impl.ScenarioRepositoryImpl
import com.britero.protectiondirecte.utils.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Rules the scenario list and the sign-in request rest on: a command id the app does not know
 * (yet) is kept as UNDEFINED instead of failing the refresh, and the sign-in request names the
 * ENova app.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class ScenarioAndSignInRulesTest {

    @Test
    fun anUnknownCommandIdIsStoredAsUndefinedAndTheRefreshSucceeds() {
        val db = inMemoryDatabase()
        db.systemDao().insert(SystemEntity(SYSTEM_ID, "Home", "session", false, "vendor"))
        // The action at rank 0 has the known id FULL_START and the action at rank 1 has an id the
        // mapping has no entry for.
        val scenario = ScenarioApiModel(
            actions = listOf(action(rank = 0, commandId = "FULL_START"), action(rank = 1, commandId = "COMMAND_FROM_THE_FUTURE")),
            active = true,
            id = 7,
            triggerType = ScenarioTriggerTypeApiModel.MANUAL,
            name = "Night",
        )
        // Only getScenarios is faked; any other API call throws.
        val api = object : ScenarioApiProvider by notCalled<ScenarioApiProvider>() {
            override suspend fun getScenarios(systemId: Int) =
                Result.success(ScenarioListResponseApiModel(listOf(scenario)))
        }

        val result = runBlocking { ScenarioRepositoryImpl(api, db).refreshScenarios(SYSTEM_ID) }

        // The unknown id must not fail the refresh.
        assertTrue(result.isSuccess)
        val stored = runBlocking { db.scenarioDao().getScenarios(SYSTEM_ID).first() }.single()
        // Sorted by rank, so the check does not depend on the stored order of actions; FULL_START
        // maps to FULLSTART and the unknown id maps to UNDEFINED.
        assertEquals(
            listOf(ScenarioActionCommandType.FULLSTART, ScenarioActionCommandType.UNDEFINED),
            stored.actions.sortedBy { it.rank }.map { it.command.type }
        )
        // Skipped when an assertion above fails, because there is no @After here.
        db.close()
    }

    @Test
    fun theSignInRequestNamesTheENovaApp() {
        // The top-level acrValueApp must equal that of the SsoApp entry named here, and that value
        // must be the literal checked next.
        assertEquals(Constants.SSO.SsoApp.ENova.acrValueApp, Constants.SSO.SsoApp.acrValueApp)
        assertEquals("enova", Constants.SSO.SsoApp.acrValueApp)
    }

    /**
     * Every action is of type ALARM and is not an alert launcher, so only the command id and rank
     * vary.
     */
    private fun action(rank: Int, commandId: String) = ScenarioActionApiModel(
        command = ScenarioActionCommandApiModel(id = commandId, isAlertLauncher = false),
        rank = rank,
        type = ScenarioActionTypeApiModel.ALARM,
    )

    private companion object {
        const val SYSTEM_ID = 42
    }
}
