/*
 * Gson envelope on top of BaseResponse that maps the Response object into categoryDetails; the
 * property stays null when that key is absent or null.
 */
package io.androidm.alafasy.details.category_details

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails

@Keep
class CategoryDetailsResponse : BaseResponse() {
    @SerializedName("Response")
    @Expose
    var categoryDetails: CategoryDetails? = null
}
