/*
 * Shows a RecyclerView list whose first row is a fixed "create playlist" entry and whose other
 * rows each show one PlayListDetails from list. getItemViewType picks the row kind by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the views and
 * attaches click handling. Because of the leading create row, every playlist row reads list at its
 * position minus one. When offline, tapping any row only shows a toast. When online, tapping a
 * playlist either hands it to listener or opens its details through updateFragment.
 */
package io.androidm.alafasy.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.details.play_list_details.PlayListDetailsFragment
import io.androidm.alafasy.details.play_list_details.PlayListDetails
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.playlist.create_playlist.CreatePlaylistActivity

class PlaylistAdapter(
    val context: Context, val list: ArrayList<PlayListDetails>,
    private val listener: PlaySongListener?,
    private val addSongInPlaylist: Boolean,
    val songId: String,
    val updateFragment: OnFragmentTranjaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view-type values only need to differ from each other, since getItemViewType and
     * onCreateViewHolder compare against them.
     */
    private val createPlaylistViewType = 111
    private val playlistViewType = 222

    /**
     * One extra row for the create entry: with three playlists the adapter reports four rows, and
     * an empty list still shows the create row.
     */
    override fun getItemCount() = list.size + 1

    override fun getItemViewType(position: Int) =
        if (position == 0) createPlaylistViewType else playlistViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreatePlaylistViewHolder -> {
                // Online taps start CreatePlaylistActivity for result with request code 555,
                // forwarding addSongInPlaylist and songId, so context must be an Activity and the
                // result arrives in its onActivityResult.
                holder.itemView.findViewById<RelativeLayout>(R.id.parentLayoutCreatePlayList).setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!Utils.isOnline(context)) {
                            AppUtils.showToast(context, context.getString(R.string.check_internet_connection_or_try_again))
                        } else {
                            (context as Activity).startActivityForResult(
                                Intent(
                                    context,
                                    CreatePlaylistActivity::class.java
                                ).putExtra(
                                    "isAddSongInPlayList",
                                    addSongInPlaylist
                                ).putExtra("songId", songId),
                                555
                            )
                        }


                    }

                })
            }
            is PlaylistViewHolder -> {
                // Position minus one gives the list index: with three playlists, positions 1 to 3
                // read list[0] to list[2].
                Glide.with(context)
                    .load(list[position - 1].thumb).centerCrop()
                    .apply(
                        AppUtils.getRoundedCornerOptions(
                            context.resources.getDimension(R.dimen._5sdp).toInt()
                        )
                    )
                    .placeholder(R.drawable.generic_placeholder)
                    .into(
                        holder.itemView.findViewById<AppCompatImageView>(R.id.playListIcon)
                    )

                holder.itemView.findViewById<AppCompatTextView>(R.id.playListNameTv).text =
                    list[position - 1].name

                // The count is followed by a space and the R.string.songs text, so a songCount of
                // 4 shows as "4 " plus that string.
                holder.itemView.findViewById<AppCompatTextView>(R.id.totalSongTv).text =
                    list[position - 1].songCount.toString() + " " + context.getString(R.string.songs)
                holder.itemView.setOnClickListener {
                    if (!Utils.isOnline(context)) {
                        AppUtils.showToast(context, context.getString(R.string.check_internet_connection_or_try_again))
                    } else {
                        // Without a listener the tap navigates: the playlist id goes into the
                        // fragment arguments under "playListId" and the fragment is pushed through
                        // updateFragment, which is dereferenced with !! and so must be non-null
                        // here.
                        if (listener == null) {
                            val bundle = Bundle()
                            bundle.putString("playListId", list[position - 1].id)
                            val fragment: Fragment =
                                PlayListDetailsFragment.newInstance(updateFragment!!)
                            fragment.arguments = bundle

                            updateFragment!!.addFragmentToBackStack(
                                fragment
                            )
                        } else {
                            // With a listener the tap only reports the chosen playlist; what
                            // follows is up to the listener.
                            listener.addToPlayList(list[position - 1])
                        }
                    }
                }
            }
        }
    }

    /**
     * Any view type other than createPlaylistViewType gets the playlist row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == createPlaylistViewType) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.create_palylist_item, parent, false)
            return CreatePlaylistViewHolder(
                view
            )
        }

        val view = LayoutInflater.from(context).inflate(R.layout.playlist_item, parent, false)
        return PlaylistViewHolder(
            view
        )

    }

    /**
     * Neither holder caches views, so onBindViewHolder looks each one up by id on every bind.
     */
    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CreatePlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
