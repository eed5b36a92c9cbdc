package io.androidm.alafasy.remote.network

import androidx.lifecycle.o
import io.androidm.alafasy.ShareSongDetailsResponse

class ShareSongDetailsCallback(
    private val liveData: o
) : NetworkCallback<ShareSongDetailsResponse>() {

    /**
     * A failure becomes a blank response holding the -500 or -2 code; observers check
     * responseStatus.
     */
    override fun handleError(t: Throwable, code: Int) {

        val fail = ShareSongDetailsResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.l(fail)

    }

    override fun handleBody(body: ShareSongDetailsResponse?) {

        liveData.l(body)

    }

}
