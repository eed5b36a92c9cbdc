/*
 * Force-update payload: whether the user is active and the Android version number, defaulting to
 * false and 0.
 */
package io.androidm.alafasy.home.forceupdate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response {

    @SerializedName("IsUserActive")
    @Expose
    var isUserActive: Boolean = false

    @SerializedName("AndroidVersion")
    @Expose
    var androidVersion: Int = 0

}
