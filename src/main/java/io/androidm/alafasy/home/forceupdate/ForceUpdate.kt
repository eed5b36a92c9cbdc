/*
 * Request body for the force-update check, passed by HomeFragmentViewModel.forseUpdate to
 * checkForceUpdate with Gson keys CId, DeviceToken and AppSession.
 */
package io.androidm.alafasy.home.forceupdate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForceUpdate {

    @SerializedName("CId")
    @Expose
    var customerId: String? = null

    @SerializedName("DeviceToken")
    @Expose
    var deviceToken: String? = null

    @SerializedName("AppSession")
    @Expose
    var appSession: String? = null

}
