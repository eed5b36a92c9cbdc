/*
 * Describes one media item read by Gson from JSON, and lets it be passed between Android
 * components as a Parcelable. Each annotated field takes the value of the JSON key named in its
 * SerializedName. pId and the four download fields carry no Gson annotations. The parcel
 * constructor must read every field in exactly the order writeToParcel writes it, and Android
 * rebuilds instances through CREATOR.
 */
package io.androidm.alafasy.home.home_fragment.latest_relese

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code-shrinking tools from removing or renaming this class, which Gson builds by
 * reflection.
 */
@Keep
class SongDetails(): Parcelable{
    /**
     * The String fields start as "" but are nullable, so a JSON null or a null read from a parcel
     * can leave them null.
     */
    @SerializedName("Id")
    @Expose
    var id: String? = ""
    @SerializedName("Category_Fk_Id")
    @Expose
    var categoryFkId: String? = ""
    @SerializedName("Chapter_Fk_Id")
    @Expose
    var chapterFkId: String? = ""
    @SerializedName("Album_Fk_Id")
    @Expose
    var albumFkId: String? = ""
    @SerializedName("Name")
    @Expose
    var name: String? = ""
    @SerializedName("Description")
    @Expose
    var description: String? = ""
    @SerializedName("SortOrder")
    @Expose
    var sortOrder: String? = ""
    @SerializedName("Special")
    @Expose
    var special: String? = ""
    @SerializedName("HijriYear")
    @Expose
    var hijriYear: String? = ""
    @SerializedName("MiladyYear")
    @Expose
    var miladyYear: String? = ""
    @SerializedName("MakiyaMadaniyah")
    @Expose
    var makiyaMadaniyah: String? = ""
    @SerializedName("Recording")
    @Expose
    var recording: String? = ""
    @SerializedName("ReadingType")
    @Expose
    var readingType: String? = ""
    @SerializedName("CategoryName")
    @Expose
    var categoryName: String? = ""
    @SerializedName("ChapterName")
    @Expose
    var chapterName: String? = ""
    @SerializedName("AlbumName")
    @Expose
    var albumName: String? = ""
    @SerializedName("MediaFile")
    @Expose
    var mediaFile: String? = ""
    @SerializedName("Thumb")
    @Expose
    var thumb: String? = ""
    @SerializedName("Media")
    @Expose
    var media: String? = ""

    /**
     * pId has no Gson annotations, and it is the first value written to and read from the parcel.
     */
    var pId: Int = 0
    @SerializedName("MediaTypeId")
    @Expose
    var mediaTypeId: Int = 0

    /**
     * These download fields are non-null and have no Gson annotations. downloaded_status and
     * localPath must stay non-null because the parcel constructor asserts them with !!.
     */
    var downloaded_at: Int = 0
    var downloaded_status: String = ""
    var downloadedID: Long = 0
    var localPath: String = ""

    @SerializedName("IsAddToPlaylist")
    @Expose
    var isAddToPlaylist: Boolean = false
    @SerializedName("IsFavourite")
    @Expose
    var isFavourite: Boolean = false
    @SerializedName("IsDownloaded")
    @Expose
    var isDownloaded: Boolean = false
    @SerializedName("IsSubscriptionRequired")
    @Expose
    var isSubscriptionRequired: Boolean = false
    @SerializedName("IsExternalUrl")
    @Expose
    var isExternalUrl: Boolean = false
    @SerializedName("IsAudioLinked")
    @Expose
    var isAudioLinked: Boolean = false
    @SerializedName("IsVideoLinked")
    @Expose
    var isVideoLinked: Boolean = false
    @SerializedName("IsPdfLinked")
    @Expose
    var isPdfLinked: Boolean = false


    /**
     * Reads values in the same order as writeToParcel: three ints, a string, a long, a string,
     * nineteen nullable strings and then eight boolean bytes. Adding or moving a field on only one
     * side shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        pId = parcel.readInt()
        mediaTypeId = parcel.readInt()
        downloaded_at = parcel.readInt()
        // The !! throws if the parcel holds null here. writeToParcel always writes the non-null
        // downloaded_status, so a round trip through this class gets a value back.
        downloaded_status = parcel.readString()!!
        downloadedID = parcel.readLong()
        localPath = parcel.readString()!!
        id = parcel.readString()
        categoryFkId = parcel.readString()
        chapterFkId = parcel.readString()
        albumFkId = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        sortOrder = parcel.readString()
        special = parcel.readString()
        hijriYear = parcel.readString()
        miladyYear = parcel.readString()
        makiyaMadaniyah = parcel.readString()
        recording = parcel.readString()
        readingType = parcel.readString()
        categoryName = parcel.readString()
        chapterName = parcel.readString()
        albumName = parcel.readString()
        mediaFile = parcel.readString()
        thumb = parcel.readString()
        media = parcel.readString()
        // Any non-zero byte reads as true. writeToParcel writes 1 for true and 0 for false.
        isAddToPlaylist = parcel.readByte() != 0.toByte()
        isFavourite = parcel.readByte() != 0.toByte()
        isDownloaded = parcel.readByte() != 0.toByte()
        isSubscriptionRequired = parcel.readByte() != 0.toByte()
        isExternalUrl = parcel.readByte() != 0.toByte()
        isAudioLinked = parcel.readByte() != 0.toByte()
        isVideoLinked = parcel.readByte() != 0.toByte()
        isPdfLinked = parcel.readByte() != 0.toByte()
    }

    /**
     * Nullable strings are written as they are, so a null id or name comes back as null, not "".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pId)
        parcel.writeInt(mediaTypeId)
        parcel.writeInt(downloaded_at)
        parcel.writeString(downloaded_status)
        parcel.writeLong(downloadedID)
        parcel.writeString(localPath)
        parcel.writeString(id)
        parcel.writeString(categoryFkId)
        parcel.writeString(chapterFkId)
        parcel.writeString(albumFkId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(sortOrder)
        parcel.writeString(special)
        parcel.writeString(hijriYear)
        parcel.writeString(miladyYear)
        parcel.writeString(makiyaMadaniyah)
        parcel.writeString(recording)
        parcel.writeString(readingType)
        parcel.writeString(categoryName)
        parcel.writeString(chapterName)
        parcel.writeString(albumName)
        parcel.writeString(mediaFile)
        parcel.writeString(thumb)
        parcel.writeString(media)
        parcel.writeByte(if (isAddToPlaylist) 1 else 0)
        parcel.writeByte(if (isFavourite) 1 else 0)
        parcel.writeByte(if (isDownloaded) 1 else 0)
        parcel.writeByte(if (isSubscriptionRequired) 1 else 0)
        parcel.writeByte(if (isExternalUrl) 1 else 0)
        parcel.writeByte(if (isAudioLinked) 1 else 0)
        parcel.writeByte(if (isVideoLinked) 1 else 0)
        parcel.writeByte(if (isPdfLinked) 1 else 0)
    }

    /**
     * Returns 0 because every field is a primitive or a String, and none of them is a file
     * descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Java code, and Android's Parcelable lookup, the static
     * CREATOR field they expect.
     */
    companion object CREATOR : Parcelable.Creator<SongDetails> {
        override fun createFromParcel(parcel: Parcel): SongDetails {
            return SongDetails(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the caller to fill in.
         */
        override fun newArray(size: Int): Array<SongDetails?> {
            return arrayOfNulls(size)
        }
    }
}
