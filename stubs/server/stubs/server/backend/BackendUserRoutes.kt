// Plain stand-in for the alarm backend API (not the real one), keeping its data in memory: users and codes, alerts and contacts, scenarios, programs.
package stubs.server.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.server.BackendStub

private val stub = BackendStub

// ---- users ----

private fun Sys.ownerJson(m: Member) = stub.person(m.personId).let { p ->
    linkedMapOf("codeId" to codeId(m.codeIndex), "userId" to p.id.toString(), "email" to p.email, "firstName" to p.firstName, "lastName" to p.lastName,
        "address" to p.address, "city" to p.city, "country" to p.country, "phone" to p.phone, "zipCode" to p.zipCode)
}

private fun Sys.restrictedJson(m: Member) = stub.person(m.personId).let { p ->
    linkedMapOf("codeId" to codeId(m.codeIndex), "userId" to p.id, "email" to p.email, "firstName" to p.firstName, "lastName" to p.lastName,
        "rights" to m.rights.json(groups.map { it.index }))
}

fun Req.users(): Any {
    val s = sys; val own = member.role == 1
    return linkedMapOf(
        "owner" to s.members.firstOrNull { it.role == 1 }?.takeIf { own }?.let { s.ownerJson(it) },
        "restrictedUsers" to s.members.filter { it.role == 0 && (own || it.personId == me.id) }.map { s.restrictedJson(it) },
        "installer" to s.installer?.let { mapOf("codeId" to s.codeId(it.codeIndex), "userId" to it.userId, "email" to it.email,
            "firstName" to it.firstName, "lastName" to it.lastName, "phone" to it.phone) },
        "serviceCodes" to if (own) s.serviceCodes.map { mapOf("codeId" to s.codeId(it.index), "index" to it.index) } else emptyList(),
        "userConfiguration" to mapOf("maxSecondaryUsers" to s.maxSecondaryUsers, "codeLength" to s.codeLength, "restrictedCodeLength" to s.restrictedCodeLength))
}

fun Req.userCodes(): Any {
    val s = sys
    s.members.firstOrNull { s.codeId(it.codeIndex) == s("codeId") }?.let { m ->
        if (member.role != 1 && m.personId != me.id) fail(403, "transmitter.error.accessforbidden")
        return mapOf("code" to m.code, "videoCode" to m.videoCode, "codeSize" to if (m.role == 1) s.codeLength else s.restrictedCodeLength)
    }
    ownerOnly()
    val sc = s.serviceCodes.firstOrNull { s.codeId(it.index) == s("codeId") } ?: fail(404, "code.notfound", s("codeId"))
    return mapOf("code" to sc.code, "codeSize" to s.restrictedCodeLength)
}

/** Checks a new code for the slot of [holder] (null: a new slot) the way the central does. */
private fun Sys.checkCode(code: String, role: Int, holder: Member?, freeSlot: ServiceCode? = null) {
    if (code.length != (if (role == 1) codeLength else restrictedCodeLength) || !code.all { it.isDigit() }) fail(400, "zone.code.wrong.size", "$code")
    val owner = members.first { it.role == 1 }
    if (holder !== owner && code == owner.code) fail(400, "zone.code.owner.already.exists")
    if (members.any { it !== holder && it.role == 0 && it.code == code } || serviceCodes.any { it !== freeSlot && it.code == code })
        fail(400, "zone.code.restricted.already.exists")
    if (code == installer?.code) fail(400, "error.central.servicecode.duplicated")
}

private fun Sys.checkEmail(email: String, self: Long?) {
    if (!email.contains('@')) fail(400, "user.email.invalid", email)
    members.firstOrNull { it.personId != self && stub.person(it.personId).email.equals(email, true) }?.let {
        fail(400, if (it.role == 1) "response.error.isalreadyowner" else "response.error.isalreadyrestricted", email)
    }
}

private fun Req.target(role: Int? = null): Member =
    sys.members.firstOrNull { it.personId.toString() == s("uid") && (role == null || it.role == role) } ?: fail(404, "user.notfound", s("uid"))

