/*
 * Holds the LiveData for the latest category page request; getCategoryList swaps in a new
 * repository LiveData, so callers must observe categoryList after calling it.
 */
package io.androidm.alafasy.view_all.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.remote.network.ApiRepository

class CategoryViewModel : ViewModel() {
    var categoryList: LiveData<CategoryResponse?>? = null

    fun getCategoryList(songListRequest: SongListRequest, languageId: String) {
        categoryList =
            ApiRepository.getInstance().fetchCategoryList(songListRequest, languageId)
    }
}
