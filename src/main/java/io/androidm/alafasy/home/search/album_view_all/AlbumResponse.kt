/*
 * Gson model of an album search answer: the fields inherited from BaseResponse plus the list of
 * AlbumDetails read from the ResponseCollection field.
 */
package io.androidm.alafasy.home.search.album_view_all

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.search.AlbumDetails

@Keep
class AlbumResponse : BaseResponse() {

    @SerializedName("ResponseCollection")
    @Expose
    var albumList : ArrayList<AlbumDetails>?= null
}
