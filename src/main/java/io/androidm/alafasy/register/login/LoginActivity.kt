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

class LoginActivity : BaseActivity() {

    lateinit var loginViewModel: LoginViewModel
    val TAG = "SavePAsswordal"

    inner class TextChangeListener(var view:View): TextWatcher {

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            when(view){
                findViewById<AppCompatEditText>(R.id.emailEdt)-> {
                    if (p0!!.isEmpty()){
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
                    if (p0!!.isEmpty()){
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

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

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
                val progressBar = showProgressBar()
                val model = ResendMailRequest()
                val email = intent.getStringExtra("EMAIL")
                model.setEmailId(email)
                model.setRequestFor("1")
                loginViewModel.resendMail(model,languageId)
                loginViewModel.baseResponse.observe(this@LoginActivity, object : Observer<BaseResponse> {
                    override fun onChanged(it: BaseResponse?) {
                        showIncorrectCredentialsDialog(it!!.getResponseMessage()!!)
                        removeProgressBar(progressBar)
                    }
                })
                dialog.cancel()
            }
        })


        dialog.show()
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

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
        emailEdt.addTextChangedListener(TextChangeListener(emailEdt))

        val passwordEdt = findViewById<AppCompatEditText>(R.id.passwordEdt)
        passwordEdt.addTextChangedListener(TextChangeListener(passwordEdt))

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        emailEdt.setText(intent.getStringExtra("EMAIL"))
        emailEdt.setCursorVisible(false)
        emailEdt.setPressed(false)
        emailEdt.setFocusable(false)
        passwordEdt.setFocusable(true)
        findViewById<AppCompatTextView>(R.id.loginBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (!Utils.isOnline(this@LoginActivity)){
                    AppUtils.showToast(this@LoginActivity,getString(R.string.check_internet_connection_or_try_again))
                    return
                }


                val email = findViewById<AppCompatEditText>(R.id.emailEdt)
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
                model.setPassword(password.text.toString().trim())
                model.setEmailId(email.text.toString().trim())

                val simpleSaltedHash: String = Settings.Secure.getString(contentResolver,
                    Settings.Secure.ANDROID_ID
                )


                model.setDeviceToken(simpleSaltedHash)
                var userId =  AppPreferences.getString(this@LoginActivity,"USER_ID")

                model.setCId(userId)
                loginViewModel.doLogin(model,AppPreferences.getString(this@LoginActivity,"LANGUAGE_ID"))

                loginViewModel.loginLiveData!!.observe(this@LoginActivity, object : Observer<LoginResponse> {
                    override fun onChanged(it: LoginResponse?) {
                        if (it!!.getResponseStatus() == 1) {
                            val loginResponse = it.getResponse()
                            AppPreferences.putString(this@LoginActivity,"USER_ID", loginResponse!!.getId().toString())
                            AppPreferences.putString(this@LoginActivity,"NAME", loginResponse!!.getName().toString())
                            AppPreferences.putString(this@LoginActivity,"EMAIL", loginResponse!!.getEmailId().toString())
                            AppPreferences.putString(this@LoginActivity,"MOBILE_NUMBER", loginResponse!!.getPhoneNo().toString())
                            AppPreferences.putString(this@LoginActivity,"IMAGE", loginResponse!!.getProfileImage().toString())
                            AppPreferences.putString(this@LoginActivity,"GENDER", loginResponse!!.getGender().toString())
                            AppPreferences.putString(this@LoginActivity,"DOB", loginResponse!!.getDateOfBirth().toString())
                            AppPreferences.putString(this@LoginActivity,"APP_SESSION", loginResponse!!.getAppSession().toString())
                            AppPreferences.putString(this@LoginActivity,"IS_GUEST_USER", "false")

                            if (TextUtils.isEmpty(loginResponse.getDialCode())){
                                AppPreferences.putString(this@LoginActivity,"DIAL_CODE", "+965")
                            }else{
                                AppPreferences.putString(this@LoginActivity,"DIAL_CODE", loginResponse.getDialCode().toString())
                            }


                            val obj = JSONObject()
                            obj.put("email", loginResponse!!.getEmailId().toString())
                            obj.put("password", model.getPassword()!!)
                            obj.put("dic", loginResponse!!.getId().toString())
                            obj.put("name", loginResponse!!.getName())
                            obj.put("AppSession", loginResponse!!.getAppSession().toString())
                            obj.put("isGuest", "false")
                            obj.put("isLoginUser", true)

                            createFile(obj.toString())

                            val intent = Intent(this@LoginActivity, HomeActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()

                        }else if (it.getResponseStatus() == 0){
                            showInActivateDialog(it.getResponseMessage()!!)
                        }else if (it.getResponseStatus() == 2){
                            showIncorrectCredentialsDialog(it.getResponseMessage()!!)
                        }
                        removeProgressBar(progressDialog)
                    }
                })
            }
        });


        findViewById<AppCompatTextView>(R.id.forgotPasswordBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (!Utils.isOnline(this@LoginActivity)){


                    AppUtils.showToast(this@LoginActivity,getString(R.string.check_internet_connection_or_try_again))


                    return
                }

                val intentLogin = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
                val email = findViewById<AppCompatEditText>(R.id.emailEdt).text.toString().trim()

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
