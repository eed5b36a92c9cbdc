/*
 * Gson response for the email check: the BaseResponse fields plus the nested Response with the
 * verification flag, left null when the server omits it.
 */
package io.androidm.alafasy.new_register.verify_email

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class VerifyEmailResponse : BaseResponse() {


    @SerializedName("Response")
    @Expose
    var response: Response? = null


}
