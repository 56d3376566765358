/*
 * Shows a system's video devices in a list, but only when the user has video access, the system is
 * ready and a one-time automatic video connection has succeeded. onViewCreated reads its settings
 * from the arguments that create writes, then observes the device list and the ready flag from two
 * shared view models. Each emission stores its value and calls displayScreen, which picks a
 * progress bar, a no-device message, an auto-connect or the list. Row clicks go to the host
 * through VideoFragmentListener, which onAttach requires. Capture requests and their status are
 * observed here and shown as row updates or error dialogs.
 */
package com.britero.protectiondirecte.ui.systemhome.video.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentVideoBinding
import com.britero.protectiondirecte.domain.CameraType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.login.NextScreenModel
import com.britero.protectiondirecte.ui.login.Screen
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.ui.systemhome.video.AbstractVideoDeviceModel
import com.britero.protectiondirecte.ui.systemhome.video.ArchiveVideoModel
import com.britero.protectiondirecte.ui.systemhome.video.CameraModel
import com.britero.protectiondirecte.ui.systemhome.video.ImageDetectorModel
import com.britero.protectiondirecte.ui.systemhome.video.VideoViewModel
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Implements the adapter's listener so row, capture and play clicks come back here. Both view
 * models are obtained with getSharedViewModel, so the connected flag read in displayScreen lives
 * in a view model shared with the host rather than in this fragment.
 */
