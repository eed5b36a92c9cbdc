/*
 * Gson request body that carries CategoryId and CId as strings for the tab list call.
 */
package io.androidm.alafasy.details.category_details.tab_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabListReq {
    @SerializedName("CategoryId")
    @Expose
    lateinit var categoryId:String

    @SerializedName("CId")
    @Expose
    lateinit var cID:String
}
