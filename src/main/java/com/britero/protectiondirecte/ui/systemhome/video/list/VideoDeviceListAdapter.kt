/*
 * Shows a sectioned list of video devices in a RecyclerView, using one flat list of mixed items in
 * which a localized header string comes before each non-empty group of image detectors, cameras
 * and archives, followed by that group's models. setVideoDevices rebuilds this list and refreshes
 * the whole view. getItemViewType maps each element's class to a view type, onCreateViewHolder
 * inflates the matching row binding, and onBindViewHolder casts the holder back to that type to
 * fill it. Row taps are logged through AnalyticsUtils and passed to the VideoDeviceListListener
 * supplied by the owner.
 */
package com.britero.protectiondirecte.ui.systemhome.video.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemArchiveBinding
import com.britero.protectiondirecte.databinding.ItemCameraBinding
import com.britero.protectiondirecte.databinding.ItemImageDetectorBinding
import com.britero.protectiondirecte.databinding.ItemVideoListTitleBinding
import com.britero.protectiondirecte.ui.systemhome.video.AbstractVideoDeviceModel
import com.britero.protectiondirecte.ui.systemhome.video.ArchiveVideoModel
import com.britero.protectiondirecte.ui.systemhome.video.CameraModel
import com.britero.protectiondirecte.ui.systemhome.video.ImageDetectorModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show

