/*
 * Holds one country entry that Gson fills from JSON and that Android components pass to each other
 * as a Parcelable. The parcel constructor reads the fields in the same order that writeToParcel
 * writes them, so the two must change together. CREATOR rebuilds instances through that
 * constructor.
 */
package io.androidm.alafasy.register.verify_mobile_number.country_list

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Keep
class CountryList() : Parcelable {

    @SerializedName("Id")
    @Expose
    var id: String? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    @SerializedName("Code")
    @Expose
    var code: String? = null

    @SerializedName("DialCode")
    @Expose
    var dialCode: String? = null

    /**
     * Unlike the JSON fields above, it has no Gson annotations. It still travels through the
     * parcel like them.
     */
    private var flag: String? = null

    var isSection = false

    /**
     * Builds an entry that has only a name, such as a section header row when isSection is true.
     * The id, code and dialCode fields stay null.
     */
    constructor(name: String?, isSection: Boolean) : this() {
        this.name = name
        this.isSection = isSection
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        code = parcel.readString()
        dialCode = parcel.readString()
        flag = parcel.readString()
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        isSection = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(dialCode)
        parcel.writeString(flag)
        parcel.writeByte(if (isSection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryList> {
            override fun createFromParcel(parcel: Parcel): CountryList {
                return CountryList(parcel)
            }

            override fun newArray(size: Int): Array<CountryList?> {
                return arrayOfNulls(size)
            }
        }
    }


}
