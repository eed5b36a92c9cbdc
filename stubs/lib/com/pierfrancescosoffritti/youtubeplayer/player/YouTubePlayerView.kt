// Stand-in for the old YouTube player library's player package (no registry serves the library):
// a plain video service with only the members the app calls. It streams nothing: it hands out its
// player after initialize, reports onReady, and keeps the id of the video it was asked to load.
package com.pierfrancescosoffritti.youtubeplayer.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

interface YouTubePlayer {
    fun addListener(listener: YouTubePlayerListener): Boolean
    fun loadVideo(videoId: String, startSeconds: Float)
}

interface YouTubePlayerInitListener {
    fun onInitSuccess(youTubePlayer: YouTubePlayer)
}

interface YouTubePlayerListener {
    fun onReady()
    fun onStateChange(state: Int)
    fun onPlaybackQualityChange(playbackQuality: String)
    fun onPlaybackRateChange(playbackRate: String)
    fun onError(error: Int)
    fun onApiChange()
    fun onCurrentSecond(second: Float)
    fun onVideoDuration(duration: Float)
    fun onVideoLoadedFraction(loadedFraction: Float)
    fun onVideoId(videoId: String)
}

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onReady() {}
    override fun onStateChange(state: Int) {}
    override fun onPlaybackQualityChange(playbackQuality: String) {}
    override fun onPlaybackRateChange(playbackRate: String) {}
    override fun onError(error: Int) {}
    override fun onApiChange() {}
    override fun onCurrentSecond(second: Float) {}
    override fun onVideoDuration(duration: Float) {}
    override fun onVideoLoadedFraction(loadedFraction: Float) {}
    override fun onVideoId(videoId: String) {}
}

interface YouTubePlayerFullScreenListener {
    fun onYouTubePlayerEnterFullScreen()
    fun onYouTubePlayerExitFullScreen()
}

/** The stand-in draws no controls, so there is nothing to show or hide. */
class PlayerUIController {
    fun showYouTubeButton(show: Boolean) {}
    fun showVideoTitle(show: Boolean) {}
    fun showMenuButton(show: Boolean) {}
    fun showCustomAction1(show: Boolean) {}
    fun showCustomAction2(show: Boolean) {}
    fun showBufferingProgress(show: Boolean) {}
}

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val listeners = ArrayList<YouTubePlayerListener>()
    val playerUIController = PlayerUIController()

    /** The video last loaded, as the real player would stream it. */
    var videoId: String? = null
        private set

    private val player = object : YouTubePlayer {
        override fun addListener(listener: YouTubePlayerListener) = listeners.add(listener)

        override fun loadVideo(videoId: String, startSeconds: Float) {
            this@YouTubePlayerView.videoId = videoId
            listeners.toList().forEach { it.onVideoId(videoId) }
        }
    }

    /** Like the real player, answers later on the main thread: first onInitSuccess, then onReady. */
    fun initialize(initListener: YouTubePlayerInitListener, handleNetworkEvents: Boolean) {
        Handler(Looper.getMainLooper()).post {
            initListener.onInitSuccess(player)
            listeners.toList().forEach { it.onReady() }
        }
    }

    /** The stand-in has no full-screen button, so the listener is never called. */
    fun addFullScreenListener(fullScreenListener: YouTubePlayerFullScreenListener) = true

    fun release() {
        listeners.clear()
    }
}
