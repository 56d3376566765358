/*
 * Backs the video screen of one alarm system. It merges image detectors, cameras and archived
 * recordings into one device list, starts image captures and polls their status, and deletes or
 * downloads recordings, including bundled demo files. The imageDetectorRecordings map is shared
 * state guarded by the ViewModel's lock: getCaptureStatus marks a detector as capturing,
 * stopCapture clears the mark and reloads recordings, and getVideoDevices copies the mark into
 * each detector's recordLoading whenever the merged list is rebuilt. Network and disk work runs on
 * Dispatchers.IO, and outcomes reach the UI as PostDataResult values.
 */
package com.britero.protectiondirecte.ui.systemhome.video

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.britero.protectiondirecte.api.dto.CaptureInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.model.StatusApiModel
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.VideoRepository
import com.britero.protectiondirecte.ui.systemhome.video.details.ManageRecordingDto
import com.britero.protectiondirecte.usecase.VideoUseCase
import com.britero.protectiondirecte.utils.Constants
import com.britero.protectiondirecte.utils.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VideoViewModel(
    private val videoUseCase: VideoUseCase,
    private val videoRepository: VideoRepository,
    ////TODO revoir pour ne pas avoir 2 repos dans le VM
    private val authUserRepository: AuthUserRepository
) : ViewModel() {
    companion object {
        private const val TAG = "VideoViewModel"
    }

    private var imageDetectorRecordings: MutableMap<String, Boolean> = mutableMapOf()


    /**
     * Resolved once, on first use. If no auth user exists at that moment, the empty fallback is
     * used for every query for the rest of this ViewModel's life.
     */
    private val diagralId: String by lazy { authUserRepository.getAuthUserSync()?.diagralId ?: "" }

    fun getVideoDevices(context: Context, systemId: Int): LiveData<List<AbstractVideoDeviceModel>> {
        // combine waits until each of the three flows has emitted once, then rebuilds the list
        // whenever any of them emits. A change to a capture flag therefore shows up only on the
        // next emission of one of these flows.
        return combine(
            videoRepository.getImageDetectorsBySystemId(diagralId, systemId),
            videoRepository.getCamerasBySystemId(diagralId, systemId),
            videoRepository.getArchivesBySystemId(
                context,
                diagralId,
                systemId
            )
        ) { imageDetectors, cameras, recordings ->
            //  check de l'etat de loading du device
            imageDetectors.forEach {
                // Sets the flag on the emitted detector objects themselves. A uid absent from the
                // map reads as not loading.
                it.recordLoading = synchronized(this@VideoViewModel) { imageDetectorRecordings[it.uid] ?: false }
            }
            // Order of the result is detectors, then cameras, then recordings.
            imageDetectors + cameras + recordings   //concatenation des listes
        }.asLiveData()
    }

    fun hasNewRecordings(context: Context, systemId: Int): LiveData<Boolean> {
        // Each call builds a new combined flow, so this LiveData has its own subscription,
        // separate from any list obtained through getVideoDevices.
        return getVideoDevices(context,systemId).map {
            val hasNewRecords:Boolean = it.any { device -> device.hasNewRecords() }
            Log.d(TAG, "hasNewRecordings: $hasNewRecords")
            hasNewRecords

        }
    }

    fun setLatestVideoDeviceAccessTimestamp(systemId: Int, uid: String) {
        // Runs in the background with no result returned; it is cancelled along with
        // viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            videoUseCase.setLatestVideoDeviceAccessTimestamp(systemId, uid)
        }
    }

    fun loadRecordings(systemId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // first() takes one snapshot of each flow instead of observing it, so the request
            // lists the uids known at this moment only.
            val imageDetectors = videoRepository.getImageDetectorsBySystemId(diagralId, systemId).first()
            val cameras = videoRepository.getCamerasBySystemId(diagralId, systemId).first()
            val recordingsInputDto = RecordingsInputDto(
                sensors = imageDetectors.map { it.uid },
                cameras = cameras.map { it.uid },
                archives = listOf("0")
            )
            videoRepository.loadRecordings(systemId, recordingsInputDto)
        }
    }

    /**
     * The block runs once the LiveData is observed. It emits exactly one Success or one Error,
     * with no Loading state.
     */
    fun getStepAutoConnect(systemId: Int): LiveData<PostDataResult<Any>> = liveData(Dispatchers.IO) {
        val response = videoUseCase.getStepAutoConnect(systemId)
        response.onSuccess { emit(PostDataResult.Success(it)) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }


    /**
     * Emits Loading first, then exactly one Success or Error carrying the capture call's result.
     */
    fun captureVideo(systemId: Int, carirId:String): LiveData<PostDataResult<String>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        val captureInputDto = CaptureInputDto(systemId, carirId)
        videoRepository.capture(captureInputDto)
            .onSuccess { emit(PostDataResult.Success(it)) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }


    /**
     * Returns the LiveData at once, and the polling coroutine posts into it later. Each poll posts
     * a value: PENDING repeatedly, then one terminal OK or Error. Every terminal path goes through
     * stopCapture.
     */
    fun getCaptureStatus(systemId:Int, imageDetector: ImageDetectorModel, location:String) : LiveData<PostDataResult<CaptureStatus>> {

        val result = MutableLiveData<PostDataResult<CaptureStatus>>()
        viewModelScope.launch(Dispatchers.IO) {
            addImageDetectorRecording(imageDetector)
            var inProgress = true
            var retry = 0
            // allow more polling attempts when several detectors are recording
            val maxRetry = synchronized(this@VideoViewModel) { if (imageDetectorRecordings.isEmpty()) 30 else 30 * imageDetectorRecordings.size }
            while (inProgress) {
                // Checked before each request, so at most maxRetry status requests are sent.
                if(maxRetry == retry){
                    Log.d(TAG,"getCaptureStatus nb max retry hit : $retry ")
                    result.postValue(PostDataResult.Error(Throwable("TIMEOUT")))
                    inProgress = false
                    stopCapture(imageDetector,systemId)
                    // The limit ends polling here: no further status request and no second stop.
                    break
                }
                retry++
                videoRepository.getCaptureStatus(location)
                    .onSuccess {
                        Log.d(TAG, "getCaptureStatus: uid ${imageDetector.uid} status=${it?.status}")
                        // A null body or an unknown status falls to the else branch and is
                        // reported as KO.
                        when (it?.status) {
                            StatusApiModel.DONE -> {
                                result.postValue(PostDataResult.Success(CaptureStatus.OK))
                                inProgress = false
                                stopCapture(imageDetector,systemId)
                            }
                            StatusApiModel.PENDING -> {
                                result.postValue(PostDataResult.Success(CaptureStatus.PENDING))
                                // Only a PENDING answer waits, which sets the polling interval.
                                // Every other answer ends the loop.
                                delay(10_000)
                            }
                            StatusApiModel.TIMEOUT -> {
                                result.postValue(PostDataResult.Error(Throwable("TIMEOUT")))
                                inProgress = false
                                stopCapture(imageDetector,systemId)
                            }
                            else -> {
                                result.postValue(PostDataResult.Error(Throwable(CaptureStatus.KO.toString())))
                                inProgress = false
                                stopCapture(imageDetector,systemId)
                            }
                        }
                    }
                    .onFailure { e ->
                        result.postValue(PostDataResult.Error(e))
                        // A request failure ends polling at once, with no retry.
                        inProgress = false
                        stopCapture(imageDetector,systemId)
                    }
            }

        }
        return result
    }

    /**
     * loadRecordings only launches a new coroutine, so the detector's flag is cleared before the
     * refreshed recordings arrive.
     */
    private fun stopCapture(imageDetector: ImageDetectorModel,systemId: Int) {
        Log.d(TAG, "stopCapture: remove spinner for ${imageDetector.name}")
        loadRecordings(systemId)
        removeImageDetectorRecording(imageDetector)
    }

    @Synchronized
    private fun addImageDetectorRecording(imageDetector: ImageDetectorModel) {
        imageDetectorRecordings[imageDetector.uid] = true
    }
    @Synchronized
    private fun removeImageDetectorRecording(imageDetector: ImageDetectorModel) {
        imageDetectorRecordings[imageDetector.uid] = false
        // Once every entry is false, the map is emptied, so later retry limits count only new
        // captures.
        if(imageDetectorRecordings.values.none{ it }){
            imageDetectorRecordings = mutableMapOf()
        }
    }

    /**
     * Exposes the repository flow for this index as LiveData, looked up under the current user's
     * id.
     */
    fun getImageDetectorByIndex(sensorIndex: Int): LiveData<ImageDetectorModel?> {
        return  videoRepository.getImageDetectorByIndex(diagralId, sensorIndex).asLiveData()

    }
    fun getCameraByIndex(cameraIndex: Int): LiveData<CameraModel?> {
        return  videoRepository.getCameraByIndex(diagralId, cameraIndex).asLiveData()

    }

    /**
     * Emits a single Success(Unit) or Error, with no Loading state.
     */
    fun deleteRecording(manageRecordingDto: ManageRecordingDto): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        videoRepository.deleteRecording(
            systemId = manageRecordingDto.systemId,
            deviceType = manageRecordingDto.deviceType,
            deviceUid = manageRecordingDto.deviceUid,
            filmId = manageRecordingDto.filmId,
        )
            .onSuccess {
                Log.d(TAG, "deleteRecording: success")
                emit(PostDataResult.Success(Unit))
            }
            .onFailure { e ->
                emit(PostDataResult.Error(e))
                Log.e(TAG, "deleteRecording: error ${e}")
            }
    }

    /**
     * Runs in two stages: the stream request, then the save into the movies folder. A failure in
     * either stage emits Error. On success, the saved result is passed on as its string form.
     */
    fun downloadRecording(
        context: Context,
        manageRecordingDto: ManageRecordingDto
    ): LiveData<PostDataResult<String>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        videoRepository.getRecordingStream(
            systemId = manageRecordingDto.systemId,
            deviceType = manageRecordingDto.deviceType,
            deviceUid = manageRecordingDto.deviceUid,
            filmId = manageRecordingDto.filmId,
        )
            .onSuccess { response ->
                FileHelper.saveStreamToMovieFolder(context,manageRecordingDto.getDownloadFileName(), response?.body())
                    .onSuccess { emit(PostDataResult.Success(it.toString())) }
                    .onFailure { emit(PostDataResult.Error(it)) }
            }
            .onFailure { emit(PostDataResult.Error(it)) }
    }


    /**
     * Makes no network call. It copies a bundled asset, chosen by getDemoVideoFile, under the same
     * file name a real download would use.
     */
    fun downloadDemoRecording(
        context: Context,
        manageRecordingDto: ManageRecordingDto
    ): LiveData<PostDataResult<String>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        val demoRecordingType = getDemoVideoFile(manageRecordingDto.deviceUid, manageRecordingDto.type.toString())
        val fileName = manageRecordingDto.getDownloadFileName()

        val response = FileHelper.saveAssetToMovieFolder(context, fileName, demoRecordingType)
        response.onSuccess { emit(PostDataResult.Success(it.toString())) }
            .onFailure { emit(PostDataResult.Error(it)) }
    }


    /**
     * Branches are tested in order, so a uid present in several lists takes the first match. Any
     * unmatched uid, or an outdoor type other than "ONDEMAND" or "ALARM", falls back to
     * OUTDOOR_ONDEMAND. For example, an outdoor uid with "ALARM" gives OUTDOOR_INTRUSION.
     */
    fun getDemoVideoFile(deviceUid: String, videoType: String): Constants.Demo.DemoRecordingType = when {
        Constants.Demo.INDOOR_VIDEO_DEVICE_UIDS.contains(deviceUid) -> Constants.Demo.DemoRecordingType.INDOOR_ONDEMAND

        Constants.Demo.OUTDOOR_CAMERA_VIDEO_DEVICE_UIDS.contains(deviceUid) ->  Constants.Demo.DemoRecordingType.OUTDOOR_CAMERA_INTRUSION

        Constants.Demo.OUTDOOR_VIDEO_DEVICE_UIDS.contains(deviceUid) -> {
            when (videoType) {
                "ONDEMAND" -> Constants.Demo.DemoRecordingType.OUTDOOR_ONDEMAND
                "ALARM" -> Constants.Demo.DemoRecordingType.OUTDOOR_INTRUSION
                else -> Constants.Demo.DemoRecordingType.OUTDOOR_ONDEMAND
            }
        }

        else -> Constants.Demo.DemoRecordingType.OUTDOOR_ONDEMAND
    }



}
