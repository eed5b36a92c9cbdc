/*
 * Login reply that inherits the shared BaseResponse fields and adds the nested user Response read
 * from the "Response" key.
 */
package io.androidm.alafasy.register.login

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse

@Keep
class LoginResponse : BaseResponse() {

    @Expose
    @SerializedName("Response")
    var response: Response? = null
}
