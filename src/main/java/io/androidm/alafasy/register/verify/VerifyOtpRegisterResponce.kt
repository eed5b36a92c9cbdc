/*
 * Gson model pairing the BaseResponce fields with the verify Response payload under "Response".
 */
package io.androidm.alafasy.register.verify

import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponce

class VerifyOtpRegisterResponce :BaseResponce() {

    @SerializedName("Response")
    var response: Response? = null
}
