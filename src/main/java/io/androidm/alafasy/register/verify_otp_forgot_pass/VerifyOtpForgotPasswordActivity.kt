/*
 * Lets a user enter the one-time code sent to a phone number during password recovery and checks
 * it through VerifyOtpForgotPasswordViewModel. The number comes in the MOBILE_NUMBER intent extra.
 * It is displayed, sent with the code and the stored LANGUAGE_ID, and passed on after a successful
 * check. Each continue click starts a new request and observes the LiveData it returns. A
 * responseStatus of 1 opens CreatePasswordActivity with the returned cid as USER_ID.
 */
package io.androidm.alafasy.register.verify_otp_forgot_pass

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.create_password.CreatePasswordActivity
import io.androidm.alafasy.register.verify.VerifyOtpForRegisterRequest
import io.androidm.alafasy.remote.local.AppPreferences

class VerifyOtpForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_verify_otp)

        val playListTvName = findViewById<TextView>(R.id.playListName)
        playListTvName.text = ""
        val backBtn = findViewById<ImageView>(R.id.backImg)
        backBtn.setOnClickListener {
            finish()
        }

        val verifyOtpViewModel = ViewModelProviders.of(this).get(VerifyOtpForgotPasswordViewModel::class.java)

        val sendTo = findViewById<TextView>(R.id.otpSentOnTv)
        sendTo.text = getString(R.string.otp_sent_on) + intent.getStringExtra("MOBILE_NUMBER")

        val continueBtn = findViewById<AppCompatTextView>(R.id.continueBtn)
        continueBtn.setOnClickListener {

            val otp = findViewById<AppCompatEditText>(R.id.otpEdt)
            // The code is trimmed before the check, so input of only spaces counts as empty and
            // sends no request.
            if (TextUtils.isEmpty(otp.text.toString().trim())) {
                showToast(getString(R.string.enter_otp))
                return@setOnClickListener
            }

            // When offline, the click only shows the connection toast.
            if (isNetworkAvailable) {
                val progressBar = showProgressBar()
                val verifyModel = VerifyOtpForRegisterRequest()
                verifyModel.phoneNo = intent.getStringExtra("MOBILE_NUMBER")
                verifyModel.oTP = otp.text.toString().trim()

                val langId = AppPreferences.getPreference(this@VerifyOtpForgotPasswordActivity, "LANGUAGE_ID")
                // This call must come before observe, because it replaces
                // verifyOtpRegisterResponce with a new LiveData and the observer has to attach to
                // that one.
                verifyOtpViewModel.verifyOtpRegisterResponce(verifyModel, langId)
                verifyOtpViewModel.verifyOtpRegisterResponce!!.observe(this
                ) { baseResponse ->
                    removeProgressBar(progressBar)
                    showToast(baseResponse!!.responseMessage!!)
                    // The message is shown for every result. Any status other than 1 keeps the
                    // user on this screen so they can try again.
                    if (baseResponse.responseStatus == 1) {
                        startActivity(
                            Intent(this@VerifyOtpForgotPasswordActivity, CreatePasswordActivity::class.java).putExtra("USER_ID",baseResponse.response!!.cid).putExtra("MOBILE_NUMBER", intent.getStringExtra("MOBILE_NUMBER"))
                        )
                    }
                }
            }

        }


    }
}
