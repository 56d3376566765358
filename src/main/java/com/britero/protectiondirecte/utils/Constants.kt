/*
 * Groups the app's fixed values into nested objects by concern: configuration keys, sign-in
 * values, timeouts and polling delays, API headers and error keys, system states and commands,
 * user roles, storage and intent keys, fragment tags, vendor lists and demo-mode data. Most
 * entries are compile-time const vals that callers read directly. The rest are plain vals
 * evaluated once, when their nested object is first accessed; some read from Config, and others
 * are built with listOf or lazy. Nothing here holds mutable state.
 */
package com.britero.protectiondirecte.utils

object Constants {
    object AppConfiguration{
        const val KOIN_SCOPE_ID = "scope_id"
        const val KOIN_WORKER_SCOPE_NAME = "worker"
        const val KOIN_WORKER_SCOPE_ID = "worker_scope_id"
    }

    object SSO{
        const val ACR_VALUE_BRAND = "DAI"
        const val ACR_VALUE_TARGET = "B2C"
        const val ACR_VALUE_TYPE = "APP"

        /**
         * Each entry carries its own string, and for ENova and EOne that string differs from the
         * entry's name (lowercase, and hyphenated for EOne), so the wire value has to come from
         * acrValueApp, not name.
         */
        enum class SsoApp(val acrValueApp: String) {
            ENova("enova"),
            EOne("e-one"),
            UNKNOWN(""),
            ;

            companion object {
                // Looks up the single entry named "ENova", UNKNOWN otherwise
                val acrValueApp: String
                    get() {
                        // Enum names are unique and ENova is declared, so singleOrNull finds
                        // exactly one match and the getter yields "enova". singleOrNull returns
                        // null only on zero or several matches, and that is the only case that
                        // reaches the UNKNOWN fallback.
                        val enovaVariant = values().singleOrNull { it.name == ENova.name }
                        return enovaVariant?.acrValueApp ?: UNKNOWN.acrValueApp
                    }
            }
        }
    }

    object Durations{
        const val OK_HTTP_DEFAULT_TIMEOUT = 10L
        const val OK_HTTP_LONG_TIMEOUT = 120L
        const val SPLASH_SCREEN_DURATION = 2000L
    }

    object Authorization {
        /**
         * These are not const because they read properties of Config; each is evaluated once, when
         * Authorization is first accessed, and kept from then on.
         */
        val authorizationClientId = Config.authorizationClientId
        const val authorizationRedirectUri = "britero-lynx://oauth"
        const val tokenType = "Bearer"
        const val authorizationScope = "openid email profile myhagerdata"

        val authorizationEndPoint = Config.authorizationEndPoint
        val tokenEndpoint = Config.tokenEndpoint
        val endSessionEndpoint = Config.endSessionEndpoint

        val changePasswordEndpoint = Config.changePasswordEndpoint
    }

    object Host {
        /**
         * Read from Config once, on the first access to Host.
         */
        val topazeEndPoint = Config.topazeEndPoint
    }

    object Api {

        /**
         * Header names and their fixed values sit in pairs: X_APP_PLATFORM goes with
         * X_APP_PLATFORM_VALUE, and X_IDENTITY_PROVIDER_NAME goes with X_IDENTITY_PROVIDER_VALUE.
         */
        const val X_VERSION_NAME = "X-App-Version"
        const val X_APP_NAME = "X-App-Name"
        const val X_APP_PLATFORM = "X-App-Platform"
        const val X_APP_PLATFORM_VALUE = "Android"
        const val X_IDENTITY_PROVIDER_NAME = "X-Identity-Provider"
        const val X_IDENTITY_PROVIDER_VALUE = "ATRALTECH_JANRAIN"


        const val HEADER_LOCATION = "Location"
    }

    object System {
        /**
         * Only this polling value comes from Config. SYSTEM_POLLING_NO_DURATION is a fixed zero
         * kept as a separate constant.
         */
        val SYSTEM_POLLING_DURATION = Config.systemPollingDuration
        const val SYSTEM_POLLING_NO_DURATION = 0L
        /**
         * 3 * 60 * 1000L evaluates to 180000. The L on the last factor makes the product Long, and
         * as a constant expression it is folded at compile time.
         */
        const val SYSTEM_KEEP_ALIVE_DELAY = 3 * 60 * 1000L
        const val SYSTEM_GPRS_IS_CONNECTED_RETRY = 9

