/*
 * Gson model read into GetSocialLinkResponse.resopnse. Each JSON key fills a nullable String that
 * stays null when the key is absent. isPaymentAllowed is a non-null Boolean that stays false
 * unless "IsPaymentAllowed" is present.
 */
package io.androidm.alafasy.home.settings

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @SerializedName("Id")
    @Expose
    var id: String? = null

    @SerializedName("FbLinks")
    @Expose
    var fbLinks: String? = null

    @SerializedName("TwitterLinks")
    @Expose
    var twitterLinks: String? = null

    @SerializedName("InstagramLinks")
    @Expose
    var instagramLinks: String? = null

    @SerializedName("YoutubeLinks")
    @Expose
    var youtubeLinks: String? = null

    @SerializedName("SoundCloud")
    @Expose
    var soundCloud: String? = null

    @SerializedName("IsPaymentAllowed")
    @Expose
    var isPaymentAllowed: Boolean = false
}
