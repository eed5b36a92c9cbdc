/*
 * Shows a list of SongDetails as rows of the item_new_relase_ layout in a RecyclerView.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it with a rounded thumbnail, the
 * name, the album name and a media-type icon. Tapping the thumbnail hands the whole list and the
 * row's index to playSongListener. The adapter holds the caller's list by reference, so the row
 * count is the list's current size.
 */
package io.androidm.alafasy.home.home_fragment.new_release

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.utils.AppUtils

import kotlinx.android.synthetic.main.item_new_relase_.view.*

import java.util.ArrayList

class NewReleaseAdapter(var context: Context,
                        var list: ArrayList<SongDetails>,
                        private var playSongListener: PlaySongListener) :
    RecyclerView.Adapter<NewReleaseAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than a screen's; the corner radius is the dp_10 dimension in pixels, truncated to
        // an Int.
        Glide.with(context.applicationContext)
            .load(list[position].thumb)
            .clone()
            .apply(AppUtils.getRoundedCornerOptions(context.resources.getDimension(R.dimen.dp_10).toInt()))
            .placeholder(R.drawable.default_placeholder)
            .into(viewHolder.itemView.categoryImg)


        viewHolder.itemView.titleTv.text = list[position].name

        viewHolder.itemView.albumNameTv.text = list[position].albumName

        // mediaTypeId 1 gets the audio icon, 2 the video icon and 3 the ic_meteorial icon; any
        // other value falls back to the video icon, the same as 2.
        if (list[position].mediaTypeId == 1) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_audio))
        } else if (list[position].mediaTypeId == 2) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_videos))

        } else if (list[position].mediaTypeId == 3) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_meteorial))

        } else {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_videos))
        }


        // The listener is set again on every bind, so a recycled row always reports the position
        // it was last bound to.
        viewHolder.itemView.categoryImg.setOnClickListener {
            playSongListener.playNow(list, position, false)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_new_relase_, parent, false)
        )

    }

    /**
     * Holds no view references; the bind code finds each view through the synthetic extensions on
     * itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
