/*
 * Gson wrapper that adds the Response object, which holds the Tabing and AppFilter lists, to the
 * fields inherited from BaseResponse.
 */
package io.androidm.alafasy.details.category_details.tab_list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.androidm.alafasy.base.BaseResponse

class TabResponse : BaseResponse()
{
    @SerializedName("Response")
    @Expose
    lateinit var response:io.androidm.alafasy.details.category_details.tab_list.Response
}
