// Plain stand-in for the alarm backend API (not the real one), keeping its data in memory: sign-in, systems, state, devices, automatisms, favourites, logbook, video, firmware, installer.
package stubs.server.backend

import stubs.server.BackendStub
import java.time.Instant

private val stub = BackendStub
private fun now() = System.currentTimeMillis()
private const val SESSION_IDLE_MS = 10 * 60_000L

fun Sys.log(title: String, filterable: Boolean, vararg details: Pair<String, List<String>>) { events += Event(now(), title, filterable, details.toList()) }
private fun Session.alive() = now() - lastSeen < SESSION_IDLE_MS
private fun systemOfSession(id: String) = stub.systems.firstOrNull { it.session?.ttmSessionId == id && it.session!!.alive() }

// ---- sign-in and sessions ----

fun Req.token(): Any {
    val token = body.str("access_token")
    if (!stubs.server.SignInStub.isValidAccessToken(token)) fail(401, "authentication.invalid.token", "access_token")
    val p = stub.personOf(stubs.server.SignInStub.subjectOf(token)) ?: stub.personOf(stubs.server.SignInStub.accountOf(token)?.email)
        ?: fail(401, "authentication.unknown.user", "no account for this token")
    return linkedMapOf("acceptedCGU" to true, "address" to p.address, "cguUrl" to "https://example.com/cgu", "city" to p.city,
        "country" to p.country, "diagralId" to p.diagralId, "expiresIn" to 3600, "firstName" to p.firstName, "gender" to "U",
        "lastName" to p.lastName, "mobile" to p.phone, "newsletter" to false, "partners" to false, "postalCode" to p.zipCode,
        "sessionId" to "sess-${stub.nextId()}", "userType" to "B2C", "username" to p.email, "locale" to "fr_FR")
}

fun Req.keepAlive(): Any {
    val s = systemOfSession(body.str("ttmSessionId")) ?: fail(400, "transmitter.error.invalidsessionid", "no open session with this id")
    s.session!!.lastSeen = now(); return ok
}

fun Req.closeSession(): Any { stub.systems.filter { it.session?.ttmSessionId == body.strOrNull("ttmSessionId") }.forEach { it.session = null }; return ok }
fun Req.logout(): Any { stub.systems.filter { it.session?.personId == me.id }.forEach { it.session = null }; return ok }

fun Req.upsell(): Any = mapOf("upsell" to if (!stub.upsellOffered) null else if (s("lang").startsWith("fr"))
    mapOf("id" to 7, "title" to "Télésurveillance", "message" to "Faites surveiller votre maison 24h/24.", "textButton" to "En savoir plus", "url" to "https://example.com/offre")
    else mapOf("id" to 7, "title" to "Remote monitoring", "message" to "Have your home watched 24/7.", "textButton" to "Learn more", "url" to "https://example.com/offer"))

fun Req.feedback(): Any {
    val p = stub.people.firstOrNull { it.diagralId == s("diagralId") } ?: fail(404, "user.notfound", s("diagralId"))
    stub.feedbacks += p.diagralId to body.strOrNull("message")
    return mapOf("creationDate" to Instant.now().toString(), "message" to body.strOrNull("message"), "email" to p.email)
}

// ---- systems and connection ----

fun Req.systemConfig(): Any {
    val s = stub.systemFor(me, body.int("systemId"))
    return mapOf("centralId" to s.centralId, "id" to s.id, "installationComplete" to (s.state != "apprent"), "name" to s.name,
        "rights" to mapOf("additionalProp1" to "", "additionalProp2" to "", "additionalProp3" to ""), "role" to s.member(me.id)!!.role,
        "standalone" to false, "transmitterId" to s.transmitterId, "gprsPhone" to s.gprsPhone)
}

fun Req.isConnected(): Any {
    val s = stub.systems.firstOrNull { it.transmitterId == body.str("transmitterId") } ?: fail(404, "transmitter.notfound", body.str("transmitterId"))
    stub.systemFor(me, s.id)
    if (s.gprs && !s.online && s.pollsSincePhone >= 0 && ++s.pollsSincePhone >= stub.gprsPollsBeforeOnline) s.online = true
    return mapOf("isConnected" to s.online)
}

