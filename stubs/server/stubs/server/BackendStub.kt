// Plain stand-in for the alarm backend API (not the real one), keeping its data in memory: the HTTP side and the routing table.
package stubs.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.util.Collections
import stubs.server.backend.*

object BackendStub : HttpHandler {
    val gson = Gson()
    private val requiredHeaders = listOf("X-App-Name", "X-App-Version", "X-App-Platform", "X-Identity-Provider")

    /** How many polls of an asynchronous answer (logbook, capture, firmware) say "pending" before "done". */
    @Volatile var pendingPolls = 1
    /** GPRS system: isConnected turns true at this many polls after the phone number was set. */
    @Volatile var gprsPollsBeforeOnline = 2
    /** Whether GET v5/upsell/{lang} offers an upsell. */
    @Volatile var upsellOffered = true

    var people = BackendSeed.people(); private set
    var systems = BackendSeed.systems(); private set
    val transactions = mutableMapOf<String, Transaction>()
    val feedbacks = mutableListOf<Pair<String, String?>>()
    /** Every request answered, as "METHOD path -> status" (for tests to check what reached the backend). */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var seq = 5000L
    fun nextId() = ++seq

    /** Back to the fixed data (tests call it before each test). */
    @Synchronized fun reset() {
        people = BackendSeed.people(); systems = BackendSeed.systems()
        transactions.clear(); feedbacks.clear(); calls.clear(); seq = 5000L
        pendingPolls = 1; gprsPollsBeforeOnline = 2; upsellOffered = true
    }

    @Synchronized fun system(id: Int) = systems.first { it.id == id }
    @Synchronized fun person(id: Long) = people.first { it.id == id }

    /** Simulates another phone of [personId] holding the session of the system (e.g. the restricted user). */
    @Synchronized fun openSessionElsewhere(systemId: Int, personId: Long = BackendSeed.MARC) {
        val s = system(systemId)
        s.session = Session("ttm-elsewhere-${nextId()}", personId, s.member(personId)?.role ?: 0)
    }

    /** The person a sign-in subject (or e-mail) names: by subject, e-mail, diagralId or numeric id. */
    fun personOf(subject: String?): Person? {
        val sub = subject?.trim()?.lowercase() ?: return null
        return people.firstOrNull { sub in listOf(it.subject.lowercase(), it.email.lowercase(), it.diagralId.lowercase(), it.id.toString()) }
    }

    fun systemFor(p: Person, id: Int): Sys {
        val s = systems.firstOrNull { it.id == id } ?: fail(404, "system.notfound", "$id")
        s.member(p.id) ?: fail(403, "transmitter.error.accessforbidden", "not a user of system $id")
        s.session?.takeIf { it.personId == p.id }?.lastSeen = System.currentTimeMillis()
        return s
    }

    private class Route(val method: String, val parts: List<String>, val open: Boolean, val run: Req.() -> Any?)
    private fun r(spec: String, open: Boolean = false, run: Req.() -> Any?) =
        spec.split(' ').let { (m, p) -> Route(m, p.split('/'), open, run) }

