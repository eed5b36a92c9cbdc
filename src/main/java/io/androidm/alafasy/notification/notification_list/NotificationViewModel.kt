/*
 * Holds the LiveData for the latest notification request. Each getNotification call replaces
 * notificationResponce with the repository's result, so callers must observe the field after
 * calling it. It is null before the first call.
 */
package io.androidm.alafasy.notification.notification_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.remote.network.ApiRepository

class NotificationViewModel : ViewModel() {
    var notificationResponce: LiveData<NotificationResponse>? = null

    fun getNotification(notificationRequest: NotificationRequest, languageId: String) {
        notificationResponce =
            ApiRepository.Companion.instance.fetchNotificationList(notificationRequest, languageId)
    }
}