fun Req.setGprsPhone(): Any {
    val phone = body.str("gprsPhone").filter { it.isDigit() || it == '+' }
    if (phone.length < 6) fail(400, "gprs.phone.invalid", phone)
    sys.gprsPhone = phone; if (sys.gprs && !sys.online) sys.pollsSincePhone = 0
    return ok
}

fun Req.connect(): Any {
    val s = sys; val m = member
    val vendor = header("X-Vendor")
    if (!s.vendor.equals(vendor, ignoreCase = true)) fail(400, "transmitter.connection.error", "UNKNOWN VENDOR $vendor")
    if (!s.online) fail(400, "transmitter.connection.error", "TRANSMITTER NOT CONNECTED")
    val pin = body.str("masterCode")
    if (pin == s.installer?.code) fail(400, "error.user.code.installer")
    if (pin != m.code) fail(400, "transmitter.connection.badpincode", "bad ${if (m.role == 1) "master" else "service"} code")
    s.session?.takeIf { it.personId != me.id && it.alive() }?.let {
        fail(400, "transmitter.connection.sessionalreadyopen", if (it.role == 0) "session already open by a restricted user" else "session already open by the owner")
    }
    val session = Session("ttm-${s.id}-${stub.nextId()}", me.id, m.role).also { s.session = it }
    val rights = if (m.role == 1) Rights(true, s.groups.associate { it.index to true }.toMutableMap(), true, true, true, true, true) else m.rights
    return linkedMapOf("codeIndex" to m.codeIndex, "connectedUserType" to if (m.role == 1) "OWNER" else "RESTRICTED",
        "gprsConnection" to s.gprs, "groupList" to s.groups.map { mapOf("id" to it.index, "name" to it.name, "active" to it.active) },
        "message" to "OK", "status" to "OK", "systemState" to s.state, "ttmSessionId" to session.ttmSessionId,
        "userRightsConfiguration" to rights.json(s.groups.map { it.index }),
        "versions" to mapOf("box" to (s.devices.firstOrNull { it.isBox }?.firmwares?.get("principal")?.currentVersion ?: ""), "rawVersions" to s.central["principal"]?.currentVersion))
}

fun Req.forceDisconnect(): Any {
    ownerOnly()
    if (!body.bool("force")) fail(400, "request.field.invalid", "force")
    val closed = sys.session?.takeIf { it.personId != me.id } != null
    sys.session = null
    return mapOf("status" to if (closed) "OK" else "NO_SESSION")
}

fun Req.switchMode(): Any {
    ownerOnly()
    sys.state = when (s("mode")) { "UTILISATION" -> "off"; "TEST" -> "essai"; "INSTALLATION" -> "apprent"; else -> fail(400, "system.mode.unknown", s("mode")) }
    sys.groups.forEach { it.active = false }
    return ok
}

// ---- state and devices ----

/** Sets the active groups for an alarm command (as the central does) and returns false when nothing is allowed. */
fun Sys.command(cmd: String, wanted: List<Int>?, m: Member, by: Person): Boolean {
    val all = groups.map { it.index }
    val target = when (cmd) {
        "off" -> emptyList(); "on" -> all; "partial1" -> partial1; "partial2" -> partial2; "presence" -> presence
        "group" -> wanted ?: fail(400, "request.field.missing", "group")
        else -> fail(400, "command.unknown", cmd)
    }.filter { it in all }.toSet()
    val changed = groups.filter { it.active != (it.index in target) }.map { it.index }
    if (m.role != 1 && (!m.rights.alarms || changed.any { m.rights.groups[it] != true })) return false
    groups.forEach { it.active = it.index in target }
    state = when { target.isEmpty() -> "off"; target.size == all.size -> "on"; cmd in listOf("partial1", "partial2", "presence") -> cmd; else -> "group" }
    log(when (state) { "off" -> "event_title_system_off"; "on" -> "event_title_system_on"; else -> "event_title_system_partial" }, true,
        "event_detail_by_user" to listOf(by.fullName), "event_detail_groups" to listOf(target.sorted().joinToString(", ")))
    return true
}

