/*
 * Gson model of one search suggestion; SearchHintAdapter shows images as the row icon and
 * highlights searchSuggestion, and suggestionKey picks the screen opened on tap.
 */
package io.androidm.alafasy.home.search.search_hit

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class HintDetails {
    @SerializedName("Id")
    @Expose
    var id: String? = null

    /**
     * Compared as a string in the adapter: "4" opens the album list and any other value opens the
     * media list.
     */
    @SerializedName("SuggestionKey")
    @Expose
    var suggestionKey: String? = null

    @SerializedName("SearchSuggestion")
    @Expose
    var searchSuggestion: String? = null

    @SerializedName("MediaTypeId")
    @Expose
    var mediaTypeId: String? = null

    @SerializedName("Images")
    @Expose
    var images: String? = null
}
