/*
 * Shows a list of recordings, each row with a formatted timestamp and an icon and colour chosen by
 * recording type. setRecordings swaps the whole list and redraws every row. Row taps request
 * playback, while the overflow button opens a popup whose items request a download or a delete
 * confirmation, all through RecordingsListener. The ViewHolder is an inner class, so it reads the
 * adapter's listener and userRoleId directly, and the delete item is disabled for users whose role
 * is not primary.
 */
package com.britero.protectiondirecte.ui.systemhome.video.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemRecordingBinding
import com.britero.protectiondirecte.ui.systemhome.user.UserHelper
import com.britero.protectiondirecte.ui.systemhome.video.RecordingModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.toDate
import com.britero.protectiondirecte.utils.extension.toDatePattern

/**
 * Allows android.util.Log calls here without the Timber lint warning.
 */
@SuppressLint("LogNotTimber")
class RecordingsRecyclerViewAdapter(
    private val context: Context,
    private val recordingsListener: RecordingsListener,
    private var userRoleId: Int,
) : RecyclerView.Adapter<RecordingsRecyclerViewAdapter.ViewHolder>() {
    companion object {
        private const val TAG: String = "RecordingsRecyclerViewAdapter"
    }

    /**
     * Starts empty, so no rows show until setRecordings is called.
     */
    private var recordings: List<RecordingModel> = emptyList()

    fun setRecordings(recordings: List<RecordingModel>) {
        // The given list is kept by reference; later changes to it appear only after another
        // notify.
        this.recordings = recordings
        // Rebinds every row with no diffing, so no per-item animations run.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ItemRecordingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Holders get the adapter's context, which is used to resolve strings and colours, not the
        // parent's.
        return ViewHolder(binding, context)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(recordings[position])
    }

    override fun getItemCount(): Int = recordings.size

    inner class ViewHolder(private val itemBinding: ItemRecordingBinding, private val context: Context) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(recording: RecordingModel) {
            // If the timestamp converts to no date, the text becomes null and the view shows
            // nothing.
            itemBinding.recordingTimestamp.text =
                recording.timestamp.toDate()?.toDatePattern(context.getString(R.string.recording_date_pattern))
            // Only ONDEMAND and ALARM change the row; any other type, null included, keeps the
            // icon and colours the row already had, from the layout or an earlier binding of a
            // recycled view.
            when (recording.type) {
                "ONDEMAND" -> {
                    itemBinding.recordingItemImg.setImageResource(R.drawable.ic_record)
                    itemBinding.recordingItemImg.setColorFilter(ContextCompat.getColor(context, R.color.primary))
                    itemBinding.recordingTimestamp.setTextColor(ContextCompat.getColor(context, R.color.black))
                }

                "ALARM" -> {
                    itemBinding.recordingItemImg.setImageResource(R.drawable.ic_alert)
                    itemBinding.recordingItemImg.setColorFilter(ContextCompat.getColor(context, R.color.britero_red))
                    itemBinding.recordingTimestamp.setTextColor(ContextCompat.getColor(context, R.color.britero_red))
                }
            }
            // Listeners are set again on each bind so a recycled row acts on the recording it now
            // shows.
            itemBinding.recordingItem.setOnClickListener {
                recordingsListener.playRecording(recording)
            }
            itemBinding.recordingItemButton.setOnClickListener {
                openPopupMenu(it, recording)
            }
        }

        /**
         * Resource ids are compared in a when block, which this lint check would otherwise flag.
         */
        @SuppressLint("NonConstantResourceId")
        private fun openPopupMenu(
            view: View,
            recording: RecordingModel,
        ) {
            PopupMenu(context, view).apply {
                val inflater: MenuInflater = menuInflater
                inflater.inflate(R.menu.recording_menu, menu)
                // Non-primary roles still see the delete item, but it cannot be tapped.
                if (!UserHelper.isUserRoleIdPrimary(userRoleId)) {
                    menu.findItem(R.id.item_recording_delete_button).isEnabled = false
                }
                // Returning true marks the click as handled; unknown items return false so the
                // menu does not consume them.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.item_recording_download_button -> {
                            Log.d(TAG, "onRecordingMenuClick: download id: ${recording.id}")
                            // Only the download choice is logged to analytics.
                            AnalyticsUtils.logEventClick(AnalyticsEventName.MY_VIDEOS_RECORDING_CLIC_DOWNLOAD)
                            recordingsListener.downloadRecording(recording)
                            true
                        }

                        R.id.item_recording_delete_button -> {
                            Log.d(TAG, "onRecordingMenuClick:: delete id: ${recording.id}")
                            // The listener is asked to confirm first, so no deletion happens from
                            // this tap itself.
                            recordingsListener.deleteRecordingConfirmation(recording)
                            true
                        }

                        else -> false
                    }
                }
                show()
            }
        }
    }

    /**
     * Implemented by the screen hosting the list; each method is called from a click handler with
     * the tapped recording.
     */
    interface RecordingsListener {
        fun downloadRecording(recording: RecordingModel)

        fun deleteRecordingConfirmation(recording: RecordingModel)

        fun playRecording(recording: RecordingModel)
    }
}
