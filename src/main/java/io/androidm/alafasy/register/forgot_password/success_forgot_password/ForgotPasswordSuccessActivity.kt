/*
 * Shows the confirmation message passed in the intent and lets the user resend the email or leave.
 * Back, the header and the continue button each set RESULT_OK before finishing. Resend builds a
 * request from the EMAIL extra and hands it to the view model. It then observes the LiveData that
 * call produced, so it can toast the server message and remove the spinner.
 */
package io.androidm.alafasy.register.forgot_password.success_forgot_password

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity

import kotlinx.android.synthetic.main.activity_forgot_password_success.*

class ForgotPasswordSuccessActivity : BaseActivity(), View.OnClickListener {

    private lateinit var resendMailViewModel: ResendMailViewModel

    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_success)

        headerLayout.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        messageTv.text = intent.getStringExtra("MESSAGE")

        // The view model is scoped to this activity, so it survives configuration changes while
        // the screen lives.
        resendMailViewModel =
            ViewModelProviders.of(this).get(ResendMailViewModel::class.java)
        tvResendEmail.setOnClickListener(this)
        continueBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvResendEmail -> {
                val progressBar = showProgressBar()
                val request = ResendMailRequest()
                request.emailId = intent.getStringExtra("EMAIL")
                request.requestFor = "2"
                resendMailViewModel.resendMail(request, getLanguageId())
                // This must follow resendMail, which assigns the lateinit field. Each tap observes
                // a fresh LiveData, so earlier observers stay attached to older ones.
                resendMailViewModel.baseResponse.observe(this, Observer { baseResponse ->
                    showToast(baseResponse?.responseMessage!!)
                    removeProgressBar(progressBar)
                })
            }
            R.id.continueBtn -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