        /**
         * These lowercase values differ from the uppercase strings in SystemModeCommand (for
         * example "essai" here and "TEST" there), so a value from one set never equals one from
         * the other.
         */
        const val SYSTEM_STATE_MODE_TEST = "essai"

        const val SYSTEM_STATE_MODE_INSTALLATION = "apprent"
        const val SYSTEM_STATE_ON = "on"
        const val SYSTEM_STATE_ON_GROUP = "group"
        const val SYSTEM_STATE_ON_PARTIAL_1 = "partial1"
        const val SYSTEM_STATE_ON_PARTIAL_2 = "partial2"
        const val SYSTEM_STATE_OFF = "off"
        const val SYSTEM_STATE_ON_PRESENCE = "presence"
        /**
         * Each delayed state pairs with an immediate one: on with tempo, group with tempogroup,
         * partial1 with tempo1 and partial2 with tempo2.
         */
        const val SYSTEM_STATE_DELAY_ON = "tempo"
        const val SYSTEM_STATE_DELAY_ON_GROUP = "tempogroup"
        const val SYSTEM_STATE_DELAY_PARTIAL_1 = "tempo1"
        const val SYSTEM_STATE_DELAY_PARTIAL_2 = "tempo2"
    }

    object SystemModeCommand {

        const val SYSTEM_MODE_USAGE = "UTILISATION"
        const val SYSTEM_MODE_TEST = "TEST"
        const val SYSTEM_MODE_INSTALLATION = "INSTALLATION"
    }

    object Command {
        /**
         * The success status uses underscores and the forbidden status uses spaces, so each must
         * be compared exactly as written.
         */
        const val COMMAND_STATUS_OK = "CMD_OK"
        const val COMMAND_STATUS_ERROR_CMD_FORBIDDEN = "ERROR CMD FORBIDDEN"
    }

    object ApiError {
        const val MESSAGE_EMAIL_ALREADY_EXISTS = "error.userUpdate.alreadyExists"
        const val MESSAGE_DISCONNECTED_FROM_SYSTEM = "status.nottmsessionid"
        const val MESSAGE_CONNECTION_ERROR = "transmitter.connection.error"
        const val MESSAGE_TRANSMITTER_DISCONNECTED = "transmitter.error.ttdisconnected"
        const val MESSAGE_TRANSMITTER_INVALID_SESSION_ID = "transmitter.error.invalidsessionid"
        const val MESSAGE_EMAIL_ALREADY_EXISTS_OWNER = "response.error.isalreadyowner"
        const val MESSAGE_EMAIL_ALREADY_EXISTS_RESTRICTED = "response.error.isalreadyrestricted"
        const val MESSAGE_OVERLIMIT = "transmitter.connection.overlimit"
        const val MESSAGE_BAD_PIN_CODE = "transmitter.connection.badpincode"
        const val MESSAGE_VIDEO_LOCKED = "transmitter.connection.videolocked"
        const val MESSAGE_SESSION_ALREADY_OPEN = "transmitter.connection.sessionalreadyopen"
        const val MESSAGE_SESSION_RESTRICTED = "transmitter.connection.sessionrestricted"
        const val MESSAGE_VIDEO_STATE_BAD_MODULE = "system.state.bad.module.version"
        const val MESSAGE_ACCESS_FORBIDDEN = "transmitter.error.accessforbidden"
        const val MESSAGE_BAD_VIDEO_CODE = "transmitter.connection.badvideocode"
        const val MESSAGE_CONNECTION_WITH_INSTALLER_CODE_ERROR = "error.user.code.installer"
        const val MESSAGE_ERROR_OWNER_NOT_MIGRATED = "error.owner.notmigrated"
        const val MESSAGE_ERROR_POOL_FULL = "error.pool.full"
        const val MESSAGE_ERROR_SCENARIO_NO_ACTION = "error.scenario.noaction"
        const val MESSAGE_ZONE_WRONG_SIZE = "zone.code.wrong.size"
        const val MESSAGE_ZONE_CODE_DESYNC = "zone.code.desynchronization"
        const val MESSAGE_ZONE_CODE_RESTRICTED_ALREADY_EXISTS = "zone.code.restricted.already.exists"
        const val MESSAGE_ZONE_CODE_OWNER_ALREADY_EXISTS = "zone.code.owner.already.exists"
        const val MESSAGE_ZONE_CODE_VIDEO_ALREADY_EXISTS = "zone.code.video.already.exists"
        const val MESSAGE_SERVICE_CODE_DUPLICATED = "error.central.servicecode.duplicated"

