/*
 * Adapts Retrofit's Callback into two hooks for subclasses: handleBody receives the body of a
 * successful reply, and handleError receives a Throwable plus a status code for every other
 * outcome. Connection failures and unsuccessful replies both use -500 with a localized message,
 * while other throwables keep their own message and use -2.
 */
package io.androidm.alafasy.remote.network

import android.util.Log
import io.androidm.alafasy.R
import io.androidm.alafasy.base.AppClass
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class NetworkCallback<T : Any> : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Connection problems get a generic message, anything else is passed on as is
        if (t is SocketTimeoutException || t is SocketException || t is ConnectException || t is TimeoutException || t is IOException ||
            t is UnknownHostException)
            handleError(
                Error(AppClass.appContext.getString(R.string.something_went_wrong)),
                -500
            )
        else {

            // Only this branch logs, under the OkHttp tag.
            Log.d("OkHttp", t.localizedMessage ?: t.toString())
            handleError(
                t,
                -2
            )
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {

        // A 404 reply, for example, is not successful and reaches handleError with -500, the same
        // code as a connection failure.
        if (response.isSuccessful)
            handleBody(response.body())
        else
            handleError(Error(AppClass.appContext.getString(R.string.you_may_not_connected_to_server)), -500)
    }

    abstract fun handleError(t: Throwable, code: Int)

    abstract fun handleBody(body: T?)
}
