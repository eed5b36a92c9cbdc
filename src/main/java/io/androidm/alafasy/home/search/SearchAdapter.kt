/*
 * Binds SongDetails search results into inflate_fav_song rows, showing the name, the album name,
 * the thumbnail and an icon chosen from mediaTypeId. Both row actions go through PlaySongListener
 * and show a toast instead when offline. The menu icon asks for a song dialog for that item, and
 * tapping the row starts playback from that item within the whole list. groupPosition is fixed per
 * adapter and sent with every dialog request.
 */
package io.androidm.alafasy.home.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import io.androidm.alafasy.utils.AppUtils

import kotlinx.android.synthetic.main.inflate_fav_song.view.*

class SearchAdapter(
    var context: Context, var arrayList: ArrayList<SongDetails>,
    private var playSongListener: PlaySongListener,
    private var groupPosition: Int
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {
    // Every changing view property is reassigned on each bind, because RecyclerView reuses row
    // views between positions.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.bookNameTv.text = arrayList[position].name
        holder.itemView.chapterNameTv.text =
            arrayList[position].albumName
        // Corners are rounded using the _7sdp dimension truncated to whole pixels, and the
        // placeholder shows until the thumbnail loads.
        Glide.with(context.applicationContext).load(arrayList[position].thumb)
            .centerCrop().apply(AppUtils.getRoundedCornerOptions(context.resources.getDimension(R.dimen._7sdp).toInt()))
            .placeholder(R.drawable.ic_image_place_holder)
            .into(holder.itemView.bookImg)
        // Type 1 shows the music icon, 2 the video icon and 3 the question icon. Any other value
        // falls back to the video icon, so a mediaTypeId of 7 looks like a video.
        if (arrayList.get(position).mediaTypeId == 1) {
            holder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_music))
        } else if (arrayList.get(position).mediaTypeId == 2) {
            holder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video))
        } else if (arrayList.get(position).mediaTypeId == 3) {
            holder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_question))
        } else {
            holder.itemView.fileImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video))
        }
        // Only the last row hides its divider. Both branches are set because a recycled row may
        // carry the other state.
        if (position == arrayList.size - 1) {
            holder.itemView.dividerView.visibility = View.GONE
        } else {
            holder.itemView.dividerView.visibility = View.VISIBLE
        }
        // Connectivity is checked at tap time.
        holder.itemView.songDetailsmenuImg.setOnClickListener {
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))
            } else {
                // The request carries the item, this adapter's groupPosition and the row index:
                // the first result in an adapter built with groupPosition 2 sends group 2, row 0.
                playSongListener.showSongDialog(
                    arrayList[position],
                    groupPosition,
                    position
                )
            }
        }
        holder.itemView.parentLayout.setOnClickListener {
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))
            } else {
                // The whole arrayList and the tapped index are passed rather than a single song,
                // so with 10 results, tapping the third passes index 2. The final argument is
                // always false here.
                playSongListener.playNow(arrayList, position, false)
            }
        }
    }

    // The count follows arrayList directly, so list changes appear only after the owner notifies
    // the adapter.
    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    // viewType is ignored, so every result uses the same row layout. The row is inflated
    // unattached because RecyclerView adds it itself.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.inflate_fav_song,
                viewGroup,
                false
            )
        )
    }
}
