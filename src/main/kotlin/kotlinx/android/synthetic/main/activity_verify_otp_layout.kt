/*
 * Typed by-id lookups in an activity, re-run on every read. otpEdt is the only EditText,
 * otpSentOnTv and playListName are TextViews, and changeNumberTv, continueBtn and resendOtpBtn are
 * plain Views.
 */
package kotlinx.android.synthetic.main.activity_verify_otp_layout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.androidm.alafasy.R

val Activity.playListName: TextView get() = findViewById(R.id.playListName)
val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.otpSentOnTv: TextView get() = findViewById(R.id.otpSentOnTv)
val Activity.changeNumberTv: View get() = findViewById(R.id.changeNumberTv)
val Activity.continueBtn: View get() = findViewById(R.id.continueBtn)
val Activity.otpEdt: EditText get() = findViewById(R.id.otpEdt)
val Activity.resendOtpBtn: View get() = findViewById(R.id.resendOtpBtn)
