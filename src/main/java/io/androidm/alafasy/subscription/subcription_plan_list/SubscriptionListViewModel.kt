/*
 * Exposes server calls for the plan list and for receipt verification as LiveData from
 * ApiRepository. Each call replaces its field with a new LiveData, so callers must observe the
 * field after calling.
 */
package io.androidm.alafasy.subscription.subcription_plan_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.SongListRequest
import io.androidm.alafasy.remote.network.ApiRepository
import io.androidm.alafasy.subscription.subcription_plan_list.recipet.PurchaseRequest

class SubscriptionListViewModel : ViewModel() {
    /**
     * Null until getLatestReleseSong runs.
     */
    var latestReslese: LiveData<SubcriptionREs>? = null
    var androidVerifyReceipt: LiveData<BaseResponse>? = null
    fun getLatestReleseSong(songListRequest: SongListRequest, languageId: String) {
        latestReslese =
                ApiRepository.getInstance().fetchSubscriptionList(songListRequest, languageId)
    }
    /**
     * Despite its name, songListRequest here carries the purchase receipt.
     */
    fun androidVerifyReceipt(songListRequest: PurchaseRequest, languageId: String) {
        androidVerifyReceipt =
                ApiRepository.getInstance().verifyPurchaseReceipt(songListRequest, languageId)
    }
}
