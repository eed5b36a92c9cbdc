/*
 * Describes one category as Gson parses it from a response, extending BaseResponse, with chapters
 * and songs as nested lists. Each field keeps its null default when its key is missing.
 */
package io.androidm.alafasy.home.home_fragment.category

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Keep
class CategoryDetails : BaseResponse() {

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("Id")
    @Expose
    var id: String? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("TotalRecord")
    @Expose
    var totalRecord: String? = null

    /**
     * Chapters and Songs are both nullable here, so callers must handle null, whereas
     * Chapter.songs starts as an empty list.
     */
    @SerializedName("Chapters")
    @Expose
    var chapters: ArrayList<Chapter>?= null

    @SerializedName("Songs")
    @Expose
    var songs: ArrayList<SongDetails>?= null

    @SerializedName("Images")
    @Expose
    var images: String? = null

}
