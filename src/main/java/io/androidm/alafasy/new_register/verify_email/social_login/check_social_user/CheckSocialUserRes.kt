/*
 * Gson response to the social-user check. It adds to the BaseResponse fields a nested Response
 * with existence flags and an email, left null when absent.
 */
package io.androidm.alafasy.new_register.verify_email.social_login.check_social_user

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class CheckSocialUserRes : BaseResponse() {

    @Expose
    @SerializedName("Response")
    var response: Response? = null

}
