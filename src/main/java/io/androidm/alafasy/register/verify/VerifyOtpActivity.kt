/*
 * Screen where the user enters the OTP sent to the number given in the DIAL_CODE and MOBILE_NUMBER
 * extras. Continue sends the trimmed code with that number to VerifyOtpViewModel. On status 1 it
 * saves the returned session and opens CreateAccountActivity with the returned id and the same
 * extras. Resend asks for a new code for the same dial code and number and only toasts the reply.
 * Both requests carry the stored LANGUAGE_ID and keep a progress bar up until the observed reply
 * arrives.
 */
package io.androidm.alafasy.register.verify

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.create_account.CreateAccountActivity
import io.androidm.alafasy.register.verify_mobile_number.VeifyPhoneNumaberResponse
import io.androidm.alafasy.register.verify_mobile_number.VerifyPhoneNoRequest
import io.androidm.alafasy.remote.local.AppPreferences
import kotlinx.android.synthetic.main.activity_verify_otp_layout.*

class VerifyOtpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_otp_layout)
        playListName.text = ""
        backImg.setOnClickListener {
            finish()
        }
        // ViewModelProviders scopes the model to this activity, so both click handlers share it
        // and it survives configuration changes.
        val verifyOtpViewModel = ViewModelProviders.of(this).get(VerifyOtpViewModel::class.java)
        // Builds the label from the otp_send_verify text, then the dial code, a space and the
        // number; dial code +1 and number 5550100 end the label with "+1 5550100".
        otpSentOnTv.text=getString(R.string.otp_send_verify)+intent.getStringExtra("DIAL_CODE")+" "+intent.getStringExtra("MOBILE_NUMBER")
        changeNumberTv.setOnClickListener {
            finish()
        }

        continueBtn.setOnClickListener {
            val otp = otpEdt.text.toString()
            // Trims before checking, so a code made only of spaces is refused with the enter_otp
            // toast and nothing is sent.
            if (TextUtils.isEmpty(otp.trim())) {
                showToast(getString(R.string.enter_otp))
                return@setOnClickListener
            }
            // When offline, a tap only shows the connection toast.
            if (isNetworkAvailable){
                val progressBar =  showProgressBar()
                val verifyOtpForRegisterRequest = VerifyOtpForRegisterRequest()
                verifyOtpForRegisterRequest.phoneNo = intent.getStringExtra("MOBILE_NUMBER")
                verifyOtpForRegisterRequest.oTP = otp.trim()
                verifyOtpViewModel.verifyOtpRegisterResponce(verifyOtpForRegisterRequest, AppPreferences.getString(this@VerifyOtpActivity, "LANGUAGE_ID"))
                // The LiveData is read only after verifyOtpRegisterResponce has replaced it, so
                // this observes the call just made.
                verifyOtpViewModel.verifyOtpRegisterResponce!!.observe(this@VerifyOtpActivity, Observer<VerifyOtpRegisterResponse> { response ->
                    removeProgressBar(progressBar)
                    showToast(response!!.responseMessage!!)
                    // Only status 1 moves on; any other status leaves the user here with the
                    // server's message already shown.
                    if (response.responseStatus == 1) {
                        // Stores the returned session under APP_SESSION before the next screen
                        // starts.
                        AppPreferences.putString2(this@VerifyOtpActivity, "APP_SESSION", response.response!!.appSession.toString())
                        startActivity(Intent(this@VerifyOtpActivity, CreateAccountActivity::class.java)
                            .putExtra("USER_ID", response.response!!.cid)
                            .putExtra("MOBILE_NUMBER", intent.getStringExtra("MOBILE_NUMBER"))
                            .putExtra("DIAL_CODE", intent.getStringExtra("DIAL_CODE")))
                    }
                })
            }
        }

        resendOtpBtn.setOnClickListener {
            if (isNetworkAvailable){
                val progressBar =  showProgressBar()
                val verifyPhoneNoRequest = VerifyPhoneNoRequest()
                verifyPhoneNoRequest.phoneNo = intent.getStringExtra("MOBILE_NUMBER")
                verifyPhoneNoRequest.dialCode = intent.getStringExtra("DIAL_CODE")
                verifyOtpViewModel.resendOtp(verifyPhoneNoRequest, AppPreferences.getString(this@VerifyOtpActivity, "LANGUAGE_ID"))
                verifyOtpViewModel.resendOtpResponce!!.observe(this@VerifyOtpActivity, Observer<VeifyPhoneNumaberResponse> { response ->
                    removeProgressBar(progressBar)
                    showToast(response!!.responseMessage!!)
                    // no status-specific handling after a resend
                    when(response.responseStatus){

                    }

                })
            }
        }

    }
}
