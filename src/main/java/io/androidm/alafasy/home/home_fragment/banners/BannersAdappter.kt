/*
 * Supplies a ViewPager with one page per banner in the list. Each page is an inflated item_banner
 * whose image Glide loads, and these pages have no click handling.
 */
package io.androidm.alafasy.home.home_fragment.banners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import io.androidm.alafasy.R

class BannersAdappter(
    var context: Context,
    private var bannersList: ArrayList<Banners>
) : PagerAdapter() {

    override fun getCount(): Int {
        return bannersList.size
    }

    /**
     * The key object that instantiateItem returns is the page View itself, so an identity test is
     * enough to match a page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        parent.removeView(`object` as View)
    }

    /**
     * Inflates without attaching, then adds the view by hand and returns it as the key that
     * destroyItem later casts back and removes.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_banner, collection, false)
        Glide.with(context.applicationContext)
            .load(bannersList[position].image)
            .centerCrop()
            .placeholder(R.drawable.banner_placeholder)
            .into(view.findViewById<AppCompatImageView>(R.id.bannerImg))

        collection.addView(view)
        return view
    }


}
