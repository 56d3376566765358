/*
 * Plays one video URL full screen with ExoPlayer and is launched through start, which puts the URL
 * in the intent. onCreate reads that URL or finishes. The player exists only between onResume and
 * onPause: each resume builds a fresh player, and each pause saves the playback position and
 * releases the player, so the next resume seeks back to that point. Asset URLs use the default
 * data source, while other URLs go through an OkHttp client from OkHttpClientBuilder. A listener
 * logs state changes and shows a short toast when playback fails.
 */
package com.britero.protectiondirecte.ui.systemhome.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.OkHttpClientBuilder
import com.britero.protectiondirecte.databinding.ActivityVideoPlayerBinding
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.utils.extension.hideStatusBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

class VideoPlayerActivity : BaseActivity(), Player.Listener {
    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var videoUrl: String
    /**
     * Playback position in milliseconds, saved by releasePlayer. A value of 0 means playback
     * starts from the beginning, so no seek is done.
     */
    private var videoPosition: Long = 0
    private lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the URL extra is missing, the activity finishes and videoUrl is never assigned.
        intent.getStringExtra(VIDEO_URL_EXTRA_KEY)?.let { videoUrl = it } ?: finish()

        window.hideStatusBar()
    }

    override fun onResume() {
        super.onResume()
        startPlayer()
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        finish()
    }

    /**
     * Called from onResume, and it reassigns player each time, so every call must be paired with
     * releasePlayer in onPause.
     */
    private fun startPlayer() {
        player = ExoPlayer
            .Builder(this)
            .setMediaSourceFactory(
                if (isLocalVideoAsset()) DefaultMediaSourceFactory(this)
                else DefaultMediaSourceFactory(getDataSourceFactory())
            )
            .build()
            .apply {
                addListener(playerListener)
            }

        binding.videoPlayerActivityPlayerView.player = player

        player.setMediaItem(MediaItem.fromUri(videoUrl))
        player.prepare()
        player.play()

        // Seeking after play resumes where the previous player stopped, for example at 42000 ms
        // after the app returns from the background.
        if (videoPosition > 0) {
            player.seekTo(videoPosition)
        }
    }

    private fun getDataSourceFactory(): OkHttpDataSource.Factory {
        val okHttpClient = OkHttpClientBuilder.getOkHttpClient(this)
        val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
        return dataSourceFactory
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            Log.d(TAG, "onPlaybackStateChanged: $playbackState")
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Toast.makeText(
                this@VideoPlayerActivity,
                getString(R.string.video_play_error_message),
                Toast.LENGTH_SHORT
            ).show()
            Log.e(TAG, "onPlayerError: $error")
        }
    }

    private fun releasePlayer() {
        // The position is read before release so that the next startPlayer can seek back to it.
        videoPosition = player.currentPosition
        player.removeListener(playerListener)
        player.release()
    }

    private fun isLocalVideoAsset(): Boolean {
        return videoUrl.contains("asset://")
    }

    companion object {
        private const val VIDEO_URL_EXTRA_KEY = "VIDEO_URL_EXTRA_KEY"
        private const val TAG = "VideoPlayerActivity"

        fun start(activity: Activity, videoUrl: String) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra(VIDEO_URL_EXTRA_KEY, videoUrl)
            activity.startActivity(intent)
        }
    }
}
