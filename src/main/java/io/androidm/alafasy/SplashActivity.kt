/*
 * Launch screen that prepares settings and local download state, then routes to language
 * selection, email verification or home after a delay. onCreate fills default settings, closes a
 * duplicate launcher instance, takes a song id from an incoming link and matches each stored
 * song's download status against DownloadManager. A delayed task may restore a saved session into
 * preferences, and then LANGUAGE_ID and USER_ID decide the next screen.
 */
package io.androidm.alafasy

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.facebook.FacebookSdk
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.new_register.verify_email.VerifyEmailActivity
import io.androidm.alafasy.register.language.SelectLanguageActivity
import io.androidm.alafasy.remote.local.AlafasiDataBase
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils
import org.json.JSONException
import org.json.JSONObject
import bolts.AppLinks

class SplashActivity : BaseActivity() {
    /**
     * Stays empty unless the launch link carries the song parameter, and is passed to home either
     * way.
     */
    private var songId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults are written only when a key is unset, so a value chosen earlier survives each
        // launch; TIMER_VALUE below follows the same rule.
        if (AppPreferences.getString(this,"AUTO_PLAY_TYPE").isEmpty()){
            AppPreferences.putString(this,"AUTO_PLAY_TYPE","1")
        }


        FacebookSdk.sdkInitialize(this)

        // Below API 16 the window fullscreen flag is used; newer levels hide the status bar
        // through the decor view's system UI flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }

        // A launcher start while the app's task already exists is not the task root, so it closes
        // and the existing task stays in front.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash)
        val targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, intent)

        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: $targetUrl")
        }

        if (TextUtils.isEmpty(AppPreferences.getString(this, "TIMER_VALUE"))) {
            AppPreferences.putString(this, "TIMER_VALUE", "30")
        }

        // Deep links carry the song id in the "mi" query parameter; a link without it opens home as is
        if (intent.data != null) {
            val uri: Uri = intent.data!!

            Uri.parse(uri.toString()).also {
                songId = it.getQueryParameter("mi") ?: ""
            }

        }

        val list = AlafasiDataBase.getInstance(this).songDetailsDao().getAllSongs()
        for (song in list) {
            // A row marked "190" whose download succeeded becomes "200" with its resolved path; a
            // running download marks a row "190" and keeps its current local path.
            val status = getStatus(song.downloadedID)

            // Example: a row stored as "190" whose download now reports successful is saved as
            // "200"; a row already "200", or one whose download failed, paused or is pending, is
            // left unchanged.
            if (status == DownloadManager.STATUS_SUCCESSFUL && song.downloaded_status == "190") {
                AlafasiDataBase.getInstance(this).songDetailsDao().updateDownload(
                    song.downloadedID,
                    getPath(song.downloadedID), "200"
                )
            } else if (status == DownloadManager.STATUS_RUNNING) {
                AlafasiDataBase.getInstance(this).songDetailsDao().updateDownload(
                    song.downloadedID,
                    song.localPath, "190"
                )
            }
        }

        AppUtils.initialize(this)

        // Routing runs 3000 ms after onCreate, so the splash layout stays visible for that time.
        Handler().postDelayed({
            runOnUiThread {

                val permission = cheackPremission()
                if (permission) {
                    // A saved session is restored only when permission is granted and no user id
                    // is stored yet.
                    if (AppPreferences.getString(this, "USER_ID").isEmpty()) {
                        val savedData = mReadJsonData()

                        // Empty file content counts as no file, so parsing is skipped.
                        val json = if (!savedData.isNullOrEmpty()) savedData else null

                        if (json != null) {
                            try {

                                var jsonObject = JSONObject(json)
                                AppPreferences.putString(this, "EMAIL", jsonObject.optString("email"))
                                // getString throws when "dic" is missing while optString yields an
                                // empty string; since EMAIL is already written, such a file leaves
                                // USER_ID empty and leads to email verification.
                                AppPreferences.putString(this, "USER_ID", jsonObject.getString("dic"))
                                AppPreferences.putString(this, "NAME", jsonObject.optString("name"))
                                AppPreferences.putString(this, "APP_SESSION", jsonObject.getString("AppSession"))
                                AppPreferences.putString(this, "IS_GUEST_USER", jsonObject.optString("isGuest"))


                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // A missing language is checked before a missing user id, so a new user picks a
                // language first.
                if (AppPreferences.getString(this, "LANGUAGE_ID").isEmpty()) {

                    val intent = Intent(this, SelectLanguageActivity::class.java)
                    startActivity(intent)
                    finish()
                }
               else if (AppPreferences.getString(this, "USER_ID").isEmpty()) {

                    val intent = Intent(this, VerifyEmailActivity::class.java)

                    startActivity(intent)
                    finish()
                } else {
                    Intent(this, HomeActivity::class.java).apply {
                        putExtra(
                            "songID",
                            songId
                        )
                        // Clearing the task removes the splash and any earlier screens, so Back
                        // from home does not return to them.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also {
                        startActivity(it)
                    }
                    finish()
                }
            }
        }, 3000)
    }
}
