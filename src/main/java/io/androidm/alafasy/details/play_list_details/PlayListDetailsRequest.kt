/*
 * One nullable request body used by the view model's fetch, delete and rename playlist calls. Each
 * caller fills only the fields that its request needs.
 */
package io.androidm.alafasy.details.play_list_details

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PlayListDetailsRequest {

    @SerializedName("PhoneNo")
    @Expose
    var phoneNo : String? = null

    @SerializedName("CId")
    @Expose
    var cid : String? = null

    @SerializedName("Name")
    @Expose
    var name : String? = null

    @SerializedName("PId")
    @Expose
    var playListId : String? = null

}
