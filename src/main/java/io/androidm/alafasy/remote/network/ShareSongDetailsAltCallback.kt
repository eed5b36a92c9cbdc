/*
 * Forwards a song-sharing details reply to a LiveData, or a new ShareSongDetailsResponse that
 * holds the error message and status code when the call fails.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.ShareSongDetailsResponse

class ShareSongDetailsAltCallback(
    private val liveData: MutableLiveData<ShareSongDetailsResponse>
) : NetworkCallback<ShareSongDetailsResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        val fail = ShareSongDetailsResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: ShareSongDetailsResponse?) {

        liveData.postValue(body)

    }

}
