/*
 * Shows the forgot-password success layout and nothing else: no listeners are set and no intent
 * extras are read.
 */
package io.androidm.alafasy.register.forgot_password

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.androidm.alafasy.R

class ForgotPasswordSuccessActvity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_success)
    }
}
