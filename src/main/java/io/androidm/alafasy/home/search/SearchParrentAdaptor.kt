/*
 * Shows search results as a list of titled sections, each holding its own nested horizontal-free
 * vertical list of songs or albums. Each ResponseCollection is one section: its key becomes the
 * header, and its id decides which child adapter fills the nested RecyclerView and whether a "view
 * all" link appears. Tapping "view all" goes through OnFragmentTranjaction to push a full-list
 * fragment for that section. searchText must be assigned before album sections are bound or any
 * "view all" is tapped, since both read it with a non-null assertion.
 */
package io.androidm.alafasy.home.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.search.album_view_all.AlbumViewAllFrgment
import io.androidm.alafasy.home.search.media_view_all.MediaViewAllFragment
import io.androidm.alafasy.playlist.add_song_to_playlist.search_song.ResponseCollection
import io.androidm.alafasy.utils.AppUtils

class SearchParrentAdaptor(var context: Context, var arrayList: ArrayList<ResponseCollection>,private val playSongListener: PlaySongListener,private var  onFragmentTranjaction: OnFragmentTranjaction) : RecyclerView.Adapter<SearchParrentAdaptor.ViewHolder>() {
    /**
     * Passed on to the album adapter and to both "view all" fragments; null here throws when an id
     * "4" row binds or when "view all" is tapped.
     */
    var searchText:String?=null
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.header_tv).text = arrayList[position].key
        // A fresh LinearLayoutManager is set on every bind, so a recycled row never keeps the
        // layout state of the section it showed before.
        holder.itemView.findViewById<RecyclerView>(R.id.songsRV).layoutManager = LinearLayoutManager(context)

        holder.itemView.findViewById<AppCompatTextView>(R.id.viewAllTv).setOnClickListener {

            // Offline taps only show a toast and stop here, so no fragment is pushed.
            if (!Utils.isOnline(context)){
                AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))
                return@setOnClickListener
            }

            // Section "4" holds albums, the other sections hold songs
            if (arrayList[position].id.equals("4")){
                onFragmentTranjaction.addFragmentToBackStack(AlbumViewAllFrgment.newInstance(onFragmentTranjaction,arrayList[position].key!!,arrayList[position].id!!,searchText!!,""))
            }else{
                onFragmentTranjaction.addFragmentToBackStack(MediaViewAllFragment.newInstance(onFragmentTranjaction,arrayList[position].key!!,arrayList[position].id!!,searchText!!,""))

            }
        }
        // Rows are recycled, so visibility is reset first; otherwise a row hidden for a short
        // section would stay hidden when reused for a long one.
        holder.itemView.findViewById<AppCompatTextView>(R.id.viewAllTv).visibility = View.VISIBLE
        // Ids "5" and "6" never get the link; albums and song sections 1 to 3 need at least three
        // items. Example: id "2" with 2 songs hides it, with 5 songs it stays visible. The
        // matching list must be non-null or the size check throws.
        if (arrayList[position].id.equals("5")||arrayList[position].id.equals("6")){
           holder.itemView.findViewById<AppCompatTextView>(R.id.viewAllTv).visibility = View.GONE
        }else if(arrayList[position].id.equals("4")&& arrayList[position].albumList?.size!!<3){
            holder.itemView.findViewById<AppCompatTextView>(R.id.viewAllTv).visibility = View.GONE

        }else if((arrayList[position].id.equals("2") ||arrayList[position].id.equals("3") ||arrayList[position].id.equals("1")) && arrayList[position].songsList?.size!!<3){
            holder.itemView.findViewById<AppCompatTextView>(R.id.viewAllTv).visibility = View.GONE

        }

        // Id "4" binds albumList through AlbumAdpter; every other id binds songsList through
        // SearchAdapter, so that list must be non-null for those sections.
        if (arrayList[position].id.equals("4")){
            holder.itemView.findViewById<RecyclerView>(R.id.songsRV).adapter = AlbumAdpter(context,arrayList[position].albumList!!, onFragmentTranjaction, searchText!!,arrayList[position].id!!)
        }else{
            holder.itemView.findViewById<RecyclerView>(R.id.songsRV).adapter = SearchAdapter(context,arrayList[position].songsList!!,playSongListener,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_parrent_item,parent,false))

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