fun Req.createRestricted(): Any {
    ownerOnly()
    val s = sys
    val slot = body.intOrNull("serviceCodeIndex")?.let { idx -> s.serviceCodes.firstOrNull { it.index == idx } ?: fail(404, "code.notfound", "$idx") }
    if (slot == null && s.members.count { it.role == 0 } + s.serviceCodes.size >= s.maxSecondaryUsers) fail(400, "users.limit.reached", "${s.maxSecondaryUsers}")
    val email = body.str("email").trim()
    s.checkEmail(email, null)
    val code = body.str("code")
    s.checkCode(code, 0, null, slot)
    val p = stub.people.firstOrNull { it.email.equals(email, true) } ?: stub.nextId().let { id ->
        Person(id, "user-$id", email, null, null, "DIAG-$id").also { stub.people += it }
    }
    p.firstName = body.str("firstName"); p.lastName = body.str("lastName")
    val index = slot?.index ?: ((s.members.map { it.codeIndex } + s.serviceCodes.map { it.index }).maxOrNull()!! + 1)
    s.serviceCodes.remove(slot)
    s.members += Member(p.id, 0, index, code, null, rightsOf(body.obj("rights")), Mail(false, false), null)
    return ok
}

fun Req.updateRestricted(): Any {
    ownerOnly()
    val m = target(0); val p = stub.person(m.personId)
    val email = body.str("email").trim()
    sys.checkEmail(email, p.id)
    val code = body.str("code")
    if (code != m.code) sys.checkCode(code, 0, m)
    p.email = email; p.firstName = body.str("firstName"); p.lastName = body.str("lastName"); m.code = code
    m.rights = rightsOf(body.obj("rights"))
    return ok
}

fun Req.updateOwner(): Any {
    ownerOnly()
    val m = target(1); val p = stub.person(m.personId)
    val b = body
    if (b.str("masterCode") != m.code) sys.checkCode(b.str("masterCode"), 1, m)
    p.lastName = b.str("lastName"); p.firstName = b.str("firstName"); p.email = b.str("email"); p.address = b.str("address")
    p.zipCode = b.str("zipCode"); p.city = b.str("city"); p.country = b.str("country"); p.phone = b.str("phone")
    m.code = b.str("masterCode"); m.videoCode = b.strOrNull("videoCode")
    return ok
}

fun Req.deleteRestricted(): Any {
    ownerOnly()
    val m = target(0)
    sys.members.remove(m)
    if (sys.session?.personId == m.personId) sys.session = null
    return ok
}

fun Req.updateRights(): Any { ownerOnly(); target(0).rights = rightsOf(body); return ok }

fun Req.updateAccessCodes(): Any {
    val m = target()
    if (member.role != 1 && m.personId != me.id) fail(403, "transmitter.error.accessforbidden")
    val code = body.str("code")
    if (code != m.code) sys.checkCode(code, m.role, m)
    val video = body.strOrNull("videoCode")?.takeIf { it.isNotEmpty() }
    if (video != null && sys.members.any { it !== m && it.videoCode == video }) fail(400, "zone.code.video.already.exists")
    m.code = code; m.videoCode = video
    return ok
}

/** The person {uid}, if the caller is that person or the owner of a system the person uses. */
private fun Req.editablePerson(): Person {
    val p = stub.people.firstOrNull { it.id.toString() == s("uid") } ?: fail(404, "user.notfound", s("uid"))
    if (p.id != me.id && stub.systems.none { s -> s.member(me.id)?.role == 1 && s.member(p.id) != null }) fail(403, "transmitter.error.accessforbidden")
    return p
}

fun Req.updatePersonalData(): Any {
    val p = editablePerson(); val b = body
    p.lastName = b.str("lastName"); p.firstName = b.str("firstName")
    p.address = b.strOrNull("address"); p.zipCode = b.strOrNull("zipCode"); p.city = b.strOrNull("city")
    p.country = b.strOrNull("country"); p.phone = b.strOrNull("phone")
    return ok
}

fun Req.updateEmail(): Any {
    val p = editablePerson()
    val email = body.str("email").trim()
    if (!email.contains('@')) fail(400, "user.email.invalid", email)
    if (stub.people.any { it !== p && it.email.equals(email, true) }) fail(400, "error.userUpdate.alreadyExists", email)
    p.email = email
    return ok
}

