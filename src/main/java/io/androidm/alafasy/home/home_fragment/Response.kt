/*
 * Gson model of the home-screen payload: a subscription flag plus categories, banners and several
 * song lists, each mapped from its JSON key by @SerializedName. @Keep stops shrinking from
 * removing or renaming the class.
 */
package io.androidm.alafasy.home.home_fragment

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.home.home_fragment.banners.Banners
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Keep
class Response {
    /**
     * Stays false when the key is absent, because the no-argument constructor runs the
     * initializer.
     */
    @Expose
    @SerializedName("IsSubscriptionRequired")
    var isSubscriptionRequired: Boolean = false
    /**
     * The list fields stay null, not empty, when their key is missing, so readers must null-check
     * each one.
     */
    @Expose
    @SerializedName("Categorys")
    var categorys: ArrayList<CategoryDetails>? = null

    @Expose
    @SerializedName("RecentPlayed")
    var recentPlayed: ArrayList<SongDetails>? = null

    @Expose
    @SerializedName("MostViewd")
    var mostViewd: ArrayList<SongDetails>? = null

    @Expose
    @SerializedName("MostPopularNashid")
    var mostPopularNashid: ArrayList<SongDetails>? = null

    @Expose
    @SerializedName("LatestRelease")
    var latestRelease: ArrayList<SongDetails>? = null

    @Expose
    @SerializedName("NewRelease")
    var newRelease: ArrayList<SongDetails>? = null

    @Expose
    @SerializedName("BannerList")
    var bannerList: ArrayList<Banners>? = null
}
