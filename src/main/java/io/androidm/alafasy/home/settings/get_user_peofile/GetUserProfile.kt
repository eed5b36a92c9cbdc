/*
 * Gson model passed to fetchUserProfile, carrying cid under "CId".
 */
package io.androidm.alafasy.home.settings.get_user_peofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetUserProfile {

    @SerializedName("CId")
    @Expose
    var cid: String? = null
}