fun Req.sendCommand(): Any {
    val s = sys
    if (s.session?.ttmSessionId != body.str("ttmSessionId") || s.session?.personId != me.id) fail(400, "status.nottmsessionid", "no open session with this id")
    if (s.state == "essai" || s.state == "apprent") return s.stateJson("ERROR CMD FORBIDDEN")
    val ok = s.command(body.str("systemState"), body.list("group").map { it.asInt }, member, me)
    return s.stateJson(if (ok) "CMD_OK" else "ERROR CMD FORBIDDEN")
}

fun Req.productActivation(): Any {
    ownerOnly()
    val kind = Kind.values().firstOrNull { it.type == i("type") } ?: fail(404, "product.type.unknown", s("type"))
    val d = sys.device(kind, i("index")) ?: fail(404, "product.notfound", "${s("type")}/${s("index")}")
    if (!d.canInhibit) fail(400, "transmitter.error.accessforbidden", "this product cannot be deactivated")
    d.inhibited = when (s("action")) { "ACTIVATE" -> false; "DEACTIVATE" -> true; else -> fail(400, "product.action.unknown", s("action")) }
    sys.log(if (d.inhibited) "event_title_device_deactivated" else "event_title_device_activated", true, "event_detail_device" to listOf(d.label))
    return ok
}

// ---- automatisms ----

// As the app reads them: a shutter's position 0 is open and 100 closed, and the slider sends the position;
// a garage or gate is open when ON and closed when OFF.
fun Automatism.apply(cmd: String, pos: Int) {
    val door = category == "GARAGE" || category == "GATE"
    when (cmd) {
        "ON", "TIMER" -> state = "ON"
        "OFF" -> state = "OFF"
        "PULSE", "SWITCH" -> state = if (state == "ON") "OFF" else "ON"
        "UP" -> if (door) state = "ON" else { state = "POSITION"; position = 0 }
        "DOWN" -> if (door) state = "OFF" else { state = "POSITION"; position = 100 }
        "POSITION" -> { state = "POSITION"; position = pos.coerceIn(0, 100) }
        "STEP_UP" -> { state = "POSITION"; position = ((position ?: 100) - 10).coerceAtLeast(0) }
        "STEP_DOWN" -> { state = "POSITION"; position = ((position ?: 0) + 10).coerceAtMost(100) }
    }
}

fun Req.automatismCommand(): Any {
    val a = sys.automatisms.firstOrNull { it.id == s("aid") } ?: fail(404, "automatism.notfound", s("aid"))
    if (member.role != 1 && !(if (a.category == "LIGHT") member.rights.lights else member.rights.automatism)) fail(403, "transmitter.error.accessforbidden")
    val cmd = body.str("type")
    if (cmd !in a.commands) fail(400, "automatism.command.unavailable", cmd)
    a.apply(cmd, body.intOrNull("position") ?: 0)
    return ok
}

// ---- favourites (at most four, order 0-3) ----

private fun Req.favoriteFields(f: Favorite) {
    f.type = body.str("type").takeIf { it in listOf("SYSTEM_STATE", "COMMAND", "SCENARIO") } ?: fail(400, "favorite.type.unknown", body.str("type"))
    f.actionId = body.strOrNull("actionId"); f.favoriteTitle = body.strOrNull("favoriteTitle"); f.command = body.strOrNull("command") ?: ""
    when (f.type) {
        "SYSTEM_STATE" -> if (f.command !in listOf("on", "off", "partial1", "partial2", "presence")) fail(400, "favorite.command.unknown", f.command)
        "COMMAND" -> sys.automatisms.firstOrNull { it.id == f.actionId }?.takeIf { f.command in it.commands } ?: fail(400, "favorite.action.unknown", "${f.actionId}")
        "SCENARIO" -> sys.scenarios.firstOrNull { it.id.toString() == f.actionId } ?: fail(400, "favorite.action.unknown", "${f.actionId}")
    }
}

