/*
 * Feeds a ViewPager with banner pages as BannersAdappter does, and also makes each page respond to
 * taps. When the device is offline, a tap only shows a toast. Otherwise the banner's linkType
 * picks the path: open CategoryDetailsFragment through the OnFragmentTranjaction back stack, ask
 * HomeFragment to play a song, or start an ACTION_VIEW intent for the link URL. The click listener
 * reads bannersList at the captured position only at tap time, so the list must still hold that
 * index then.
 */
package io.androidm.alafasy.home.home_fragment.banners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.details.category_details.CategoryDetailsFragment
import io.androidm.alafasy.home.home_fragment.HomeFragment
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.utils.AppUtils

class BannersAdapter(
    var context: Context,
    private var bannersList: ArrayList<Banners>,
    private var updateFragment: OnFragmentTranjaction,
    private var homeFragment: HomeFragment
) : PagerAdapter() {

    override fun getCount(): Int {
        return bannersList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        parent.removeView(`object` as View)
    }

    /**
     * The view is both added to the pager and returned as the page key, which matches the identity
     * test in isViewFromObject and the cast to View in destroyItem.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_banner, collection, false)
        Glide.with(context.applicationContext)
            .load(bannersList[position].image)
            .centerCrop()
            .placeholder(R.drawable.banner_placeholder)
            .into(view.findViewById<AppCompatImageView>(R.id.bannerImg))
        view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (!Utils.isOnline(context)) {
                    AppUtils.showToast(context, context.getString(R.string.check_your_internet_connection_or_try_again))
                } else {
                    // Link type 1 opens a category, 2 plays a song, 3 opens the link URL
                    when {
                        // The when has no else branch, so a linkType outside 1 to 3 makes the tap
                        // do nothing.
                        bannersList[position].linkType == 1 -> {
                            val bundle: Bundle = Bundle()
                            // The category id is passed as text, so categoryId 7 becomes "7", and
                            // isFromCategoryFragment is set to false for this path.
                            bundle.putString("CAT_ID",bannersList[position].categoryId.toString())
                            bundle.putBoolean("isFromCategoryFragment",false)
                            // The arguments are set after newInstance and before the fragment is
                            // pushed onto the back stack.
                            val fragment=CategoryDetailsFragment.newInstance(updateFragment)
                            fragment.arguments=bundle
                            updateFragment.addFragmentToBackStack(fragment)
                        }
                        bannersList[position].linkType == 2 -> {
                            // Both ids are sent as strings, so a key missing from the response
                            // arrives as its default 0, which is sent as "0".
                            homeFragment.playSongFromBanner(bannersList[position].mediaTypeId.toString(),bannersList[position].mediaId.toString())

                        }
                        bannersList[position].linkType == 3 -> {
                            // The elvis operator keeps a null linkURL from reaching Uri.parse.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bannersList[position].linkURL ?: ""))
                            // The intent is started from the adapter's context. Whichever app
                            // handles ACTION_VIEW for the URL opens it; with no URL or no such app
                            // a toast says so.
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                AppUtils.showToast(context, context.getString(R.string.some_thing_went_wrong))
                            }
                        }
                    }
                }
            }
        })
        collection.addView(view)
        return view
    }


}
