/*
 * Gson response for suggestions, combining the BaseResponse fields with the list of suggestions
 * read from ResponseCollection.
 */
package io.androidm.alafasy.home.search.search_hit

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse
import java.util.ArrayList

@Keep
class HintResponse : BaseResponse() {
    /**
     * Left null by Gson when ResponseCollection is absent from the JSON.
     */
    @SerializedName("ResponseCollection")
    @Expose
    var arrayList: ArrayList<HintDetails>? = null

}
