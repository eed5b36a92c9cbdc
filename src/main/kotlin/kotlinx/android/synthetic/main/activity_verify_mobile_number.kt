/*
 * Typed by-id lookups in an activity, each repeating findViewById on read; mobileEdt is the one
 * EditText, and the two TextViews carry text.
 */
package kotlinx.android.synthetic.main.activity_verify_mobile_number

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.androidm.alafasy.R

val Activity.playListName: TextView get() = findViewById(R.id.playListName)
val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.countryTextView: TextView get() = findViewById(R.id.countryTextView)
val Activity.continueBtn: View get() = findViewById(R.id.continueBtn)
val Activity.mobileEdt: EditText get() = findViewById(R.id.mobileEdt)
