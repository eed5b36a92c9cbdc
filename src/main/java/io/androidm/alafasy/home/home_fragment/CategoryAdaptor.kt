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

import io.androidm.alafasy.R
import io.androidm.alafasy.details.category_details.CategoryDetailsFragment
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.utils.AppUtils

import java.util.ArrayList

/**
 * Category grid. context must be an Activity, because Glide is started through a cast that throws
 * otherwise.
 */
class CategoryAdaptor(
    var context: Context, var list: ArrayList<CategoryDetails>,
    var updateFragment: OnFragmentTranjaction
) : RecyclerView.Adapter<CategoryAdaptor.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Holds the views for adding it to image and text
        // The artwork load of the item last bound, cleared when the row is bound again.
        var artwork: CustomTarget<Bitmap>? = null
    }

    override fun getItemCount(): Int {
        return list.size

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The artwork becomes the row background instead of filling an ImageView, so it is loaded
        // as a Bitmap and wrapped in a BitmapDrawable.
        // A recycled row drops its earlier item's load first, so that answer cannot land on it.
        Glide.with(context as Activity).clear(viewHolder.artwork)
        viewHolder.artwork = Glide.with(context as Activity).asBitmap().load(list[position].images)
            .apply(AppUtils.getRoundedCornerOptions(5))
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).background =
                        BitmapDrawable(context.resources, resource)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).setBackgroundResource(R.color.category_tile)
                }
            })

        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.categoryTV).text = list[position].name

        // list[position] is read when the row is tapped, not when it is bound, so the list must
        // not change without notifying the adapter.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("CAT_ID", list[position].id)
            // true tells CategoryDetailsFragment that it was opened from the category screen; the
            // home list passes false to the same fragment.
            bundle.putBoolean("isFromCategoryFragment", true)

            val categoryDetailsFragment =
                CategoryDetailsFragment.newInstance(updateFragment)
            categoryDetailsFragment.arguments = bundle
            updateFragment.addFragmentToBackStack(categoryDetailsFragment)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.category_row_item, parent,
            false)
        return CategoryAdaptor.ViewHolder(view)

    }
}
