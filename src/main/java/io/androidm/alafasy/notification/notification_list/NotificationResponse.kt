/*
 * Gson model of a notifications page reply: status fields come from BaseResponse, and
 * ResponseCollection stays null when the JSON omits it.
 */
package io.androidm.alafasy.notification.notification_list

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse

@Keep
class NotificationResponse : BaseResponse() {
    @Expose
    @SerializedName("ResponseCollection")
    var notificationList: ArrayList<NotificationDetails>? = null
}
