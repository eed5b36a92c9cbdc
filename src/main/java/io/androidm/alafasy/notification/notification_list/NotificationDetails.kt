/*
 * Holds one notification as Gson parses it from the server's JSON, and carries it between
 * activities as a Parcelable. Every field defaults to an empty string. The parcel constructor
 * reads fields in the same order writeToParcel writes them, and CREATOR lets the platform rebuild
 * an instance from an intent extra.
 */
package io.androidm.alafasy.notification.notification_list

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class NotificationDetails() : Parcelable {
    @Expose
    @SerializedName("Id")
    var id: String = ""

    @Expose
    @SerializedName("Title")
    var title: String = ""

    @Expose
    @SerializedName("Description")
    var description: String = ""

    @Expose
    @SerializedName("SendDateTime")
    var sendDateTime: String = ""

    constructor(parcel: Parcel) : this() {
        // Reads must follow the write order id, title, description, sendDateTime. Reordering
        // either side would silently swap field values.
        id = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        sendDateTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(sendDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so the Parcelable machinery can find it when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<NotificationDetails> {
        override fun createFromParcel(parcel: Parcel): NotificationDetails {
            return NotificationDetails(parcel)
        }

        override fun newArray(size: Int): Array<NotificationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
