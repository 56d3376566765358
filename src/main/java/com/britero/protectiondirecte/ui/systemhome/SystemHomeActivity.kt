/*
 * Hosts the home area of one connected system: a bottom navigation bar chooses the root screen,
 * and the listener callbacks of the hosted fragments swap fragments in a single frame layout. The
 * system model arrives as a parcelable intent extra and is handed to the home view model. It
 * supplies the ids given to the fragments created here, and without it the activity finishes at
 * once. Root screens go through navigateTo, which empties the back stack, while detail screens go
 * through navigateToWithBackstack so back returns to the screen before. View-model LiveData drive
 * the two menu badges, the automatism access flags, the notification prompt and the
 * firmware-update dialog. A broadcast received while resumed shows a dialog that finishes the
 * activity.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.Manifest
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ActivitySystemHomeBinding
import com.britero.protectiondirecte.domain.notification.ChannelType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.firmwareupdate.FirmwareUpdateActivity
import com.britero.protectiondirecte.ui.firmwareupdate.FirmwareUpdateDto
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.shared.DisconnectSystemDialogFragment
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.UniverseForbiddenDto
import com.britero.protectiondirecte.ui.shared.UniverseForbiddenFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsDetailsPrimaryFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsDetailsSecondaryFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.AlertsFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.ChannelDetailFragment
import com.britero.protectiondirecte.ui.systemhome.alerts.NotificationCustomizationFragment
import com.britero.protectiondirecte.ui.systemhome.automatism.AutomatismFragment
import com.britero.protectiondirecte.ui.systemhome.automatism.AutomatismViewModel
import com.britero.protectiondirecte.ui.systemhome.device.DeviceListFragment
import com.britero.protectiondirecte.ui.systemhome.device.model.FirmwareModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.EventLogsFragment
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoritesFragment
import com.britero.protectiondirecte.ui.systemhome.menu.MoreMenuFragment
import com.britero.protectiondirecte.ui.systemhome.program.ProgramFragment
import com.britero.protectiondirecte.ui.systemhome.program.ProgramModel
import com.britero.protectiondirecte.ui.systemhome.program.ProgramsFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioAddActionFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioFormFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioListFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioModel
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioTemplateSelectorFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioViewModel
import com.britero.protectiondirecte.ui.systemhome.user.EditType
import com.britero.protectiondirecte.ui.systemhome.user.SecondaryUserFragment
import com.britero.protectiondirecte.ui.systemhome.user.ServiceCodeUserModel
import com.britero.protectiondirecte.ui.systemhome.user.UserAccessCodesFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserAccessRightsFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserEmailFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserListFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserPersonalDataFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserSectionListFragment
import com.britero.protectiondirecte.ui.systemhome.user.UserViewModel
import com.britero.protectiondirecte.ui.systemhome.userPreferences.UserPreferencesFragment
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.ManageInstallerFragment
import com.britero.protectiondirecte.ui.systemhome.video.ArchiveVideoModel
import com.britero.protectiondirecte.ui.systemhome.video.CameraModel
import com.britero.protectiondirecte.ui.systemhome.video.ImageDetectorModel
import com.britero.protectiondirecte.ui.systemhome.video.VideoViewModel
import com.britero.protectiondirecte.ui.systemhome.video.connection.VideoConnectionFragment
import com.britero.protectiondirecte.ui.systemhome.video.details.VideoDetailsFragment
import com.britero.protectiondirecte.ui.systemhome.video.list.VideoDeviceListFragment
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.VendorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Implements the listener interface of each hosted fragment so those fragments can call back into
 * it. Most callbacks end in a fragment transaction on the frame layout, a few call a view model,
 * and some call finish().
 */