        /**
         * With 5 retries and a delay of 2000 between them, one delay per retry adds up to 10000 in
         * total.
         */
        const val WAIT_FOR_SYNC_SUBSTR = "WAIT FOR SYNCHRO"
        const val WAIT_FOR_SYNC_MAX_RETRY = 5
        const val WAIT_FOR_SYNC_DELAY = 2000L

        /**
         * The two detail markers differ in case: "SYSTEM LOCKED" is uppercase and "restricted" is
         * lowercase. Any case-sensitive search has to use them as written.
         */
        const val DETAILS_SYSTEM_LOCKED_SUBSTR = "SYSTEM LOCKED"
        const val DETAILS_RESTRICTED_CONNECTED_SUBSTR = "restricted"
    }

    object User {
        const val ROLE_RESTRICTED = "RESTRICTED"
        const val ROLE_OWNER = "OWNER"
        const val ROLE_CONTACT = "CONTACT"
        /**
         * Role ids run from 0 to 3 with no gaps. INSTALLER has an id but no role string beside
         * RESTRICTED, OWNER and CONTACT.
         */
        const val ROLE_RESTRICTED_ID = 0
        const val ROLE_OWNER_ID = 1
        const val ROLE_INSTALLER_ID = 2
        const val ROLE_CONTACT_ID = 3


        /**
         * Each entry repeats one digit from 0 to 4, four, five or six times, giving 15 entries.
         * List.contains compares whole strings, so "5555" or "0001" do not match any entry.
         */
        val unAuthorizedCodes = listOf(
            "0000",
            "00000",
            "000000",
            "1111",
            "11111",
            "111111",
            "2222",
            "22222",
            "222222",
            "3333",
            "33333",
            "333333",
            "4444",
            "44444",
            "444444",
        )

        /**
         * Two letters, the same length as an ISO 3166-1 alpha-2 code, so it fits wherever such a
         * code is expected.
         */
        const val COUNTRY_ISO_CODE_FALLBACK = "XX"

        // Constant for Password Change
        const val CHANGE_PASSWORD_DISABLE_DELAY = 2000L
        const val CHANGE_PASSWORD_REQUEST_CODE = 0
    }

    object Recordings{
        const val ON_MOTION_TRIGGER = "ALARM"
        const val ON_USER_DEMAND = "ONDEMAND"
    }

    object Video {

        /**
         * The same zero appears as a String id and as an Int index. Changing one without the other
         * would make them disagree.
         */
        const val ARCHIVE_ID = "0"
        const val ARCHIVE_INDEX = 0

        const val ARCHIVE_CARIR_PREFIX = "ARCHIVE"
        const val CAMERA_CARIR_PREFIX = "CAMERA"
        const val IMAGE_DETECTOR_CARIR_PREFIX = "DETECTOR"

        /**
         * The types are explicit, Long and Int. Thirty retries spaced 10000 apart would span
         * 300000.
         */
        const val CAPTURE_POLLING_DURATION: Long = 10000
        const val CAPTURE_POLLING_NB_RETRY: Int = 30

        const val DELAY_VIDEO_DEVICE_SHOWN: Long = 1000
    }

    object SharedPref {
        /**
         * The other three values are keys inside the preferences file named here. Each key string
         * equals its constant's name.
         */
        const val SHARED_PREFS_NAME = "UserPreferences"
        const val TOKEN_FCM_KEY = "TOKEN_FCM_KEY"
        const val TOKEN_FCM_TIMESTAMP = "TOKEN_FCM_TIMESTAMP"
        const val USER_SHARED_PREFS_KEY = "USER_SHARED_PREFS_KEY"
    }

    object Hager {
        const val PRIVACY_POLICY_URL = "https://my.account.example/privacy"
        const val DELETE_ACCOUNT_URL = "https://my.account.example/delete"
    }

    object Dimensions {
        /**
         * Stored as a fraction, not a percentage: applied to a width of 1000 it gives 800.
         */
        const val DIALOG_PERCENT_WIDTH = 0.8
    }

    object Values {
        /**
         * Lies within the 0 to 1 alpha range, where 0 is transparent and 1 is opaque.
         */
        const val DIMMED_ALPHA = 0.6f
        /**
         * lazy computes the Char on first access and returns that same value afterwards. Because
         * it is a delegated property, it cannot be const.
         */
        val ANOMALY_OVERSIZE_CHAR_REPLACEMENT by lazy { 0x20.toChar() }
    }

