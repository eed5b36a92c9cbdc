/*
 * Home reply on BaseResponce, holding the same-package Response under JSON key Response; null when
 * the key is missing.
 */
package io.androidm.alafasy.home.home_fragment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponce

class HomeApiResponce : BaseResponce() {

    @SerializedName("Response")
    @Expose
    var response: Response? = null

}