class SystemHomeActivity :
    BaseActivity(),
    MoreMenuFragment.MoreMenuListener,
    VideoConnectionFragment.VideoConnectionListener,
    VideoDeviceListFragment.VideoFragmentListener,
    VideoDetailsFragment.VideoDetailsListener,
    UserListFragment.UserListListener,
    AlertsFragment.AlertsListener,
    SystemHomeFragment.SystemHomeFragmentListener,
    UserPreferencesFragment.UserPreferencesListener,
    UserSectionListFragment.UserSectionListListener,
    ManageInstallerFragment.ManageInstallerListener,
    DeviceListFragment.DeviceListListener,
    ProgramsFragment.ProgramsListener,
    ScenarioListFragment.ScenarioListListener,
    ScenarioTemplateSelectorFragment.ScenarioTemplateSelectorListener,
    ScenarioFormFragment.ScenarioFormListener,
    ScenarioAddActionFragment.ScenarioAddActionFragmentListener,
    ChannelDetailFragment.ChannelDetailListener {

    /**
     * Inflated in onCreate before anything reads it; every badge, loading view and
     * bottom-navigation access goes through it.
     */
    private lateinit var binding: ActivitySystemHomeBinding
    /**
     * Fetched in onCreate from the activity's scope with this activity as owner, together with the
     * video, automatism and user view models below.
     */
    private lateinit var systemHomeViewModel: SystemHomeViewModel
    private lateinit var scenarioViewModel: ScenarioViewModel
    private lateinit var videoViewModel: VideoViewModel
    private lateinit var automatismViewModel: AutomatismViewModel
    private lateinit var userViewModel: UserViewModel
    /**
     * Assigned only when the intent extra holds a system model. Otherwise onCreate returns through
     * finish() before any observer or listener that reads systemId, userRoleId or the other fields
     * is set up.
     */
    private lateinit var hagerSystemModel: HagerSystemModel
    /**
     * Must be registered in onCreate, before the activity is started, as the Activity Result API
     * requires; askNotificationPermission launches it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Fed by the automatism list observer set in onCreate. It stays false until the first
     * emission, so goToCreateScenarioWithAutomatismCheck shows the forbidden screen if called
     * earlier.
     */
    private var hasAutomatism = false
    /**
     * Stays false until the view model first emits, so tapping the automatism tab before that
     * shows the forbidden screen instead of the automatism screen.
     */
    private var hasAccessToAutomatismUniverse = false
    /**
     * Kept so onPause can detach what onResume attached; it stays null when the home fragment was
     * on top at every resume.
     */
    private var systemStateLiveData: LiveData<PostDataResult<SystemCommandResultModel>>? = null
    /**
     * Kept so refreshRecordingObserver can detach the observer on the previous LiveData before
     * observing a new one.
     */
    private var hasNewRecordingsLiveData: LiveData<Boolean>? = null
    /**
     * Registered in onResume and unregistered in onPause, so the disconnect dialog can only appear
     * while the activity is resumed.
     */
    private val disconnectSystemReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showSystemDisconnectDialog()
        }
    }

    /**
     * Last value passed to firmwareNotificationObserver; starting at EMPTY lets the first real
     * notification open a dialog.
     */
    private var lastFirmwareUpdate: FirmwareNotificationModel = FirmwareNotificationModel.EMPTY
    /**
     * The lambda parameter shadows the field, which is why the field is reached through this. The
     * same observer instance is handed to every getFirmwareNotification observe call below.
     */
    private val firmwareNotificationObserver =
        Observer { lastFirmwareUpdate: FirmwareNotificationModel ->
            Log.d(TAG, "firmwareNotificationObserver: $lastFirmwareUpdate")
            // A dialog opens only on a change away from EMPTY. For example EMPTY then CLASSIC
            // shows the classic dialog, a later CRITICAL shows nothing because the stored value is
            // no longer EMPTY, and a return to EMPTY re-arms it for the next value.
            if (this.lastFirmwareUpdate == FirmwareNotificationModel.EMPTY &&
                lastFirmwareUpdate != this.lastFirmwareUpdate
            ) {
                showUpdate(lastFirmwareUpdate)
            }

            // Stored after the check, so the comparison above always uses the value from before
            // this emission.
            this.lastFirmwareUpdate = lastFirmwareUpdate
        }

    /**
     * Order matters: the system model must be read before the observers below, since each of them
     * is keyed on its systemId. The early return through finish() means none of them, nor the back
     * callback, is ever registered without a model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        systemHomeViewModel = scope.getViewModel(null, owner, SystemHomeViewModel::class)
        automatismViewModel = scope.getViewModel(null, owner, AutomatismViewModel::class)
        videoViewModel = scope.getViewModel(null, owner, VideoViewModel::class)
        userViewModel = scope.getViewModel(null, owner, UserViewModel::class)
        // From API 33 the typed getParcelableExtra overload is used. Older versions use the
        // deprecated untyped call with a safe cast, so an extra of another type gives null and the
        // activity finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SYSTEM_MODEL_EXTRA_KEY, HagerSystemModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(SYSTEM_MODEL_EXTRA_KEY) as? HagerSystemModel
        }?.let { system: HagerSystemModel ->
            systemHomeViewModel.initHagerSystem(system)
            hagerSystemModel = system
            // For a vendor without a video code the video screen is marked connected up front, so
            // goToVideoConnectionScreen goes straight to the device list and never shows the
            // connection form.
            if (!VendorHelper.hasVideoCode(hagerSystemModel.vendor)) {
                systemHomeViewModel.setVideoFragmentIsConnected(true)
            }
        } ?: return finish()

        // The result callback ignores the granted flag; a denial changes nothing in this activity.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { _: Boolean -> }

        // Every observer here uses the activity as lifecycle owner, so it only receives values
        // while the activity is at least started and is removed when the activity is destroyed.
        systemHomeViewModel.shouldShowNotificationAuthorization()
            .observe(this) { showNotificationAuthorizationObserver(it) }
        systemHomeViewModel.hasBadgeOnMenuMore(hagerSystemModel.systemId)
            .observe(this) { hasBadgeOnMenuMoreObserver(it) }
        systemHomeViewModel.hasAccessToAutomatismUniverse(hagerSystemModel.systemId)
            .observe(this) { hasAccessToAutomatismUniverse = it }
        automatismViewModel.getAutomatismsBySystemId(hagerSystemModel.systemId).observe(this) {
            // A null or empty list counts as no automatism; any non-empty list sets the flag to
            // true.
            hasAutomatism = it.isNullOrEmpty() == false
        }
        // Attaches the video-tab badge observer once at start; tab changes and video callbacks
        // attach a fresh one later.
        refreshRecordingObserver()
        setBottomNavigation()
        // Selecting the home item runs the listener set just above, which places the home
        // fragment. The first screen therefore comes from the same path as a tab tap.
        binding.systemHomeActivityBottomNav.selectedItemId = R.id.item_home
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Each resume registers the disconnect receiver again after onPause unregistered it.
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast.
     */
    override fun onResume() {
        super.onResume()
        ContextCompat.registerReceiver(
            this,
            disconnectSystemReceiver,
            IntentFilter("DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // The system state is only fetched when a screen other than the home fragment is on top.
        // The empty observer keeps the LiveData active while resumed, and its values are not read
        // here.
        val fragments = supportFragmentManager.fragments
        if (fragments.last() !is SystemHomeFragment) {
            systemStateLiveData = systemHomeViewModel.getSystemState()
            systemStateLiveData?.observe(this) { }
        }
    }

    override fun onPause() {
        super.onPause()
        // removeObservers drops every observer owned by this activity on the LiveData kept in
        // onResume, including the one added there.
        systemStateLiveData?.removeObservers(this)
        unregisterReceiver(disconnectSystemReceiver)
    }

    /**
     * Each tab reuses the fragment already registered under its tag when one exists, and otherwise
     * creates a new one from the system model. The chosen fragment is then shown as a root screen
     * through navigateTo.
     */
    private fun setBottomNavigation() {
        binding.systemHomeActivityBottomNav.setOnItemSelectedListener { item: MenuItem ->
            var fragmentTag: String
            val fragment = when (item.itemId) {
                R.id.item_home -> {
                    fragmentTag = "SYSTEM_HOME_FRAGMENT_TAG"
                    (
                        supportFragmentManager.findFragmentByTag("SYSTEM_HOME_FRAGMENT_TAG")
                            ?: SystemHomeFragment.create(hagerSystemModel.systemId)
                        ).also { Log.d(TAG, "item_home") }
                }
                // Opening the video tab swaps in a fresh new-recordings LiveData so the badge
                // reflects current data.
                R.id.item_video -> {
                    refreshRecordingObserver()
                    fragmentTag = "VIDEO_DEVICE_LIST_FRAGMENT_TAG"
                    supportFragmentManager.findFragmentByTag("VIDEO_DEVICE_LIST_FRAGMENT_TAG")
                        ?: VideoDeviceListFragment.create(hagerSystemModel)
                }
                R.id.item_automatism -> {
                    // Reads the cached flag, so the tab shows whatever the last emission allowed;
                    // access is not queried again here.
                    if (hasAccessToAutomatismUniverse) {
                        fragmentTag = "AUTOMATISM_FRAGMENT_TAG"
                        supportFragmentManager.findFragmentByTag("AUTOMATISM_FRAGMENT_TAG")
                            ?: AutomatismFragment.create(hagerSystemModel.systemId)
                    } else {
                        fragmentTag = "UNIVERSE_FORBIDDEN_FRAGMENT_TAG"
                        supportFragmentManager.findFragmentByTag("UNIVERSE_FORBIDDEN_FRAGMENT_TAG") ?: UniverseForbiddenFragment.create(
                            UniverseForbiddenDto(
                                toolbarTitle = getString(R.string.automatism_title),
                                imageResourceId = R.drawable.ic_automatisms,
                                messageHeader = getString(R.string.automatism_access_not_granted_title),
                                message = getString(R.string.automatism_access_not_granted),
                            ),
                        )
                    }
                }
                else -> {
                    fragmentTag = "MORE_MENU_FRAGMENT_TAG"
                    supportFragmentManager.findFragmentByTag("MORE_MENU_FRAGMENT_TAG") ?: MoreMenuFragment.create(
                        hagerSystemModel.systemId,
                        hagerSystemModel.userRoleId,
                    )
                }
            }
            // Only replace the displayed fragment when it is of a different type
            val currentFragment = supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout)
            // Example: tapping home while the home fragment is shown does nothing. Tapping home
            // while a device list pushed from the more menu is shown replaces it, and navigateTo
            // also empties the back stack.
            if (currentFragment == null || currentFragment.javaClass != fragment.javaClass) {
                navigateTo(fragment, fragmentTag)
            }
            // Returning true lets the bar mark the tapped item as selected, even when no
            // transaction was made.
            true
        }
    }

    /**
     * Below API 33 notifications need no runtime permission, and a granted permission needs no
     * request, so both cases return early.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        Log.d(TAG, "askNotificationPermission: not granted, will ask for android 13 notification permission")
        // A true rationale flag means the user already refused once; no request and no explanation
        // are shown then, only a log line.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            Log.d(TAG, "askNotificationPermission: already asked ands refused")
        } else {
            Log.d(TAG, "askNotificationPermission: ask permission")
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * When no prompt is needed, the firmware notification is observed right away. Otherwise the
     * firmware observation starts only from a listener of the prompt dialog, so the firmware
     * dialog cannot open while the prompt is on screen.
     */
    fun showNotificationAuthorizationObserver(shouldShowNotificationAuthorization: Boolean) {
        if (shouldShowNotificationAuthorization == false) {
            Log.d(TAG, "showNotificationAuthorizationObserver should not show")
            systemHomeViewModel.getFirmwareNotification(hagerSystemModel.systemId)
                .observe(this, firmwareNotificationObserver)
        } else {
            val title =
                getString(R.string.system_home_authorize_system_notfication_authorize_title)
            val description =
                getString(R.string.system_home_authorize_system_notfication_authorize_message)
            GenericDialogFragment.createOkCancelDialog(description, title).also {
                it.setListener(object : GenericDialogFragment.Listener {
                    // Accepting asks for the system permission, then records the authorization in
                    // the view model, then starts observing firmware notifications.
                    override fun onValidate() {
                        Log.d(TAG, "showNotificationAuthorizationObserver onValidate()")
                        AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_CLIC_SYSTEM_NOTIFS_ACCEPT)
                        askNotificationPermission()
                        systemHomeViewModel.registerNotificationAuthorization()
                        systemHomeViewModel.getFirmwareNotification(hagerSystemModel.systemId)
                            .observe(this@SystemHomeActivity, firmwareNotificationObserver)
                    }

                    // Cancel and dismiss both log the deny event and record that the prompt was
                    // shown, then start the firmware observation like the accept path.
                    override fun onCancel() {
                        Log.d(TAG, "showNotificationAuthorizationObserver onCancel()")
                        AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_CLIC_SYSTEM_NOTIFS_DENY)
                        systemHomeViewModel.saveNotificationAuthorizationIsShown()
                        systemHomeViewModel.getFirmwareNotification(hagerSystemModel.systemId)
                            .observe(this@SystemHomeActivity, firmwareNotificationObserver)
                    }

                    override fun onDismiss() {
                        Log.d(TAG, "showNotificationAuthorizationObserver onDismiss()")
                        AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_CLIC_SYSTEM_NOTIFS_DENY)
                        systemHomeViewModel.saveNotificationAuthorizationIsShown()
                        systemHomeViewModel.getFirmwareNotification(hagerSystemModel.systemId)
                            .observe(this@SystemHomeActivity, firmwareNotificationObserver)
                    }
                })
            }.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Called from onCreate, the video tab and both video callbacks. It passes this activity to
     * hasNewRecordings along with the system id.
     */
    private fun refreshRecordingObserver() {
        Log.d(TAG, "refreshRecordingObserver: ")
        // The observer on the previously kept LiveData is removed before a new one is added.
        // Repeated calls from tab changes and video callbacks then leave a single badge observer.
        hasNewRecordingsLiveData?.removeObservers(this)
        hasNewRecordingsLiveData = videoViewModel.hasNewRecordings(this, hagerSystemModel.systemId)
        hasNewRecordingsLiveData?.observe(this) { hasNewRecordingsObserver(it) }
    }

    /**
     * The dialog's only listener method finishes the activity, so confirming it closes the system
     * home.
     */
    private fun showSystemDisconnectDialog() {
        val errorMessage =
            getString(R.string.system_connection_error_message_not_connected)
        DisconnectSystemDialogFragment.createInformativeDialog(errorMessage).also {
            it.setListener(object : DisconnectSystemDialogFragment.DisconnectSystemDialogListener {
                override fun onValidate() {
                    finish()
                }
            })
        }.show(supportFragmentManager, TAG)
    }

    /**
     * getOrCreateBadge adds a badge to the video item the first time and returns the same one
     * afterwards; only its visibility changes here.
     */
    fun hasNewRecordingsObserver(hasNewRecordings: Boolean) {
        Log.d(TAG, "hasNewRecordingsObserver: $hasNewRecordings")
        val badgeDrawable =
            binding.systemHomeActivityBottomNav.getOrCreateBadge(R.id.item_video)
        badgeDrawable.isVisible = hasNewRecordings
    }

    /**
     * Same pattern for the more-menu item, shown whenever the view model reports anomalies for
     * this system.
     */
    fun hasBadgeOnMenuMoreObserver(hasAnomalies: Boolean) {
        val badgeDrawable =
            binding.systemHomeActivityBottomNav.getOrCreateBadge(R.id.item_more_menu)
        badgeDrawable.isVisible = hasAnomalies
    }

    /**
     * Pushes a new device list each time, with a back-stack entry, so back returns to the screen
     * that asked for it; the firmware dialogs in showUpdate use it too.
     */
    override fun goToProduct() {
        navigateToWithBackstack(
            DeviceListFragment.create(hagerSystemModel.systemId),
            "DEVICE_LIST_FRAGMENT_TAG",
        )
    }

    override fun goToEventLogs() {
        navigateToWithBackstack(
            EventLogsFragment.create(hagerSystemModel.systemId),
            "EVENT_LOGS_FRAGMENT_TAG",
        )
    }

    /**
     * Reuses a scenario list already registered under its tag before creating one with the system
     * and role ids.
     */
    override fun goToScenarios() {
        val fragment =
            supportFragmentManager.findFragmentByTag("SCENARIOS_FRAGMENT_TAG")
                ?: ScenarioListFragment.create(
                    hagerSystemModel.systemId,
                    hagerSystemModel.userRoleId,
                )
        navigateToWithBackstack(fragment, "SCENARIOS_FRAGMENT_TAG")
    }

    override fun goToPrograms() {
        navigateToWithBackstack(
            ProgramsFragment.create(hagerSystemModel.systemId),
            "PROGRAMS_FRAGMENT_TAG",
        )
    }

    override fun goToUserPreferences() {
        navigateToWithBackstack(
            UserPreferencesFragment.create(
                hagerSystemModel.systemId,
                hagerSystemModel.transmitterId,
                hagerSystemModel.systemName,
                hagerSystemModel.userRoleId,
            ),
            "USER_PREFERENCES_FRAGMENT_TAG",
        )
    }

    override fun goToManageUsers() {
        navigateToWithBackstack(
            UserListFragment.create(hagerSystemModel.systemId),
            "USER_LIST_FRAGMENT_TAG",
        )
    }

    override fun goToEditUserRestricted() {
        navigateToWithBackstack(
            UserSectionListFragment.create(hagerSystemModel.systemId, hagerSystemModel.userRoleId),
            "USER_SECTION_LIST_FRAGMENT_TAG",
        )
    }

    override fun goToManageAlerts() {
        navigateToWithBackstack(
            AlertsFragment.create(hagerSystemModel.systemId),
            "ALERTS_FRAGMENT_TAG",
        )
    }

    override fun goToManageFavorites() {
        navigateToWithBackstack(
            ManageFavoritesFragment.create(hagerSystemModel.systemId),
            "MANAGE_FAVORITES_FRAGMENT_TAG",
        )
    }

    /**
     * Shown as a root screen through navigateTo, so any connection screen before it is not left on
     * the back stack.
     */
    override fun goToVideoScreen() {
        navigateTo(
            VideoDeviceListFragment.create(hagerSystemModel),
            "VIDEO_DEVICE_LIST_FRAGMENT_TAG",
        )
    }

    override fun goToCameraDetails(cameraModel: CameraModel) {
        navigateToWithBackstack(
            VideoDetailsFragment.createForCamera(hagerSystemModel, cameraModel),
            "VIDEO_DETAILS_FRAGMENT_TAG",
        )
    }

    override fun goToImageDetectorDetails(imageDetectorModel: ImageDetectorModel) {
        navigateToWithBackstack(
            VideoDetailsFragment.createForImageDetector(hagerSystemModel, imageDetectorModel),
            "VIDEO_DETAILS_FRAGMENT_TAG",
        )
    }

    override fun goToArchivedVideoDetails(archiveVideoModel: ArchiveVideoModel) {
        navigateToWithBackstack(
            VideoDetailsFragment.createForArchive(hagerSystemModel, archiveVideoModel),
            "VIDEO_DETAILS_FRAGMENT_TAG",
        )
    }

    /**
     * Goes straight to the device list once the view model marks video as connected, including the
     * vendor case set in onCreate; otherwise shows the connection form as a root screen.
     */
    override fun goToVideoConnectionScreen() {
        if (systemHomeViewModel.isVideoFragmentConnected()) {
            goToVideoScreen()
        } else {
            navigateTo(
                VideoConnectionFragment.create(hagerSystemModel.systemId),
                "VIDEO_CONNECTION_FRAGMENT_TAG",
            )
        }
    }

    /**
     * The error text is passed through unchanged and may be null; the connection screen replaces
     * the current one without a back-stack entry.
     */
    override fun goToVideoConnectionScreenWithError(codeErrorMessage: String?) {
        navigateTo(
            VideoConnectionFragment.createWithError(hagerSystemModel.systemId, codeErrorMessage),
            "VIDEO_CONNECTION_FRAGMENT_TAG",
        )
    }

    /**
     * Both video callbacks only re-attach the new-recordings observer so the badge can reflect
     * recordings the user has just seen.
     */
    override fun onShowVideoDevices() {
        refreshRecordingObserver()
    }

    override fun userSawVideoDevice() {
        refreshRecordingObserver()
    }

    /**
     * Opens the secondary-user form in ADD mode; createServiceCodeUser below opens the same form
     * in ADD_BY_SERVICE_CODE mode with a prefilled model.
     */
    override fun goToAddSecondaryUser() {
        navigateToWithBackstack(
            SecondaryUserFragment.createForAdd(hagerSystemModel.systemId, EditType.ADD),
            "SECONDARY_USER_FRAGMENT_TAG",
        )
    }

    /**
     * Uses the systemId passed by the caller, not the one from the system model; the secondary
     * variant below does the same.
     */
    override fun goToPrimaryAlertsDetails(
        alertType: Int,
        systemId: Int,
    ) {
        navigateToWithBackstack(
            AlertsDetailsPrimaryFragment.create(alertType, systemId),
            "ALERT_DETAILS_PRIMARY_FRAGMENT_TAG",
        )
    }

    override fun goToSecondaryAlertsDetails(
        alertType: Int,
        systemId: Int,
    ) {
        navigateToWithBackstack(
            AlertsDetailsSecondaryFragment.create(alertType, systemId),
            "ALERT_DETAILS_SECONDARY_FRAGMENT_TAG",
        )
    }

    /**
     * Primary and secondary users open the same section list with the user id; only the listener
     * method differs.
     */
    override fun editPrimaryUser(userId: String) {
        navigateToWithBackstack(
            UserSectionListFragment.create(
                hagerSystemModel.systemId,
                hagerSystemModel.userRoleId,
                userId,
            ),
            "USER_SECTION_LIST_FRAGMENT_TAG",
        )
    }

    override fun editSecondaryUser(userId: String) {
        navigateToWithBackstack(
            UserSectionListFragment.create(
                hagerSystemModel.systemId,
                hagerSystemModel.userRoleId,
                userId = userId,
            ),
            "USER_SECTION_LIST_FRAGMENT_TAG",
        )
    }

    override fun createServiceCodeUser(serviceCodeUserModel: ServiceCodeUserModel) {
        navigateToWithBackstack(
            SecondaryUserFragment.createForServiceCodeUser(
                hagerSystemModel.systemId,
                EditType.ADD_BY_SERVICE_CODE,
                serviceCodeUserModel,
            ),
            "SECONDARY_USER_FRAGMENT_TAG",
        )
    }

    override fun goToManageInstaller() {
        navigateToWithBackstack(
            ManageInstallerFragment.create(hagerSystemModel.systemId),
            "MANAGE_INSTALLER_FRAGMENT_TAG",
        )
    }

    /**
     * Only forwards the new name to the view model; no screen changes here.
     */
    override fun onSystemRenamed(systemName: String) {
        systemHomeViewModel.renameSystem(systemName)
    }

    override fun goToPersonalDataScreen(userId: String) {
        navigateToWithBackstack(
            UserPersonalDataFragment.create(hagerSystemModel.userRoleId, userId),
            "USER_PERSONAL_DATA_FRAGMENT_TAG",
        )
    }

    override fun goToEditEmailScreen(userId: String) {
        navigateToWithBackstack(
            UserEmailFragment.create(
                hagerSystemModel.systemId,
                hagerSystemModel.userRoleId,
                userId,
            ),
            "USER_EMAIL_FRAGMENT_TAG",
        )
    }

    override fun goToAccessCodeScreen(userId: String) {
        navigateToWithBackstack(
            UserAccessCodesFragment.create(
                hagerSystemModel.systemId,
                hagerSystemModel.userRoleId,
                userId = userId,
            ),
            "USER_ACCESS_CODES_FRAGMENT_TAG",
        )
    }

    override fun goToAccessRightScreen(userId: String) {
        navigateToWithBackstack(
            UserAccessRightsFragment.create(
                hagerSystemModel.systemId,
                hagerSystemModel.userRoleId,
                userId,
            ),
            "USER_ACCESS_RIGHTS_FRAGMENT_TAG",
        )
    }

    /**
     * The checks run in order: a GPRS system gets the GPRS message whatever its state, and
     * otherwise any state but OFF gets the system-on message. The update screen opens only for a
     * non-GPRS system whose state is OFF.
     */
    override fun launchUpdate(firmwareModel: FirmwareModel) {
        if (hagerSystemModel.isGprs) {
            val message = getString(R.string.firmware_unavailable_with_gprs)
            GenericDialogFragment.createInformativeDialog(message).also {
                it.show(supportFragmentManager, TAG)
            }
        } else if (hagerSystemModel.getSystemStateType() != HagerSystemModel.SystemState.OFF) {
            val message = getString(R.string.firmware_unavailable_with_system_state_on)
            GenericDialogFragment.createInformativeDialog(message).also {
                it.show(supportFragmentManager, TAG)
            }
        } else {
            val updateFirmwareModel = firmwareModel.updateFirmware!!
            // The versions, file name, serial number, description and critical flag come from the
            // pending update, while the current version and device type come from the firmware
            // model itself.
            val dto = FirmwareUpdateDto(
                systemId = hagerSystemModel.systemId,
                userRoleId = hagerSystemModel.userRoleId,
                critical = updateFirmwareModel.isCritical!!,
                currentVersion = firmwareModel.currentVersion,
                firmwareFilename = updateFirmwareModel.firmwareFileName,
                serialNumber = updateFirmwareModel.serialNumber,
                toUpgradeVersion = updateFirmwareModel.upgradeVersion,
                type = firmwareModel.type,
                description = updateFirmwareModel.description,
            )
            FirmwareUpdateActivity.startActivity(this, dto)
        }
    }

    /**
     * Used for root screens: the back stack is emptied first, then the fragment replaces the frame
     * content without a back-stack entry of its own.
     */
    private fun navigateTo(fragment: Fragment, fragmentTag: String) {
        cleanBackStack()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.system_home_activity_frame_layout, fragment, fragmentTag)
            .commit()
    }

    /**
     * Queues one pop for each entry counted now. Pending fragment operations run in the order
     * queued, so the stack is empty before the replace that navigateTo commits next.
     */
    private fun cleanBackStack() {
        repeat(supportFragmentManager.backStackEntryCount) { supportFragmentManager.popBackStack() }
    }

    /**
     * The unnamed entry records the replace, so a later pop restores the fragment it replaced
     * under its old tag.
     */
    private fun navigateToWithBackstack(fragment: Fragment, fragmentTag: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.system_home_activity_frame_layout, fragment, fragmentTag)
            .addToBackStack(null)
            .commit()
    }

    private fun navigateToWithoutBackStack(fragment: Fragment, fragmentTag: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.system_home_activity_frame_layout, fragment, fragmentTag)
            .commit()
    }

    /**
     * CLASSIC opens an OK/Cancel dialog where only OK leads to the device list. CRITICAL opens an
     * informative dialog where both OK and dismissal lead there, so the user always lands on the
     * device list. EMPTY opens nothing.
     */
    private fun showUpdate(firmwareNotificationModel: FirmwareNotificationModel) {
        Log.d(TAG, "showUpdate: firmwareNotificationModel=$firmwareNotificationModel")
        val title = getString(R.string.firmware_update_alert_message)

        when (firmwareNotificationModel) {
            FirmwareNotificationModel.EMPTY -> {
                // Do nothing
            }

            FirmwareNotificationModel.CLASSIC -> {
                GenericDialogFragment.createOkCancelDialog(title).also {
                    it.setListener(object : GenericDialogFragment.Listener {
                        override fun onValidate() {
                            goToProduct()
                        }
                    })
                    it.show(supportFragmentManager, TAG)
                }
            }

            FirmwareNotificationModel.CRITICAL -> {
                GenericDialogFragment.createInformativeDialog(title).also {
                    it.setListener(object : GenericDialogFragment.Listener {
                        override fun onValidate() {
                            goToProduct()
                        }

                        override fun onDismiss() {
                            goToProduct()
                        }
                    })
                    it.show(supportFragmentManager, TAG)
                }
            }
        }
    }

    /**
     * The home fragment's favorite shortcut goes to the same screen as the more menu's entry.
     */
    override fun navigateToManageFavorite() {
        goToManageFavorites()
    }

    /**
     * Each call attaches a new observer to the LiveData returned by disconnectSystem.
     */
    override fun disconnectFromCurrentSystem() {
        systemHomeViewModel.disconnectSystem().observe(this) { disconnectSystemObserver(it) }
    }

    /**
     * Loading shows the overlay; error and success are handled alike, hiding the overlay and
     * finishing, so the activity closes whether or not the disconnect succeeded.
     */
    fun disconnectSystemObserver(disconnectState: PostDataResult<Unit>) {
        when (disconnectState) {
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Error -> {
                hideLoading()
                finish()
            }

            is PostDataResult.Success -> {
                hideLoading()
                finish()
            }
        }
    }

    private fun hideLoading() {
        binding.systemHomeActivityLoadingView.gone()
    }

    private fun showLoading() {
        binding.systemHomeActivityLoadingView.show()
    }

    /**
     * The installer screen's disconnect closes the activity directly, without the view model's
     * disconnect call.
     */
    override fun onManageInstallerDisconnect() {
        finish()
    }

    /**
     * Each program edit pushes a new program screen with a back-stack entry.
     */
    override fun goToEditProgram(programModel: ProgramModel) {
        navigateToWithBackstack(
            ProgramFragment.create(hagerSystemModel.systemId, programModel),
            "PROGRAM_FRAGMENT_TAG",
        )
    }

    override fun goToScenarioTemplates() {
        navigateToWithBackstack(
            ScenarioTemplateSelectorFragment.create(hagerSystemModel.systemId),
            "SCENARIO_TEMPLATE_SELECTOR_FRAGMENT_TAG",
        )
    }

    override fun goToCreateScenario(scenarioModel: ScenarioModel) {
        // The form gets the model and a separate deep copy to compare against. It gets its own
        // back-stack entry, so back returns to the template selector.
        navigateToWithBackstack(
            ScenarioFormFragment.create(
                systemId = hagerSystemModel.systemId,
                initialScenarioModel = scenarioModel,
                editedScenarioModel = scenarioModel.deepCopy,
            ),
            "SCENARIO_EDIT_FRAGMENT_TAG",
        )
    }

    override fun goToCreateScenarioWithAutomatismCheck(scenarioModel: ScenarioModel) {
        val fragment: Fragment
        val fragmentTag: String

        // Without any automatism the user gets a forbidden screen instead of the form. It reuses
        // an instance already registered under its tag, and showReturnInToolbar gives it a way
        // back.
        if (hasAutomatism) {
            fragment = ScenarioFormFragment.create(
                systemId = hagerSystemModel.systemId,
                initialScenarioModel = scenarioModel,
                editedScenarioModel = scenarioModel.deepCopy,
            )
            fragmentTag = "SCENARIO_EDIT_FRAGMENT_TAG"
        } else {
            fragmentTag = "UNIVERSE_FORBIDDEN_FRAGMENT_TAG"
            fragment = supportFragmentManager.findFragmentByTag("UNIVERSE_FORBIDDEN_FRAGMENT_TAG")
                ?: UniverseForbiddenFragment.create(
                    UniverseForbiddenDto(
                        toolbarTitle = getString(R.string.scenarios_title),
                        imageResourceId = R.drawable.ic_automatisms,
                        messageHeader = getString(R.string.automatism_no_device_title),
                        message = getString(R.string.automatism_no_device),
                        showReturnInToolbar = true,
                    ),
                )
        }

        // Like goToCreateScenario, the screen gets its own back-stack entry, so leaving it returns to
        // the template selector and no screen is left behind.
        navigateToWithBackstack(
            fragment = fragment,
            fragmentTag = fragmentTag,
        )
    }

    /**
     * Editing an existing scenario uses the same pairing as creation: the original model and a
     * deep copy to edit.
     */
    override fun goToScenarioEdit(scenarioModel: ScenarioModel) {
        navigateToWithBackstack(
            ScenarioFormFragment.create(
                systemId = hagerSystemModel.systemId,
                initialScenarioModel = scenarioModel,
                editedScenarioModel = scenarioModel.deepCopy,
            ),
            "SCENARIO_EDIT_FRAGMENT_TAG",
        )
    }

    /**
     * Uses the systemId given by the form rather than the one from the system model, and passes
     * the scenario being edited to the add-action screen.
     */
    override fun goToAddScenarioAction(systemId: Int, scenarioModel: ScenarioModel) {
        navigateToWithBackstack(
            ScenarioAddActionFragment.create(systemId, scenarioModel),
            "SCENARIO_ADD_ACTION_TAG",
        )
    }

    override fun onScenarioActionAdded(
        initialScenarioModel: ScenarioModel,
        editedScenarioModel: ScenarioModel,
    ) {
        // The existing edit form is removed and the back-stack entries of the add-action screen and
        // of that form are popped before a new form is placed. The new form gets the original
        // scenario as initialScenarioModel and the edited one as editedScenarioModel.
        supportFragmentManager
            .findFragmentByTag("SCENARIO_EDIT_FRAGMENT_TAG")
            ?.let {
                // When no form is registered under the tag, nothing is removed or popped, and the
                // new form is pushed above the add-action screen.
                supportFragmentManager.beginTransaction().remove(it).commit()
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
            }

        // Placed with its own entry in the removed form's place, so back and save leave it for the
        // screen before the form, and no form is left behind.
        navigateToWithBackstack(
            ScenarioFormFragment.create(
                systemId = hagerSystemModel.systemId,
                initialScenarioModel = initialScenarioModel,
                editedScenarioModel = editedScenarioModel,
            ),
            "SCENARIO_EDIT_FRAGMENT_TAG",
        )
    }

    companion object {
        /**
         * Shared by start, which writes the extra, and onCreate, which reads it back.
         */
        private const val SYSTEM_MODEL_EXTRA_KEY = "SYSTEM_MODEL_EXTRA_KEY"
        /**
         * Used both as the log tag and as the tag of every dialog fragment shown here.
         */
        private const val TAG = "SystemHomeActivity"

        /**
         * Builds a task of login, system list and this activity, in that order, so back from this
         * activity returns to the system list and then to login.
         */
        fun start(
            context: Context,
            system: HagerSystemModel,
        ) {
            Log.d(TAG, "start(system : $system)")
            val intent =
                Intent(context, SystemHomeActivity::class.java).putExtra(
                    SYSTEM_MODEL_EXTRA_KEY,
                    system,
                )

            val loginIntent = Intent(context, LoginActivity::class.java)
            val systemListIntent = Intent(context, SystemListActivity::class.java)
            TaskStackBuilder.create(context)
                .apply {
                    addNextIntent(loginIntent)
                    addNextIntent(systemListIntent)
                    addNextIntent(intent)
                }
                .startActivities()
        }
    }

    /**
     * Order of handling: a current fragment implementing FragmentOnBackPressedListener decides on
     * its own, otherwise the back stack is popped, otherwise the first bottom-navigation item is
     * selected. The callback is created enabled and is not disabled here, so the default back
     * handling never runs from this activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.system_home_activity_frame_layout)
            if (currentFragment is FragmentOnBackPressedListener) {
                currentFragment.onBackPressed()
            } else if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            } else {
                // Example: on the automatism tab with an empty back stack, back selects the first
                // menu item, and the tab listener swaps in its fragment through navigateTo.
                binding.systemHomeActivityBottomNav.selectedItemId =
                    binding.systemHomeActivityBottomNav.menu.getItem(0).itemId
            }
        }
    }

    /**
     * Notification channels exist only from API 26, so on older versions this callback does
     * nothing.
     */
    override fun editChannel(channelType: ChannelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            navigateToWithBackstack(
                fragment = NotificationCustomizationFragment.create(channelType),
                fragmentTag = "NOTIFICATION_CUSTOMIZATION_FRAGMENT_TAG",
            )
        }
    }
}
