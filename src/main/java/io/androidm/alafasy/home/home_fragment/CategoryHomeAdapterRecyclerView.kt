/*
 * Shows category tiles, each sized to the width from AppUtils.getItemWidth, with its rounded
 * artwork drawn as the tile background and its name as text. Binding cancels the row's previous
 * Glide load before starting the new one, and the CustomTarget stored in the ViewHolder is what
 * makes that cancel possible. A tap checks connectivity and, when online, pushes a
 * CategoryDetailsFragment through updateFragment with the category id; offline it only shows a
 * toast.
 */
package io.androidm.alafasy.home.home_fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.details.category_details.CategoryDetailsFragment
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.utils.AppUtils

import java.util.ArrayList

/**
 * context must be an Activity, since binding casts it for getItemWidth and Glide.with; any other
 * Context throws ClassCastException.
 */
class CategoryHomeAdapterRecyclerView(
    var context: Context,
    var list: ArrayList<CategoryDetails>,
    var updateFragment: OnFragmentTranjaction
) : RecyclerView.Adapter<CategoryHomeAdapterRecyclerView.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Holds the views for adding it to image and text
        // The artwork load of the item last bound, cleared when the row is bound again.
        var artwork: CustomTarget<Bitmap>? = null
    }

    override fun getItemCount(): Int {
        return list.size

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Width is overridden on every bind; the height from the row layout is left unchanged.
        val params =
            viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).layoutParams
        params.width = AppUtils.getItemWidth(context as Activity)
        // Assigning the params back makes the view request a new layout with the new width.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).layoutParams = params
        // The corner radius comes from R.dimen.size_10. getDimension returns pixels and toInt
        // truncates them, so 10.5 px becomes 10.
        // A recycled row drops its earlier item's load first, so that answer cannot land on it.
        Glide.with(context as Activity).clear(viewHolder.artwork)
        viewHolder.artwork = Glide.with(context as Activity).asBitmap().load(list[position].images)
            .apply(
                AppUtils.getRoundedCornerOptions(
                    context.resources.getDimension(R.dimen.size_10).toInt()
                )
            )
            .into(object : CustomTarget<Bitmap>() {

                // Runs on the main thread once the bitmap is ready, replacing the tile background.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).background =
                        BitmapDrawable(context.resources, resource)
                }

                // When Glide clears this target, including the clear at the next bind, the tile
                // falls back to the plain category_tile colour so no freed bitmap stays drawn.
                override fun onLoadCleared(drawable: Drawable?) {
                    viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).setBackgroundResource(R.color.category_tile)
                }
            })
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.categoryTV).text = list[position].name
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).setOnClickListener {

            // Connectivity is checked at tap time, not at bind time, so a tile bound offline still
            // opens details once the device is back online.
            if (!Utils.isOnline(context)) {
                val message = context.getString(R.string.no_internet_connection_or_try_again)
                AppUtils.showToast(context, message)

            } else {
                val bundle = Bundle()
                bundle.putString("CAT_ID", list[position].id)
                // false tells CategoryDetailsFragment the tap came from the home list;
                // CategoryAdaptor passes true for the same key.
                bundle.putBoolean("isFromCategoryFragment", false)
                val categoryDetailsFragment =
                    CategoryDetailsFragment.newInstance(updateFragment)
                categoryDetailsFragment.arguments = bundle
                updateFragment.addFragmentToBackStack(categoryDetailsFragment)

            }
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.category_home_items, parent,
            false)
        return CategoryHomeAdapterRecyclerView.ViewHolder(view)

    }
}
