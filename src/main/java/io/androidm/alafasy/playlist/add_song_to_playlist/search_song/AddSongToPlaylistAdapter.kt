/*
 * Shows search results in an expandable list for adding songs to a playlist: each
 * ResponseCollection is a group headed by its key, and each song in its songsList is a child row.
 * A child row shows the song name, album, a rounded thumbnail, an icon picked by media type and a
 * toggle whose image follows isAddToPlaylist. When the device is online, tapping the toggle passes
 * the group and child positions, the song id and the opposite of the current state to
 * AddSonToPlayListListener. The adapter never changes the data itself. Each group opens as soon as
 * its header is drawn.
 */
package io.androidm.alafasy.playlist.add_song_to_playlist.search_song

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.playlist.add_song_to_playlist.add_song_to_playlist.AddSonToPlayListListener
import io.androidm.alafasy.utils.AppUtils

/**
 * Every get method reads arrayList directly, so changes to it appear once the list view refreshes.
 */
class AddSongToPlaylistAdapter(
    var context: Context,
    var arrayList: ArrayList<ResponseCollection>,
    private var addSonToPlayListListener: AddSonToPlayListListener
) :
    BaseExpandableListAdapter() {
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return listPosition

    }
    /**
     * The child id is only the index within its group, so ids repeat across groups.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int, expandedListPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        // A recycled row is reused when one is passed in, and row_song_list is inflated only when
        // none is. Every view, icon and the click listener is then set again, so nothing from the
        // song previously shown in the row remains.
        var convertView = convertView


        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            convertView = layoutInflater.inflate(R.layout.row_song_list, parent, false)
        }


        // The !! holds because getChildrenCount reports zero children for a group whose songsList
        // is null, so the list never asks for a child view in that group.
        val songsList = arrayList[listPosition].songsList!!
        val expandedListTextView =
            convertView!!.findViewById<AppCompatTextView>(R.id.songNameText)
        expandedListTextView.text = songsList[expandedListPosition].name
        val albumName = convertView.findViewById<AppCompatTextView>(R.id.albumNameTv)
        albumName.text = songsList[expandedListPosition].albumName
        // Glide loads through the application context, so the request is tied to the application
        // rather than to this adapter's context.
        Glide.with(context.applicationContext).load(songsList[expandedListPosition].thumb)
            .apply(
                AppUtils.getRoundedCornerOptions(
                    context.resources.getDimension(R.dimen.round_image_corner).toInt()
                )
            )
            .placeholder(R.drawable.icon_default_300)
            .into(convertView.findViewById<AppCompatImageView>(R.id.bookImg))

        // Media type ids: 1, 2 and 3 each have their own icon; anything else shares the icon of type 2
        if (songsList[expandedListPosition].mediaTypeId == 1) {
            convertView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_headphone))

        } else if (songsList[expandedListPosition].mediaTypeId == 2) {
            convertView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_documents))


        } else if (songsList[expandedListPosition].mediaTypeId == 3) {
            convertView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_youtube))

        } else {
            convertView.findViewById<AppCompatImageView>(R.id.fileImg)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_documents))
        }

        // Example: isAddToPlaylist true shows ic_play_all, and false shows ic_playlist_add. Both
        // branches set the image, so a recycled row never keeps the previous song's icon.
        if (songsList[expandedListPosition].isAddToPlaylist) {
            (convertView.findViewById(R.id.actionAddPlayList) as AppCompatImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_play_all
                )
            )

        } else {
            (convertView.findViewById(R.id.actionAddPlayList) as AppCompatImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_playlist_add
                )
            )
        }

        (convertView.findViewById(R.id.actionAddPlayList) as AppCompatImageView).setOnClickListener(object :
            View.OnClickListener {
            // status is the opposite of isAddToPlaylist: a song not yet added sends true, and an
            // added one sends false. isAddToPlaylist stays as it is here, so the icon changes only
            // after the data is updated and the row is bound again.
            override fun onClick(v: View?) {
                // When offline the listener is never called, and the tap only shows a toast.
                if (Utils.isOnline(context)) {
                    if (songsList[expandedListPosition].isAddToPlaylist) {
                        addSonToPlayListListener.onAdd(
                            listPosition,
                            expandedListPosition,
                            songsList[expandedListPosition].id!!,
                            false

                        )
                    } else {
                        addSonToPlayListListener.onAdd(
                            listPosition, expandedListPosition,
                            songsList[expandedListPosition].id!!, true
                        )
                    }
                } else {
                    AppUtils.showToast(context, context.getString(R.string.no_internet_connection_or_try_again))

                }
            }

        })
        return convertView
    }

    /**
     * A group with a null songsList counts as empty, for example a collection whose JSON had no
     * SongsList.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
       if(arrayList[groupPosition].songsList==null){
           return 0
       }else{
        val songsList = arrayList[groupPosition].songsList!!
        return songsList.size
       }

    }


    /**
     * The group object is just its index, so callers have to look up arrayList themselves.
     */
    override fun getGroup(listPosition: Int): Any {
        return listPosition

    }

    override fun getGroupCount(): Int {
        return arrayList.size
    }

    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {

        var convertView = convertView

        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            convertView = layoutInflater.inflate(R.layout.row_song_list_header, parent, false)
        }

        // The group is expanded each time its header is bound, so groups reopen whenever they are
        // drawn. This relies on parent being an ExpandableListView, because the cast below throws
        // otherwise.
        val headerTv = convertView!!.findViewById<AppCompatTextView>(R.id.header_tv)
        headerTv.text = arrayList[listPosition].key
        (parent as ExpandableListView).expandGroup(listPosition);

        return convertView
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    /**
     * Ids are positions, which shift when arrayList changes, so they are reported as unstable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
