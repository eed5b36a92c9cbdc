package io.androidm.alafasy.home

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

import io.androidm.alafasy.R
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

import java.util.ArrayList

/**
 * Supplies notification text and artwork for the current item. songList must stay aligned with the
 * player, because player.currentWindowIndex is used directly as its index.
 */
class DescriptionAdapter(
    var context: Context,
    var songList: ArrayList<SongDetails>
) : PlayerNotificationManager.MediaDescriptionAdapter {
    /**
     * Tapping the notification opens HomeActivity. Request code 0 with FLAG_UPDATE_CURRENT makes
     * repeated calls reuse one PendingIntent and replace its extras.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        val intent = Intent(context, HomeActivity::class.java)
        return PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getCurrentContentText(player: Player): String? {
        return songList[player?.currentWindowIndex!!].description
    }

    /**
     * A null song name throws here rather than showing an empty title.
     */
    override fun getCurrentContentTitle(player: Player): String {
        return songList[player?.currentWindowIndex!!].name!!
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        // Items without media get only the bundled icon, and the callback is never called for
        // them.
        return if (songList[player!!.currentWindowIndex].media == null) {
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_noti)
        } else {
            // Show the placeholder now and hand the loaded artwork to the callback later
            val currentBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_noti)
            Glide.with(context).asBitmap().load(
                songList[player.currentWindowIndex].media
            )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // callback must be non-null whenever media is set, or this throws once the
                        // load finishes.
                        callback!!.onBitmap(resource)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {}
                })
            currentBitmap
        }
    }
}