    object ExtraKeys {
        /**
         * All values in this object are distinct. That matters because a Bundle keeps one value
         * per key, so a duplicate would overwrite another extra.
         */
        const val UNIVERSE_FORBIDDEN_INPUT_DTO_EXTRA_KEY = "UNIVERSE_EXTRA_KEY"
        const val INPUT_DIALOG_DTO_EXTRA_KEY = "INPUT_DIALOG_DTO_EXTRA_KEY"
        const val CHANNEL_TYPE_EXTRA_KEY = "CHANNEL_TYPE_EXTRA_KEY"
        const val TRANSMITTER_ID_EXTRA_KEY = "TRANSMITTER_ID_EXTRA_KEY"
        const val SYSTEM_NAME_EXTRA_KEY = "SYSTEM_NAME_EXTRA_KEY"
        const val COMMAND_EXTRA_KEY = "COMMAND_EXTRA_KEY"
        const val AUTOMATISM_ID_EXTRA_KEY = "AUTOMATISM_ID_EXTRA_KEY"
        const val USER_EXTRA_KEY = "USER_EXTRA_KEY"
        const val USER_ID_EXTRA_KEY = "USER_ID_EXTRA_KEY"
        const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        const val USER_ROLE_EXTRA_KEY = "USER_ROLE_EXTRA_KEY"
        const val HAS_VIDEO_ACCESS_EXTRA_KEY = "HAS_VIDEO_ACCESS_EXTRA_KEY"
        const val DIALOG_MESSAGE_EXTRA_KEY = "DIALOG_MESSAGE_EXTRA_KEY"
        const val DIALOG_TITLE_EXTRA_KEY = "DIALOG_TITLE_EXTRA_KEY"
        const val HAS_UNAUTHORIZED_GROUP = "HAS_AUTHORIZED_GROUP"
        const val EDITED_SCENARIO_MODEL_EXTRA_KEY = "EDITED_SCENARIO_MODEL_EXTRA_KEY"
        const val INITIAL_SCENARIO_MODEL_EXTRA_KEY = "SCENARIO_MODEL_EXTRA_KEY"
        const val TTM_SESSION_ID_EXTRA_KEY = "TTM_SESSION_ID_EXTRA_KEY"
    }

    object Device {
        /**
         * Device type ids are plain Ints with gaps (none below 2, no 6), so they cannot serve as
         * contiguous indices.
         */
        const val DEVICE_TYPE_SENSORS = 2
        const val DEVICE_TYPE_COMMAND = 3
        const val DEVICE_TYPE_SIREN = 4
        const val DEVICE_TYPE_TRANSMITTER = 5
        const val DEVICE_TYPE_TRANSCEIVERS = 7

        const val ACTION_ACTIVATE = "ACTIVATE"
        const val ACTION_DEACTIVATE = "DEACTIVATE"
    }

    object Favorite {
        const val MAX_FAVORITE_NUMBER = 4
    }

    object TagFragment {
        /**
         * Each tag's value equals its constant's name, which keeps every tag distinct from the
         * others.
         */
        const val SYSTEM_HOME_FRAGMENT_TAG = "SYSTEM_HOME_FRAGMENT_TAG"

        const val DEVICE_LIST_FRAGMENT_TAG = "DEVICE_LIST_FRAGMENT_TAG"
        const val VIDEO_DEVICE_LIST_FRAGMENT_TAG = "VIDEO_DEVICE_LIST_FRAGMENT_TAG"
        const val NOTIFICATION_CUSTOMIZATION_FRAGMENT_TAG =
            "NOTIFICATION_CUSTOMIZATION_FRAGMENT_TAG"
        const val MANAGE_FAVORITES_FRAGMENT_TAG = "MANAGE_FAVORITES_FRAGMENT_TAG"
        const val FAVORITE_FRAGMENT_TAG = "FAVORITE_FRAGMENT_TAG"

        const val ALERTS_FRAGMENT_TAG = "ALERTS_FRAGMENT_TAG"
        const val ALARM_FRAGMENT_TAG = "ALARM_FRAGMENT_TAG"
        const val ALERT_DETAILS_PRIMARY_FRAGMENT_TAG = "ALERT_DETAILS_PRIMARY_FRAGMENT_TAG"
        const val ALERT_DETAILS_SECONDARY_FRAGMENT_TAG = "ALERT_DETAILS_SECONDARY_FRAGMENT_TAG"