class VideoDeviceListAdapter(
    private val context: Context,
    private val videoDeviceListListener: VideoDeviceListListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = VideoDeviceListAdapter::class.java.simpleName
        private const val TYPE_IMAGE_DETECTOR = 0
        private const val TYPE_CAMERA = 1
        private const val TYPE_TITLE = 2
        private const val TYPE_ARCHIVE = 3
    }

    /**
     * Typed as Any because header strings and device models share one list. An index in this list
     * is the adapter position, so every lookup below indexes it directly.
     */
    private var videoDevices: MutableList<Any>

    init {
        videoDevices = mutableListOf()
    }

    /**
     * Groups always come out in the fixed order detectors, cameras, archives, whatever the input
     * order, and models of any other AbstractVideoDeviceModel subtype are dropped. For example,
     * [camera A, detector B, archive C, camera D] becomes [detectors title, B, cameras title, A,
     * D, archives title, C], which is seven rows. An empty input leaves the list empty, with no
     * headers.
     */
    fun setVideoDevices(abstractVideoDevices: List<AbstractVideoDeviceModel>) {
        videoDevices.clear()
        abstractVideoDevices.filterIsInstance<ImageDetectorModel>().let {
            if (it.isNotEmpty()) {
                videoDevices.add(context.getString(R.string.video_image_detectors_title))
                videoDevices.addAll(it)
            }
        }
        abstractVideoDevices.filterIsInstance<CameraModel>().let {
            if (it.isNotEmpty()) {
                videoDevices.add(context.getString(R.string.video_cameras_title))
                videoDevices.addAll(it)
            }
        }
        abstractVideoDevices.filterIsInstance<ArchiveVideoModel>().let {
            if (it.isNotEmpty()) {
                videoDevices.add(context.getString(R.string.video_archives_title))
                videoDevices.addAll(it)
            }
        }

        // The whole list is replaced at once, so every visible row is rebound rather than only the
        // changed ones.
        notifyDataSetChanged()
    }

    /**
     * Any view type other than the three device types falls through to the title row, which
     * matches the else branch of getItemViewType. Holders receive the adapter's context rather
     * than parent.context, and they use it to look up plural strings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_IMAGE_DETECTOR -> {
                val binding =
                    ItemImageDetectorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return ImageDetectorListHolder(binding, context)
            }
            TYPE_CAMERA -> {
                val binding =
                    ItemCameraBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return CameraListHolder(binding, context)
            }
            TYPE_ARCHIVE -> {
                val binding =
                    ItemArchiveBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return ArchiveListHolder(binding, context)
            }
            else -> {
                val binding =
                    ItemVideoListTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return TitleListHolder(binding)
            }
        }
    }

    /**
     * The casts rely on RecyclerView handing this position a holder that was created for
     * getItemViewType(position). If the class checks here and in getItemViewType disagreed, the
     * cast would throw a ClassCastException. An element of any other class leaves the holder
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val videoDevice = videoDevices[position]) {
            is ImageDetectorModel -> (holder as ImageDetectorListHolder).bindImageDetector(
                videoDevice
            )
            is CameraModel -> (holder as CameraListHolder).bindCamera(videoDevice)
            is ArchiveVideoModel -> (holder as ArchiveListHolder).bindArchive(videoDevice)
            is String -> (holder as TitleListHolder).bindTitle(videoDevice)
        }
    }

    override fun getItemCount() = videoDevices.size

    /**
     * The checks test the same element classes that setVideoDevices inserts. A String header, or
     * any other object, gets TYPE_TITLE.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            videoDevices[position] is ImageDetectorModel -> TYPE_IMAGE_DETECTOR
            videoDevices[position] is CameraModel -> TYPE_CAMERA
            videoDevices[position] is ArchiveVideoModel -> TYPE_ARCHIVE
            else -> TYPE_TITLE
        }
    }

    /**
     * Holders are recycled, so each bind sets both branches of every visibility and listener. This
     * keeps state from a previously shown item from carrying over into this row.
     */
    inner class ImageDetectorListHolder(
        private val itemBinding: ItemImageDetectorBinding,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindImageDetector(imageDetector: ImageDetectorModel) {
            itemBinding.detectorItemName.text = imageDetector.name
            if (imageDetector.groupName.isNotBlank()) {
                itemBinding.detectorItemGroupName.text = imageDetector.groupName
                itemBinding.detectorItemGroupName.show()
            } else {
                itemBinding.detectorItemGroupName.gone()
            }
            // The capture listener is attached on every bind, whatever the loading state. While
            // recordLoading is true the button is hidden and the progress indicator is shown in
            // its place.
            itemBinding.detectorItemCaptureButton.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_DETECTOR_CLIC_CAMERA_ICONE)
                videoDeviceListListener.onCaptureClick(imageDetector)
            }
            if (imageDetector.recordLoading) {
                itemBinding.detectorItemCaptureProgress.show()
                itemBinding.detectorItemCaptureButton.hide()
            } else {
                itemBinding.detectorItemCaptureProgress.gone()
                itemBinding.detectorItemCaptureButton.show()
            }
            if (imageDetector.recordings.isNotEmpty()) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. With 3 recordings, the form for 3 is selected and the text shows 3.
                itemBinding.detectorItemRecordNumber.text = context.resources.getQuantityString(
                    R.plurals.video_image_detectors_records,
                    imageDetector.recordings.size,
                    imageDetector.recordings.size
                )
                itemBinding.detectorItemRecordNumber.show()
                // The row is clickable only when at least one recording exists. Otherwise the
                // listener is cleared, so a recycled row does not keep a click handler from an
                // earlier item.
                itemBinding.detectorItem.setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_CLIC_DETECTORS)
                    videoDeviceListListener.onVideoDeviceClick(imageDetector)
                }
            } else {
                itemBinding.detectorItemRecordNumber.gone()
                itemBinding.detectorItem.setOnClickListener(null)
            }
            if (imageDetector.hasNewRecords()) {
                itemBinding.detectorItemBadge.show()
            } else {
                itemBinding.detectorItemBadge.gone()
            }

        }
    }

    /**
     * Unlike the detector row's click, the play button is wired whatever the recording count is. A
     * camera with no recordings can still trigger onPlayClick.
     */
    inner class CameraListHolder(private val itemBinding: ItemCameraBinding, private val context: Context) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindCamera(camera: CameraModel) {
            itemBinding.cameraItemName.text = camera.name
            if (camera.recordings.isNotEmpty()) {
                itemBinding.cameraItemVideoNumber.text = context.resources.getQuantityString(
                    R.plurals.video_camera_videos,
                    camera.recordings.size,
                    camera.recordings.size
                )
                itemBinding.cameraItemVideoNumber.show()
                itemBinding.cameraItem.setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_CLIC_CAMERAS)
                    videoDeviceListListener.onVideoDeviceClick(camera)
                }
            } else {
                itemBinding.cameraItemVideoNumber.gone()
                itemBinding.cameraItem.setOnClickListener(null)
            }
            if (camera.hasNewRecords()) {
                itemBinding.cameraItemBadge.show()
            } else {
                itemBinding.cameraItemBadge.gone()
            }
            itemBinding.cameraItemPlayButton.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_CLIC_LIVE_CAMERA_ICONE)
                videoDeviceListListener.onPlayClick(camera)
            }
        }
    }

    inner class ArchiveListHolder(
        private val itemBinding: ItemArchiveBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The new-records badge is only checked when recordings exist. With none, the count, the
         * badge and the row click are all cleared together.
         */
        fun bindArchive(archive: ArchiveVideoModel) {
            itemBinding.archiveItemName.text = archive.name
            if (archive.recordings.isNotEmpty()) {
                itemBinding.archiveItemVideoNumber.text = context.resources.getQuantityString(
                    R.plurals.video_camera_videos,
                    archive.recordings.size,
                    archive.recordings.size
                )
                itemBinding.archiveItemVideoNumber.show()

                if (archive.hasNewRecords()) {
                    itemBinding.archiveItemBadge.show()
                } else {
                    itemBinding.archiveItemBadge.gone()
                }

                // In the archive layout the row root is bound as cameraItem. Tapping it passes the
                // archive to the listener as a generic video device.
                itemBinding.cameraItem.setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_CLIC_ARCHIVED_MEDIAS)
                    videoDeviceListListener.onVideoDeviceClick(archive)
                }
            } else {
                itemBinding.archiveItemVideoNumber.gone()
                itemBinding.archiveItemBadge.gone()
                itemBinding.cameraItem.setOnClickListener(null)
            }
        }
    }

    inner class TitleListHolder(private val itemBinding: ItemVideoListTitleBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bindTitle(title: String) {
            itemBinding.titleItemName.text = title
        }
    }

    fun updateImageDetector(imageDetector: ImageDetectorModel) {
        videoDevices.map {
            if (it is ImageDetectorModel && it.index == imageDetector.index) {
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The owner implements these callbacks. The adapter only logs an analytics event and forwards
     * the tapped model, so what happens next is decided outside this class.
     */
    interface VideoDeviceListListener {
        fun onCaptureClick(imageDetector: ImageDetectorModel)
        fun onPlayClick(camera: CameraModel)
        fun onVideoDeviceClick(videoDevice: AbstractVideoDeviceModel)
    }

}
