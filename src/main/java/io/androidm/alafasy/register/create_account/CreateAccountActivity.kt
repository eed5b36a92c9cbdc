/*
 * Collects a name, a date of birth and a gender on a sign-up screen, checks them, then sends them
 * to UpdateProfileViewModel together with the email, password and user id taken from the launching
 * intent. The birth date can only be set through a date dialog. That dialog stores one date format
 * in date for the request and shows another in dobEdt, and date is saved and restored when the
 * screen is recreated. A sign-up tap runs isValidate, and only if it passes,
 * hitUpdateProfileService. That method observes the view model's LiveData and, on status 1, opens
 * AccountActivatedActivity in a cleared task.
 */
package io.androidm.alafasy.register.create_account

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.new_register.account_activated.AccountActivatedActivity
import io.androidm.alafasy.remote.local.AppPreferences
import java.util.Calendar
import java.util.Locale

class CreateAccountActivity : BaseActivity() {

    /**
     * Stays -1 until a radio button is checked, which isValidate treats as no gender chosen; male
     * sets 1, female 2, and any other checked id also sets 1.
     */
    private var genderValue = -1
    private var updateProfileViewModel: UpdateProfileViewModel? = null
    /**
     * Set by the picker callback, in month/day/year form, and kept with the screen's saved state.
     * The field cannot be typed into, so a filled dobEdt means this has been assigned.
     */
    private lateinit var date: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        // Restores the date before any listener can run, so a request sent after recreation still
        // has the date that matches the field's kept text.
        savedInstanceState?.getString("DOB")?.let { date = it }

        val playListName = findViewById<TextView>(R.id.playListName)
        playListName.text = ""

        findViewById<ImageView>(R.id.backImg).setOnClickListener { finish() }

        findViewById<EditText>(R.id.nameEdt)
            .addTextChangedListener(TextChangeListener(findViewById(R.id.nameEdt)))
        val dobEdt = findViewById<AppCompatEditText>(R.id.dobEdt)
        // Both fields share one watcher class, which tells them apart by comparing the stored view
        // with each field.
        dobEdt.addTextChangedListener(TextChangeListener(findViewById(R.id.dobEdt)))
        //Initialize UpdateProfileViewModel
        updateProfileViewModel =
            ViewModelProviders.of(this).get(UpdateProfileViewModel::class.java)

        findViewById<RadioGroup>(R.id.genderRadioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                when {
                    // The value sent as Gender in UpdateProfileRequest.
                    checkedId == R.id.male -> genderValue = 1
                    checkedId == R.id.female -> genderValue = 2
                    else -> genderValue = 1
                }
            }

        findViewById<AppCompatTextView>(R.id.signUpBtn)
            .setOnClickListener {
                // Nothing is sent when any check fails; isValidate has already shown the toast for
                // the first missing value.
                if (isValidate())
                    hitUpdateProfileService()
            }