fun Req.addFavorite(): Any {
    val favs = sys.favorites
    if (favs.size >= 4) fail(400, "favorite.limit.reached", "4")
    val order = body.int("order").takeIf { o -> o in 0..3 && favs.none { it.order == o } } ?: (0..3).first { o -> favs.none { it.order == o } }
    return Favorite(stub.nextId(), "", null, null, "", order).also { favoriteFields(it); favs += it }
}

fun Req.updateFavorite(): Any {
    val f = sys.favorites.firstOrNull { it.id == i("fid").toLong() } ?: fail(404, "favorite.notfound", s("fid"))
    favoriteFields(f)
    val order = body.int("order").takeIf { it in 0..3 } ?: fail(400, "favorite.order.invalid", s("fid"))
    sys.favorites.firstOrNull { it !== f && it.order == order }?.order = f.order   // reorder: swap places
    f.order = order
    return f
}

fun Req.deleteFavorite(): Any { sys.favorites.removeIf { it.id == i("fid").toLong() } || fail(404, "favorite.notfound", s("fid")); return ok }

// ---- asynchronous transactions: logbook and capture (Location = "/" + path under the base URL) ----

fun Req.startTransaction(kind: String, captureUid: String?): Reply {
    val tx = "$kind-${stub.nextId()}"
    stub.transactions[tx] = Transaction(sys.id, captureUid)
    val location = if (captureUid == null) "/v5/systems/${sys.id}/logbook/$tx" else "/v5/systems/${sys.id}/videos/capture/$tx"
    return Reply(202, ok, mapOf("Location" to location))
}

/** null while pending, the transaction once done (the first done poll runs [onDone]). */
private fun Req.poll(onDone: (Transaction) -> Unit = {}): Transaction? {
    val t = stub.transactions[s("tx")]?.takeIf { it.systemId == sys.id } ?: fail(404, "request_status_not_found", s("tx"))
    if (t.polls++ < stub.pendingPolls) return null
    if (t.polls == stub.pendingPolls + 1) onDone(t)
    return t
}

fun Req.logbook(): Any = if (poll() == null) mapOf("status" to "request_status_pending")
    else mapOf("status" to "request_status_done", "response" to sys.events.sortedByDescending { it.time }.map { it.json() })

// ---- video ----

fun Req.recordings(): Any {
    val s = sys
    fun devices(kind: String, uids: List<String>, indexOf: (String) -> Int?) = uids.mapNotNull { uid ->
        indexOf(uid)?.let { idx -> mapOf("index" to idx, "videos" to s.recordings.filter { it.kind == kind && it.uid == uid }.sortedByDescending { it.timestamp }
            .map { mapOf("id" to it.id, "timestamp" to it.timestamp, "durationMs" to it.durationMs, "type" to it.type, "format" to it.format) }) }
    }
    fun uids(k: String) = body.list(k).map { it.asString }
    return mapOf(
        "sensors" to devices("DETECTOR", uids("sensors")) { uid -> s.devices.firstOrNull { it.isVideo && it.uid == uid }?.index },
        "cameras" to devices("CAMERA", uids("cameras")) { uid -> s.cameras.firstOrNull { it.uid == uid }?.index },
        "archives" to devices("ARCHIVE", uids("archives")) { 0 })
}

private fun Req.recording() = sys.recordings.firstOrNull { it.kind == s("type") && it.uid == s("uid") && it.id == s("film") }
    ?: fail(404, "video.notfound", "${s("type")}/${s("uid")}/${s("film")}")

fun Req.deleteRecording(): Any { ownerOnly(); sys.recordings.remove(recording()); return ok }

/** A placeholder MP4: an 'ftyp' box and a 'free' box (no media); byte ranges are honoured. */
val PLACEHOLDER_MP4: ByteArray = (byteArrayOf(0, 0, 0, 28) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) +
    "isomiso2mp41".toByteArray() + byteArrayOf(0, 0, 0, 8) + "free".toByteArray())

