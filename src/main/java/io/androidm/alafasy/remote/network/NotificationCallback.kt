/*
 * Reports request results to observers as NotificationResponse values, posted via postValue from
 * any thread.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.notification.notification_list.NotificationResponse

class NotificationCallback(private val liveData: MutableLiveData<NotificationResponse>) : NetworkCallback<NotificationResponse>() {
    /**
     * A failure becomes a NotificationResponse that holds only message and status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = NotificationResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    /**
     * A null body is posted as it is.
     */
    override fun handleBody(response: NotificationResponse?) {
        liveData.postValue(response)
    }
}
