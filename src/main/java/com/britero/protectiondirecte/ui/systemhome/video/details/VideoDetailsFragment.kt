/*
 * Shows one video device (an image detector, a camera or an archive) passed in the fragment
 * arguments, with its icon, name, recording count and a list of its recordings, and lets the user
 * play, download or delete each recording. The device read in onViewCreated goes through the
 * videoDevice setter into displayVideoDevice. For detectors and cameras, that method subscribes to
 * the activity-shared VideoViewModel by index; for archives it draws straight from the argument
 * model. Delete, download and play requests arrive from the recordings adapter through the
 * RecordingsListener methods and go to the view model, whose LiveData results are observed on the
 * view lifecycle. A download waits in manageRecordingDto until storage permission lets
 * processDownload run, so it can resume in onResume after the permission prompt or the settings
 * screen.
 */
package com.britero.protectiondirecte.ui.systemhome.video.details

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentVideoDeviceDetailsBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.video.AbstractVideoDeviceModel
import com.britero.protectiondirecte.ui.systemhome.video.ArchiveVideoModel
import com.britero.protectiondirecte.ui.systemhome.video.CameraModel
import com.britero.protectiondirecte.ui.systemhome.video.ImageDetectorModel
import com.britero.protectiondirecte.ui.systemhome.video.RecordingModel
import com.britero.protectiondirecte.ui.systemhome.video.VideoPlayerActivity
import com.britero.protectiondirecte.ui.systemhome.video.VideoViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.extension.show
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Needs to be built by one of the companion factories, because onCreateView and onViewCreated take
 * every input from the arguments bundle those factories fill.
 */
class VideoDetailsFragment : Fragment(), RecordingsRecyclerViewAdapter.RecordingsListener {

    /**
     * Its appMode chooses between server requests and bundled demo assets, both for playing and
     * for downloading.
     */
    private val scopeProvider: ScopeProvider by inject()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so the device lists and
     * recordings it holds are shared with the activity's other fragments.
     */
    private val videoViewModel: VideoViewModel by sharedViewModel()

    private lateinit var itemBinding: FragmentVideoDeviceDetailsBinding
    /**
     * Built in onCreateView with the user role; displayVideoDevice hands it each new recordings
     * list.
     */
    private lateinit var recordingsAdapter: RecordingsRecyclerViewAdapter
    /**
     * Registered in onAttach, before the fragment reaches the created state, which
     * registerForActivityResult requires.
     */
    private lateinit var writeExternalStorageRequestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Read from the arguments in onCreateView, with 0, 0 and "" when a key is missing; systemId
     * goes into every view model request and into the playback URL.
     */
    private var systemId: Int = 0
    private var userRoleId: Int = 0
    private var transmitterId: String = ""

    /**
     * The pending download request, set by downloadRecording. It outlives a trip to the permission
     * prompt or to settings, so onResume can start it once permission is granted.
     */
    private var manageRecordingDto: ManageRecordingDto? = null

    /**
     * Reset in onDestroyView because the result observer is tied to viewLifecycleOwner and stops
     * with the view, so a new view may start the still-pending request again.
     */
    private var isDownloadInProgress = false

    /**
     * Bound to the main looper so the delayed task can touch the view model and the listener;
     * onPause clears every callback it holds.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stays null when the host activity does not implement VideoDetailsListener, and the seen
     * notification is then skipped.
     */
    private var videoDetailsListener: VideoDetailsListener? = null

    /**
     * Detectors and cameras are observed once per view; later displayVideoDevice calls, after a
     * delete, keep that observer instead of adding another.
     */
    private var isVideoDeviceObserved = false