fun Req.video(): Reply {
    recording()
    val range = header("Range")?.removePrefix("bytes=")?.split('-')
    val from = range?.getOrNull(0)?.toIntOrNull() ?: return Reply(200, bytes = PLACEHOLDER_MP4, type = "video/mp4", headers = mapOf("Accept-Ranges" to "bytes"))
    if (from >= PLACEHOLDER_MP4.size) return Reply(416, bytes = ByteArray(0), type = "video/mp4", headers = mapOf("Content-Range" to "bytes */${PLACEHOLDER_MP4.size}"))
    val to = (range.getOrNull(1)?.toIntOrNull() ?: Int.MAX_VALUE).coerceAtMost(PLACEHOLDER_MP4.size - 1)
    return Reply(206, bytes = PLACEHOLDER_MP4.copyOfRange(from, to + 1), type = "video/mp4",
        headers = mapOf("Content-Range" to "bytes $from-$to/${PLACEHOLDER_MP4.size}", "Accept-Ranges" to "bytes"))
}

fun Req.capture(): Reply {
    val uid = s("carir")
    sys.devices.firstOrNull { it.isVideo && it.uid == uid } ?: fail(404, "video.detector.notfound", uid)
    if (!member.rights.videos && member.role != 1) fail(403, "transmitter.error.accessforbidden")
    if (stub.transactions.values.any { it.captureUid == uid && it.polls <= stub.pendingPolls }) fail(428, "capture.already.running", uid)
    return startTransaction("capture", uid)
}

fun Req.captureStatus(): Any = mapOf("status" to if (poll { t ->
    val ts = (now() / 1000).toInt()
    sys.recordings += Recording("DETECTOR", t.captureUid!!, "rec-${stub.nextId()}", ts, 10000, "ONDEMAND")
} == null) "request_status_pending" else "request_status_done")

// ---- firmware ----

fun Req.startFirmwareUpdate(): Any {
    ownerOnly()
    if (body.str("masterCode") != member.code) fail(400, "transmitter.connection.badpincode", "bad master code")
    val file = body.str("firmwareFileName")
    val fw = (sys.central.values + sys.devices.flatMap { it.firmwares.values }).firstOrNull { it.update?.firmwareFileName == file }
        ?: fail(400, "firmware.notfound", file)
    if (sys.upgrade != null) fail(400, "error.pool.full", "an update is running")
    sys.upgrade = Upgrade(fw, body.strOrNull("type") ?: fw.type, fw.update!!.toUpgradeVersion); sys.upgradeSuccess = null
    return mapOf("goodPinCode" to true, "notifiable" to true, "updateSessionId" to stub.nextId())
}

fun Req.firmwareStatus(): Any {
    val u = sys.upgrade ?: return mapOf("success" to sys.upgradeSuccess)
    if (u.polls++ < stub.pendingPolls) return mapOf("currentStep" to u.polls, "nbSteps" to stub.pendingPolls + 1, "currentUpgrade" to u.type)
    u.firmware.currentVersion = u.version; u.firmware.update = null
    sys.upgrade = null; sys.upgradeSuccess = mapOf(u.type to u.version)
    sys.log("event_title_firmware", true, "event_detail_version" to listOf(u.version))
    return mapOf("success" to sys.upgradeSuccess)
}

// ---- installer ----

fun Req.setInstallerAccess(): Any {
    ownerOnly()
    sys.installerAccess = s("access").takeIf { it in listOf("FORBIDDEN", "TEST_ONLY", "USE_ON_SYSTEM_STOPPED", "TOTAL") } ?: fail(400, "installer.access.unknown", s("access"))
    return ok
}

fun Req.setInstaller(): Any {
    ownerOnly()
    val email = body.str("email").trim()
    if (!email.contains('@')) fail(400, "installer.email.invalid", email)
    val old = sys.installer
    sys.installer = Installer("${stub.nextId()}", email, null, null, null, old?.codeIndex ?: 9, old?.code ?: "999999")
    return ok
}
