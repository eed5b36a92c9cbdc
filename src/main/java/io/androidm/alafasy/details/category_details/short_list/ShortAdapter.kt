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

    // Every bind replaces the click listener, so a recycled view never reports the position of the
    // item it showed before.
    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {

        p0.itemView.shortTitleTv.text = list.get(p1).name
        Glide.with(context).load(list.get(p1).image).fitCenter().placeholder(R.drawable.logo_splash).into(p0.itemView.shortImg)

        p0.itemView.parentLayout.setOnClickListener {
            // Sends the position captured at bind time; after the list changes, rebind so clicks
            // match the new items.
            oTabSelector.onShortClick(p1)

        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ShortAdapter.ViewHolder {

        var view = LayoutInflater.from(context).inflate(R.layout.short_single_item,p0,false)
        return ViewHolder(view)

    }
}