    /**
     * Every assignment redraws at once through displayVideoDevice, which uses itemBinding and
     * viewLifecycleOwner, so it may only be set once the view exists, as onViewCreated does.
     */
    private var videoDevice: AbstractVideoDeviceModel? = null
        set(value) {
            field = value
            displayVideoDevice()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        writeExternalStorageRequestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                Log.d(TAG, "permission granted $isGranted")
                // On refusal nothing runs and manageRecordingDto stays set; a later grant made in
                // settings is picked up by onResume.
                if (isGranted) {
                    processDownload()
                }
            }
        // Done by type check, so hosts that don't implement the interface are simply not notified.
        if (context is VideoDetailsListener) videoDetailsListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        itemBinding = FragmentVideoDeviceDetailsBinding.inflate(inflater, container, false)
        // Arguments are read before initAdapter because the adapter is constructed with
        // userRoleId.
        arguments?.let { arguments ->
            systemId = arguments.getInt("SYSTEM_ID_EXTRA_KEY", 0)
            userRoleId = arguments.getInt("USER_ROLE_EXTRA_KEY", 0)
            transmitterId = arguments.getString("TRANSMITTER_ID_EXTRA_KEY", "")
        }
        initLayoutManager()
        initAdapter()
        return itemBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that a recreated view, for example on return from the back stack, subscribes
        // again with its new viewLifecycleOwner; the old observers were removed with the old view.
        isVideoDeviceObserved = false
        // Keys are tried in order: camera, then image detector, then archive, and the first
        // non-null value wins. Each factory stores exactly one of them. With none, the device is
        // null, the case is logged and reported to Crashlytics, and displayVideoDevice draws
        // nothing.
        videoDevice =
            if (arguments?.getParcelableType<CameraModel>(VIDEO_DEVICE_CAMERA_EXTRA_KEY) != null) {
                arguments?.getParcelableType<CameraModel>(VIDEO_DEVICE_CAMERA_EXTRA_KEY)
            } else if (arguments?.getParcelableType<ImageDetectorModel>(VIDEO_DEVICE_IMAGE_DETECTOR_EXTRA_KEY) != null) {
                arguments?.getParcelableType<ImageDetectorModel>(
                    VIDEO_DEVICE_IMAGE_DETECTOR_EXTRA_KEY
                )
            } else if (arguments?.getParcelableType<ArchiveVideoModel>(VIDEO_DEVICE_ARCHIVE_EXTRA_KEY) != null) {
                arguments?.getParcelableType<ArchiveVideoModel>(VIDEO_DEVICE_ARCHIVE_EXTRA_KEY)
            } else {
                Log.e(TAG, "onViewCreated: video device is not typed")
                Firebase.crashlytics.recordException(
                    IllegalArgumentException("videoDevice unTyped")
                )
                null
            }

