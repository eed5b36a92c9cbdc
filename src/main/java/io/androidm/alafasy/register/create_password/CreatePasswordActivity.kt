/*
 * Checks a password typed twice, then either passes it on to account creation or sends it as a
 * password update, depending on whether the launching intent carries USER_ID. onCreate wires the
 * back button, one TextChangeListener per password field and the submit handler. The submit
 * handler runs its checks in order and stops at the first failure. On the update path,
 * updatePassword reads the intent extras into an UpdatePasswordRequest, has
 * UpdatePasswordViewModel send it, then observes the LiveData that call assigns.
 */
package io.androidm.alafasy.register.create_password

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.create_account.CreateAccountActivity

/**
 * Collects a new password twice and forwards it, with the email this screen was started with, to
 * CreateAccountActivity. Started from the phone OTP of a forgotten password (USER_ID and
 * MOBILE_NUMBER extras), it saves the new password for that user instead.
 */
class CreatePasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_password)
        // The header title is cleared, so this screen shows no title text.
        val playListName = findViewById<TextView>(R.id.playListName)
        playListName.text=""
        // The back image only closes the screen, with no result set.
        findViewById<ImageView>(R.id.backImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        // Each field gets its own watcher that holds that field, so onTextChanged can tell which
        // field fired by comparing the stored view.
        findViewById<AppCompatEditText>(R.id.confirmPasswordEdt).addTextChangedListener(
            TextChangeListener(
                findViewById<AppCompatEditText>(R.id.confirmPasswordEdt)
            )
        )
        findViewById<AppCompatEditText>(R.id.newPasswordEdt).addTextChangedListener(
            TextChangeListener(
                findViewById<AppCompatEditText>(R.id.newPasswordEdt)
            )
        )
        findViewById<AppCompatTextView>(R.id.createPasswordBtn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in this order: empty new password, empty confirmation, then mismatch.
                // Only the first failing check shows a toast. The text!! assumes the field's
                // Editable is non-null.
                if (findViewById<AppCompatEditText>(R.id.newPasswordEdt).text!!.isEmpty()) {
                    showToast(getString(R.string.enter_new_password))
                    return
                }
                if (findViewById<AppCompatEditText>(R.id.confirmPasswordEdt).text!!.isEmpty()) {
                    showToast(getString(R.string.enter_confirm_password))
                    return
                }
                // Comparison is exact string equality with no trimming, so "abc" and "abc " count
                // as different passwords.
                if (findViewById<AppCompatEditText>(R.id.newPasswordEdt).text!!.toString() != findViewById<AppCompatEditText>(
                        R.id.confirmPasswordEdt
                    ).text!!.toString()
                ) {
                    showToast(getString(R.string.password_did_not_match))
                    return
                }
                // The mere presence of USER_ID picks the update path, even if its value is null,
                // and the return skips account creation.
                if (intent.hasExtra("USER_ID")) {
                    updatePassword(findViewById<AppCompatEditText>(R.id.newPasswordEdt).text!!.toString())
                    return
                }
                // EMAIL is copied unchanged from the intent that opened this screen; it is null if
                // that intent had none.
                startActivity(
                    Intent(
                        this@CreatePasswordActivity,
                        CreateAccountActivity::class.java
                    ).putExtra(
                        "PASSWORD",
                        findViewById<AppCompatEditText>(R.id.newPasswordEdt).text!!.toString()
                    ).putExtra("EMAIL", intent.getStringExtra("EMAIL"))
                )
            }
        })
    }


    /**
     * Shows a progress indicator and keeps the screen open until a response arrives. Only
     * responseStatus 1 closes it; any other status only toasts the server message, so the user can
     * submit again.
     */
    private fun updatePassword(password: String) {
        val progressBar = showProgressBar()
        val request = UpdatePasswordRequest()
        request.cId = intent.getStringExtra("USER_ID")
        request.phoneNo = intent.getStringExtra("MOBILE_NUMBER")
        request.password = password
        val updatePasswordViewModel = ViewModelProviders.of(this).get(UpdatePasswordViewModel::class.java)
        // This call assigns updatePasswordRespose, so it must come before the observe below;
        // swapping the two would throw at the !!.
        updatePasswordViewModel.updatePassword(request, getLanguageId())
        updatePasswordViewModel.updatePasswordRespose!!.observe(this, Observer { response ->
            removeProgressBar(progressBar)
            // Both !! assume every delivered response carries a message; a null one throws here,
            // after the progress bar is already removed.
            showToast(response!!.responseMessage!!)
            if (response.responseStatus == 1) {
                finish()
            }
        })
    }

    // Switches the watched field between the empty (20sp) and filled (22sp) text size
    inner class TextChangeListener(var view: View) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * The watched view is compared against the two fields. A view that is neither of them gets
         * no change. A null s would throw at the !!.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The when branch compares with equals against views looked up again on each change;
            // Views use identity equality, so only the exact field instance matches.
            when (view) {
                findViewById<AppCompatEditText>(R.id.confirmPasswordEdt) -> {
                    if (s!!.isEmpty()) {
                        // Both branches load the same typeface from assets on every change and
                        // differ only in size. For example, clearing the field to 0 characters
                        // gives 20sp, and typing the first character gives 22sp.
                        val mytypeface: Typeface =
                            Typeface.createFromAsset(assets, "arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.confirmPasswordEdt).setTypeface(
                            mytypeface
                        );
                        findViewById<AppCompatEditText>(R.id.confirmPasswordEdt).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            20f
                        )
                    } else {
                        val mytypeface: Typeface =
                            Typeface.createFromAsset(assets, "arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.confirmPasswordEdt).setTypeface(
                            mytypeface
                        );
                        findViewById<AppCompatEditText>(R.id.confirmPasswordEdt).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            22f
                        )
                    }
                }
                findViewById<AppCompatEditText>(R.id.newPasswordEdt) -> {
                    // The new password field follows the same empty/filled rule as the
                    // confirmation branch.
                    if (s!!.isEmpty()) {
                        val mytypeface: Typeface =
                            Typeface.createFromAsset(assets, "arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.newPasswordEdt).setTypeface(
                            mytypeface
                        );
                        findViewById<AppCompatEditText>(R.id.newPasswordEdt).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            20f
                        )
                    } else {
                        val mytypeface: Typeface =
                            Typeface.createFromAsset(assets, "arabic_regular.otf")
                        findViewById<AppCompatEditText>(R.id.newPasswordEdt).setTypeface(
                            mytypeface
                        );
                        findViewById<AppCompatEditText>(R.id.newPasswordEdt).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            22f
                        )
                    }
                }
            }
        }
    }
}
