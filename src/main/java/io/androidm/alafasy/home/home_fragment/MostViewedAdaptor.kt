/*
 * Adapter for most_viewed_details_view rows that mirrors the latest-release adapter. It loads each
 * SongDetails thumbnail through Glide with rounded corners, sets title and album text, and chooses
 * a media-type icon. A tap on the image forwards the full list and the row index to
 * PlaySongListener.playNow.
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
import kotlinx.android.synthetic.main.most_viewed_details_view.view.*

class MostViewedAdaptor(
    var context: Context,
    var list: ArrayList<SongDetails>,
    private var playSongListener: PlaySongListener
) : RecyclerView.Adapter<MostViewedAdaptor.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The rounded-corner radius comes from R.dimen.dp10 converted to pixels, and centerCrop
        // fills the image view before rounding.
        Glide.with(context.applicationContext).load(list[position].thumb).centerCrop()
            .transform(
                AppUtils.roundedCorners(context.resources.getDimension(R.dimen.dp10).toInt())

            ).placeholder(R.drawable.spiner)
            .into(viewHolder.itemView.categoryImg)
        viewHolder.itemView.titleTv.text = list[position].name
        viewHolder.itemView.albumNameTv.text = list[position].albumName
        // The icon mapping is 1 to video, 3 to live, and everything else, including 2, to single;
        // for example, a mediaTypeId of 5 shows single.
        if (list[position].mediaTypeId == 1) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video))
        } else if (list[position].mediaTypeId == 2) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.single))
        } else if (list[position].mediaTypeId == 3) {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.live))
        } else {
            viewHolder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.single))
        }


        // The third argument to playNow is always false from this adapter. The position is fixed
        // at bind time.
        viewHolder.itemView.categoryImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                playSongListener.playNow(list, position, false)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is used only for layout params; attachment is left to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.most_viewed_details_view, parent, false)
        return ViewHolder(view)
    }

}
