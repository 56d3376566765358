// Plain stand-in for the alarm backend API (not the real one), keeping its data in memory: request helpers and the JSON shapes.
package stubs.server.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import stubs.server.BackendStub
import java.text.SimpleDateFormat
import java.util.Date

/** An error answer: JSON `{message, details}` with the keys the app maps. */
class ApiError(val status: Int, val msg: String, val details: String = "") : RuntimeException("$status $msg $details")
fun fail(status: Int, msg: String, details: String = ""): Nothing = throw ApiError(status, msg, details)

class Reply(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null, val type: String = "application/json")

/** One request: path parameters, query, JSON body and the signed-in person (null on the three open endpoints). */
class Req(val ex: HttpExchange, val params: Map<String, String>, val query: Map<String, String>, private val text: String, val caller: Person?) {
    val body: JsonObject by lazy {
        runCatching { if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject }
            .getOrElse { fail(400, "request.body.invalid", it.message ?: "") }
    }
    fun s(name: String) = params.getValue(name)
    fun i(name: String) = s(name).toIntOrNull() ?: fail(400, "request.path.invalid", name)
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val me: Person get() = caller!!
    /** The system named by {sid}; the caller must be one of its users. */
    val sys: Sys by lazy { BackendStub.systemFor(me, i("sid")) }
    val member: Member get() = sys.member(me.id)!!
    fun ownerOnly() { if (member.role != 1) fail(403, "transmitter.error.accessforbidden", "owner only") }
}

fun JsonObject.has(k: String, notNull: Boolean) = has(k) && !(notNull && get(k).isJsonNull)
fun JsonObject.strOrNull(k: String): String? = if (has(k, true)) get(k).asString else null
fun JsonObject.str(k: String): String = strOrNull(k) ?: fail(400, "request.field.missing", k)
fun JsonObject.intOrNull(k: String): Int? = if (has(k, true)) get(k).asInt else null
fun JsonObject.int(k: String): Int = intOrNull(k) ?: fail(400, "request.field.missing", k)
fun JsonObject.boolOrNull(k: String): Boolean? = if (has(k, true)) get(k).asBoolean else null
fun JsonObject.bool(k: String): Boolean = boolOrNull(k) ?: fail(400, "request.field.missing", k)
fun JsonObject.objOrNull(k: String): JsonObject? = if (has(k, true)) get(k).asJsonObject else null
fun JsonObject.obj(k: String): JsonObject = objOrNull(k) ?: fail(400, "request.field.missing", k)
fun JsonObject.list(k: String): List<JsonElement> = if (has(k, true)) get(k).asJsonArray.toList() else emptyList()


/** The body of answers whose Retrofit type is Unit. */
val Req.ok: Any get() = emptyMap<String, Any>()
const val MAX_PROGRAMS = 10
fun logDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(Date(time))

// ---- JSON shapes (keys as the app's api/model @SerializedNames say) ----

fun Sys.stateJson(status: String = "CMD_OK") = linkedMapOf(
    "commandStatus" to status, "defaults" to defaults(), "message" to "", "systemState" to state,
    "groups" to groups.map { mapOf("id" to it.index, "name" to it.name, "active" to it.active) },
    "openedIssueNumbers" to devices.filter { it.kind == Kind.SENSOR && it.anomalies.isNotEmpty() }.map { it.index },
)

/** Six flags: sensors with issues, central, other devices, transmitter, then two unused (see SystemCommandResultModel). */
fun Sys.defaults(): String {
    fun f(b: Boolean) = if (b) '1' else '0'
    val bad = { k: Kind -> devices.any { it.kind == k && it.anomalies.isNotEmpty() } }
    return charArrayOf(f(bad(Kind.SENSOR)), f(centralAnomalies.isNotEmpty()),
        f(bad(Kind.COMMAND) || bad(Kind.SIREN) || bad(Kind.TRANSCEIVER)), f(bad(Kind.TRANSMITTER)), '0', '0').concatToString()
}

fun firmwaresJson(parts: Map<String, Firmware>, serial: String) = parts.mapValues { (_, fw) ->
    linkedMapOf("currentVersion" to fw.currentVersion, "type" to fw.type, "updatableFirmware" to fw.update?.let {
        mapOf("critical" to it.critical, "firmwareFileName" to it.firmwareFileName, "serialNumber" to serial,
            "toUpgradeVersion" to it.toUpgradeVersion, "description" to it.description)
    })
}

