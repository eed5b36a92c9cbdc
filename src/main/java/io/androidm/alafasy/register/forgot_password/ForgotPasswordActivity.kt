/*
 * Asks the server to start password recovery for an email address and routes the outcome. Statuses
 * 1 and 2 open a success screen; any other status shows a dialog that offers to resend an
 * activation email. onCreate prefills the email from the launching intent, attaches the field
 * watcher, creates the view model and wires the submit button. The success screen is started for a
 * result, and a RESULT_OK from it is passed up to this screen's caller as this screen closes.
 */
package io.androidm.alafasy.register.forgot_password

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ForgotPasswordSuccessActivity
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ResendMailRequest
import io.androidm.alafasy.register.login.LoginRequest
import io.androidm.alafasy.remote.local.AppPreferences

class ForgotPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // Tapping anywhere on the header closes the screen.
        findViewById<View>(R.id.headerLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Switches the email field between the empty (20sp) and filled (22sp) text size
        findViewById<AppCompatEditText>(R.id.emailEdt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // An empty field uses 20sp and a non-empty one 22sp; the typeface is reloaded from
            // assets on each change. A null s would throw at the !!.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isEmpty()) {
                    val mytypeface: Typeface = Typeface.createFromAsset(assets, "arabic_regular.otf")
                    findViewById<AppCompatEditText>(R.id.emailEdt).setTypeface(mytypeface);
                    findViewById<AppCompatEditText>(R.id.emailEdt).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        20f
                    )
                } else {
                    val mytypeface: Typeface = Typeface.createFromAsset(assets, "arabic_regular.otf")
                    findViewById<AppCompatEditText>(R.id.emailEdt).setTypeface(mytypeface);
                    findViewById<AppCompatEditText>(R.id.emailEdt).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        22f
                    )
                }
            }
        })
        // Assigned before any click can fire, so the lateinit field is set by the time
        // forgotPassword or resendMail use it.
        forgotPasswordViewModel = ViewModelProviders.of(this)
            .get(ForgotPasswordViewModel::class.java)

        // The watcher is already attached, so this setText triggers it. A prefilled email starts
        // at 22sp; a missing EMAIL extra leaves the field empty at 20sp.
        findViewById<AppCompatEditText>(R.id.emailEdt).setText(intent.getStringExtra("EMAIL"))
        findViewById<AppCompatTextView>(R.id.forgotPasswordBtn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Whitespace-only input counts as empty; for example "   " trims to "" and shows
                // the prompt. The same trimmed value is what gets sent.
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.emailEdt).text.toString().trim())){
                    showToast(getString(R.string.enter_email_id))
                    return
                }
                // Without a network, a click does nothing: no toast and no request.
                if (isNetworkAvailable) {
                    val progressBar=showProgressBar()
                    var loginRequest = LoginRequest()
                    loginRequest.emailId = findViewById<AppCompatEditText>(R.id.emailEdt).text.toString().trim()
                    // The language id comes from preferences, and the !! throws if it was never
                    // stored.
                    forgotPasswordViewModel.forgotPassword(loginRequest,AppPreferences.getPreference(this@ForgotPasswordActivity,"LANGUAGE_ID")!!)
                    // forgotPassword must run first so that forgotPasswordResponse is assigned
                    // before it is observed. Swapping these two lines would hit the !! on null.
                    forgotPasswordViewModel.forgotPasswordResponse!!.observe(this@ForgotPasswordActivity, Observer { forgotPasswordResponse->
                        removeProgressBar(progressBar)
                        // Status 1 and status 2 both open the success screen with the trimmed
                        // server message; any other value, such as 0, goes to the dialog instead.
                        if (forgotPasswordResponse!!.responseStatus==1||forgotPasswordResponse.responseStatus==2){
                            startActivityForResult(
                                Intent(
                                    this@ForgotPasswordActivity,
                                    ForgotPasswordSuccessActivity::class.java
                                ).putExtra("EMAIL", findViewById<AppCompatEditText>(R.id.emailEdt).text.toString().trim()).putExtra("MESSAGE", forgotPasswordResponse.responseMessage!!.trim()),999
                            )
                        } else {
                            showInActivateDialog(forgotPasswordResponse.responseMessage!!)
                        }
                    })
                }
            }
        })
    }

    /**
     * Builds a full-screen dialog with the server message that the back key cannot dismiss. It
     * closes only through its two buttons, and the resend button also calls resendActivationEmail.
     */
    fun showInActivateDialog(message : String){
        val dialog = Dialog(this, R.style.AppTheme_FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.unverification_dialog_layout)
        val messageTv = dialog.findViewById<TextView>(R.id.messageTv)
        messageTv.text = message

        dialog.findViewById<AppCompatTextView>(R.id.tvResendEmail).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is cancelled before the resend starts, so the progress indicator
                // appears over the plain screen.
                dialog.cancel()
                resendActivationEmail()
            }
        })
        dialog.findViewById<AppCompatTextView>(R.id.tvTryAgain).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.cancel()
            }
        })
        dialog.show()
        // The width is set after show(), and the window is assumed non-null once the dialog is
        // showing.
        val window = dialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    }

    /**
     * Sends a resend request with requestFor "1" for the EMAIL extra of the launching intent, then
     * toasts the server reply.
     */
    private fun resendActivationEmail() {
        val progressBar=showProgressBar()
        var resendMailRequest = ResendMailRequest()
        resendMailRequest.emailId = intent.getStringExtra("EMAIL")
        resendMailRequest.requestFor = "1"
        forgotPasswordViewModel.resendMail(resendMailRequest,getLanguageId())
        // This observe must follow resendMail; every delivery toasts the message and removes the
        // progress bar, and a null response or message throws at the !!.
        forgotPasswordViewModel.baseResponse.observe(this, Observer {
            showToast(it!!.responseMessage!!)
            removeProgressBar(progressBar)
        })
    }

    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    /**
     * Any child result of RESULT_OK, whatever the request code, is passed on to this screen's
     * caller and closes this screen; other results leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
