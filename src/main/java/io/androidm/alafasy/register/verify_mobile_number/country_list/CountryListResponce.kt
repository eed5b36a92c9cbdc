/*
 * Extends BaseResponce so that Gson maps the ResponseCollection JSON array into CountryList
 * entries. The list stays null when that key is absent.
 */
package io.androidm.alafasy.register.verify_mobile_number.country_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponce

class CountryListResponce: BaseResponce() {
    @SerializedName("ResponseCollection")
    @Expose
    var list: List<CountryList>? = null
}
