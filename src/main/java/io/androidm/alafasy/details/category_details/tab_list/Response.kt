/*
 * Gson model of the nested payload: the tab list is read from the Tabing key and the filter items
 * from AppFilter.
 */
package io.androidm.alafasy.details.category_details.tab_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response {
    @SerializedName("Tabing")
    @Expose
    lateinit var tabingList : ArrayList<TabDetails>
    @SerializedName("AppFilter")
    @Expose
    lateinit var appFilter : ArrayList<TabDetails>

}
