/*
 * Posts the contact-us type reply, or a built ContactUsTypeResponse that describes the failure, to
 * the LiveData supplied by the caller.
 */
package io.androidm.alafasy.remote.network

import androidx.lifecycle.MutableLiveData
import io.androidm.alafasy.contact_us.contact_us_type.ContactUsTypeResponse

class ContactUsTypeCallback(
    private val liveData: MutableLiveData<ContactUsTypeResponse>
) : NetworkCallback<ContactUsTypeResponse>() {

    override fun handleError(t: Throwable, code: Int) {

        // A new object is made on each failure, so no reply that was posted earlier is changed
        // here.
        val fail = ContactUsTypeResponse()
        fail.responseMessage = t.localizedMessage
        fail.responseStatus = code
        liveData.postValue(fail)

    }

    override fun handleBody(body: ContactUsTypeResponse?) {

        liveData.postValue(body)

    }

}