// ---- alerts: notification receivers and contacts ----

/** The owner gets every receiver of the system; a restricted user only his own. */
fun Req.receivers(): Any = sys.members.filter { member.role == 1 || it.personId == me.id }.map { m ->
    val p = stub.person(m.personId)
    mapOf("userIdentity" to mapOf("userId" to p.id, "email" to p.email, "firstName" to p.firstName, "lastName" to p.lastName),
        "userType" to if (m.role == 1) "OWNER" else "RESTRICTED", "alertConfigurationMail" to m.mail, "alertConfigurationPush" to m.push)
} + sys.contacts.filter { member.role == 1 }.map { c ->
    mapOf("contactIdentity" to mapOf("contactId" to c.id, "email" to c.email, "userName" to c.username), "userType" to "CONTACT", "alertConfigurationMail" to c.mail)
}

private fun Mail.set(o: JsonObject) { notificationsMailIntrusion = o.bool("notificationsMailIntrusion"); notificationsMailAnomaly = o.bool("notificationsMailAnomaly") }

fun Req.updateReceiver(): Any {
    val mail = body.obj("alertConfigurationMail")
    if (body.str("userType") == "CONTACT") {
        ownerOnly()
        (sys.contacts.firstOrNull { it.id == i("nid") } ?: fail(404, "contact.notfound", s("nid"))).mail.set(mail)
        return ok
    }
    val m = sys.members.firstOrNull { it.personId == i("nid").toLong() } ?: fail(404, "user.notfound", s("nid"))
    if (member.role != 1 && m.personId != me.id) fail(403, "transmitter.error.accessforbidden")
    m.mail.set(mail)
    body.objOrNull("alertConfigurationPush")?.let { o ->
        m.push = Push(o.bool("notificationsPushOnOff"), o.bool("notificationsPushIntrusion"), o.bool("notificationsPushAnomaly"))
    }
    return ok
}

private fun Req.checkContact(email: String, self: Contact?) {
    if (!email.contains('@')) fail(400, "contact.email.invalid", email)
    if (sys.contacts.any { it !== self && it.email.equals(email, true) }) fail(400, "contact.already.exists", email)
}

fun Req.addContact(): Any {
    ownerOnly()
    val email = body.str("email").trim(); checkContact(email, null)
    val mail = body.objOrNull("alertConfigurationMail")?.let { Mail(false, false).apply { set(it) } } ?: Mail(true, true)
    return Contact(stub.nextId().toInt(), body.str("username"), email, mail).also { sys.contacts += it }.let { mapOf("id" to it.id, "username" to it.username, "email" to it.email) }
}

fun Req.updateContact(): Any {
    ownerOnly()
    val c = sys.contacts.firstOrNull { it.id == i("cid") } ?: fail(404, "contact.notfound", s("cid"))
    val email = body.str("email").trim(); checkContact(email, c)
    c.username = body.str("username"); c.email = email
    return mapOf("id" to c.id, "username" to c.username, "email" to c.email)
}

// ---- scenarios ----

private val SCENARIO_COMMANDS = listOf("ON", "OFF", "UP", "DOWN", "TIMER", "PULSE", "SWITCH", "FULL_STOP", "FULL_START", "PRESENCE_START",
    "PARTIAL_START_1", "PARTIAL_START_2", "ALERT", "SILENT_ALERT", "FIRE_ALERT", "DELAY")
private val ALERT_COMMANDS = listOf("ALERT", "SILENT_ALERT", "FIRE_ALERT")
private val TRIGGERS = mapOf("AUTO_FIRE" to 1, "AUTO_INTRUSION" to 2, "MANUAL" to 10)

fun Req.scenarioConfiguration(): Any = mapOf("delay" to mapOf("intervalSeconds" to 5, "maxSeconds" to 600, "minSeconds" to 5),
    "triggers" to TRIGGERS.map { (name, max) -> mapOf("maxNumber" to max, "name" to name, "type" to if (name == "MANUAL") "manual" else "auto") })

