/*
 * Models one chapter of a category and its songs as parsed by Gson, plus one flag that is not read
 * from JSON.
 */
package io.androidm.alafasy.home.home_fragment.category

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

@Keep
class Chapter {
    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("Id")
    @Expose
    var id: String? = null

    /**
     * Unlike the other fields, this one has no JSON annotations, and it starts as false.
     */
    var isLoading:Boolean = false

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("ChapterNumber")
    @Expose
    var chapterNumber: Int = -1

    @SerializedName("Songs")
    @Expose
    var songs: ArrayList<SongDetails> = ArrayList()


}
