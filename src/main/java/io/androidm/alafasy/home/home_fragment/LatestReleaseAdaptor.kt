/*
 * Binds a list of SongDetails to reyresh_details_view rows for a RecyclerView. Each row loads the
 * thumbnail with rounded corners and a spinner placeholder, picks an icon from the media type, and
 * shows the name and album. A tap on the image hands the whole list and the tapped position to the
 * PlaySongListener, which decides what to play.
 */
package io.androidm.alafasy.home.home_fragment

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
import kotlinx.android.synthetic.main.reyresh_details_view.view.*

class LatestReleaseAdaptor(var context: Context, var list: ArrayList<SongDetails>, private var playSongListener: PlaySongListener) : RecyclerView.Adapter<LatestReleaseAdaptor.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Glide is tied to the application context, so image loads follow the application
        // lifecycle rather than a screen's. The corner radius is the dp10 dimension in pixels,
        // truncated to an int.
        Glide.with(context.applicationContext).load(list[position].thumb).centerCrop()
            .transform(
                AppUtils.roundedCorners(context.resources.getDimension(R.dimen.dp10).toInt())
            ).placeholder(R.drawable.spiner)
            .into(viewHolder.itemView.categoryImg)

        // mediaTypeId 1 gives the video icon and 3 the live icon; 2 and any other value, such as
        // 0, fall back to the single icon.
        if (list[position].mediaTypeId == 1) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video))
        } else if (list[position].mediaTypeId == 2) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.single))
        } else if (list[position].mediaTypeId == 3) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.live))
        } else {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.single))
        }

        viewHolder.itemView.titleTv.text = list[position].name
        viewHolder.itemView.albumNameTv.text = list[position].albumName
        // Each bind replaces the previous listener, which captures the position the row was bound
        // with.
        viewHolder.itemView.categoryImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                playSongListener.playNow(list, position, false)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.reyresh_details_view, parent, false)
        return ViewHolder(view)
    }

}