    // The routing table: every endpoint of api/TopazeApi.kt (first match wins). {sid} is the system id.
    private val routes = listOf(
        r("POST authenticate/token", open = true) { token() },
        r("POST authenticate/keepAlive") { keepAlive() },
        r("POST authenticate/disconnect") { closeSession() },
        r("POST authenticate/logout") { logout() },
        r("GET v5/upsell/{lang}", open = true) { upsell() },
        r("POST v5/users/{diagralId}/feedback", open = true) { feedback() },
        r("GET v5/configuration") { mapOf("countries" to listOf("FR", "BE", "CH", "LU", "DE", "ES", "IT", "NL", "GB")) },
        r("GET v5/systems") { systems.filter { it.member(me.id) != null }.map { mapOf("name" to it.name, "vendor" to it.vendor, "id" to it.id, "role" to it.member(me.id)!!.role) } },
        r("POST configuration/getConfiguration") { systemConfig() },
        r("POST installation/isConnected") { isConnected() },
        r("POST v5/systems/{sid}/connect") { connect() },
        r("POST v5/systems/{sid}/disconnect") { forceDisconnect() },
        r("POST v5/systems/{sid}/switchMode/{mode}") { switchMode() },
        r("PUT v5/systems/{sid}/name") { ownerOnly(); sys.name = body.str("name").ifBlank { fail(400, "system.name.invalid") }; ok },
        r("PUT v5/systems/{sid}/gprs-phone-number") { setGprsPhone() },
        r("GET v5/systems/{sid}/state") { sys.stateJson() },
        r("POST v5/systems/{sid}/sendCommand") { sendCommand() },
        r("POST v5/systems/{sid}/refresh") { sys.configurationJson() },
        r("POST v5/systems/{sid}/product/{type}/index/{index}/{action}") { productActivation() },
        r("GET v5/systems/{sid}/automatisms") { mapOf("automatisms" to sys.automatisms.map { it.json() }) },
        r("POST v5/systems/{sid}/automatisms/{aid}/command") { automatismCommand() },
        r("GET v5/systems/{sid}/favorites") { sys.favorites.sortedBy { it.order } },
        r("POST v5/systems/{sid}/favorites") { addFavorite() },
        r("PUT v5/systems/{sid}/favorites/{fid}") { updateFavorite() },
        r("DELETE v5/systems/{sid}/favorites/{fid}") { deleteFavorite() },
        r("GET v5/systems/{sid}/users") { users() },
        r("GET v5/systems/{sid}/code/{codeId}") { userCodes() },
        r("POST v5/systems/{sid}/users/restricted") { createRestricted() },
        r("PUT v5/systems/{sid}/users/{uid}/owner") { updateOwner() },
        r("PUT v5/systems/{sid}/users/{uid}") { updateRestricted() },
        r("DELETE v5/systems/{sid}/users/{uid}/restricted") { deleteRestricted() },
        r("PUT v6/systems/{sid}/users/{uid}/rights") { updateRights() },
        r("PUT v6/systems/{sid}/users/{uid}/accessCodes") { updateAccessCodes() },
        r("PUT v6/users/{uid}/personalInformation") { updatePersonalData() },
        r("PUT v6/users/{uid}/email") { updateEmail() },
        r("GET v5/systems/{sid}/scenarios") { mapOf("scenarios" to sys.scenarios.map { it.json() }) },
        r("GET v5/systems/{sid}/scenarios/configuration") { scenarioConfiguration() },
        r("GET v5/systems/{sid}/scenarios/actions") { scenarioActions() },
        r("GET v5/systems/{sid}/scenarios/templates") { scenarioTemplates() },
        r("POST v5/systems/{sid}/scenarios/default") { defaultScenarios() },
        r("POST v5/systems/{sid}/scenarios") { saveScenario(null) },
        r("PUT v5/systems/{sid}/scenarios/{scid}") { saveScenario(i("scid")) },
        r("DELETE v5/systems/{sid}/scenarios/{scid}") { deleteScenario() },
        r("POST v5/systems/{sid}/scenarios/{scid}/launch") { launchScenario() },
        r("GET v5/systems/{sid}/schedule") { mapOf("globalActivation" to sys.globalActivation, "maxProgramCount" to MAX_PROGRAMS, "programs" to sys.programs) },
        r("POST v5/systems/{sid}/schedule") { saveProgram(null) },
        r("PUT v5/systems/{sid}/schedule/activate") { ownerOnly(); sys.globalActivation = body.bool("activate"); ok },
        r("PUT v5/systems/{sid}/schedule/{pid}") { saveProgram(i("pid")) },
        r("DELETE v5/systems/{sid}/schedule/{pid}") { ownerOnly(); sys.programs.removeIf { it.id == i("pid") } || fail(404, "schedule.notfound"); ok },
        r("POST v5/systems/{sid}/logbook") { startTransaction("logbook", null) },
        r("GET v5/systems/{sid}/logbook/{tx}") { logbook() },
        r("POST v5/systems/{sid}/videos") { recordings() },
        r("DELETE v5/systems/{sid}/videos/{type}/{uid}/{film}") { deleteRecording() },
        r("GET v5/systems/{sid}/videos/{type}/{uid}/{film}/mpeg4") { video() },
        r("POST v5/systems/{sid}/grantVideoAccess") { mapOf("granted" to (member.rights.videos && body.str("videoCode") == member.videoCode)) },
        r("POST v5/systems/{sid}/videos/capture/carir/{carir}") { capture() },
        r("GET v5/systems/{sid}/videos/capture/{tx}") { captureStatus() },
        r("POST v5/systems/{sid}/notifications") { sys.pushDevices += body.str("deviceId"); if (member.push == null) member.push = Push(true, true, true); ok },
        r("DELETE v5/systems/{sid}/notifications/all") { ownerOnly(); sys.pushDevices.clear(); ok },
        r("DELETE v5/systems/{sid}/notifications") { sys.pushDevices.remove(body.str("deviceId")) || fail(404, "notification.device.notfound"); ok },
        r("GET v5/systems/{sid}/notifications/registered") { mapOf("isRegistered" to ((query["pnsHandle"] ?: "") in sys.pushDevices)) },
        r("GET v5/systems/{sid}/notifications") { receivers() },
        r("PUT v5/systems/{sid}/notifications/{nid}") { updateReceiver() },
        r("POST v5/systems/{sid}/contacts") { addContact() },
        r("PUT v5/systems/{sid}/contacts/{cid}") { updateContact() },
        r("DELETE v5/systems/{sid}/contacts/{cid}") { ownerOnly(); sys.contacts.removeIf { it.id == i("cid") } || fail(404, "contact.notfound"); ok },
        r("POST v5/systems/{sid}/updateFirmware") { startFirmwareUpdate() },
        r("GET v5/systems/{sid}/updateFirmware") { firmwareStatus() },
        r("GET v5/systems/{sid}/installer/access") { ownerOnly(); sys.installerAccess },
        r("PUT v5/systems/{sid}/installer/access/{access}") { setInstallerAccess() },
        r("PUT v5/systems/{sid}/installer") { setInstaller() },
    )