        // Without focus the field opens no keyboard, so a click opens the picker instead, and the
        // picker is the only way its text and date get set.
        dobEdt.setCursorVisible(false)
        dobEdt.setPressed(false);
        dobEdt.setFocusable(false);
        dobEdt.setOnClickListener {
            datePicker()
        }
    }


    // The field keeps its text when the screen is recreated, so the date behind it is kept too.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::date.isInitialized) outState.putString("DOB", date)
    }

    /**
     * Keeps the same font but switches the size by whether the field is empty: 20sp while empty,
     * 22sp once it has text.
     */
    inner class TextChangeListener(var view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            when (view) {
                findViewById<AppCompatEditText>(R.id.nameEdt) -> {
                    // Empty text means the field was cleared or has not been filled yet, so the
                    // smaller size is used.
                    if (s!!.isEmpty()) {
                        findViewById<EditText>(R.id.nameEdt)
                            .typeface = Typeface.createFromAsset(assets, "arabic_regular.otf")
                        (findViewById<AppCompatEditText>(R.id.nameEdt)).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            20f
                        )
                    } else {
                        findViewById<EditText>(R.id.nameEdt)
                            .typeface = Typeface.createFromAsset(assets, "arabic_regular.otf")
                        (findViewById<AppCompatEditText>(R.id.nameEdt)).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            22f
                        )
                    }

                }
                findViewById<AppCompatEditText>(R.id.dobEdt) -> {
                    // Same rule as the name field, applied to the date field.
                    if (s!!.isEmpty()) {
                        findViewById<EditText>(R.id.dobEdt)
                            .typeface = Typeface.createFromAsset(assets, "arabic_regular.otf")
                        (findViewById<AppCompatEditText>(R.id.dobEdt)).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            20f
                        )
                    } else {
                        findViewById<EditText>(R.id.dobEdt)
                            .typeface = Typeface.createFromAsset(assets, "arabic_regular.otf")
                        (findViewById<AppCompatEditText>(R.id.dobEdt)).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            22f
                        )
                    }

                }
            }
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }


    /**
     * Opens a date dialog that starts on today's date and writes the picked date to both date and
     * dobEdt.
     */
    private fun datePicker() {
        // Get Current Date
        val mcurrentDate = Calendar.getInstance(Locale.ENGLISH)
        val mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH)
        val mYear = mcurrentDate.get(Calendar.YEAR)
        val mMonth = mcurrentDate.get(Calendar.MONTH)
        val datePickerDialog: DatePickerDialog
        datePickerDialog =
            if (AppPreferences.getString(this, "NIGHT_MODE") == "true") {
                DatePickerDialog(
                    this, AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                    DatePickerDialog.OnDateSetListener { datepicker, selectedyear, selectedmonth, selectedday ->

                        val mcurrentDate = Calendar.getInstance(Locale.ENGLISH)

                        mcurrentDate.set(selectedyear, mMonth, mDay)

                        val sYear = selectedyear.toString()
                        // Calendar months are zero-based, so 1 is added. For example, 5 March 2020
                        // arrives as month 2 and day 5, and becomes "03" and "05".
                        val sMonth = (selectedmonth + 1).toString()
                        val sDay = selectedday.toString()

                        val months = if (selectedmonth + 1 < 10) {
                            "0$sMonth"
                        } else {
                            "" + sMonth
                        }
                        val days = if (selectedday < 10) {
                            "0$sDay"
                        } else {
                            "" + sDay
                        }

                        // The request uses month/day/year; for the example this gives
                        // "03/05/2020".
                        val serviceDate = "$months/$days/$sYear"
                        date = serviceDate

                        // The field shows day/month/year; for the example this gives "05/03/2020".
                        val uDate = "$days/$months/$sYear"
                        (findViewById<AppCompatEditText>(R.id.dobEdt)).setText(uDate)
                    }, mYear, mMonth, mDay
                )
            } else {
                DatePickerDialog(
                    this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                    DatePickerDialog.OnDateSetListener { datepicker, selectedyear, selectedmonth, selectedday ->

                        val mcurrentDate = Calendar.getInstance(Locale.ENGLISH)

                        mcurrentDate.set(selectedyear, mMonth, mDay)

                        val sYear = selectedyear.toString()
                        // Same padding and formatting as in the dark-theme listener.
                        val sMonth = (selectedmonth + 1).toString()
                        val sDay = selectedday.toString()

                        val months = if (selectedmonth + 1 < 10) {
                            "0$sMonth"
                        } else {
                            "" + sMonth
                        }
                        val days = if (selectedday < 10) {
                            "0$sDay"
                        } else {
                            "" + sDay
                        }

                        val serviceDate = "$months/$days/$sYear"
                        date = serviceDate

                        // Shown as day/month/year, while date holds month/day/year.
                        val uDate = "$days/$months/$sYear"
                        (findViewById<AppCompatEditText>(R.id.dobEdt)).setText(uDate)
                    }, mYear, mMonth, mDay
                )
            }

        datePickerDialog.show()
    }

    /**
     * Only shows the connection toast when no network is available.
     */
    private fun hitUpdateProfileService() {
        if (isNetworkAvailable) {
            // The progress bar is kept here so the observer can remove it when the response
            // arrives.
            val progressBar = showProgressBar()
            val updateProfileRequest = UpdateProfileRequest()
            updateProfileRequest.name = findViewById<EditText>(R.id.nameEdt).text.toString()
            updateProfileRequest.dob = date
            updateProfileRequest.email = intent.getStringExtra("EMAIL")
            updateProfileRequest.gender = genderValue
            // The device's ANDROID_ID is sent as the device token.
            updateProfileRequest.deviceToken =
                Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

            // An id passed in the intent takes precedence; otherwise the stored user id is used.
            updateProfileRequest.cId = intent.getStringExtra("USER_ID") ?: AppPreferences.getString(this, "USER_ID")
            updateProfileRequest.password = intent.getStringExtra("PASSWORD")

            // This call replaces loginLiveData with a new LiveData, so it must run before observe
            // below, which then attaches to this request's result.
            updateProfileViewModel!!.updateProfile(
                updateProfileRequest,
                AppPreferences.getString(this, "LANGUAGE_ID")
            )

            updateProfileViewModel!!.loginLiveData!!
                .observe(this, Observer { loginResponse ->
                    removeProgressBar(progressBar)
                    // A null status or any value other than 1 only removes the progress bar and
                    // leaves the user on this screen.
                    if (loginResponse!!.responseStatus != null && loginResponse.responseStatus!! == 1) {

                        val activatedIntent = Intent(this, AccountActivatedActivity::class.java)
                        activatedIntent.putExtra("PASSWORD", updateProfileRequest.password)
                        activatedIntent.putExtra("EMAIL", updateProfileRequest.email)
                        activatedIntent.putExtra("MESSAGE", loginResponse.responseMessage!!.trim())
                        // These flags start the next screen in a fresh task with earlier screens
                        // cleared, so back does not return here.
                        activatedIntent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(activatedIntent)
                        finish()
                    }
                })
        }
    }


    /**
     * Checks the name, then the birth date, then the gender. It stops at the first missing value,
     * shows its toast and returns false.
     */
    private fun isValidate(): Boolean {
        val nameStr = findViewById<AppCompatEditText>(R.id.nameEdt).text.toString()
        // A name made only of spaces counts as empty.
        if (TextUtils.isEmpty(nameStr.trim())) {
            val toast = getString(R.string.enter_name)
            showToast(toast)
            return false
        }

        val dobStr = findViewById<AppCompatEditText>(R.id.dobEdt).text.toString()
        if (TextUtils.isEmpty(dobStr.trim())) {
            val toast = getString(R.string.enter_dob)
            showToast(toast)
            return false
        }

        if (genderValue == -1) {
            val toast = getString(R.string.select_gender)
            showToast(toast)
            return false
        }

        return true
    }
}
