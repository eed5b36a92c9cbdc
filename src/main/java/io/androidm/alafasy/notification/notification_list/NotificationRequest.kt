/*
 * Request body for one page of notifications. Gson serializes the user id, phone number and page
 * number under the server's field names.
 */
package io.androidm.alafasy.notification.notification_list

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class NotificationRequest {
    @Expose
    @SerializedName("CId")
    var cid: String? = null

    @Expose
    @SerializedName("PhoneNo")
    var phoneNo: String? = null

    /**
     * The default 0 is replaced by getData, which sends pages starting at 1.
     */
    @Expose
    @SerializedName("PageNo")
    var pageNo: Int? = 0
}
