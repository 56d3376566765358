// Plain stand-in for the alarm backend API (not the real one): its data, kept in memory (people, systems, devices, ...).
package stubs.server.backend

import com.google.gson.JsonArray
import com.google.gson.JsonParser

/** A person who may sign in: matched to a sign-in token by BackendStub.personOf. */
class Person(
    val id: Long, val subject: String, var email: String, var firstName: String?, var lastName: String?, val diagralId: String,
    var address: String? = null, var zipCode: String? = null, var city: String? = null,
    var country: String? = "FR", var phone: String? = null,
) { val fullName get() = listOfNotNull(firstName, lastName).joinToString(" ") }

/** Field names are the JSON keys (serialised as they are). */
class Mail(var notificationsMailIntrusion: Boolean, var notificationsMailAnomaly: Boolean)
class Push(var notificationsPushOnOff: Boolean, var notificationsPushIntrusion: Boolean, var notificationsPushAnomaly: Boolean)

class Rights(
    var alarms: Boolean, val groups: MutableMap<Int, Boolean>, var automatism: Boolean, var lights: Boolean,
    var receivers: Boolean, var scenarios: Boolean, var videos: Boolean,
)

/** A person's place on a system: role 1 owner (master code), 0 restricted (service code). */
class Member(
    val personId: Long, val role: Int, var codeIndex: Int, var code: String, var videoCode: String?,
    var rights: Rights, val mail: Mail = Mail(true, true), var push: Push? = Push(true, true, true),
)

/** A service code of the central that no user holds yet ("free code"). */
class ServiceCode(val index: Int, var code: String)

class Installer(val userId: String, var email: String, var firstName: String?, var lastName: String?, var phone: String?, val codeIndex: Int, val code: String)

class Group(val index: Int, var name: String, var active: Boolean = false)

enum class Kind(val type: Int, val anomalyKeys: List<String>) {
    SENSOR(2, listOf("autoprotectionMechanicalAlert", "loopAlert", "maskAlert", "powerSupplyAlert", "radioAlert", "sensorAlert")),
    COMMAND(3, listOf("autoprotectionMechanicalAlert", "powerSupplyAlert", "radioAlert")),
    SIREN(4, listOf("autoprotectionMechanicalAlert", "powerSupplyAlert", "radioAlert")),
    TRANSMITTER(5, listOf("autoprotectionMechanicalAlert", "mainPowerSupplyAlert", "mediaADSLAlert", "mediaGSMAlert",
        "mediaRTCAlert", "outOfOrderAlert", "radioAlert", "secondaryPowerSupplyAlert")),
    TRANSCEIVER(7, listOf("autoprotectionMechanicalAlert", "powerSupplyAlert", "radioAlert")),
}

class Update(val critical: Boolean, val firmwareFileName: String, val toUpgradeVersion: String, val description: String?)
class Firmware(val type: String, var currentVersion: String, var update: Update? = null)

class Device(
    val kind: Kind, val index: Int, var label: String, val refCode: String, val serial: String,
    val group: Int? = null, val uid: String? = null, val isVideo: Boolean = false, val subType: Int? = null,
    val isBox: Boolean = false, val isPlug: Boolean = false, val canInhibit: Boolean = true, var inhibited: Boolean = false,
    val anomalies: MutableSet<String> = mutableSetOf(), val firmwares: MutableMap<String, Firmware> = mutableMapOf(),
)

class Camera(val index: Int, val name: String, val refCode: String, val uid: String, val type: String, val deeplink: String?, val group: Int, val id: Long)

/** kind: DETECTOR, CAMERA or ARCHIVE (the app's video device types); uid "0" for the archive. */
class Recording(val kind: String, val uid: String, val id: String, val timestamp: Int, val durationMs: Int, val type: String, val format: String = "MP4")

class Automatism(val id: String, val category: String, val commands: List<String>, var label: String, val mode: String?, var state: String, var position: Int?)

/** Field names are the JSON keys. */
class Favorite(val id: Long, var type: String, var actionId: String?, var favoriteTitle: String?, var command: String, var order: Int)
class Program(var id: Int?, var command: Boolean?, var day: String?, var groups: List<Int>?, var hour: Int?, var minute: Int?)

class Scenario(val id: Int, var name: String?, var active: Boolean, var triggerType: String, var actions: JsonArray)
class Contact(val id: Int, var username: String, var email: String, val mail: Mail)
class Event(val time: Long, val title: String, val filterable: Boolean, val details: List<Pair<String, List<String>>>)
class Session(val ttmSessionId: String, val personId: Long, val role: Int, var lastSeen: Long = System.currentTimeMillis())
class Upgrade(val firmware: Firmware, val type: String, val version: String, var polls: Int = 0)
/** An asynchronous transaction (logbook read or video capture) answered at GET {location}. */
class Transaction(val systemId: Int, val captureUid: String?, var polls: Int = 0)

