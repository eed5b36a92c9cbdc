/*
 * Sets up process-wide state when the application starts: it enables multidex, initialises the
 * database and stores this instance in static fields for code that has no Context of its own. The
 * night-mode flag is read from preferences in onCreate and written back through
 * setIsNightModeEnabled under the same "NIGHT_MODE" key. The companion fields only hold usable
 * values after onCreate has run.
 */
package io.androidm.alafasy.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils

open class AppClass : MultiDexApplication() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppUtils.applyConfigurationChange(this)
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        AlafasiDataBase.initDatabase(this);


        // appContext and setIsNightModeEnabled dereference context with !!, so they throw if
        // called before this assignment runs.
        context = this
        singleton = this
        activityList = arrayListOf()
        isNightModeEnabled = AppPreferences.getString(this, "NIGHT_MODE")
    }


    lateinit var activityList: ArrayList<Activity>

    companion object {
        @SuppressLint("StaticFieldLeak")
        var singleton: AppClass? = null

        @SuppressLint("StaticFieldLeak")
        var context: Context? = null

        val appContext: Context
            get() = context!!

        fun getInstance(): AppClass {
            if (singleton == null) {
                singleton = AppClass()
            }
            return singleton!!
        }

        // Kept as a string, not a Boolean; it reads "false" until onCreate loads the stored value.
        var isNightModeEnabled = "false"
            private set

        fun setIsNightModeEnabled(isEnable: String) {
            isNightModeEnabled = isEnable
            AppPreferences.putString(context!!, "NIGHT_MODE", isEnable)
        }
    }
}
