/*
 * Wraps one private SharedPreferences file, APPLICATION_PREF, in static helpers for storing and
 * reading strings, and provides a reset. Reads turn a missing value or the literal text "null"
 * into an empty string. The reset keeps the language and night-mode values, wipes the file and
 * writes them back with an auto-play value of "1". It then removes every fragment of the
 * HomeActivity and opens VerifyEmailActivity in a new, cleared task.
 */
package io.androidm.alafasy.remote.local

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.new_register.verify_email.VerifyEmailActivity

class AppPreferences {
    companion object {
        private fun getEditor(context: Context): SharedPreferences.Editor {
            return getPreferences(context).edit()
        }

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("APPLICATION_PREF", Context.MODE_PRIVATE)
        }

        fun putString(context: Context, key: String, value: String) {
            getEditor(context).putString(key, value).apply()
        }

        fun getString(context: Context, key: String): String {
            val string = getPreferences(context).getString(key, "")!!
            // Example: a missing key and a stored "null" both return "", so callers never receive
            // null.
            return if (TextUtils.isEmpty(string)) "" else if (string == "null") "" else string
        }

        // Other names callers use for putString and getString.
        fun putString2(context: Context, key: String, value: String) = putString(context, key, value)

        fun getPreference(context: Context, key: String): String = getString(context, key)

        fun clearPreservingSettings(context: Activity) {
            val preferences = context.getSharedPreferences("APPLICATION_PREF", Context.MODE_PRIVATE)
            // Read before clear() below, because clear() also wipes these two settings.
            val LANGUAGE_ID = getString(context,"LANGUAGE_ID")
            val NIGHT_MODE = getString(context,"NIGHT_MODE")

            preferences.edit().clear().apply()
            // The cast throws a ClassCastException unless the caller is a HomeActivity.
            val activity = context as HomeActivity
                putString(
                    context,
                    "LANGUAGE_ID",
                    LANGUAGE_ID
                )
                putString(
                    context,
                    "NIGHT_MODE",
                    NIGHT_MODE
                )
            putString(
                context,
                "AUTO_PLAY_TYPE",
                "1")

                val fragmentManager = activity.supportFragmentManager
                val fragments: List<Fragment> = fragmentManager.fragments
                // Each fragment gets its own transaction and commit.
                for (fragment in fragments) {
                    val transaction: FragmentTransaction =
                        activity.supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                }
                val intent = Intent(context, VerifyEmailActivity::class.java)
                // NEW_TASK with CLEAR_TOP, together with finishing HomeActivity below, keeps Back
                // from returning to the home screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                activity.finish()

        }
    }
}
