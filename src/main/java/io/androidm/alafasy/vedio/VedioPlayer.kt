/*
 * Plays the YouTube video of a song passed in the launching intent, shows its name, description
 * and favourite state, and lists related videos in a horizontal row. onCreate reads the song,
 * sends users to the subscription list when the song needs one, and otherwise records the listen
 * and fills the views. The embedded player loads the video once it reports ready, turning the
 * song's media URL into a video id with extractYouTubeId. playNow swaps in another song and
 * initializes the player again. selectedSong is the shared state read by the player callbacks, the
 * click handler and the favourite receiver.
 */
package io.androidm.alafasy.vedio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.base.AppClass
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.remote.network.SongListionByUser
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SongShareHelper
import kotlinx.android.synthetic.main.activity_vedio_player.*
import java.util.regex.Pattern

class VedioPlayer : BaseActivity(), View.OnClickListener {

    /**
     * The song on screen: set from the intent in onCreate and replaced by playNow. Every reader
     * dereferences it with !!, so each one assumes it is set before it runs.
     */
    private var selectedSong: SongDetails? = null
    /**
     * Created in loadRelatedVideos and passed to addRemoveFavourate in onClick, so a favourite tap
     * relies on loadRelatedVideos having run first.
     */
    private var viewModel: LatestReleaseViewModel? = null

