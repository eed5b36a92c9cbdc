/*
 * Gson model of one tab or filter entry with id, name and image URL. isSelected has no JSON name,
 * starts false and drives TabAdapter's highlight.
 */
package io.androidm.alafasy.details.category_details.tab_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabDetails {
    @SerializedName("Id")
    @Expose
    var id : Int = 0

    @SerializedName("Name")
    @Expose
    lateinit var name : String

    @SerializedName("Images")
    @Expose
    lateinit var image : String

    var isSelected:Boolean = false
}
