/*
 * Gson request body sent by SongApiViewModel.saveDeviceInfo to register a device, carrying the
 * phone number, CId, device type, device UDID, notification id and language id.
 */
package io.androidm.alafasy.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class SaveDeviceInfo {

    @SerializedName("PhoneNo")
    @Expose
     var phoneNo: String? = null
    @SerializedName("CId")
    @Expose
     var cId: String? = null
    @SerializedName("DeviceTypeId")
    @Expose
     var deviceTypeId: String? = null
    @SerializedName("DeviceUDID")
    @Expose
     var deviceUDID: String? = null
    @SerializedName("NotificationId")
    @Expose
     var notificationId: String? = null
    @SerializedName("LanguageId")
    @Expose
     var languageId: String? = null

}