    // Define the BroadcastReceiver to listen for favourite changes
    inner class FavouriteReceiver : BroadcastReceiver() {
        /**
         * Acts only on intents whose type is TYPE_ACTION_FAVOURITE and whose id equals the current
         * song's id. It updates both the model flag and the icon, so the next tap on the favourite
         * button sends the opposite status. Broadcasts about other songs or of other types are
         * ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val songId = intent.getStringExtra("id")
            val type = intent.getStringExtra("type")
            if (type == "TYPE_ACTION_FAVOURITE") {
                val isFav = intent.getBooleanExtra("status", false)
                if (selectedSong!!.id!! == songId) {
                    selectedSong!!.isFavourite = isFav
                    if (isFav)
                        favouriteBtnPlaySong.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_favorite_selected_24dp
                            )
                        )
                    else
                        favouriteBtnPlaySong.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_favorite_not_selected_24dp
                            )
                        )
                }
            }
        }
    }

    private val favouriteReceiver = FavouriteReceiver()
    /**
     * Asks for page 1 with media type 4 for the user, phone number and language kept in
     * preferences.
     */
    private fun loadRelatedVideos() {
        val request = SongListRequest()
        request.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        request.cid = AppPreferences.getString(this, "USER_ID")
        request.pageNo = 1
        request.mediaTypeId = 4

        // ViewModelProviders scopes the view model to this activity, so repeated calls return the
        // same instance rather than a new one.
        viewModel = ViewModelProviders.of(this).get(LatestReleaseViewModel::class.java)
        val languageId = AppPreferences.getString(this, "LANGUAGE_ID")
        viewModel!!.loadLatestRelease(request, languageId)

        // Observing with the activity as owner delivers results only while it is active. Each
        // emission builds a new layout manager and adapter, replacing the whole list rather than
        // adding to it.
        viewModel!!.latestRelease!!.observe(this, object : Observer<LatestRelease> {
            override fun onChanged(latestRelease: LatestRelease?) {
                val layoutManager = LinearLayoutManager(this@VedioPlayer)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                relatedVideosRv.layoutManager = layoutManager
                val adapter = SongAdapter(
                    this@VedioPlayer,
                    latestRelease!!.latestRelease!!,
                    this@VedioPlayer
                )
                relatedVideosRv.adapter = adapter
            }
        })
    }


    private fun extractYouTubeId(url: String): String {
        var video_id = "error"
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(url)
        if (matcher.find()) {
            video_id = matcher.group()
        } else {
            showToast("error")
        }
        return video_id
    }

    /**
     * A favourite tap sends the opposite of the current isFavourite with a zero argument. Nothing
     * here changes the icon or the flag. FavouriteReceiver does that when a matching broadcast
     * arrives.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.songDetailsBtnPlaySong ->
                songDetailsDialogs(selectedSong!!)
            R.id.favouriteBtnPlaySong -> {
                if (selectedSong!!.isFavourite) {
                    addRemoveFavourate(selectedSong!!.id!!, false, 0, viewModel!!)
                } else {
                    addRemoveFavourate(selectedSong!!.id!!, true, 0, viewModel!!)
                }
            }
            R.id.shareBtnPlaySong -> {
                SongShareHelper.showShareOptions(this, selectedSong!!)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vedio_player)

        // The night-mode setting is stored as a string and compared with "true". Any other value,
        // including a missing one, selects day mode.
        if (AppClass.isNightModeEnabled == "true") {
            AppUtils.setTransparentStatusBar(this)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // The app language is applied only on Android N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppUtils.setAppLanguage(this)
        }

        // Register the BroadcastReceiver to listen for favourite changes
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                favouriteReceiver,
                IntentFilter("FAVOURITE_DOWNLOAD_ACTION")
            )

        // onReady reads selectedSong when it fires rather than now. That is why the player can be
        // set up before the song is read from the intent below.
        youtube_player_view.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        youTubePlayer.loadVideo(extractYouTubeId(selectedSong!!.mediaFile!!), 0F)
                    }
                })
            }
        }, true)

        if (null != intent) {

            selectedSong =
                intent.getParcelableExtra<SongDetails>("SONG_DETAILS")

            // Both branches return before the player controls, related videos and click listeners
            // are set up. When offline, the activity stays open with only a toast. When online,
            // the subscription list opens and this screen finishes.
            if (selectedSong!!.isSubscriptionRequired) {
                if (!Utils.isOnline(this)) {
                    AppUtils.showToast(this, getString(R.string.check_internet_connection_or_try_again))
                    return
                } else {
                    val mIntent = Intent(this, SubscriptionListActivity::class.java)
                    startActivity(mIntent)
                    finish()
                    return
                }
            } else {
                // Records that this user listened to the song, for the free path only.
                val songListionByUser = SongListionByUser()
                songListionByUser.id = AppPreferences.getString(this, "USER_ID")
                songListionByUser.phoneNo =
                    AppPreferences.getString(this, "MOBILE_NUMBER")
                songListionByUser.sId = selectedSong!!.id!!
                val songApiViewModel = ViewModelProviders.of(this).get(SongApiViewModel::class.java)
                songApiViewModel.songListinByUSer(songListionByUser, "1")
                videoNameTxt.text = selectedSong!!.name
                // A null or empty description hides the text view entirely instead of showing a
                // blank one.
                if (TextUtils.isEmpty(selectedSong!!.description)) {
                    decTv.visibility = View.GONE
                } else {
                    decTv.visibility = View.VISIBLE
                    decTv.text = selectedSong!!.description
                }

                if (selectedSong!!.isFavourite) {
                    favouriteBtnPlaySong.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_favorite_selected_24dp
                        )
                    )
                } else {
                    favouriteBtnPlaySong.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_favorite_not_selected_24dp
                        )
                    )
                }
            }
        }

        // Hides the player's own title, menu, YouTube button, custom actions and buffering
        // indicator, leaving the screen's own controls.
        youtube_player_view.playerUIController.showYouTubeButton(false)
        youtube_player_view.playerUIController.showVideoTitle(false)
        youtube_player_view.playerUIController.showMenuButton(false)
        youtube_player_view.playerUIController.showCustomAction1(false)
        youtube_player_view.playerUIController.showCustomAction2(false)
        youtube_player_view.playerUIController.showBufferingProgress(false)
        // This must run on the normal path before any favourite tap, because it creates the view
        // model that onClick needs.
        loadRelatedVideos()

        // Hide the main layout while the player is in full screen
        youtube_player_view.addFullScreenListener(object :
            YouTubePlayerFullScreenListener {
            // The rest of the layout is hidden while the player is full screen and restored when
            // it leaves.
            override fun onYouTubePlayerEnterFullScreen() {
                parentLayout.visibility = View.GONE
            }

            override fun onYouTubePlayerExitFullScreen() {
                parentLayout.visibility = View.VISIBLE
            }

        })

        // Tapping either the now-playing text or the back image closes the screen.
        nowPlayingTxt.setOnClickListener {
            finish()
        }
        backImg.setOnClickListener {
            finish()
        }

        favouriteBtnPlaySong.setOnClickListener(this)
        shareBtnPlaySong.setOnClickListener(this)
        songDetailsBtnPlaySong.setOnClickListener(this)

    }

    /**
     * The receiver is registered in onCreate before any early return, so this unregister always
     * has a matching registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        youtube_player_view.release()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favouriteReceiver)
    }

    /**
     * Switches to songList[position], so position must be a valid index. Unlike onCreate, it does
     * not check isSubscriptionRequired, record a listen, or change the description's visibility.
     * It only sets its text.
     */
    override fun playNow(songList: ArrayList<SongDetails>, position: Int, isFavSongList: Boolean) {

        selectedSong = songList[position]
        videoNameTxt.text = selectedSong!!.name
        decTv.text = selectedSong!!.description
        favouriteBtnPlaySong.setImageDrawable(ContextCompat.getDrawable(this,
            if (selectedSong!!.isFavourite) R.drawable.ic_favorite_selected_24dp else R.drawable.ic_favorite_not_selected_24dp))
        // The player is initialized again, this time with a full listener in which only onReady
        // acts. That callback loads the newly selected song's video.
        youtube_player_view.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(object : YouTubePlayerListener {

                    override fun onApiChange() {

                    }

                    override fun onCurrentSecond(second: Float) {

                    }

                    override fun onError(error: Int) {
                    }

                    override fun onPlaybackQualityChange(playbackQuality: String) {

                    }

                    override fun onPlaybackRateChange(playbackRate: String) {

                    }

                    override fun onReady() {
                        youTubePlayer.loadVideo(extractYouTubeId(selectedSong!!.mediaFile!!), 0F)
                    }

                    override fun onStateChange(state: Int) {
                    }

                    override fun onVideoDuration(duration: Float) {
                    }

                    override fun onVideoId(videoId: String) {
                    }

                    override fun onVideoLoadedFraction(loadedFraction: Float) {
                    }
                })
            }
        }, true)
        // Hides the same controls as onCreate, except the buffering indicator, which is left as it
        // is.
        youtube_player_view.playerUIController.showYouTubeButton(false)

        youtube_player_view.playerUIController.showVideoTitle(false)
        youtube_player_view.playerUIController.showMenuButton(false)
        youtube_player_view.playerUIController.showCustomAction1(false)
        youtube_player_view.playerUIController.showCustomAction2(false)

    }
}
