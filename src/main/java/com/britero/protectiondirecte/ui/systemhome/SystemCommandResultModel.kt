/*
 * Holds one system command response and turns its raw strings into display data: a three-way
 * status, an optional error text, and anomaly messages read from a row of '1' flags in the
 * defaults string. The first flag's message lists opened issues, naming each by the label of the
 * sensor with the same index.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.content.Context
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceType

data class SystemCommandResultModel(
    val commandStatus: String,
    val defaults: String,
    val systemState: String,
    val openedIssueNumbers: List<Int>,
) {
    /**
     * Recomputed on every access; any other state, including an empty one, maps to OFF, e.g.
     * "tempo2" gives DELAY.
     */
    val systemStatus: SystemStatus
        get() = when (systemState) {
            "presence", "on", "group", "partial1", "partial2" -> SystemStatus.ON
            "tempo1", "tempo2", "tempo", "tempogroup" -> SystemStatus.DELAY
            else -> SystemStatus.OFF
        }

    fun isSystemOn(): Boolean = systemStatus == SystemStatus.ON

    /**
     * Only the exact status CMD_OK gives null; every other unlisted status gets the generic error
     * text.
     */
    fun getCommandErrorMessage(context: Context): String? = when (commandStatus) {
        "ERROR CMD FORBIDDEN" -> {
            context.getString(R.string.system_home_command_error_forbidden)
        }
        "CMD_OK" -> {
            null
        }
        else -> {
            context.getString(R.string.system_home_command_error_other)
        }
    }

    // The last flag of the defaults string marks a blocked default
    fun hasBlockedDefault(): Boolean = defaults.length >= DEFAULTS_MIN_LENGTH && defaults[5] == CHAR_ANOMALY

    fun getAnomalies(context: Context, devices: List<DeviceModel>): List<String> {
        // Shorter strings mean no flags, which also keeps the indexed reads below in bounds.
        if (defaults.length < DEFAULTS_MIN_LENGTH) return emptyList()

        // Each of the first five flags of the defaults string maps to one anomaly message
        return (0..5).mapNotNull { index ->
            if (defaults[index] == CHAR_ANOMALY) {
                // Index 5 reaches else and adds nothing; e.g. "110000" yields the issues message
                // then anomaly b.
                when (index) {
                    0 -> getOpenedIssuesMessage(context, devices)
                    1 -> context.getString(R.string.system_home_anomaly_b)
                    2 -> context.getString(R.string.system_home_anomaly_c)
                    3 -> context.getString(R.string.system_home_anomaly_d)
                    4 -> context.getString(R.string.system_home_anomaly_e)
                    else -> null
                }
            } else null
        }.distinct()
    }

    /**
     * Null means no defaults; otherwise anything but six zeros counts as an anomaly.
     */
    fun hasAnomalies(): Boolean? = if (defaults.isEmpty()) null else defaults != "000000"

    enum class SystemStatus {
        ON,
        OFF,
        DELAY
    }

    private fun getOpenedIssuesMessage(context: Context, devices: List<DeviceModel>): String {
        if (openedIssueNumbers.isEmpty()) {
            return context.getString(R.string.system_home_anomaly_a_title_empty)
        }

        val quantity = openedIssueNumbers.size
        val title = context.resources.getQuantityString(R.plurals.system_home_anomaly_a_title, quantity, quantity)

        val devicesMap = devices.filter { it.deviceType == DeviceType.SENSOR }.associateBy { it.index }
        // Issue 3 with sensor label "Door" shows "3: Door"; with no matching sensor or an empty
        // label it shows "3".
        val details = openedIssueNumbers.joinToString("\n") { index ->
            val name = devicesMap[index]?.label?.takeIf { it.isNotEmpty() }?.let { "$index: $it" } ?: index.toString()
            "\t\t\u2022 " + context.getString(R.string.system_home_anomaly_a_detail, name)
        }

        return "$title\n$details"
    }

    companion object {
        private val TAG = SystemCommandResultModel::class.java.simpleName

        private const val DEFAULTS_MIN_LENGTH = 6
        private const val CHAR_ANOMALY = '1'
    }
}