        const val VIDEO_DETAILS_FRAGMENT_TAG = "VIDEO_DETAILS_FRAGMENT_TAG"
        const val VIDEO_CONNECTION_FRAGMENT_TAG = "VIDEO_CONNECTION_FRAGMENT_TAG"

        const val EVENT_LOGS_FRAGMENT_TAG = "EVENT_LOGS_FRAGMENT_TAG"

        const val AUTOMATISM_FRAGMENT_TAG = "AUTOMATISM_FRAGMENT_TAG"
        const val PROGRAMS_FRAGMENT_TAG = "PROGRAMS_FRAGMENT_TAG"
        const val PROGRAM_FRAGMENT_TAG = "PROGRAM_FRAGMENT_TAG"
        const val SCENARIOS_FRAGMENT_TAG = "SCENARIOS_FRAGMENT_TAG"

        const val SCENARIO_EDIT_FRAGMENT_TAG = "SCENARIO_EDIT_FRAGMENT_TAG"

        const val USER_LIST_FRAGMENT_TAG = "USER_LIST_FRAGMENT_TAG"
        const val USER_SECTION_LIST_FRAGMENT_TAG = "USER_SECTION_LIST_FRAGMENT_TAG"
        const val USER_ACCESS_RIGHTS_FRAGMENT_TAG = "USER_ACCESS_RIGHTS_FRAGMENT_TAG"
        const val USER_PERSONAL_DATA_FRAGMENT_TAG = "USER_PERSONAL_DATA_FRAGMENT_TAG"
        const val USER_ACCESS_CODES_FRAGMENT_TAG = "USER_ACCESS_CODES_FRAGMENT_TAG"
        const val SECONDARY_USER_FRAGMENT_TAG = "SECONDARY_USER_FRAGMENT_TAG"
        const val USER_EMAIL_FRAGMENT_TAG = "USER_EMAIL_FRAGMENT_TAG"

        const val CONTACT_DIALOG_FRAGMENT_TAG = "CONTACT_DIALOG_FRAGMENT_TAG"
        const val USER_PREFERENCES_FRAGMENT_TAG = "USER_PREFERENCES_FRAGMENT_TAG"
        const val MORE_MENU_FRAGMENT_TAG = "MORE_MENU_FRAGMENT_TAG"
        const val UNIVERSE_FORBIDDEN_FRAGMENT_TAG = "UNIVERSE_FORBIDDEN_FRAGMENT_TAG"

        const val MANAGE_INSTALLER_FRAGMENT_TAG = "MANAGE_INSTALLER_FRAGMENT_TAG"

        const val SCENARIO_ADD_ACTION_TAG = "SCENARIO_ADD_ACTION_TAG"
        const val SCENARIO_TEMPLATE_SELECTOR_FRAGMENT_TAG =
            "SCENARIO_TEMPLATE_SELECTOR_FRAGMENT_TAG"
    }

    object BroadcastReceiver {
        /**
         * As with the fragment tags, each action string equals its constant's name and has no
         * package prefix.
         */
        const val DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER =
            "DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER"
        const val NOTIFICATION_BROADCAST_INTENT_FILTER = "NOTIFICATION_BROADCAST_INTENT_FILTER"
        const val DISCONNECT_SSO_BROADCAST_INTENT_FILTER =
            "DISCONNECT_SSO_BROADCAST_INTENT_FILTER"
    }

    object Vendor {
        /**
         * The vendor strings stay private and are exposed only through the lists below. EDAITEM
         * appears in three of the four lists, so one vendor can match several capabilities.
         */
        private const val BRITERO = "britero"
        private const val EDAITEM = "edaitem"

        val gprsVendors = listOf(EDAITEM)

        val noVideoCodeVendors = listOf(BRITERO)

        val installerRightsVendors = listOf(EDAITEM)

        val hasProgramsVendor = listOf(EDAITEM)
    }

    object Gprs {
        /**
         * Typed explicitly as Long. The initial wait of 30000 is three times the polling interval
         * of 10000.
         */
        const val WAIT_BEFORE_GPRS_POLLING_DURATION: Long = 30000
        const val GPRS_POLLING_DURATION: Long = 10000
    }

    object HttpCode {
        const val HTTP_STATUS_CODE_PRECONDITION_FAILED = 428
        const val HTTP_STATUS_CODE_UNAUTHORIZED = 401
    }

