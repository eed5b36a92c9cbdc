/*
 * Signs a user in with an email and password and stores the returned profile locally. The activity
 * builds a LoginRequest from the two fields, the device's ANDROID_ID and any stored USER_ID, then
 * hands it to LoginViewModel. It reacts to loginLiveData by response status. Status 1 saves the
 * profile to AppPreferences, writes a JSON summary through createFile and opens HomeActivity;
 * status 0 and status 2 each open a modal dialog. The inactive-account dialog can ask the view
 * model to resend the mail and shows that reply in the same incorrect-credentials dialog.
 */
package io.androidm.alafasy.register.login

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pierfrancescosoffritti.youtubeplayer.utils.Utils

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.register.forgot_password.ForgotPasswordActivity
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ResendMailRequest
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils

import org.json.JSONObject

/**
 * The email arrives through the "EMAIL" intent extra and is shown read-only; only the password is
 * typed here.
 */
class LoginActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so the login and resend click handlers depend on onCreate having run
     * first.
     */
    lateinit var loginViewModel: LoginViewModel
    val TAG = "SavePAsswordal"

    /**
     * Resizes whichever edit text it was built for: 20sp while empty, 22sp once it holds text,
     * reapplying the same font asset each time. The when compares the stored view with each
     * field's view, so only the matching branch runs. For example, typing "a" into the password
     * gives length 1 and 22sp; deleting it gives length 0 and 20sp.
     */
    inner class TextChangeListener(var view:View): TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            when(view){
                findViewById<AppCompatEditText>(R.id.emailEdt)-> {
                    if (s!!.isEmpty()){
                        val typeFace = Typeface.createFromAsset(assets,"arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.emailEdt).setTypeface(typeFace)
                        findViewById<AppCompatEditText>(R.id.emailEdt).setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
                    }else{
                        val typeFace = Typeface.createFromAsset(assets,"arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.emailEdt).setTypeface(typeFace)
                        findViewById<AppCompatEditText>(R.id.emailEdt).setTextSize(TypedValue.COMPLEX_UNIT_SP,22f)
                    }
                }

                findViewById<AppCompatEditText>(R.id.passwordEdt)-> {
                    if (s!!.isEmpty()){
                        val typeFace = Typeface.createFromAsset(assets,"arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.passwordEdt).setTypeface(typeFace)
                        findViewById<AppCompatEditText>(R.id.passwordEdt).setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
                    }else{
                        val typeFace = Typeface.createFromAsset(assets,"arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.passwordEdt).setTypeface(typeFace)
                        findViewById<AppCompatEditText>(R.id.passwordEdt).setTextSize(TypedValue.COMPLEX_UNIT_SP,22f)
                    }
                }
            }
        }

        /**
         * Left empty; TextWatcher requires all three callbacks, and only onTextChanged is used.
         */
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Shows a non-cancelable message dialog with two actions: try again just closes it, and resend
     * email asks the view model to resend the mail.
     */
    fun showInActivateDialog(msg:String) {

        val  dialog = Dialog(this, R.style.AppTheme_FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.unverification_dialog_layout);

        val message = dialog.findViewById<TextView>(R.id.messageTv);
        message.text = msg

        val tryAgain = dialog.findViewById<AppCompatTextView>(R.id.tvTryAgain);
        tryAgain.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.cancel()
            }
        })

        val resendEmail = dialog.findViewById<AppCompatTextView>(R.id.tvResendEmail);
        resendEmail.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is closed right after the request starts, so the reply appears in a
                // new dialog once baseResponse emits. The progress bar is removed only at that
                // point.
                val progressBar = showProgressBar()
                val model = ResendMailRequest()
                // The address comes from the intent extra rather than the edit text; onCreate
                // fills the field from the same extra and makes it non-focusable.
                val email = intent.getStringExtra("EMAIL")
                model.emailId = email
                // requestFor is sent as the literal "1" with every resend request from this
                // screen.
                model.requestFor = "1"
                loginViewModel.resendMail(model,getLanguageId())
                loginViewModel.baseResponse.observe(this@LoginActivity, object : Observer<BaseResponse> {
                    override fun onChanged(it: BaseResponse?) {
                        showIncorrectCredentialsDialog(it!!.responseMessage!!)
                        removeProgressBar(progressBar)
                    }
                })
                dialog.cancel()
            }
        })


        // Width and height are set after show(), stretching the dialog to full width with height
        // fitted to its content.
        dialog.show()
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Single-button message dialog that is also reused to show the resend-mail reply.
     */
    fun showIncorrectCredentialsDialog(msg:String){

        val  dialog = Dialog(this, R.style.AppTheme_FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.incorrect_credentials_dialog)

        val message = dialog.findViewById<TextView>(R.id.messageTvError);
        message.text = msg

        val cancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel);
        cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog.cancel()
            }
        })

        dialog.show()
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Wires the back button, both text watchers, the login and forgot-password buttons, then calls
     * requestPermission as the last step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_screen)

        findViewById<TextView>(R.id.playListName).setText("")


        findViewById<ImageView>(R.id.backImg).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

              finish()

            }
        })

        val emailEdt = findViewById<AppCompatEditText>(R.id.emailEdt)
        // The watchers are attached before setText below, so prefilling the email already triggers
        // a resize. A non-empty extra puts the email field at 22sp straight away.
        emailEdt.addTextChangedListener(TextChangeListener(emailEdt))

        val passwordEdt = findViewById<AppCompatEditText>(R.id.passwordEdt)
        passwordEdt.addTextChangedListener(TextChangeListener(passwordEdt))

        // Must come before any click can run, because the login and resend handlers read
        // loginViewModel.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        emailEdt.setText(intent.getStringExtra("EMAIL"))
        emailEdt.setCursorVisible(false)
        emailEdt.setPressed(false)
        // Without focus the email cannot be edited by typing, so a login normally sends exactly
        // the address passed in.
        emailEdt.setFocusable(false)
        passwordEdt.setFocusable(true)
        findViewById<AppCompatTextView>(R.id.loginBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Offline checks stop before any view-model call, so no progress bar is shown in
                // that case.
                if (!Utils.isOnline(this@LoginActivity)){
                    AppUtils.showToast(this@LoginActivity,getString(R.string.check_internet_connection_or_try_again))
                    return
                }


                val email = findViewById<AppCompatEditText>(R.id.emailEdt)
                // Input is trimmed before the check, so an email of only spaces counts as empty
                // and shows the toast.
                if (email.text.toString().trim().length == 0) {
                    showToast(getString(R.string.enter_email_id))
                    return
                }

                val password = findViewById<AppCompatEditText>(R.id.passwordEdt)
                if (password.text.toString().trim().length == 0) {
                    showToast(getString(R.string.enter_password))
                    return
                }


                val progressDialog =  showProgressBar()
                val model = LoginRequest()
                model.Password = password.text.toString().trim()
                model.emailId = email.text.toString().trim()

                // ANDROID_ID is sent as the device token in place of a push token.
                val androidId: String = Settings.Secure.getString(contentResolver,
                    Settings.Secure.ANDROID_ID
                )


                model.deviceToken = androidId
                // Reads any USER_ID stored earlier; a successful login overwrites it at the first
                // write below.
                var userId =  AppPreferences.getString(this@LoginActivity,"USER_ID")

                model.cId = userId
                loginViewModel.doLogin(model,AppPreferences.getString(this@LoginActivity,"LANGUAGE_ID"))

                // A new observer is added to loginLiveData on each press of the login button.
                // Status 1 means success, 0 opens the inactive-account dialog and 2 the
                // incorrect-credentials dialog. The progress bar is removed whatever the status,
                // including values other than these three.
                loginViewModel.loginLiveData!!.observe(this@LoginActivity, object : Observer<LoginResponse> {
                    override fun onChanged(it: LoginResponse?) {
                        if (it!!.responseStatus == 1) {
                            val loginResponse = it.response
                            // Values are stored through toString(), so a null field is saved as
                            // the text "null".
                            AppPreferences.putString(this@LoginActivity,"USER_ID", loginResponse!!.id.toString())
                            AppPreferences.putString(this@LoginActivity,"USER_UUID", loginResponse.userId.toString())
                            AppPreferences.putString(this@LoginActivity,"NAME", loginResponse!!.name.toString())
                            AppPreferences.putString(this@LoginActivity,"EMAIL", loginResponse!!.emailId.toString())
                            AppPreferences.putString(this@LoginActivity,"MOBILE_NUMBER", loginResponse!!.phoneNo.toString())
                            AppPreferences.putString(this@LoginActivity,"IMAGE", loginResponse!!.profileImage.toString())
                            AppPreferences.putString(this@LoginActivity,"GENDER", loginResponse!!.gender.toString())
                            AppPreferences.putString(this@LoginActivity,"DOB", loginResponse!!.dateOfBirth.toString())
                            AppPreferences.putString(this@LoginActivity,"APP_SESSION", loginResponse!!.appSession.toString())
                            // Marks this session as a full account, as opposed to a guest session.
                            AppPreferences.putString(this@LoginActivity,"IS_GUEST_USER", "false")

                            // When dialCode is null or empty, "+965" is stored in its place.
                            if (TextUtils.isEmpty(loginResponse.dialCode)){
                                AppPreferences.putString(this@LoginActivity,"DIAL_CODE", "+965")
                            }else{
                                AppPreferences.putString(this@LoginActivity,"DIAL_CODE", loginResponse.dialCode.toString())
                            }


                            // The JSON keys differ from the preference keys: "dic" carries the
                            // numeric id and "isLoginUser" is a boolean, not a string.
                            val obj = JSONObject()
                            obj.put("email", loginResponse!!.emailId.toString())
                            obj.put("dic", loginResponse!!.id.toString())
                            obj.put("name", loginResponse!!.name)
                            obj.put("AppSession", loginResponse!!.appSession.toString())
                            obj.put("isGuest", "false")
                            obj.put("isLoginUser", true)

                            createFile(obj.toString())

                            val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops this screen and anything below it
                            // from the back stack, so back from HomeActivity does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()

                        }else if (it.responseStatus == 0){
                            showInActivateDialog(it.responseMessage!!)
                        }else if (it.responseStatus == 2){
                            showIncorrectCredentialsDialog(it.responseMessage!!)
                        }
                        removeProgressBar(progressDialog)
                    }
                })
            }
        });


        // Requires a connection before opening the forgot-password screen.
        findViewById<AppCompatTextView>(R.id.forgotPasswordBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (!Utils.isOnline(this@LoginActivity)){


                    AppUtils.showToast(this@LoginActivity,getString(R.string.check_internet_connection_or_try_again))


                    return
                }

                val intentLogin = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
                // The current trimmed email is passed on as the "EMAIL" extra, the same key this
                // activity reads.
                val email = findViewById<AppCompatEditText>(R.id.emailEdt).text.toString().trim()

                // Started for a result with request code 999, so any reply comes back to this
                // activity with that code.
                startActivityForResult(
                    intentLogin.putExtra(
                        "EMAIL",
                        email
                    ), 999
                )
            }

        });




        requestPermission()
    }




}
