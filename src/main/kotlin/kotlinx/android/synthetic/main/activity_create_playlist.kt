/*
 * Typed by-id view lookups in an activity, repeated on each read; backImg reads the same id as its
 * namesakes elsewhere.
 */
package kotlinx.android.synthetic.main.activity_create_playlist

import android.app.Activity
import android.view.View
import android.widget.EditText
import io.androidm.alafasy.R

val Activity.continueBtn: View get() = findViewById(R.id.continueBtn)
val Activity.playListEdt: EditText get() = findViewById(R.id.playListEdt)
val Activity.backImg: View get() = findViewById(R.id.backImg)
