/*
 * Holds one home-screen banner as Gson parses it from JSON, and @Keep keeps the class under code
 * shrinking. BannersAdapter shows its image and reads its link fields when the banner is tapped.
 */
package io.androidm.alafasy.home.home_fragment.banners

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Banners {
    @SerializedName("CategoryId")
    @Expose
     var categoryId: Int = 0

    @SerializedName("Id")
    @Expose
     var id: String? = null

    @SerializedName("Image")
    @Expose
     var image: String? = null

    /**
     * BannersAdapter acts on the values 1, 2 and 3; with any other value, a tap does nothing.
     */
    @SerializedName("LinkType")
    @Expose
     var linkType: Int = 0

    @SerializedName("LinkURL")
    @Expose
     var linkURL: String? = null

    @SerializedName("MediaId")
    @Expose
    var mediaId: Int = 0

    @SerializedName("MediaTypeId")
    @Expose
    var mediaTypeId: Int = 0
}