class Sys(
    val id: Int, var name: String, val vendor: String, val centralId: String, val transmitterId: String,
    var online: Boolean, var state: String, val gprs: Boolean = false, var gprsPhone: String? = null,
) {
    val groups = mutableListOf<Group>()
    var partial1 = listOf<Int>(); var partial2 = listOf<Int>(); var presence = listOf<Int>()
    val members = mutableListOf<Member>()
    val serviceCodes = mutableListOf<ServiceCode>()
    var installer: Installer? = null
    var installerAccess = "TOTAL"
    val codeLength = 4; val restrictedCodeLength = 6; val maxSecondaryUsers = 5
    val devices = mutableListOf<Device>()
    val cameras = mutableListOf<Camera>()
    val central = mutableMapOf<String, Firmware>()
    val centralAnomalies = mutableSetOf<String>()
    val badges = mutableListOf<String>()
    val automatisms = mutableListOf<Automatism>()
    val favorites = mutableListOf<Favorite>()
    val scenarios = mutableListOf<Scenario>()
    val programs = mutableListOf<Program>()
    var globalActivation = true
    val contacts = mutableListOf<Contact>()
    val pushDevices = mutableSetOf<String>()
    val recordings = mutableListOf<Recording>()
    val events = mutableListOf<Event>()
    var session: Session? = null
    var upgrade: Upgrade? = null
    var upgradeSuccess: Map<String, String>? = null
    /** GPRS: isConnected polls counted once the phone number was set (-1: not set yet). */
    var pollsSincePhone = -1

    fun member(personId: Long) = members.firstOrNull { it.personId == personId }
    fun device(kind: Kind, index: Int) = devices.firstOrNull { it.kind == kind && it.index == index }
    fun codeId(index: Int) = "S$id-C$index"
    fun usedCodes() = members.map { it.code } + serviceCodes.map { it.code } + listOfNotNull(installer?.code)
}

