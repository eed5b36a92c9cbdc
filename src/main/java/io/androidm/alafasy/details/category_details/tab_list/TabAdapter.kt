/*
 * Shows each TabDetails as a text row in a RecyclerView. A tap on the name calls
 * OTabSelector.onTabSelect with that row's position. The highlight comes only from each item's
 * isSelected flag. To move the highlight, the caller must change those flags and notify the
 * adapter.
 */
package io.androidm.alafasy.details.category_details.tab_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R

import kotlinx.android.synthetic.main.tab_list_single_item.view.*

class TabAdapter(context: Context, list: ArrayList<TabDetails>, oTabSelector: OTabSelector):RecyclerView.Adapter<TabAdapter.ViewHolder>()
{
    var context  = context
     var list = list
    var oTabSelector = oTabSelector
    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)
    {

    }
    override fun getItemCount(): Int {
    return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
 holder.itemView.tabNameTv.text = list.get(position).name
        holder.itemView.tabNameTv.setOnClickListener {
            oTabSelector.onTabSelect(position)
        }
        // Both branches set the background because RecyclerView reuses row views. Without the
        // else, a recycled view that once showed a selected tab would keep the filled drawable on
        // an unselected row.
        if(list.get(position).isSelected)
        {
            holder.itemView.tabNameTv.background = ContextCompat.getDrawable(context,R.drawable.background_tab_filled)
        }
        else
        {
            holder.itemView.tabNameTv.setBackgroundColor(ContextCompat.getColor(context,R.color.white_color))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

       var view =  LayoutInflater.from(context).inflate(R.layout.tab_list_single_item,parent,false)
        return ViewHolder(view)
    }
}