        // back arrow button
        itemBinding.backToVideoDeviceListButton.setOnClickListener { onBackArrowClick() }
    }

    // reads a typed parcelable from the bundle, whatever the SDK level
    private inline fun <reified T : Parcelable> Bundle.getParcelableType(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used; below it the untyped call plus a safe cast
            // returns null, rather than throwing, when the stored value has another type.
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(key) as? T
        }

    override fun onResume() {
        super.onResume()
        // if we have some download request in processing, start it
        if (manageRecordingDto != null && !isDownloadInProgress && isWritePermissionGranted()) {
            processDownload()
        }

        // The one-second delay means a screen left sooner is not counted as seen, because onPause
        // removes the task first.
        handler.postDelayed(
        {
                // user saw the video device, update its latest access timestamp
                videoDevice?.uid?.let { videoViewModel.setLatestVideoDeviceAccessTimestamp(systemId, it) }
                videoDetailsListener?.userSawVideoDevice()
            },
            1000
        )
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDownloadInProgress = false
    }

    private fun initLayoutManager() {
        itemBinding.videoDeviceRecordingRecyclerView.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
    }

    /**
     * Passing this makes the fragment the adapter's RecordingsListener for delete, download and
     * play.
     */
    private fun initAdapter() {
        recordingsAdapter = RecordingsRecyclerViewAdapter(requireContext(), this, userRoleId)
        itemBinding.videoDeviceRecordingRecyclerView.adapter = recordingsAdapter
    }

    /**
     * Internal so code elsewhere in the package can ask for a redraw; with a null device it draws
     * nothing.
     */
    internal fun displayVideoDevice() {
        videoDevice?.let { videoDevice ->
            when (videoDevice) {
                is ImageDetectorModel -> {
                    // A second call after a delete returns here. The existing observer then
                    // refreshes the list when the view model publishes new data.
                    if (isVideoDeviceObserved) return
                    isVideoDeviceObserved = true
                    // Each non-null emission redraws the header and replaces the adapter list;
                    // null emissions are ignored.
                    videoViewModel.getImageDetectorByIndex(videoDevice.index).observe(viewLifecycleOwner) {
                       it?.let { imageDetectorModel ->
                           itemBinding.videoDeviceItemImg.setImageResource(R.drawable.ic_image_detector)
                           itemBinding.videoDeviceItemGroupName.text = imageDetectorModel.groupName
                           itemBinding.videoDeviceItemName.text = imageDetectorModel.name
                           // The group name is made visible only when it is non-blank; this code
                           // never hides it again.
                           if(imageDetectorModel.groupName.isNotBlank()) itemBinding.videoDeviceItemGroupName.show()

                           // update recordings count
                           imageDetectorModel.recordings.size.let { recordingsCount ->
                               itemBinding.videoDeviceItemRecordingsCount.text =
                                   requireContext().resources.getQuantityString(
                                       R.plurals.video_image_detectors_records,
                                       recordingsCount,
                                       recordingsCount
                                   )
                           }
                           recordingsAdapter.setRecordings(imageDetectorModel.recordings)
                       }
                    }
                }

                is CameraModel -> {
                    if (isVideoDeviceObserved) return
                    isVideoDeviceObserved = true
                    // Same flow as the detector branch, but cameras have no group name line.
                    videoViewModel.getCameraByIndex(videoDevice.index).observe(viewLifecycleOwner) {
                        it?.let { cameraModel ->
                            itemBinding.videoDeviceItemImg.setImageResource(R.drawable.ic_video_camera)
                            itemBinding.videoDeviceItemName.text = cameraModel.name
                            cameraModel.recordings.size.let { recordingsCount ->
                                itemBinding.videoDeviceItemRecordingsCount.text =
                                    requireContext().resources.getQuantityString(
                                        R.plurals.video_image_detectors_records,
                                        recordingsCount,
                                        recordingsCount
                                    )
                            }
                            recordingsAdapter.setRecordings(cameraModel.recordings)
                        }
                    }
                }

                is ArchiveVideoModel -> {
                    // Archives have no observer: the header and list are redrawn from the argument
                    // model on each call. That is how a local removal after a delete becomes
                    // visible.
                    itemBinding.videoDeviceItemImg.setImageResource(R.drawable.ic_archives)
                    itemBinding.videoDeviceItemName.text = videoDevice.name
                    videoDevice.recordings.size.let { recordingsCount ->
                        itemBinding.videoDeviceItemRecordingsCount.text =
                            requireContext().resources.getQuantityString(
                                R.plurals.video_image_detectors_records,
                                recordingsCount,
                                recordingsCount
                            )
                    }
                    recordingsAdapter.setRecordings(videoDevice.recordings)
                }
            }
        }
    }

    //region back arrow

    private fun onBackArrowClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    //endregion

    //region delete

    override fun deleteRecordingConfirmation(recording: RecordingModel) {
        val message = getString(R.string.video_image_detectors_records_popup_message)
        val title = getString(R.string.video_image_detectors_records_popup_title)
        val positive = getString(R.string.generic_delete)

        GenericDialogFragment.createCustomOkCancelDialog(
            message,
            title,
            positive,
            true
        ).apply {
            setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    // The analytics event is logged only on confirmation, not when the dialog
                    // opens.
                    AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_RECORDING_CLIC_DELETE)
                    deleteRecording(recording)
                }
            })
        }.show(parentFragmentManager, TAG)
    }

    private fun deleteRecording(recording: RecordingModel) {
        videoDevice?.let { videoDevice ->
            val deleteRecordingDto = ManageRecordingDto(
                systemId,
                videoDevice.getVideoDeviceType(),
                videoDevice.uid,
                recording.id,
                videoDevice.name,
                recording.timestamp,
            )
            // Each delete adds its own observer, alive until the view is destroyed. Loading is
            // ignored; an error shows a message and leaves the list unchanged.
            videoViewModel.deleteRecording(deleteRecordingDto).observe(viewLifecycleOwner) { result ->
                when(result) {
                    is PostDataResult.Loading -> {}

                    is PostDataResult.Error -> {
                        Log.e(TAG, "deleteRecording: delete id: ${recording.id} error")
                        val message = getString(R.string.video_image_detectors_recording_delete_failure)
                        GenericDialogFragment.createInformativeDialog(
                            message
                        ).show(parentFragmentManager, TAG)
                    }
                    is PostDataResult.Success -> {
                        Log.d(TAG, "deleteRecording: delete id: ${recording.id} success")
                        // update local recording list of videoDevice
                        videoDevice.removeRecordingById(recording.id)
                        // reload recordings
                        // reload recording list from videoDevice
                        displayVideoDevice()
                        // reload recording list from server
                        reloadRecordingList()
                    }
                }
            }
        }
    }

    /**
     * Asks for all recordings of the system; detector and camera screens pick up whatever the view
     * model then publishes for their index.
     */
    internal fun reloadRecordingList() {
        Log.d(TAG, "reloadRecordingList: ")
        videoViewModel.loadRecordings(systemId)
    }

    //endregion

    //region read/play

    override fun downloadRecording(recording: RecordingModel) {
        // Unlike the delete DTO, this one also carries recording.type, which the demo branch of
        // processDownload receives along with the rest of the DTO.
        videoDevice?.let { videoDevice ->
            manageRecordingDto = ManageRecordingDto(
                systemId,
                videoDevice.getVideoDeviceType(),
                videoDevice.uid,
                recording.id,
                videoDevice.name,
                recording.timestamp,
                recording.type,
            )
            // If permission is missing, the request stays stored, and the launcher callback or
            // onResume finishes it.
            checkStoragePermission { processDownload() }
        }
    }

    override fun playRecording(recording: RecordingModel) {
        // For example, systemId 12, device uid "abc" and recording 7 give
        // "<endpoint>v5/systems/12/videos/<device type>/abc/7/mpeg4".
        when (scopeProvider.appMode) {
            ScopeProvider.AppMode.NORMAL -> {
                videoDevice?.let { videoDevice ->
                    val videoFilePath = "${Constants.Host.topazeEndPoint}v5/systems/${systemId}/videos/${videoDevice.getVideoDeviceType()}/${videoDevice.uid}/${recording.id}/mpeg4"
                    VideoPlayerActivity.start(
                        requireActivity(),
                        videoFilePath
                    )
                }
            }
            ScopeProvider.AppMode.DEMO -> {
                videoDevice?.uid?.let { deviceUid ->
                    videoViewModel.getDemoVideoFile(deviceUid, recording.type).let { demoVideoFile ->
                        VideoPlayerActivity.start(
                            requireActivity(),
                            "asset:///${demoVideoFile.videoFilePath}"
                        )
                    }
                }
            }
        }

    }

    private fun processDownload() {
        // Does nothing without a pending request. The request is cleared after success or error;
        // while it is loading, isDownloadInProgress keeps a later onResume from starting it again.
        manageRecordingDto?.let { recordingDto ->
            isDownloadInProgress = true
            // Both branches return LiveData, so a single observe call below serves both modes.
            when (scopeProvider.appMode) {
                ScopeProvider.AppMode.NORMAL -> {
                    videoViewModel.downloadRecording(requireContext(), recordingDto)
                }

                ScopeProvider.AppMode.DEMO -> {
                    videoViewModel.downloadDemoRecording(requireContext(), recordingDto)
                }
            }.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PostDataResult.Loading -> {
                        Log.d(TAG, "processDownload: loading")
                    }

                    is PostDataResult.Success -> {
                        Log.d(TAG, "processDownload: succeed")
                        val message = getString(
                            R.string.video_details_download_succeed_message_bis,
                            getString(R.string.app_name)
                        )
                        // The result dialogs here use childFragmentManager, while the delete
                        // dialogs use parentFragmentManager.
                        GenericDialogFragment.createInformativeDialog(
                            message
                        ).show(childFragmentManager, TAG)
                        // Clearing both fields ends the request, so onResume will not repeat it.
                        manageRecordingDto = null
                        isDownloadInProgress = false
                    }

                    is PostDataResult.Error -> {
                        Log.e(TAG, "processDownload: error ${result.exception}")
                        val message =
                            getString(R.string.video_details_download_failed_message)
                        GenericDialogFragment.createInformativeDialog(
                            message
                        ).show(childFragmentManager, TAG)
                        manageRecordingDto = null
                        isDownloadInProgress = false
                    }
                }
            }
        }
    }

    /**
     * Only the granted case runs the action. The rationale case shows a dialog that leads to
     * system settings, and the last case asks the system; either way the request waits in
     * manageRecordingDto.
     */
    private fun checkStoragePermission(action: () -> Unit) =
        when {
            isWritePermissionGranted() -> {
                action()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                showWriteExternalStorageInformation()
            }

            else -> {
                writeExternalStorageRequestPermissionLauncher.launch(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

    /**
     * On API 29 (Q) and above this is always true without checking, so the storage permission is
     * never requested there.
     */
    private fun isWritePermissionGranted() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED


    /**
     * Confirming opens this app's system settings page; on return, onResume retries the download
     * if permission was granted.
     */
    private fun showWriteExternalStorageInformation() {
        val message = getString(
            R.string.video_details_permission_write_storage_message,
            "eNova"
        )
        GenericDialogFragment.createOkCancelDialog(
            message
        ).apply {
            setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the app.
                    val uri = Uri.parse("package:${requireActivity().packageName}")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                    requireActivity().startActivity(intent)
                }
            })
        }.show(childFragmentManager, TAG)
    }

    //endregion

    interface VideoDetailsListener {
        /**
         * Called on the main thread one second after onResume, unless the fragment pauses first.
         */
        fun userSawVideoDevice()
    }

    companion object {

        internal const val TAG = "VideoDetailsFragment"

        /**
         * Each factory stores the system id, user role and transmitter id plus one device under
         * its own key; onViewCreated tells the device type by which key is present.
         */
        fun createForImageDetector(
            hagerSystemModel: HagerSystemModel,
            imageDetectorModel: ImageDetectorModel
        ) = VideoDetailsFragment().apply {
            // create new bundle for the fragment
            val bundle = Bundle()
            // save system id, user role and transmitter id
            bundle.putInt("SYSTEM_ID_EXTRA_KEY", hagerSystemModel.systemId)
            bundle.putInt("USER_ROLE_EXTRA_KEY", hagerSystemModel.userRoleId)
            bundle.putString("TRANSMITTER_ID_EXTRA_KEY", hagerSystemModel.transmitterId)
            // save the imageDetector in the fragment bundle
            bundle.putParcelable(VIDEO_DEVICE_IMAGE_DETECTOR_EXTRA_KEY, imageDetectorModel)
            // save the bundle in the fragment
            arguments = bundle
        }

        fun createForCamera(hagerSystemModel: HagerSystemModel, cameraModel: CameraModel) =
            VideoDetailsFragment().apply {
                // create new bundle for the fragment
                val bundle = Bundle()
                // save system id, user role and transmitter id
                bundle.putInt("SYSTEM_ID_EXTRA_KEY", hagerSystemModel.systemId)
                bundle.putInt("USER_ROLE_EXTRA_KEY", hagerSystemModel.userRoleId)
                bundle.putString("TRANSMITTER_ID_EXTRA_KEY", hagerSystemModel.transmitterId)
                // save the camera in the fragment bundle
                bundle.putParcelable(VIDEO_DEVICE_CAMERA_EXTRA_KEY, cameraModel)
                // save the bundle in the fragment
                arguments = bundle
            }

        fun createForArchive(hagerSystemModel: HagerSystemModel, archiveVideoModel: ArchiveVideoModel) =
            VideoDetailsFragment().apply {
                // create new bundle for the fragment
                val bundle = Bundle()
                // save system id, user role and transmitter id
                bundle.putInt("SYSTEM_ID_EXTRA_KEY", hagerSystemModel.systemId)
                bundle.putInt("USER_ROLE_EXTRA_KEY", hagerSystemModel.userRoleId)
                bundle.putString("TRANSMITTER_ID_EXTRA_KEY", hagerSystemModel.transmitterId)
                // save the archived video in the fragment bundle
                bundle.putParcelable(VIDEO_DEVICE_ARCHIVE_EXTRA_KEY, archiveVideoModel)
                // save the bundle in the fragment
                arguments = bundle
            }

        /**
         * Private, so only the factories and onViewCreated use these keys, and they must stay in
         * step.
         */
        private const val VIDEO_DEVICE_CAMERA_EXTRA_KEY =
            "VIDEO_DEVICE_CAMERA_EXTRA_KEY"

        private const val VIDEO_DEVICE_IMAGE_DETECTOR_EXTRA_KEY =
            "VIDEO_DEVICE_IMAGE_DETECTOR_EXTRA_KEY"

        private const val VIDEO_DEVICE_ARCHIVE_EXTRA_KEY =
            "VIDEO_DEVICE_ARCHIVE_EXTRA_KEY"
    }
}