    object DahuaCamera {
        const val BRITERO_CAPTURE_PLAY_STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.mm.android.direct.hager"
        /**
         * The link ends with an open p= query parameter, so a value must be appended after it.
         * Reserved characters in that value would need URL-encoding.
         */
        const val DEEP_LINK_URL_DAHUA_CAMERA = "com.britero.capture://live?p="
    }

    object UI {
        const val BULLET_CHAR = "\u2022"
        /**
         * The spaces on both sides of the colon are part of the value, so text joined with it
         * needs no extra padding.
         */
        const val COLON_SEPARATOR = " : "
    }

    object Firmware {
        /**
         * With 60 retries spaced 10000 apart, the total span reaches 600000.
         */
        const val UPGRADE_POLLING_DELAY: Long = 10000
        const val UPGRADE_POLLING_NB_RETRY: Int = 60
    }

    object Automatism {
        /**
         * 100 - 0 is a multiple of 5, which gives 21 selectable positions: 0, 5, up to 100.
         */
        const val AUTOMATISM_POSITION_SLIDER_MIN_VALUE = 0f
        const val AUTOMATISM_POSITION_SLIDER_MAX_VALUE = 100f
        const val AUTOMATISM_POSITION_SLIDER_STEP = 5f
    }

    object Programs {
        /**
         * The default time inputs together give 0:00.
         */
        const val MAX_PROGRAMS_COUNT_SPARE = 50
        const val PROGRAM_FORM_DEFAULT_TIME_INPUT_HOUR = 0
        const val PROGRAM_FORM_DEFAULT_TIME_INPUT_MINUTE = 0
    }

    object Scenario {
        /**
         * A name of 32 characters is allowed and one of 33 exceeds the limit. The action count is
         * capped separately at 20.
         */
        const val SCENARIO_FORM_MAX_ACTIONS = 20
        const val SCENARIO_FORM_NAME_MAX_LENGTH = 32
    }

    object Demo {
        /**
         * Each recording type maps to a relative path under demo/, the same folder as
         * DEMO_JSON_FILE_PATH.
         */
        enum class DemoRecordingType (val videoFilePath : String){
            INDOOR_ONDEMAND("demo/Det-int-VOD.MP4"),
            OUTDOOR_ONDEMAND("demo/det-ext-VOD.mp4"),
            OUTDOOR_INTRUSION("demo/det-ext-intrusion.MP4"),
            OUTDOOR_CAMERA_INTRUSION("demo/Cam-ext-intrusion.MP4"),
        }

        /**
         * Each list holds a single uid, so List.contains on it is true only for that exact string.
         */
        val INDOOR_VIDEO_DEVICE_UIDS = listOf("0DSK7DF")
        val OUTDOOR_VIDEO_DEVICE_UIDS = listOf("08SSDBF")
        val OUTDOOR_CAMERA_VIDEO_DEVICE_UIDS = listOf("6A02456PAGE41AB")
        const val DEMO_JSON_FILE_PATH = "demo/demoModel.json"
        /**
         * The lazy .*? stops at the first closing %%, so "%%a%% and %%b%%" yields two matches,
         * "%%a%%" and "%%b%%". A greedy .* would take the whole span. By default . does not match
         * line breaks.
         */
        const val LOCALISED_STRING_REGEX_PATTERN = "%%.*?%%"
        const val LOCALISED_STRING_REGEX_CHAR = "%"

        // Delays (in ms)
        const val DEMO_DEFAULT_API_DELAY = 1000L
        const val DEMO_CAPTURE_DELAY = 3000L
        const val DEMO_SSO_DELAY = 3000L

        /**
         * The yesterday date is the day before the today date, so the two replacements stay one
         * day apart.
         */
        const val LOGBOOK_REPLACE_BY_TIME_TODAY = "13:29:00"
        const val LOGBOOK_REPLACE_BY_DAY_TODAY = "1970-01-01"
        const val LOGBOOK_REPLACE_BY_YESTERDAY = "1969-12-31"
    }

    object AppRating {
        /**
         * 5184000000 exceeds Int.MAX_VALUE (2147483647), so the L suffix is required for
         * RATING_TIME_CYCLE. 604800000 would fit in an Int but is also Long, so the two can be
         * combined without conversion.
         */
        const val FIRST_RATING_DELAY = 604800000L // 7 days
        const val RATING_TIME_CYCLE = 5184000000L // 60 days
    }
}
