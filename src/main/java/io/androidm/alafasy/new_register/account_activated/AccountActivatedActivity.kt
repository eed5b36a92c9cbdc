/*
 * Shows the text from the launching intent's MESSAGE extra. Both the continue button and back
 * press start LoginActivity with the same EMAIL extra, then close this screen.
 */
package io.androidm.alafasy.new_register.account_activated

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.login.LoginActivity

class AccountActivatedActivity : BaseActivity() {

    private fun openLoginScreen() {
        startActivity(
            Intent(this@AccountActivatedActivity, LoginActivity::class.java).putExtra(
                "EMAIL",
                intent.getStringExtra("EMAIL")
            )
        )
    }

    override fun onBackPressed() {
        // The login screen is started before the default back action, so leaving by either exit
        // always lands on login with the email carried over.
        openLoginScreen()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_activated)
        findViewById<AppCompatTextView>(R.id.tvMessage).text = intent.getStringExtra("MESSAGE")
        findViewById<AppCompatTextView>(R.id.continueBtn).setOnClickListener { onBackPressed() }
    }

}
