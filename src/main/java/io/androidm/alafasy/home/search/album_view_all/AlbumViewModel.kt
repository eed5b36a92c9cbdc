/*
 * Keeps the LiveData that ApiRepository returns for the latest album search; each albumSearch call
 * replaces it, so observers must attach after that call.
 */
package io.androidm.alafasy.home.search.album_view_all

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.home.search.media_view_all.SearchMediaRequest
import io.androidm.alafasy.remote.network.ApiRepository

class AlbumViewModel: ViewModel() {

    var searhAlbumResponse : LiveData<AlbumResponse>? = null

    fun albumSearch(searchMediaRequest:SearchMediaRequest,languageId:String){
        searhAlbumResponse = ApiRepository.getInstance().searchAlbums(searchMediaRequest,languageId)
    }
}
