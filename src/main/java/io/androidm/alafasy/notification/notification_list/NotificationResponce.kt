/*
 * Response model extending BaseResponce whose ResponseCollection holds notifications. The screen
 * code shown observes NotificationResponse instead.
 */
package io.androidm.alafasy.notification.notification_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponce

class NotificationResponce : BaseResponce() {
    @Expose
    @SerializedName("ResponseCollection")
    var notificationList: ArrayList<NotificationDetails>? = null
}
