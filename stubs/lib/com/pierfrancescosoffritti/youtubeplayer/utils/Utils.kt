// Stand-in for the old YouTube player library's utils.Utils (no registry serves the library):
// only isOnline, which does the real connectivity check; the app uses it everywhere.
package com.pierfrancescosoffritti.youtubeplayer.utils

import android.content.Context
import android.net.ConnectivityManager

object Utils {
    @JvmStatic
    fun isOnline(context: Context?): Boolean { // callers pass Fragment.context, as to the library's Java method
        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
