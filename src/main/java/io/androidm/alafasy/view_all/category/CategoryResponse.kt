/*
 * Gson model of a category list reply: the BaseResponse fields plus the ResponseCollection array,
 * which leaves categories null when absent. @Keep stops shrinking from removing it.
 */
package io.androidm.alafasy.view_all.category

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.home_fragment.category.CategoryDetails

@Keep
class CategoryResponse : BaseResponse() {
    @SerializedName("ResponseCollection")
    @Expose
    var categories: ArrayList<CategoryDetails>? = null

}
