package io.androidm.alafasy.home.my_saved.listion_history

import androidx.lifecycle.LiveData

import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.home.home_fragment.latest_relese.LatestRelease
import io.androidm.alafasy.remote.network.ApiRepository

class ListenHistoryViewModel: SongApiViewModel() {
    var listenHistorySong: LiveData<LatestRelease>? = null
    /**
     * Each call swaps in a new LiveData from fetchListenHistory. Observe listenHistorySong only
     * after calling, because it is null before that.
     */
    fun getListenHistorySong(songListRequest: SongListRequest, languageId: String){
        listenHistorySong = ApiRepository.getInstance().fetchListenHistory(songListRequest,languageId)
    }
}
