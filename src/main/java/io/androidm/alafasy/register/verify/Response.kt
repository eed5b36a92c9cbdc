/*
 * OTP verification payload: cid becomes the USER_ID extra for account creation, and appSession is
 * saved as APP_SESSION.
 */
package io.androidm.alafasy.register.verify

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Response {

    @Expose
    @SerializedName("CId")
    var cid: String? = null

    @Expose
    @SerializedName("AppSession")
    var appSession: String? = null
}