fun Device.json(): Map<String, Any?> = linkedMapOf<String, Any?>(
    "anomalies" to kind.anomalyKeys.associateWith { it in anomalies }, "canInhibit" to canInhibit, "gamme" to 1,
    "index" to index, "inhibited" to inhibited, "label" to label, "refCode" to refCode, "serial" to serial, "type" to kind.type,
).apply {
    when (kind) {
        Kind.SENSOR -> putAll(mapOf("group" to group, "isVideo" to isVideo, "subtype" to 1, "uid" to uid))
        Kind.COMMAND -> put("subType", subType)
        Kind.TRANSMITTER -> putAll(mapOf("isBox" to isBox, "isPlug" to isPlug, "firmwares" to firmwares.takeIf { it.isNotEmpty() }?.let { firmwaresJson(it, serial) }))
        else -> {}
    }
}

fun Sys.configurationJson(): Map<String, Any?> {
    fun product(name: String, serial: String, fw: Map<String, String>) = mapOf("firmwares" to fw, "name" to name, "serial" to serial, "vendor" to vendor)
    fun of(k: Kind) = devices.filter { it.kind == k }.map { it.json() }
    val box = devices.firstOrNull { it.isBox }
    val plug = devices.firstOrNull { it.isPlug }
    return linkedMapOf(
        "badges" to badges.map { mapOf("refCode" to it) },
        "cameras" to cameras.map { mapOf("group" to it.group, "id" to it.id, "index" to it.index, "name" to it.name, "refCode" to it.refCode,
            "uid" to it.uid, "deeplink" to it.deeplink, "type" to it.type) },
        "commands" to of(Kind.COMMAND), "sensors" to of(Kind.SENSOR), "sirens" to of(Kind.SIREN),
        "transceivers" to of(Kind.TRANSCEIVER), "transmitters" to of(Kind.TRANSMITTER),
        "groups" to groups.map { mapOf("index" to it.index, "name" to it.name, "inputDelay" to 30, "outputDelay" to 45) },
        "grpMarchePartielle1" to partial1, "grpMarchePartielle2" to partial2, "grpMarchePresence" to presence,
        "installationState" to if (state == "apprent") 1 else 0,
        "alarm" to mapOf(
            "box" to product(box?.label ?: "Box", box?.serial ?: "", box?.firmwares?.map { it.value.type to it.value.currentVersion }?.toMap().orEmpty()),
            "central" to product("Centrale", centralId, central.values.associate { it.type to it.currentVersion }),
            "plug" to product(plug?.label ?: "", plug?.serial ?: "", emptyMap()),
            "name" to name, "forcePushConfig" to false, "tls" to true, "authorizeAlert" to true, "authorizeScenario" to true),
        "central" to mapOf(
            "anomalies" to listOf("autoprotectionMechanicalAlert", "autoprotectionWiredAlert", "defaultMediaAlert", "mainPowerSupplyAlert",
                "secondaryPowerSupplyAlert").associateWith { it in centralAnomalies },
            "canInhibit" to false, "firmwares" to firmwaresJson(central, centralId), "parameterGsmSaved" to true, "plugADSL" to !gprs,
            "plugGSM" to gprs, "plugRTC" to false, "hasIO" to false, "hasPlug" to (plug != null)),
        "readingDate" to System.currentTimeMillis(),
    )
}

fun Automatism.json() = linkedMapOf("id" to id, "category" to category, "availableCommands" to commands, "label" to label,
    "isCustomIconAllowed" to false, "state" to mapOf("state" to state, "position" to position), "mode" to mode)

fun Scenario.json() = linkedMapOf("id" to id, "name" to name, "active" to active, "triggerType" to triggerType, "actions" to actions)

fun Rights.json(groupIndexes: List<Int>) = mapOf(
    "alarms" to mapOf("active" to alarms, "groupRights" to groupIndexes.map { mapOf("index" to it, "active" to (groups[it] ?: false)) }),
    "automatism" to mapOf("active" to automatism), "lights" to mapOf("active" to lights), "receivers" to mapOf("active" to receivers),
    "scenarios" to mapOf("active" to scenarios), "videos" to mapOf("active" to videos))

fun rightsOf(o: JsonObject): Rights {
    fun on(k: String) = o.objOrNull(k)?.boolOrNull("active") ?: false
    val alarms = o.obj("alarms")
    return Rights(alarms.bool("active"), alarms.list("groupRights").associate { it.asJsonObject.int("index") to it.asJsonObject.bool("active") }
        .toMutableMap(), on("automatism"), on("lights"), on("receivers"), on("scenarios"), on("videos"))
}

fun Event.json() = mapOf("date" to logDate(time), "filterable" to filterable, "title" to title,
    "details" to details.map { (msg, args) -> mapOf("message" to msg, "args" to args.map { mapOf("type" to "String", "value" to it) }) })

fun JsonObject.copyOf(): JsonObject = JsonParser.parseString(toString()).asJsonObject
