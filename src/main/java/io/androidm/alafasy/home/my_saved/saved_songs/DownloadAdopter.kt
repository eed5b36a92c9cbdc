/*
 * Shows saved SongDetails items in a RecyclerView, binding each one to a playlist_song_item row
 * with a name, an album, a media-type icon, a thumbnail and a more button. Taps go to the
 * PlaySongListener: a row tap plays the list from that position, and the more button opens a song
 * dialog. Rows whose downloaded_status is "190" get an animated more icon and a toast instead of
 * the dialog. Only "200" lets a row tap start playback. The adapter reads list by reference on
 * every bind and count, so a change to it appears only after a notify call.
 */
package io.androidm.alafasy.home.my_saved.saved_songs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.home.paly.PlayListSongAdaptor
import io.androidm.alafasy.utils.AppUtils

/**
 * Binds saved items into playlist_song_item rows and reuses PlayListSongAdaptor.ViewHolder rather than
 * its own.
 */
class DownloadAdopter(
    var context: Context,
    var list: ArrayList<SongDetails>,
    private var playSongListener: PlaySongListener
) :
    RecyclerView.Adapter<PlayListSongAdaptor.ViewHolder>() {

    /**
     * Inflates with parent but attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListSongAdaptor.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.playlist_song_item, parent, false)
        return PlayListSongAdaptor.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Each bind reloads every view of the row, because a recycled holder still carries the
     * previous item's icons, padding and click listeners.
     */
    override fun onBindViewHolder(viewHolder: PlayListSongAdaptor.ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.songNameText).text = list[position].name
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.albumNameTv).text = list[position].albumName
        // A status of "190" shows the delete_is_in_progress toast and never calls showSongDialog,
        // so no dialog opens for that row.
        viewHolder.itemView.findViewById<AppCompatImageView>(R.id.moreImg).setOnClickListener {
            if (list[position].downloaded_status == "190") {
                Toast.makeText(
                    context,
                    context.getString(R.string.delete_is_in_progress),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                playSongListener.showSongDialog(list[position], position)
            }
        }
        // mediaTypeId 1 uses the audio icon, 2 the video icon and 3 the text-file icon. Any other
        // value, including 0, falls back to the video icon.
        if (list[position].mediaTypeId == 1) {
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_audio_no_back
                )
            )
        } else if (list[position].mediaTypeId == 2) {
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_video_no_back_ext
                )
            )
        } else if (list[position].mediaTypeId == 3) {
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_text_file_no_back
                )
            )
        } else {
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_video_no_back_ext
                )
            )
        }
        // A row tap starts playback only when downloaded_status is exactly "200". Any other
        // status, such as "190", ignores the tap.
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).setOnClickListener {
            if (list[position].downloaded_status == "200") {
                playSongListener.playNow(list, position, false)
            }
        }

        // The animated drawable gets _22dp padding on every side, which draws it smaller than
        // ic_more with its _8sdp padding. Both branches set padding, so a recycled row never keeps
        // the other state's inset.
        if (list[position].downloaded_status == "190") {
            Glide.with(context.applicationContext)
                .load(R.drawable.animated_download_item)
                .into(viewHolder.itemView.findViewById<AppCompatImageView>(R.id.moreImg))
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.moreImg).setPadding(
                context.resources.getDimension(R.dimen._22dp).toInt(),
                context.resources.getDimension(R.dimen._22dp).toInt(),
                context.resources.getDimension(R.dimen._22dp).toInt(),
                context.resources.getDimension(R.dimen._22dp).toInt()
            )
        } else {
            Glide.with(context.applicationContext)
                .load(R.drawable.ic_more)
                .into(viewHolder.itemView.findViewById<AppCompatImageView>(R.id.moreImg))
            val padding = context.resources.getDimension(R.dimen._8sdp).toInt()
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.moreImg).setPadding(padding, padding, padding, padding)
        }
        // Glide uses the application context so the load is not bound to an activity. centerCrop
        // runs before the _50dp corner rounding, and default_image shows until thumb loads or when
        // it fails.
        Glide.with(context.applicationContext)
            .load(list[position].thumb)
            .centerCrop().transform(
                AppUtils.roundedCorners(context.resources.getDimension(R.dimen._50dp).toInt())
            )

            .placeholder(R.drawable.default_image)
            .into(viewHolder.itemView.findViewById<AppCompatImageView>(R.id.categoryImg))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
