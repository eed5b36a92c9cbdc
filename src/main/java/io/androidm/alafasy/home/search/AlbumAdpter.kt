/*
 * Binds a list of AlbumDetails into rows of the shared inflate_fav_song layout, showing the name,
 * the media count and a rounded image, and hiding the file-type icon. Tapping a row while online
 * pushes a MediaViewAllFragment through the OnFragmentTranjaction callback, built from the album
 * plus the searchId given at construction. When offline, a toast is shown instead.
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
import io.androidm.alafasy.home.search.media_view_all.MediaViewAllFragment
import io.androidm.alafasy.utils.AppUtils

import kotlinx.android.synthetic.main.inflate_fav_song.view.*

class AlbumAdpter(
    var context: Context, var arrayList: ArrayList<AlbumDetails>,
    private var onFragmentTranjaction: OnFragmentTranjaction,
    var searchText: String,
    private var searchId: String
) : RecyclerView.Adapter<AlbumAdpter.ViewHolder>() {
    // Each bind reads arrayList at position and resets every changing view property, because
    // RecyclerView reuses row views between positions.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.bookNameTv.text = arrayList.get(position).name
        // The count and the label are joined by a space, so a mediaCount of 12 shows "12 "
        // followed by the media string, and a null count prints "null".
        holder.itemView.chapterNameTv.text = arrayList.get(position).mediaCount.toString() + " " +
                context.getString(R.string.media)
        Glide.with(context.applicationContext).load(arrayList.get(position).images)
            .centerCrop().apply(AppUtils.getRoundedCornerOptions(context.resources.getDimension(R.dimen._7sdp).toInt()))
            .placeholder(R.drawable.ic_image_place_holder)
            .into(holder.itemView.bookImg)
        // The shared row layout has a type icon that album rows never show.
        holder.itemView.fileImg.visibility = View.GONE
        // With 5 albums, only position 4 hides its divider. Both branches are needed because a
        // recycled row keeps the visibility it had at its previous position.
        if (position == arrayList.size - 1) {
            holder.itemView.dividerView.visibility = View.GONE
        } else {
            holder.itemView.dividerView.visibility = View.VISIBLE
        }
        holder.itemView.songDetailsmenuImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu))
        holder.itemView.songDetailsmenuImg.setOnClickListener {

        }
        holder.itemView.parentLayout.setOnClickListener {
            // Connectivity is checked when the row is tapped, not when it is bound.
            if (!Utils.isOnline(context)) {
                AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))
            } else {
                // The fragment receives the callback, the album name (a null name throws here),
                // the constructor's searchId, an empty string and the album id as text, where a
                // null id becomes "null".
                onFragmentTranjaction.addFragmentToBackStack(
                    MediaViewAllFragment.newInstance(
                        onFragmentTranjaction,
                        arrayList[position].name!!,
                        searchId,
                        "",
                        arrayList[position].id.toString()
                    )
                )
            }
        }
    }

    // The count follows arrayList directly, so changes to that list appear only after the owner
    // notifies the adapter.
    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    // viewType is ignored, so every row uses one layout. The view is inflated with attachToRoot
    // false because RecyclerView attaches it itself.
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
