/*
 * Takes a user with no stored session to the next screen by one of three paths through
 * VerifyUserEmailIViewModel. The typed email is checked locally and sent to the server, and the
 * answer picks LoginActivity or CreatePasswordActivity, with the email passed as the "EMAIL"
 * extra. Guest skip and social sign-in both end by writing the user to AppPreferences and, as
 * JSON, through createFile, then open HomeActivity as a new task. Social sign-in chains two calls
 * under one progress bar: checkSocialUser, then socialSignUp with the same request object.
 */
package io.androidm.alafasy.new_register.verify_email

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.new_register.verify_email.social_login.CheckSocialUser
import io.androidm.alafasy.new_register.verify_email.social_login.check_social_user.SocialType
import io.androidm.alafasy.register.create_password.CreatePasswordActivity
import io.androidm.alafasy.register.login.LoginActivity
import io.androidm.alafasy.register.login.Response
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.signin.SocialSignIn
import io.androidm.alafasy.utils.AppUtils

import org.json.JSONObject

import java.io.File

/**
 * Entry screen when no user is stored (first start after the language pick is done, or after
 * logout): the email decides between login and sign-up; social accounts and guest skip go to Home.
 */
class VerifyEmailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any click listener is set, so every handler can use it.
     */
    private lateinit var verifyUserEmailIViewModel: VerifyUserEmailIViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_email)
        // No user is stored here, so a saved session file belongs to a logged-out user and must
        // not be restored at the next start.
        File(Environment.getExternalStorageDirectory(), ".folderDir/source.text").delete()
        verifyUserEmailIViewModel = ViewModelProviders.of(this).get(VerifyUserEmailIViewModel::class.java)

        findViewById<AppCompatTextView>(R.id.continueBtn).setOnClickListener { verifyEmail() }
        findViewById<AppCompatTextView>(R.id.skipLogin).setOnClickListener { skipLogin() }
        findViewById<ImageView>(R.id.ivGoogle).setOnClickListener { socialLogin(SocialType.TYPE_GOOGLE) }
        findViewById<ImageView>(R.id.ivFacebook).setOnClickListener { socialLogin(SocialType.TYPE_FACEBOOK) }
        findViewById<ImageView>(R.id.ivTwitter).setOnClickListener { socialLogin(SocialType.TYPE_TWITTER) }

        requestPermission()
    }

    private fun verifyEmail() {
        // Trimmed, so an entry of only spaces counts as empty and gets the enter_email_id message.
        val email = findViewById<AppCompatEditText>(R.id.emailEdt).text.toString().trim()
        if (email.isEmpty()) {
            showToast(getString(R.string.enter_email_id))
            return
        }
        if (!AppUtils.isValidEmail(email)) {
            showToast(getString(R.string.enter_valid_email_address))
            return
        }
        // This check comes after local validation and before the progress bar, so an early return
        // leaves no bar on screen.
        if (!isNetworkAvailable) {
            return
        }
        val progressBar = showProgressBar()
        val request = VerifyEmailRequest()
        request.emailId = email
        verifyUserEmailIViewModel.verifyEmail(request, getLanguageId())
        verifyUserEmailIViewModel.verifyEmailResponse!!.observe(this, Observer { response ->
            removeProgressBar(progressBar)
            if (response!!.responseStatus == 1) {
                // A verified account signs in; a new email creates its password first.
                val next = if (response.response?.isEmailIdVerified == true) LoginActivity::class.java
                else CreatePasswordActivity::class.java
                startActivity(Intent(this, next).putExtra("EMAIL", email))
            } else {
                showToast(response.responseMessage.toString())
            }
        })
    }

    @SuppressLint("HardwareIds")
    private fun skipLogin() {
        val progressBar = showProgressBar()
        val request = SkipLoginRequest()
        // The guest is identified by the Settings.Secure ANDROID_ID; the HardwareIds lint warning
        // is suppressed for this.
        request.deviceToken = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        verifyUserEmailIViewModel.skipLogin(request, getLanguageId())
        verifyUserEmailIViewModel.skipLoginResponse!!.observe(this, Observer { response ->
            removeProgressBar(progressBar)
            if (response!!.responseStatus == 1) {
                AppPreferences.putString(this, "USER_ID", response.response!!.id.toString())
                AppPreferences.putString(this, "APP_SESSION", response.response!!.appSession.toString())
                AppPreferences.putString(this, "IS_GUEST_USER", "true")
                // Same keys as the saveUser JSON (dic, AppSession, isGuest), but isGuest is "true"
                // and there is no email, name or isLoginUser.
                val jsonObject = JSONObject()
                jsonObject.put("dic", response.response!!.id.toString())
                jsonObject.put("AppSession", response.response!!.appSession.toString())
                jsonObject.put("isGuest", "true")
                createFile(jsonObject.toString())
                openHome()
            } else {
                showToast(response.responseMessage.toString())
            }
        })
    }

    /**
     * The provider hands over the account; the server is asked whether it knows it (its EmailId
     * names the account a known social key belongs to), then signs it up or in.
     */
    @SuppressLint("HardwareIds")
    private fun socialLogin(socialType: Int) {
        if (!isNetworkAvailable) {
            return
        }
        // The provider's email, user key and name fill one request object, which is reused
        // unchanged for the sign-up call apart from socialEmail.
        val account = SocialSignIn.signIn(socialType)
        val request = CheckSocialUser()
        request.socialType = socialType
        request.socialEmail = account.email
        request.socialUserKey = account.userKey
        request.name = account.name
        request.deviceToken = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // Sends whatever USER_ID is stored at that moment, for example the id an earlier guest
        // skip saved.
        request.cId = AppPreferences.getString(this, "USER_ID")
        val progressBar = showProgressBar()
        verifyUserEmailIViewModel.checkSocialUser(request, getLanguageId())
        verifyUserEmailIViewModel.checkSocialUserRes!!.observe(this, Observer { checkResponse ->
            if (checkResponse!!.responseStatus != 1) {
                removeProgressBar(progressBar)
                showToast(checkResponse.responseMessage.toString())
                return@Observer
            }
            // If the provider gave a@x and the server answers emailId b@y for this key, the
            // sign-up sends b@y; a null or empty emailId keeps a@x.
            if (!TextUtils.isEmpty(checkResponse.response?.emailId)) {
                request.socialEmail = checkResponse.response!!.emailId!!
            }
            verifyUserEmailIViewModel.socialSignUp(request, getLanguageId())
            // This observer is added inside the first one, so sign-up starts only after a check
            // with status 1.
            verifyUserEmailIViewModel.socialSignUpRes!!.observe(this, Observer { loginResponse ->
                removeProgressBar(progressBar)
                if (loginResponse!!.responseStatus == 1) {
                    saveUser(loginResponse.response!!)
                    openHome()
                } else {
                    showToast(loginResponse.responseMessage.toString())
                }
            })
        })
    }

    /** Stores the signed-in user the way LoginActivity does. */
    private fun saveUser(user: Response) {
        // toString on a nullable field turns null into the text "null", and that text is what gets
        // stored.
        AppPreferences.putString(this, "USER_ID", user.id.toString())
        AppPreferences.putString(this, "USER_UUID", user.userId.toString())
        AppPreferences.putString(this, "NAME", user.name.toString())
        AppPreferences.putString(this, "EMAIL", user.emailId.toString())
        AppPreferences.putString(this, "MOBILE_NUMBER", user.phoneNo.toString())
        AppPreferences.putString(this, "IMAGE", user.profileImage.toString())
        AppPreferences.putString(this, "GENDER", user.gender.toString())
        AppPreferences.putString(this, "DOB", user.dateOfBirth.toString())
        AppPreferences.putString(this, "APP_SESSION", user.appSession.toString())
        AppPreferences.putString(this, "IS_GUEST_USER", "false")
        // TextUtils.isEmpty is true for null and for "", so either case stores "+965".
        AppPreferences.putString(this, "DIAL_CODE", if (TextUtils.isEmpty(user.dialCode)) "+965" else user.dialCode!!)

        val obj = JSONObject()
        obj.put("email", user.emailId.toString())
        obj.put("dic", user.id.toString())
        obj.put("name", user.name)
        obj.put("AppSession", user.appSession.toString())
        obj.put("isGuest", "false")
        // isLoginUser is the only boolean in the JSON; the isGuest flag is the string "false".
        obj.put("isLoginUser", true)
        createFile(obj.toString())
    }

    private fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Clearing the task means Back from Home does not return to this screen or any screen
        // before it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