private fun cmd(id: String) = mapOf("id" to id, "isAlertLauncher" to (id in ALERT_COMMANDS))

fun Req.scenarioActions(): Any = mapOf("actions" to listOf(
    mapOf("type" to "ALARM", "typeId" to "0", "commands" to listOf("FULL_START", "FULL_STOP", "PARTIAL_START_1", "PARTIAL_START_2",
        "PRESENCE_START", "ALERT", "SILENT_ALERT", "FIRE_ALERT").map(::cmd)),
) + sys.automatisms.map { a ->
    mapOf("type" to "AUTOMATISM", "typeId" to a.id, "label" to a.label, "commands" to a.commands.filter { it in SCENARIO_COMMANDS }.map(::cmd))
} + listOf(mapOf("type" to "DELAY", "typeId" to "0", "commands" to listOf(cmd("DELAY")))))

private fun action(rank: Int, type: String, command: String, typeId: String = "0", label: String? = null) =
    stub.gson.toJsonTree(linkedMapOf("rank" to rank, "type" to type, "command" to cmd(command), "typeId" to typeId, "label" to label))

private fun template(name: String, trigger: String, vararg actions: com.google.gson.JsonElement?) = linkedMapOf("name" to name, "active" to true,
    "triggerType" to trigger, "actions" to JsonArray().apply { actions.filterNotNull().forEachIndexed { i, a -> add(a.asJsonObject.apply { addProperty("rank", i + 1) }) } })

fun Req.scenarioTemplates(): Any {
    val light = sys.automatisms.firstOrNull { it.category == "LIGHT" }
    val shutter = sys.automatisms.firstOrNull { it.category == "SHUTTER" }
    fun auto(a: Automatism?, c: String) = a?.let { action(0, "AUTOMATISM", c, it.id, it.label) }
    return mapOf("scenarios" to listOfNotNull(
        template("Je pars", "MANUAL", action(1, "ALARM", "FULL_START"), auto(light, "OFF"), auto(shutter, "DOWN")),
        template("Je rentre", "MANUAL", action(1, "ALARM", "FULL_STOP"), auto(light, "ON"), auto(shutter, "UP")),
        template("Bonne nuit", "MANUAL", action(1, "ALARM", "PRESENCE_START"), auto(shutter, "DOWN")),
        light?.let { template("Lumière si intrusion", "AUTO_INTRUSION", auto(it, "ON")) },
        shutter?.let { template("Volets si incendie", "AUTO_FIRE", auto(it, "UP")) }))
}

fun Req.defaultScenarios(): Any {
    if (sys.scenarios.isEmpty()) listOf("Je pars" to "FULL_START", "Je rentre" to "FULL_STOP", "Bonne nuit" to "PRESENCE_START").forEach { (name, c) ->
        sys.scenarios += Scenario(stub.nextId().toInt(), name, true, "MANUAL", JsonArray().apply { add(action(1, "ALARM", c)) })
    }
    return mapOf("scenarios" to sys.scenarios.map { it.json() })
}