class VideoDeviceListFragment : Fragment(),
    VideoDeviceListAdapter.VideoDeviceListListener {
    /**
     * Created on first use without synchronisation, so it must first be read on the main thread,
     * as every lifecycle callback here is.
     */
    private val systemHomeViewModel: SystemHomeViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<SystemHomeViewModel>() }
    private val videoViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<VideoViewModel>() }

    private lateinit var binding: FragmentVideoBinding
    private var videoFragmentListener: VideoFragmentListener? = null

    private lateinit var videoDeviceListAdapter: VideoDeviceListAdapter

    /**
     * Starts false, so the progress bar shows until the ready LiveData emits true, whatever the
     * device list holds.
     */
    private var isSystemReady = false
    private var ttmSessionId = ""
    private var systemId = 0
    private var hasVideoAccess = false
    /**
     * Stays empty until the first device emission. With readiness true and this list empty,
     * displayScreen shows the no-device message.
     */
    private var videoDeviceList: List<AbstractVideoDeviceModel> = emptyList()
    /**
     * Limits auto-connect to one attempt per view. onViewCreated resets it because the fragment
     * instance can outlive its view.
     */
    private var isAutoConnectStarted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement the listener, so this fragment can only be
        // attached to hosts that do.
        videoFragmentListener = if (context is VideoFragmentListener) context
        else {
            throw Exception(
                "context $context is not type ${VideoFragmentListener::class.java.name}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the defaults stay as they are: systemId 0 and hasVideoAccess false.
        // That leads to the restricted message below.
        arguments?.apply {
            systemId = getInt("SYSTEM_ID_EXTRA_KEY", 0)
            ttmSessionId = getString("TTM_SESSION_ID_EXTRA_KEY", "")
            hasVideoAccess = getBoolean("HAS_VIDEO_ACCESS_EXTRA_KEY", false)
        }

        isAutoConnectStarted = false
        videoDeviceListAdapter = VideoDeviceListAdapter(requireContext(), this)
        // Each new view gets a fresh adapter and layout manager, so rows from an earlier view are
        // not kept.
        binding.videoFragmentVideoDeviceRecyclerView.layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically() = true

            }
        binding.videoFragmentVideoDeviceRecyclerView.adapter = videoDeviceListAdapter

        // Without access, neither LiveData is observed, so displayScreen never runs and the
        // restricted message stays on screen.
        if (hasVideoAccess) {
            // Either observer may fire first. displayScreen reads only the stored fields, so both
            // orders give the same screen once both values have arrived.
            videoViewModel.getVideoDevices(requireContext(), systemId)
                .observe(viewLifecycleOwner) { getVideoDevicesObserver(it) }
            systemHomeViewModel.getIsSystemReady().observe(viewLifecycleOwner) {
                getIsSystemReadyObserver(
                    it
                )
            }


        } else {
            showVideoRestrictedInformation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from detail screens, and runs whether or not
        // video access was granted.
        videoViewModel.loadRecordings(systemId)
    }

    /**
     * Public so tests can push readiness values directly without a LiveData.
     */
    @VisibleForTesting
    fun getIsSystemReadyObserver(isSystemReady: Boolean) {
        this.isSystemReady = isSystemReady
        displayScreen()
    }

    @VisibleForTesting
    fun getVideoDevicesObserver(videoDevices: List<AbstractVideoDeviceModel>) {
        Log.d(TAG, "getVideoDevicesObserver: videoDevices=$videoDevices")
        videoDeviceList = videoDevices
        displayScreen()
    }

    /**
     * Works through the cases in order. For example, ready=false with 3 devices shows only
     * progress. ready=true with 0 devices shows the no-device message. ready=true with 2 devices
     * and no connection starts one auto-connect, and later emissions do nothing until the
     * connection succeeds.
     */
    private fun displayScreen() {
        if (!isSystemReady) {
            binding.videoFragmentVideoDeviceListProgress.show()
        } else if (videoDeviceList.isNotEmpty()) {
            binding.videoFragmentVideoDeviceListProgress.gone()
            hideInformationMessage()
            // Devices are shown only after a connection. Until the auto-connect below reports
            // VIDEO_HOME and sets the flag, calls to this method land here, but only the first
            // one for the current view starts an auto-connect.
            if (!systemHomeViewModel.isVideoFragmentConnected()) {
                if (!isAutoConnectStarted) {
                    // Set before the request so that any later device or readiness emission during
                    // the request cannot start a second one.
                    isAutoConnectStarted = true
                    tryAutoConnect()
                }
            } else {
                Log.d(TAG, "getVideoDevicesObserver: SHOWDEVICES")
                // Once connected, for example when this view is recreated while the shared view
                // model keeps the flag, the list is shown directly without reconnecting.
                showVideoDevices(videoDeviceList)
            }
        } else {
            binding.videoFragmentVideoDeviceListProgress.gone()
            showNoDeviceInformation()
        }
    }

    /**
     * The recycler view is already visible at this point, because hideInformationMessage ran in
     * displayScreen first.
     */
    private fun showVideoDevices(videoDevices: List<AbstractVideoDeviceModel>) {
        Log.d(TAG, "showVideoDevices: ")
        videoDeviceListAdapter.setVideoDevices(videoDevices)
        binding.videoFragmentInformationMessage.gone()
        videoFragmentListener?.onShowVideoDevices()
    }

    /**
     * Unlike showNoDeviceInformation, this also hides the progress bar, because no observer will
     * ever hide it.
     */
    private fun showVideoRestrictedInformation() {
        binding.videoFragmentInformationMessageTitle.text =
            getString(R.string.video_access_not_granted_title)
        binding.videoFragmentInformationMessageContent.text =
            getString(R.string.video_access_not_granted)
        binding.videoFragmentInformationMessage.show()

        binding.videoFragmentVideoDeviceListProgress.gone()
        binding.videoFragmentVideoDeviceRecyclerView.gone()
    }

    /**
     * The caller hides the progress bar before calling this, so this method does not.
     */
    private fun showNoDeviceInformation() {
        binding.videoFragmentInformationMessageTitle.text =
            getString(R.string.video_no_device_title)
        binding.videoFragmentInformationMessageContent.text = getString(R.string.video_no_device)
        binding.videoFragmentInformationMessage.show()
        binding.videoFragmentVideoDeviceRecyclerView.gone()
    }

    private fun hideInformationMessage() {
        binding.videoFragmentInformationMessage.gone()
        binding.videoFragmentVideoDeviceRecyclerView.show()
    }

    /**
     * Observes a new LiveData on each call. Loading is ignored, and any success screen other than
     * the two handled ones leaves the screen unchanged.
     */
    private fun tryAutoConnect() {
        val data = videoViewModel.getStepAutoConnect(systemId)
        data.observe(viewLifecycleOwner) { result ->
            when (result) {
                is PostDataResult.Loading -> {
                }

                is PostDataResult.Success -> {
                    when ((result.data as NextScreenModel<*>).screen) {
                        Screen.VIDEO_HOME -> {
                            // The flag is set before the list is shown, so later displayScreen
                            // calls take the connected branch and show the list themselves.
                            systemHomeViewModel.setVideoFragmentIsConnected(true)
                            showVideoDevices(videoDeviceList)

                        }

                        Screen.VIDEO_CONNECTION -> {
                            Log.d(TAG, "$TAG go to VideoConnectionActivity")
                            videoFragmentListener?.goToVideoConnectionScreen()
                        }

                        else -> {
                        }
                    }
                }

                is PostDataResult.Error -> {
                    Log.d(TAG, "$TAG go to VideoConnectionActivity with error")
                    // The message may be null, which is why the listener parameter is nullable.
                    videoFragmentListener?.goToVideoConnectionScreenWithError(result.exception.message)
                }
            }
        }
    }

    /**
     * A device of any other subclass is ignored.
     */
    override fun onVideoDeviceClick(videoDevice: AbstractVideoDeviceModel) {
        if (videoDevice is CameraModel) {
            videoFragmentListener?.goToCameraDetails(videoDevice)
        } else if (videoDevice is ImageDetectorModel) {
            videoFragmentListener?.goToImageDetectorDetails(videoDevice)
        } else if (videoDevice is ArchiveVideoModel) {
            videoFragmentListener?.goToArchivedVideoDetails(videoDevice)
        }
    }

    override fun onCaptureClick(imageDetector: ImageDetectorModel) {
        val data = videoViewModel.captureVideo(systemId, imageDetector.uid)
        data.observe(viewLifecycleOwner) { result ->
            imageDetector.recordLoading = true

            when (result) {
                is PostDataResult.Loading -> {
                    videoDeviceListAdapter.updateImageDetector(imageDetector)
                }

                is PostDataResult.Success -> {
                    videoDeviceListAdapter.updateImageDetector(imageDetector)
                    // The success payload is passed as the location from which the capture status
                    // is read.
                    startCapturePolling(imageDetector, result.data)
                }

                is PostDataResult.Error -> {
                    Log.e(TAG, "$TAG start capture with error")
                    imageDetector.recordLoading = false
                    videoDeviceListAdapter.updateImageDetector(imageDetector)

                    var errorMessage = getString(R.string.video_error_capture_launching)
                    if (result.exception is ApiException) {
                        errorMessage =
                            result.exception.getErrorMessage(requireContext()) ?: errorMessage
                    }
                    GenericDialogFragment.createInformativeDialog(errorMessage)
                        .show(parentFragmentManager, TAG)
                }
            }
        }
    }

    /**
     * Public so the polling can be started directly. In the shown code, only Error changes the
     * row: it clears the loading flag and shows a dialog.
     */
    fun startCapturePolling(imageDetector: ImageDetectorModel, location: String) {
        val data =
            videoViewModel.getCaptureStatus(systemId, imageDetector, location)
        data.observe(viewLifecycleOwner) { result ->

            when (result) {
                is PostDataResult.Loading -> {
                }

                is PostDataResult.Success -> {

                }

                is PostDataResult.Error -> {
                    Log.e(TAG, "$TAG retrieve capture status with error or KO")

                    imageDetector.recordLoading = false
                    videoDeviceListAdapter.updateImageDetector(imageDetector)

                    // The message is chosen in three steps: a generic default, then the
                    // ApiException's own message if it is not null, then the max-retry text when
                    // the exception message equals the literal below.
                    var errorMessage = getString(R.string.video_error_capture)
                    if (result.exception is ApiException) {
                        errorMessage =
                            result.exception.getErrorMessage(requireContext()) ?: errorMessage
                    }
                    // Checked last, so this text overrides any message taken from an ApiException.
                    if (result.exception.message == "TIMEOUT") {
                        errorMessage = getString(R.string.video_error_capture_max_retry_reached)
                    }

                    GenericDialogFragment.createInformativeDialog(errorMessage)
                        .show(parentFragmentManager, TAG)
                }
            }
        }
    }


    override fun onPlayClick(camera: CameraModel) {
        // Only two camera types produce a deep link. For the others, return inside let leaves
        // onPlayClick itself, so the when never yields a value for them.
        val deeplink = when (camera.type) {
            CameraType.HIK, CameraType.DAHUA -> camera.getDeeplinkForBriteroCapture()
            CameraType.EAGLE -> getString(R.string.camera_preview_eagle).let {
                showCameraPreviewUnsupported(it)
                return
            }
            CameraType.SONY -> getString(R.string.camera_preview_sony).let {
                showCameraPreviewUnsupported(it)
                return
            }
            else -> {
                Log.e(TAG, "camera type is null or unknown $camera")
                return
            }
        }

        if (deeplink != null) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(deeplink)
            }

            // resolveActivity checks that some installed app handles the link. If none does, a
            // store page for the viewer app is opened instead.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                requireContext().startActivity(intent)
            } else {
                // If the briteroCapture app is not installed, open the playstore to install it
                val storeIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mm.android.direct.hager")
                )
                requireContext().startActivity(storeIntent)
            }
        } else {
            Log.e(TAG, "deeplink is null for camera $camera")
        }
    }

    private fun showCameraPreviewUnsupported(cameraUnsupportedMessage: String) {
        GenericDialogFragment.createInformativeDialog(cameraUnsupportedMessage)
            .show(parentFragmentManager, TAG)
    }

    /**
     * Implemented by the hosting context. Every call goes through a null-safe reference, so no
     * call is made while the reference is null.
     */
    interface VideoFragmentListener {
        fun onShowVideoDevices()
        fun goToVideoConnectionScreen()
        fun goToVideoConnectionScreenWithError(codeErrorMessage: String?)
        fun goToCameraDetails(cameraModel: CameraModel)
        fun goToImageDetectorDetails(imageDetectorModel: ImageDetectorModel)
        fun goToArchivedVideoDetails(archiveVideoModel: ArchiveVideoModel)
    }

    companion object {
        private const val TAG = "VideoDeviceListFragment"

        /**
         * The keys written here must match the ones onViewCreated reads exactly. A mismatch would
         * silently fall back to the defaults and show the restricted message.
         */
        fun create(hagerSystemModel: HagerSystemModel): VideoDeviceListFragment {
            val fragment = VideoDeviceListFragment()
            fragment.arguments = Bundle().apply {
                putInt("SYSTEM_ID_EXTRA_KEY", hagerSystemModel.systemId)
                putString("TTM_SESSION_ID_EXTRA_KEY", hagerSystemModel.ttmSessionId)
                putBoolean("HAS_VIDEO_ACCESS_EXTRA_KEY", hagerSystemModel.hasVideoAccess())
            }
            return fragment
        }
    }
}
