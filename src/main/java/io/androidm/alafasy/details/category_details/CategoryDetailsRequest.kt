/*
 * Gson body for a category-details request. FilterId and TabId start at 0 and are always
 * serialized; the nullable fields, pageNo included, are dropped while null unless Gson is set to
 * serialize nulls.
 */
package io.androidm.alafasy.details.category_details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class CategoryDetailsRequest {


    @SerializedName("AppSession")
    @Expose
    var appSession: String? = null

    @SerializedName("CId")
    @Expose
    var cId: String? = null

    @SerializedName("CategoryId")
    @Expose
    var categoryId: String? = null

    @SerializedName("FilterId")
    @Expose
    var filterId = 0

    @SerializedName("PageNo")
    @Expose
    var pageNo: Int? = null

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo: String? = null

    @SerializedName("SearchText")
    @Expose
    var searchText: String? = null

    @SerializedName("TabId")
    @Expose
    var tabId = 0

}
