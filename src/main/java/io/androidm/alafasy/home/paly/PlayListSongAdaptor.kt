/*
 * Binds SongDetails entries to playlist_song_item rows: the song and album names, an icon chosen
 * by mediaTypeId, and a rounded thumbnail loaded with Glide. Tapping the row or the more button
 * calls PlaySongListener only when Utils.isOnline is true; otherwise a toast asks the user to
 * check the connection. The holder keeps no view references, so each bind looks up every view with
 * findViewById again.
 */
package io.androidm.alafasy.home.paly

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.utils.AppUtils

class PlayListSongAdaptor(
    var context: Context,
    var list: ArrayList<SongDetails>,
    private var playSongListener: PlaySongListener
) : RecyclerView.Adapter<PlayListSongAdaptor.ViewHolder>() {
    /**
     * Empty holder; onBindViewHolder finds child views through itemView on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The row count follows list.size, so it reflects whatever list currently holds.
     */
    override fun getItemCount(): Int {
        return list.size

    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        holder.itemView.findViewById<TextView>(R.id.songNameText).text =
            list[position].name

        holder.itemView.findViewById<TextView>(R.id.albumNameTv).text =
            list[position].albumName
        // This lambda captures the position from this bind and reads list at that index when
        // tapped.
        holder.itemView.findViewById<AppCompatImageView>(R.id.moreImg).setOnClickListener {
            if (Utils.isOnline(context)) {
                playSongListener.showSongDialog(list[position], position)
            } else {
                // "no connection, try again" message
                AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))
            }
        }
        // Icon by mediaTypeId: 1 gives ic_doc, 3 gives ic_play_songs, and 2 or any other value,
        // e.g. 0 or 7, gives ic_mp.
        if (list[position].mediaTypeId == 1) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_doc
                )
            )
        } else if (list[position].mediaTypeId == 2) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_mp
                )
            )
        } else if (list[position].mediaTypeId == 3) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_play_songs
                )
            )
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_mp
                )
            )
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.parentLayout).setOnClickListener {
            if (Utils.isOnline(context)) {
                // Passes the whole list and the tapped index, so the listener receives every row,
                // not just the tapped song.
                playSongListener.playNow(list, position, false)
            } else {
                AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))

            }
        }

        // getDimension returns pixels as a float and toInt truncates it, e.g. 12.75 becomes 12.
        val radius =
            context.getResources().getDimension(R.dimen.big_corner_radius).toInt()

        // Glide runs with the application context, so the load follows the app's lifecycle, not a
        // screen's. The thumb is center-cropped, then its corners are rounded, with a placeholder
        // shown until it loads.
        Glide.with(context.applicationContext).load(list[position].thumb).centerCrop()
            .apply(AppUtils.getRoundedCornerOptions(radius))
            .placeholder(R.drawable.ic_place_holder_image)
            .into(
                holder.itemView.findViewById<AppCompatImageView>(R.id.categoryImg)
            )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.playlist_song_item , parent, false)
        return ViewHolder(inflatedView)
    }
}
