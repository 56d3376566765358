/*
 * Serves demo data built from an asset JSON file. Its `%%name%%` placeholders are swapped for
 * string resources, and fixed placeholder dates and a time become today, now and yesterday, before
 * Gson parses the result into DemoData. The first read of demoData builds and caches that object.
 * The update methods change the cached object in place, so later reads see those changes, while
 * originalDemoData rebuilds a fresh copy on every read.
 */
package com.britero.protectiondirecte.api.demo

import android.content.Context
import android.util.Log
import com.britero.protectiondirecte.api.model.AutomatismCommandApiModel
import com.britero.protectiondirecte.api.model.AutomatismStateTypeApiModel
import com.britero.protectiondirecte.utils.ResourceHelper.getStringFromResourcesByName
import com.google.gson.Gson
import java.io.InputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale

class DemoProvider(private val context: Context) {

    companion object {
        private const val TAG = "DemoProvider"
    }

    private lateinit var cachedDemoData: DemoData
    /**
     * Set once when the provider is constructed and never reassigned here, so every rebuild stamps
     * the same date and time, even after midnight has passed.
     */
    private var currentTimeMillis = System.currentTimeMillis()

    /**
     * Get demo data
     */
    val demoData: DemoData
        get() {
            // Built lazily and cached. The update methods below change this cached instance.
            if (!::cachedDemoData.isInitialized) {
                cachedDemoData = initDemoData()
            }
            Log.d(TAG, "getDemoData: demoData=$cachedDemoData")
            return cachedDemoData
        }

    /**
     * Initialize demo data
     */
    val originalDemoData: DemoData
        // Builds a fresh copy from the assets each read and leaves the cached instance and its
        // changes untouched.
        get() = initDemoData()

    /**
     * Initialize demo data
     */
    private fun initDemoData(): DemoData {
        Log.d(TAG, "initDemoData()")
        // Localisation runs before date replacement, so a resource string that contains a
        // placeholder date or time is also rewritten.
        return createObjectFromJson(replaceLogBookDates(replaceJsonLocalisedValues(getJsonFromAssets())))
    }

    /**
     * Get demo data (as json) from assets
     */
    private fun getJsonFromAssets(): String {
        // Reads the whole asset into one buffer and decodes it as UTF-8.
        val inputStream: InputStream = context.assets.open("demo/demoModel.json")
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        val charset: Charset = Charset.forName("UTF-8")
        return String(buffer, charset)
    }

    /**
     * Replace localised strings %%...%%
     */
    private fun replaceJsonLocalisedValues(jsonData: String): String {
        // The lazy `.*?` takes the shortest span, so "%%a%% x %%b%%" yields the two matches a and
        // b rather than one match over both. A dot does not match a newline, so a placeholder
        // split across lines is left as is.
        val regex: Regex = "%%.*?%%".toRegex()
        var result = jsonData
        for (match: MatchResult in regex.findAll(input = jsonData, startIndex = 0)) {
            val matchValue: String =
                match.value.replace(oldValue = "%", newValue = "")
            // Replaces every occurrence in the accumulated text, so a repeated placeholder is
            // fully handled on its first match and its later matches change nothing.
            result = result.replace(
                oldValue = match.value,
                newValue = context.getStringFromResourcesByName(matchValue) ?: matchValue
            )
        }
        return result
    }

    /**
     * Replace Log books dates : "1970-01-01" by today, "13:29:00" by current time and "1969-12-31" by yesterday
     */
    private fun replaceLogBookDates(jsonData: String): String {
        val currentDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val currentDateStr: String = currentDateFormat.format(currentTimeMillis)
        val currentTimeStr: String = currentTimeFormat.format(currentTimeMillis)
        val previousDateStr: String =
            currentDateFormat.format(currentTimeMillis - 1000 * 60 * 60 * 24)
        // Plain substring replacement applies anywhere in the JSON, not only in log book fields.
        var json = jsonData.replace(oldValue = "1970-01-01", newValue = currentDateStr)
        json = json.replace(oldValue = "13:29:00", newValue = currentTimeStr)
        json = json.replace(oldValue = "1969-12-31", newValue = previousDateStr)
        return json
    }

    /**
     * Create Demo data object from json
     */
    private fun createObjectFromJson(jsonData: String): DemoData {
        return Gson().fromJson(jsonData, DemoData::class.java)
    }

    fun updateSystemState(systemId: Int, systemState: String) {
        // Only the first system with this id is updated; an unknown id changes nothing.
        demoData.systems.firstOrNull { it.systemId == systemId }?.status = systemState
    }

    fun updateActiveGroups(activeGroupsId: List<Int>) {
        // Each group becomes active exactly when its id is in the list, so an empty list
        // deactivates every group.
        demoData.groups.onEach {
            it.isActive = activeGroupsId.contains(it.id)
        }
    }

    fun addRecording(recording: DemoRecording) {
        demoData.recordings.add(recording)
    }

    fun deleteRecording(filmId: String) {
        // An unknown id is ignored. indexOf finds the first element equal to the match, using data
        // class equality.
        demoData.recordings.find { it.id == filmId }?.let {
            demoData.recordings.removeAt(demoData.recordings.indexOf(it))
        }
    }

    /**
     * Indices 0 and 1 require at least two groups; with fewer, reading these properties throws
     * IndexOutOfBoundsException.
     */
    val statePartial1Groups get() = listOf(demoData.groups[0].id)
    val statePartial2Groups get() = listOf(demoData.groups[1].id)
    val statePresenceGroups get() = listOf(demoData.groups[0].id, demoData.groups[1].id)
    val stateOnGroups get() = demoData.groups.map { it.id }

    fun updateAutomatism(
        automatismId: String,
        automatismCommand: AutomatismCommandApiModel,
        position: Int
    ) {
        val commandType: AutomatismStateTypeApiModel? =
            AutomatismStateTypeApiModel.values().singleOrNull { it.value == automatismCommand.value }
        commandType?.let {
            // An unknown id, or an id shared by several automatisms, leaves the state untouched.
            demoData.automatisms.singleOrNull { it.id == automatismId }?.state =
                DemoAutomatism.State(position, commandType.value)
        }
    }
}
