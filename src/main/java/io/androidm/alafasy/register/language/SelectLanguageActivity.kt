/*
 * Lets the user pick English or Arabic and signs them in as a guest before opening the home
 * screen. A tap calls skipLogin with a language id: "2" for the English button, "1" for the Arabic
 * one. skipLogin sends the device's Android ID through the view model and observes the LiveData
 * that results. Only a response status of 1 stores the language, user id, session and guest flag.
 * It also writes them as JSON through createFile and replaces the task with HomeActivity.
 */
package io.androidm.alafasy.register.language

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.new_register.verify_email.SkipLoginRequest
import io.androidm.alafasy.new_register.verify_email.VerifyUserEmailIViewModel
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils

import kotlinx.android.synthetic.main.activity_select_language.*

import org.json.JSONException
import org.json.JSONObject

class SelectLanguageActivity : BaseActivity(), View.OnClickListener {

    private var verifyUserEmailIViewModel: VerifyUserEmailIViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below Jelly Bean a window flag hides the status bar. From Jelly Bean on, the decor
        // view's system UI flag does it instead.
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
        setContentView(R.layout.activity_select_language)
        // Written on every launch of this screen, before any language is chosen.
        AppPreferences.putString2(this, "AUTO_PLAY_TYPE", "1")
        englishBtn.setOnClickListener(this)
        arabicBtn.setOnClickListener(this)
        verifyUserEmailIViewModel = ViewModelProviders.of(this).get(VerifyUserEmailIViewModel::class.java)
    }

    /**
     * Called only after a successful guest login, so a failed login leaves the stored language
     * unchanged.
     */
    private fun setLanguage(id: String) {
        AppPreferences.putString2(this, "LANGUAGE_ID", id)
        AppUtils.setLocale(this)
    }

    @SuppressLint("HardwareIds")
    private fun skipLogin(languageId: String) {
        val progressBar = showProgressBar()
        val request = SkipLoginRequest()
        // The device's ANDROID_ID is sent as the device token.
        request.deviceToken = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        verifyUserEmailIViewModel!!.skipLogin(request, languageId)
        // Read only after skipLogin, since that call is what assigns this LiveData.
        val skipLoginResponse = verifyUserEmailIViewModel!!.skipLoginResponse
        skipLoginResponse!!.observe(this, Observer<LoginResponse> { response ->
            if (response!!.responseStatus != null && response.responseStatus == 1) {
                setLanguage(languageId)
                AppPreferences.putString2(this@SelectLanguageActivity, "USER_ID", response.response!!.id.toString())
                AppPreferences.putString2(this@SelectLanguageActivity, "APP_SESSION", response.response!!.appSession.toString())
                AppPreferences.putString2(this@SelectLanguageActivity, "IS_GUEST_USER", "true")
                try {
                    val jsonObject = JSONObject()
                    // Same values as the preferences above, under the keys dic, AppSession and
                    // isGuest. A JSONException is only printed, and navigation still goes ahead.
                    jsonObject.put("dic", response.response!!.id.toString())
                    jsonObject.put("AppSession", response.response!!.appSession.toString())
                    jsonObject.put("isGuest", "true")
                    createFile(jsonObject.toString())

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val intent = Intent(this@SelectLanguageActivity, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes this screen and any earlier ones from
                // the back stack.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
            // Runs on every emission, whether it succeeded or not.
            removeProgressBar(progressBar)
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.englishBtn -> {
                skipLogin("2")
            }
            R.id.arabicBtn -> skipLogin("1")
        }
    }
}
