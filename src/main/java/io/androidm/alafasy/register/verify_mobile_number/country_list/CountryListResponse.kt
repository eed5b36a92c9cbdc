/*
 * Maps the same ResponseCollection array into CountryList entries, but on top of BaseResponse.
 * @Keep stops the class from being removed or renamed when code is shrunk.
 */
package io.androidm.alafasy.register.verify_mobile_number.country_list

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class CountryListResponse: BaseResponse() {
    @SerializedName("ResponseCollection")
    @Expose
    var list: List<CountryList>? = null
}
