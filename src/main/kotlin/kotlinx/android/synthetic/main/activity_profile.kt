/*
 * Typed by-id lookups in an activity with editable fields, text labels and one ImageView. Each
 * read calls findViewById again and fails when the id is absent or the view has another class.
 */
package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import io.androidm.alafasy.R

val Activity.tvDob: TextView get() = findViewById(R.id.tvDob)
val Activity.dailCodeEdt: EditText get() = findViewById(R.id.dailCodeEdt)
val Activity.tvGendor: TextView get() = findViewById(R.id.tvGendor)
val Activity.tvSave: View get() = findViewById(R.id.tvSave)
val Activity.ivUserProfile: ImageView get() = findViewById(R.id.ivUserProfile)
val Activity.tvChangeProfilePhoto: TextView get() = findViewById(R.id.tvChangeProfilePhoto)
val Activity.backImg: View get() = findViewById(R.id.backImg)
/**
 * The tv prefix does not mark the type here: tvFullName, tvMobileNumber and tvEmailAddress are
 * EditTexts, unlike tvDob and tvGendor.
 */
val Activity.tvFullName: EditText get() = findViewById(R.id.tvFullName)
val Activity.tvMobileNumber: EditText get() = findViewById(R.id.tvMobileNumber)
val Activity.tvEmailAddress: EditText get() = findViewById(R.id.tvEmailAddress)
val Activity.userIdTv: TextView get() = findViewById(R.id.userIdTv)
val Activity.playListName: TextView get() = findViewById(R.id.playListName)
