/*
 * RecyclerView adapter that fills a collage of up to four cells with song images loaded through
 * Glide. Each cell shows the song at its own position, so with the count capped only the first two
 * or four songs appear.
 */
package io.androidm.alafasy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.androidm.alafasy.R
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails
import kotlinx.android.synthetic.main.row_collage.view.*

class CollageAdapter(private val context: Context,private val songs: ArrayList<SongDetails>) : RecyclerView.Adapter<CollageAdapter.CollageViewHolder>() {


    override fun onBindViewHolder(holder: CollageViewHolder, position: Int) {

        // With four cells each image gets half the size_400 height, for example 400 px becomes 200
        // px, so two rows fill it; with two cells the layout height is kept.
        if (itemCount==4){
            val params = holder.itemView.collageImg.layoutParams
            params.height = context.resources.getDimension(R.dimen.size_400).toInt()/2
            holder.itemView.collageImg.layoutParams = params
        }
        // Glide is bound to the application context, and DATA caching keeps the original
        // downloaded image on disk.
        Glide.with(context.applicationContext)
            .load(songs[position].media)
            .placeholder(R.drawable.placeholder)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(holder.itemView.collageImg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_collage, parent, false)
        return CollageViewHolder(view)
    }

    class CollageViewHolder(view: View) : RecyclerView.ViewHolder(view)


    // The cell count is capped to a collage shape: 2 or 3 songs give 2 cells, 4 or more give 4,
    // and one song or none gives as many cells.
    override fun getItemCount(): Int {

        return when {
            songs.size==2||songs.size==3 -> 2
            songs.size>=4 -> 4
            else -> songs.size
        }


    }
}
