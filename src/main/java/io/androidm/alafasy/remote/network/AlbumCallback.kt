/*
 * Turns the result of a request into one AlbumResponse posted to the held MutableLiveData, so
 * observers read success and failure from the same stream.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.search.album_view_all.AlbumResponse

class AlbumCallback (private val liveData: MutableLiveData<AlbumResponse>) : NetworkCallback<AlbumResponse>() {
    /**
     * On failure, a new AlbumResponse carries only the throwable's localized message, which may be
     * null, and the given status.
     */
    override fun handleError(t: Throwable, status: Int) {
        val response = AlbumResponse()
        response.responseMessage = t.localizedMessage
        response.responseStatus = status
        liveData.postValue(response)
    }

    override fun handleBody(response: AlbumResponse?) {
        liveData.postValue(response)
    }
}