/** The fixed data every run starts from (see the report / README for what a test may rely on). */
object BackendSeed {
    const val JEANNE = 1001L; const val MARC = 1002L; const val PAUL = 1003L
    private val now get() = System.currentTimeMillis()
    private fun allRights(groups: Collection<Int>) = Rights(true, groups.associateWith { true }.toMutableMap(), true, true, true, true, true)
    private fun actions(json: String): JsonArray = JsonParser.parseString(json).asJsonArray
    private fun act(rank: Int, type: String, cmd: String, typeId: String? = null, label: String? = null, value: String? = null, alert: Boolean = false) =
        """{"rank":$rank,"type":"$type","command":{"id":"$cmd","isAlertLauncher":$alert}""" +
            (typeId?.let { ""","typeId":"$it"""" } ?: "") + (label?.let { ""","label":"$it"""" } ?: "") +
            (value?.let { ""","value":"$it"""" } ?: "") + "}"

    fun people() = mutableListOf(
        Person(JEANNE, "stub-user-1", "jeanne.martin@example.com", "Jeanne", "Martin", "DIAG-1001", "12 rue des Lilas", "69003", "Lyon", "FR", "0612345678"),
        Person(MARC, "stub-user-2", "marc.petit@example.com", "Marc", "Petit", "DIAG-1002", "12 rue des Lilas", "69003", "Lyon", "FR", "0698765432"),
        Person(PAUL, "stub-user-3", "paul.durand@example.com", "Paul", "Durand", "DIAG-1003"),
    )

    fun systems(): MutableList<Sys> {
        val home = Sys(1, "Maison", "edaitem", "CEN-0001", "TRS-0001", online = true, state = "off").apply {
            groups += listOf(Group(1, "Rez-de-chaussée"), Group(2, "Étage"), Group(3, "Garage"))
            partial1 = listOf(1); partial2 = listOf(2); presence = listOf(1, 3)
            members += Member(JEANNE, 1, 0, "1234", "2580", allRights(listOf(1, 2, 3)))
            members += Member(MARC, 0, 1, "135790", "246802",
                Rights(true, mutableMapOf(1 to true, 2 to true, 3 to false), true, true, false, true, false),
                Mail(true, false), Push(false, true, false))
            members += Member(PAUL, 0, 2, "975310", null,
                Rights(true, mutableMapOf(1 to true, 2 to false, 3 to false), false, false, false, false, false),
                Mail(false, false), null)
            serviceCodes += ServiceCode(3, "864200")
            installer = Installer("9001", "contact@alarme-pro.example.com", "Luc", "Moreau", "0472000000", 9, "999999")
            devices += listOf(
                Device(Kind.SENSOR, 1, "Détecteur entrée", "DIAG25AVX", "SN-S1-01", group = 1, uid = "1A2B3C4", isVideo = true),
                Device(Kind.SENSOR, 2, "Détecteur salon", "DIAG20AVK", "SN-S1-02", group = 1, uid = "2B3C4D5"),
                Device(Kind.SENSOR, 3, "Détecteur extérieur", "DIAG27AVX", "SN-S1-03", group = 3, uid = "3C4D5E6", isVideo = true),
                Device(Kind.SENSOR, 4, "Contact fenêtre chambre", "DIAG30APX", "SN-S1-04", group = 2, uid = "4D5E6F7", anomalies = mutableSetOf("powerSupplyAlert")),
                Device(Kind.COMMAND, 1, "Télécommande", "DIAG41ACK", "SN-C1-01", subType = 1),
                Device(Kind.COMMAND, 2, "Clavier entrée", "DIAG42ACK", "SN-C1-02", subType = 2),
                Device(Kind.SIREN, 1, "Sirène intérieure", "DIAG50AAX", "SN-A1-01"),
                Device(Kind.SIREN, 2, "Sirène extérieure", "DIAG54AAX", "SN-A1-02"),
                Device(Kind.TRANSCEIVER, 1, "Relais radio", "DIAG60AAX", "SN-R1-01"),
                Device(Kind.TRANSMITTER, 1, "Box alarme", "DIAG56AAX", "SN-T1-01", isBox = true,
                    firmwares = mutableMapOf("principal" to Firmware("BOX", "2.1.0",
                        Update(false, "box-2.2.0.bin", "2.2.0", "Correctifs de stabilité")), "radio" to Firmware("BOXRADIO", "1.4.2"))),
                Device(Kind.TRANSMITTER, 2, "Prise domotique", "DIAG58AAX", "SN-T1-02", isPlug = true, canInhibit = false),
            )
            cameras += Camera(1, "Caméra jardin", "CAMHIK01", "CAM1HIK0001", "HIK", "hik-p2p-0001", 3, 11)
            cameras += Camera(2, "Caméra garage", "CAMSNY01", "CAM2SNY0002", "SONY", null, 3, 12)
            central["principal"] = Firmware("CENTRAL", "1.2.0", Update(false, "central-1.3.0.bin", "1.3.0", "Nouvelles fonctions"))
            central["radio"] = Firmware("CENTRALRADIO", "2.0.1")
            badges += "BADGE-0001"
            automatisms += listOf(
                Automatism("light-1", "LIGHT", listOf("ON", "OFF"), "Lumière salon", "SWITCH", "ON", null),
                Automatism("shutter-1", "SHUTTER", listOf("UP", "DOWN", "STOP", "POSITION"), "Volet chambre", null, "POSITION", 50),
                Automatism("gate-1", "GATE", listOf("PULSE"), "Portail", "PULSE", "OFF", null),
                Automatism("garage-1", "GARAGE", listOf("UP", "DOWN", "STOP"), "Porte de garage", null, "OFF", null),
                Automatism("plug-1", "PLUG", listOf("ON", "OFF", "TIMER"), "Prise terrasse", "TIMER", "OFF", null),
            )
            scenarios += Scenario(1, "Je pars", true, "MANUAL", actions("[" + listOf(act(1, "ALARM", "FULL_START", "0"),
                act(2, "AUTOMATISM", "OFF", "light-1", "Lumière salon"), act(3, "DELAY", "DELAY", "0", value = "30"),
                act(4, "AUTOMATISM", "DOWN", "shutter-1", "Volet chambre")).joinToString(",") + "]"))
            scenarios += Scenario(2, "Lumière si intrusion", true, "AUTO_INTRUSION",
                actions("[" + act(1, "AUTOMATISM", "ON", "light-1", "Lumière salon") + "]"))
            scenarios += Scenario(3, "Alerte", true, "MANUAL", actions("[" + act(1, "ALARM", "ALERT", "0", alert = true) + "]"))
            scenarios += Scenario(4, "Volets si incendie", false, "AUTO_FIRE",
                actions("[" + act(1, "AUTOMATISM", "UP", "shutter-1", "Volet chambre") + "]"))
            favorites += Favorite(1, "SYSTEM_STATE", null, "", "partial1", 0)
            favorites += Favorite(2, "COMMAND", "light-1", "Allumer le salon", "ON", 1)
            favorites += Favorite(3, "SCENARIO", "3", "", "", 2)
            programs += Program(1, true, "monday", listOf(1, 2), 22, 30)
            programs += Program(2, false, "tuesday", listOf(1, 2), 7, 0)
            contacts += Contact(3001, "Bernard Voisin", "bernard.voisin@example.com", Mail(true, false))
            val t = now / 1000
            recordings += listOf(
                Recording("DETECTOR", "1A2B3C4", "rec-101", (t - 7200).toInt(), 10000, "ALARM"),
                Recording("DETECTOR", "1A2B3C4", "rec-102", (t - 3600).toInt(), 10000, "ONDEMAND"),
                Recording("DETECTOR", "3C4D5E6", "rec-103", (t - 86400).toInt(), 10000, "ONDEMAND"),
                Recording("CAMERA", "CAM1HIK0001", "rec-104", (t - 5400).toInt(), 30000, "ALARM"),
                Recording("ARCHIVE", "0", "rec-105", (t - 172800).toInt(), 20000, "ALARM"),
            )
            events += Event(now - 26 * 3600_000L, "event_title_intrusion", false, listOf("event_detail_device" to listOf("Détecteur entrée")))
            events += Event(now - 25 * 3600_000L, "event_title_system_off", true, listOf("event_detail_by_user" to listOf("Jeanne Martin")))
            events += Event(now - 5 * 3600_000L, "event_title_anomaly", false, listOf("event_detail_device" to listOf("Contact fenêtre chambre")))
            events += Event(now - 2 * 3600_000L, "event_title_system_on", true, listOf("event_detail_by_user" to listOf("Marc Petit")))
            events += Event(now - 1 * 3600_000L, "event_title_system_off", true, listOf("event_detail_by_user" to listOf("Jeanne Martin")))
        }
        val second = Sys(2, "Résidence secondaire", "britero", "CEN-0002", "TRS-0002", online = true, state = "off").apply {
            groups += listOf(Group(1, "Maison"), Group(2, "Annexe"))
            partial1 = listOf(1); partial2 = listOf(2); presence = listOf(1)
            members += Member(JEANNE, 1, 0, "1234", null, allRights(listOf(1, 2)))
            devices += listOf(
                Device(Kind.SENSOR, 1, "Détecteur séjour", "DIAG20AVK", "SN-S2-01", group = 1, uid = "5E6F7A8"),
                Device(Kind.COMMAND, 1, "Télécommande", "DIAG41ACK", "SN-C2-01", subType = 1),
                Device(Kind.SIREN, 1, "Sirène", "DIAG50AAX", "SN-A2-01"),
                Device(Kind.TRANSMITTER, 1, "Box alarme", "DIAG56AAX", "SN-T2-01", isBox = true,
                    firmwares = mutableMapOf("principal" to Firmware("BOX", "2.2.0"))),
            )
            central["principal"] = Firmware("CENTRAL", "1.3.0")
            automatisms += Automatism("light-21", "LIGHT", listOf("ON", "OFF"), "Éclairage terrasse", "SWITCH", "OFF", null)
        }
        val gprs = Sys(3, "Chalet", "edaitem", "CEN-0003", "TRS-0003", online = false, state = "off", gprs = true).apply {
            groups += listOf(Group(1, "Chalet"), Group(2, "Cave"))
            partial1 = listOf(1); partial2 = listOf(2); presence = listOf(1)
            members += Member(JEANNE, 1, 0, "1234", "2580", allRights(listOf(1, 2)))
            devices += Device(Kind.SENSOR, 1, "Détecteur chalet", "DIAG20AVK", "SN-S3-01", group = 1, uid = "6F7A8B9")
            devices += Device(Kind.COMMAND, 1, "Télécommande", "DIAG41ACK", "SN-C3-01", subType = 1)
            central["principal"] = Firmware("CENTRAL", "1.3.0")
        }
        val workshop = Sys(4, "Atelier", "edaitem", "CEN-0004", "TRS-0004", online = true, state = "essai").apply {
            groups += listOf(Group(1, "Atelier"), Group(2, "Bureau"))
            partial1 = listOf(1); partial2 = listOf(2); presence = listOf(1)
            members += Member(JEANNE, 1, 0, "1234", "2580", allRights(listOf(1, 2)))
            devices += Device(Kind.SENSOR, 1, "Détecteur atelier", "DIAG20AVK", "SN-S4-01", group = 1, uid = "7A8B9C0")
            devices += Device(Kind.COMMAND, 1, "Clavier", "DIAG42ACK", "SN-C4-01", subType = 2)
            central["principal"] = Firmware("CENTRAL", "1.3.0")
        }
        return mutableListOf(home, second, gprs, workshop)
    }
}
