/*
 * ViewModel that starts category-details and tab-list requests through the ApiRepository singleton
 * and keeps each result as LiveData. Each call replaces the stored reference, so observers must
 * subscribe after the call.
 */
package io.androidm.alafasy.details.category_details

import androidx.lifecycle.LiveData
import io.androidm.alafasy.base.SongApiViewModel
import io.androidm.alafasy.details.category_details.tab_list.TabListReq
import io.androidm.alafasy.details.category_details.tab_list.TabResponse
import io.androidm.alafasy.remote.network.ApiRepository

class CategoryDetailsViewModel : SongApiViewModel() {
    var categoryDetailsResponse: LiveData<CategoryDetailsResponse>? = null
    var categoryTabsResponse: LiveData<TabResponse>? = null

    /**
     * languageId is passed to the repository alongside the body; both properties stay null until
     * their fetch runs.
     */
    fun getCategoryDetails(categoryDetailsRequest: CategoryDetailsRequest, languageId: String) {
        categoryDetailsResponse = ApiRepository.getInstance().fetchCategoryDetails(categoryDetailsRequest, languageId)
    }

    /**
     * The tab list goes to categoryTabsResponse, apart from the details result.
     */
    fun getCategoryDetailsTabing(tabListReq: TabListReq, languageId: String) {
        categoryTabsResponse = ApiRepository.getInstance().fetchCategoryTabs(tabListReq, languageId)
    }
}
