/*
 * Home reply on BaseResponse with a nullable Response under key Response;
 * HomeFragmentViewModel.homeServices exposes this type through LiveData.
 */
package io.androidm.alafasy.home.home_fragment

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

@Keep
class HomeApiResponse : BaseResponse() {

    @SerializedName("Response")
    @Expose
    var response: Response? = null

}
