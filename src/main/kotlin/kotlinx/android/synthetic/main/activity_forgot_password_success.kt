/*
 * Typed by-id lookups in an activity, run again on every read; only messageTv is typed past View,
 * so its text can be set.
 */
package kotlinx.android.synthetic.main.activity_forgot_password_success

import android.app.Activity
import android.view.View
import android.widget.TextView
import io.androidm.alafasy.R

val Activity.headerLayout: View get() = findViewById(R.id.headerLayout)
val Activity.messageTv: TextView get() = findViewById(R.id.messageTv)
val Activity.tvResendEmail: View get() = findViewById(R.id.tvResendEmail)
val Activity.continueBtn: View get() = findViewById(R.id.continueBtn)
