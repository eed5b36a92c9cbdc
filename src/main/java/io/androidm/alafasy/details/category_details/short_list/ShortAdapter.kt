/*
 * Binds a list of TabDetails into RecyclerView rows that show each item's name and its image,
 * loaded by Glide. A tap on a row reports that row's position to OTabSelector.onShortClick. The
 * adapter reads the list it was given, so changes to that list appear only after the adapter is
 * notified.
 */
package io.androidm.alafasy.details.category_details.short_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.androidm.alafasy.R
import io.androidm.alafasy.details.category_details.tab_list.OTabSelector
import io.androidm.alafasy.details.category_details.tab_list.TabDetails

import kotlinx.android.synthetic.main.short_single_item.view.*

class ShortAdapter(context: Context, list: ArrayList<TabDetails>, oTabSelector: OTabSelector): RecyclerView.Adapter<ShortAdapter.ViewHolder>()
{
    var context = context
    var oTabSelector = oTabSelector
    var list = list

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    {

    }

    override fun getItemCount(): Int {

        return list.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.shortTitleTv.text = list.get(position).name
        // Glide shows logo_splash until the image URL loads, and fitCenter scales the image into
        // shortImg without changing its aspect ratio.
        Glide.with(context).load(list.get(position).image).fitCenter().placeholder(R.drawable.logo_splash).into(holder.itemView.shortImg)

        holder.itemView.parentLayout.setOnClickListener {
            // The position is captured when this row is bound, so the callback gets the list index
            // as of that bind.
            oTabSelector.onShortClick(position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortAdapter.ViewHolder {

        var view = LayoutInflater.from(context).inflate(R.layout.short_single_item,parent,false)
        return ViewHolder(view)

    }
}