/** POST (id null) or PUT of a scenario, checked as the backend does. */
fun Req.saveScenario(id: Int?): Any {
    ownerOnly()
    val s = sys
    val old = id?.let { i -> s.scenarios.firstOrNull { it.id == i } ?: fail(404, "scenario.notfound", "$i") }
    val trigger = body.str("triggerType").takeIf { it in TRIGGERS } ?: fail(400, "scenario.trigger.unknown", body.str("triggerType"))
    if (s.scenarios.count { it !== old && it.triggerType == trigger } >= TRIGGERS.getValue(trigger)) fail(400, "error.scenario.trigger.full", trigger)
    val name = body.strOrNull("name")?.takeIf { it.isNotBlank() } ?: fail(400, "scenario.name.missing")
    val actions = JsonArray()
    body.list("actions").map { it.asJsonObject.copyOf() }.sortedBy { it.intOrNull("rank") ?: 0 }.forEach { a ->
        val c = a.obj("command").str("id")
        if (c !in SCENARIO_COMMANDS) fail(400, "scenario.command.unknown", c)
        if (trigger != "MANUAL" && c in ALERT_COMMANDS) fail(400, "scenario.alert.manual.only", c)
        a.obj("command").addProperty("isAlertLauncher", c in ALERT_COMMANDS)
        when (a.str("type")) {
            "AUTOMATISM" -> {
                val auto = s.automatisms.firstOrNull { it.id == a.strOrNull("typeId") } ?: fail(400, "scenario.automatism.unknown", "${a.strOrNull("typeId")}")
                if (c !in auto.commands) fail(400, "scenario.command.unavailable", c)
                if (a.strOrNull("label") == null) a.addProperty("label", auto.label)
            }
            "DELAY" -> if ((a.strOrNull("value")?.toIntOrNull() ?: -1) !in 5..600) fail(400, "scenario.delay.invalid", "${a.strOrNull("value")}")
            "ALARM" -> {}
            else -> fail(400, "scenario.action.unknown", a.str("type"))
        }
        actions.add(a)
    }
    if (actions.isEmpty) fail(400, "error.scenario.noaction")
    val sc = old ?: Scenario(stub.nextId().toInt(), name, true, trigger, actions).also { s.scenarios += it }
    sc.name = name; sc.triggerType = trigger; sc.active = body.boolOrNull("active") ?: true; sc.actions = actions
    return sc.json()
}

fun Req.deleteScenario(): Any {
    ownerOnly()
    sys.scenarios.removeIf { it.id == i("scid") } || fail(404, "scenario.notfound", s("scid"))
    sys.favorites.removeIf { it.type == "SCENARIO" && it.actionId == s("scid") }
    return ok
}

/** Runs the actions in rank order: alarm commands change the state and groups, automatism commands their state. */
fun Req.launchScenario(): Any {
    val s = sys
    val sc = s.scenarios.firstOrNull { it.id == i("scid") } ?: fail(404, "scenario.notfound", s("scid"))
    if (member.role != 1 && !member.rights.scenarios) fail(403, "transmitter.error.accessforbidden")
    val owner = s.members.first { it.role == 1 }
    sc.actions.map { it.asJsonObject }.sortedBy { it.intOrNull("rank") ?: 0 }.forEach { a ->
        val c = a.obj("command").str("id")
        when (a.str("type")) {
            "ALARM" -> when (c) {
                in ALERT_COMMANDS -> s.log("event_title_alert", false, "event_detail_by_user" to listOf(me.fullName))
                else -> s.command(mapOf("FULL_START" to "on", "FULL_STOP" to "off", "PARTIAL_START_1" to "partial1",
                    "PARTIAL_START_2" to "partial2", "PRESENCE_START" to "presence").getValue(c), null, owner, me)
            }
            "AUTOMATISM" -> s.automatisms.firstOrNull { it.id == a.strOrNull("typeId") }?.apply(c, 0)
        }
    }
    s.log("event_title_scenario", true, "event_detail_scenario" to listOf(sc.name ?: ""), "event_detail_by_user" to listOf(me.fullName))
    return ok
}

// ---- programs (schedule) ----

fun Req.saveProgram(id: Int?): Any {
    ownerOnly()
    val s = sys; val b = body
    val old = id?.let { i -> s.programs.firstOrNull { it.id == i } ?: fail(404, "schedule.notfound", "$i") }
    if (old == null && s.programs.size >= MAX_PROGRAMS) fail(400, "schedule.limit.reached", "$MAX_PROGRAMS")
    val day = b.str("day").takeIf { it in listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday") } ?: fail(400, "schedule.day.invalid", b.str("day"))
    val hour = b.int("hour").takeIf { it in 0..23 } ?: fail(400, "schedule.hour.invalid")
    val minute = b.int("minute").takeIf { it in 0..59 } ?: fail(400, "schedule.minute.invalid")
    val groups = b.list("groups").map { it.asInt }.also { g -> if (g.isEmpty() || g.any { i -> s.groups.none { it.index == i } }) fail(400, "schedule.groups.invalid") }
    val p = old ?: Program(stub.nextId().toInt(), null, null, null, null, null).also { s.programs += it }
    p.command = b.bool("command"); p.day = day; p.hour = hour; p.minute = minute; p.groups = groups
    return ok
}