    override fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.removePrefix(ex.httpContext.path).trim('/')
        val reply = try {
            synchronized(this) { dispatch(ex, path) }
        } catch (e: ApiError) {
            Reply(e.status, mapOf("message" to e.msg, "details" to e.details))
        } catch (e: Exception) {
            Reply(500, mapOf("message" to "internal.error", "details" to e.toString()))
        }
        calls += "${ex.requestMethod} $path -> ${reply.status}"
        try {
            reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            val bytes = reply.bytes ?: gson.toJson(reply.body).toByteArray()
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
        }
    }

    private fun dispatch(ex: HttpExchange, path: String): Reply {
        val segments = path.split('/').map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val text = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8) }
        val candidates = routes.filter { r -> r.parts.size == segments.size && r.parts.indices.all { r.parts[it].startsWith("{") || r.parts[it] == segments[it] } }
        val route = candidates.firstOrNull { it.method == ex.requestMethod } ?: fail(if (candidates.isEmpty()) 404 else 405, "request.unknown", "${ex.requestMethod} $path")
        requiredHeaders.firstOrNull { ex.requestHeaders.getFirst(it).isNullOrBlank() }?.let { fail(400, "request.header.missing", it) }
        var caller: Person? = null
        if (!route.open) {
            val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            if (token.isNullOrEmpty() || !SignInStub.isValidAccessToken(token)) fail(401, "authentication.invalid.token", "missing or unknown bearer token")
            caller = personOf(SignInStub.subjectOf(token)) ?: personOf(SignInStub.accountOf(token)?.email) ?: fail(401, "authentication.unknown.user", "no account for this token")
        }
        val params = route.parts.indices.filter { route.parts[it].startsWith("{") }.associate { route.parts[it].trim('{', '}') to segments[it] }
        return when (val out = Req(ex, params, query, text, caller).(route.run)()) {
            is Reply -> out
            else -> Reply(200, out)
        }
    }
}
