/*
 * Typed by-id lookups for an activity holding a YouTubePlayerView, a RecyclerView of related
 * videos and song action buttons. Each read calls findViewById again and fails when the id is
 * missing or holds another type.
 */
package kotlinx.android.synthetic.main.activity_vedio_player

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView
import io.androidm.alafasy.R

/**
 * The name keeps the id's underscores as they stand, and its type is the library's
 * YouTubePlayerView, so the layout must hold that class.
 */
val Activity.youtube_player_view: YouTubePlayerView get() = findViewById(R.id.youtube_player_view)
val Activity.relatedVideosRv: RecyclerView get() = findViewById(R.id.relatedVideosRv)
val Activity.favouriteBtnPlaySong: ImageView get() = findViewById(R.id.favouriteBtnPlaySong)
val Activity.shareBtnPlaySong: View get() = findViewById(R.id.shareBtnPlaySong)
val Activity.songDetailsBtnPlaySong: View get() = findViewById(R.id.songDetailsBtnPlaySong)
val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.nowPlayingTxt: View get() = findViewById(R.id.nowPlayingTxt)
val Activity.videoNameTxt: TextView get() = findViewById(R.id.videoNameTxt)
val Activity.decTv: TextView get() = findViewById(R.id.decTv)
val Activity.parentLayout: View get() = findViewById(R.id.parentLayout)
