/*
 * Two untyped View lookups by id in an activity, repeated on each read.
 */
package kotlinx.android.synthetic.main.activity_select_language

import android.app.Activity
import android.view.View
import io.androidm.alafasy.R

val Activity.englishBtn: View get() = findViewById(R.id.englishBtn)
val Activity.arabicBtn: View get() = findViewById(R.id.arabicBtn)
