/*
 * Serialises a list of ScenarioAction to a JSON array string with Gson and reads that string back
 * into a list.
 */
package com.britero.protectiondirecte.db.converter

import androidx.room.TypeConverter
import com.britero.protectiondirecte.domain.scenario.ScenarioAction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ScenarioActionConverter {
    companion object {
        val TAG = ScenarioActionConverter::class.java.simpleName
    }

    @TypeConverter
    fun scenarioActionsToString(scenarioActions: List<ScenarioAction>): String {
        return Gson().toJson(scenarioActions)
    }

    @TypeConverter
    fun stringToScenarioActions(scenarioActions: String): List<ScenarioAction> {
        // The anonymous TypeToken keeps the generic element type, which a plain class literal
        // would erase. Because of it, Gson builds ScenarioAction objects instead of generic maps.
        val listType = object : TypeToken<List<ScenarioAction>>() {}.type
        return Gson().fromJson(scenarioActions, listType)
    }
}
