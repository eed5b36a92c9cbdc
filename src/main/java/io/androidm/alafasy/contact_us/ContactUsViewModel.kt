/*
 * Keeps the LiveData returned by ApiRepository for the two contact-us calls. Each fetch or submit
 * replaces the stored LiveData with a new one from the repository. Each getter returns null until
 * its matching call has run. If ApiRepository.getInstance() returns null, the safe call leaves the
 * field null. The language id is passed through unchanged.
 */
package io.androidm.alafasy.contact_us

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.contact_us.contact_us_type.ContactUsTypeResponse
import io.androidm.alafasy.contact_us.contact_us_type.GetContactUsTypeRequest
import io.androidm.alafasy.remote.network.ApiRepository

class ContactUsViewModel : ViewModel(){
    private var contactUsTypeLiveData: LiveData<ContactUsTypeResponse>? = null
    private var submitLiveData: LiveData<BaseResponse>? = null
    fun submitContactUs(contactUsRequest: ContactUsRequest, langageId: String) {
        submitLiveData = ApiRepository.getInstance()?.submitContactUs(contactUsRequest, langageId)
    }

    fun fetchContactUsTypes(contactUsTypeRequest: GetContactUsTypeRequest, langageId: String) {
        contactUsTypeLiveData = ApiRepository.getInstance()?.fetchContactUsTypes(contactUsTypeRequest, langageId)
    }

    fun getSubmitResult() = submitLiveData


    fun getContactUsTypesResult(): LiveData<ContactUsTypeResponse>? = contactUsTypeLiveData
}
