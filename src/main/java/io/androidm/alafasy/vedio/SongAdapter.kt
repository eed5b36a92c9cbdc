/*
 * Binds an ArrayList of SongDetails to vedio_item rows. Each row shows a rounded, centre-cropped
 * thumbnail, the title, the album name and a file icon chosen by mediaTypeId. Tapping the
 * thumbnail passes the whole list and the tapped position to PlaySongListener.playNow, unless
 * Utils.isOnline returns false, in which case a toast is shown instead. The adapter reads the
 * caller's list directly, so the caller must call a notify method after changing it.
 */
package io.androidm.alafasy.vedio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.utils.AppUtils

import java.util.ArrayList

class SongAdapter(
    val context: Context,
    val list: ArrayList<SongDetails>,
    private val playSongListener: PlaySongListener
) :
    RecyclerView.Adapter<SongAdapter.SongViewHolder>() {
    /**
     * Caches no child views; onBindViewHolder finds each one with findViewById on every bind.
     */
    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        /**
         * Glide is given the application context, so the load follows the application's lifecycle
         * rather than the host screen's. The _7sdp corner radius is truncated to whole pixels by
         * toInt.
         */
        Glide.with(context.applicationContext).load(list[position].thumb).centerCrop()
            .apply(
                AppUtils.getRoundedCornerOptions(
                    context.resources.getDimension(R.dimen._7sdp).toInt()
                )
            )
            .placeholder(R.drawable.dummy_vedio_landscape)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.categoryImg))
        holder.itemView.findViewById<AppCompatTextView>(R.id.titleTv).text = list[position].name
        holder.itemView.findViewById<AppCompatTextView>(R.id.albumNameTv).text =
            list[position].albumName

        /**
         * Type 1 gets the mp3 icon, 2 the video icon and 3 the text icon. Any other value, for
         * example 0 or 4, falls back to the video icon.
         */
        if (list[position].mediaTypeId == 1) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mp3_file))
        } else if (list[position].mediaTypeId == 2) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vedio_file))
        } else if (list[position].mediaTypeId == 3) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_text_file))
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vedio_file))
        }
        /**
         * The listener is replaced on every bind and captures that bind's position, so a recycled
         * row reports the item it currently shows.
         */
        holder.itemView.findViewById<AppCompatImageView>(R.id.categoryImg)
            .setOnClickListener {
                if (!Utils.isOnline(context)) {
                    AppUtils.showToast(context, context.getString(R.string.no_internet_connection_or_try_again))
                } else {
                    playSongListener.playNow(list, position, false)
                }
            }
    }

    /**
     * attachToRoot is false, so parent only supplies layout params and RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        return SongViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.vedio_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
