/*
 * Lets the user pick a country and enter a mobile number, then asks the server whether that number
 * is already verified. On create it loads the country list through the view model, sorts it and
 * puts letter headers between the groups. Tapping the country field hands that list to
 * CountryListActivity, and the picked dial code comes back in onActivityResult. Continue checks
 * the length, sends the dial code and number, and opens LoginActivity or VerifyOtpActivity
 * depending on the reply. Retry reloads the countries.
 */
package io.androidm.alafasy.register.verify_mobile_number

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.RetryListener
import io.androidm.alafasy.register.country.CountryListActivity
import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryList
import io.androidm.alafasy.register.login.LoginActivity
import io.androidm.alafasy.register.verify.VerifyOtpActivity
import io.androidm.alafasy.remote.local.AppPreferences

import kotlinx.android.synthetic.main.activity_verify_mobile_number.*

import java.util.ArrayList
import java.util.Collections

class VerifyMobileNumberActivity : BaseActivity(), RetryListener {
    /**
     * Created in onCreate before getCountry runs; getCountry dereferences it, so that order must
     * hold.
     */
    private var verifyMobileNumberViewModel: VerifyMobileNumberViewModel? = null
    /**
     * Sent with the number until the user picks another country in onActivityResult.
     */
    private var dialCode: String = "+965"
    /**
     * Flat list of letter-header rows and country rows built by getHeaderListLatter and passed to
     * the picker as parcelables.
     */
    var list: ArrayList<CountryList> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_mobile_number)
        playListName.text = ""
        backImg.setOnClickListener { finish() }
        retryListener = this
        verifyMobileNumberViewModel = ViewModelProviders.of(this).get(VerifyMobileNumberViewModel::class.java)
        getCountry()
        // A LANGUAGE_ID of "2" puts the country name before the flag; any other value puts the
        // flag first.
        if (AppPreferences.getString(this, "LANGUAGE_ID")
                        .equals("2")) {
            countryTextView.text = getString(R.string.kuwait) + " " + getFlag(getString(R.string.kw))
        } else {
            countryTextView.text = getFlag(getString(R.string.kw)) + " " + getString(R.string.kuwait)

        }
        countryTextView.isPressed = false
        countryTextView.isFocusable = false
        countryTextView.isFocusable = true
        countryTextView.setOnClickListener {
            val intent = Intent(this@VerifyMobileNumberActivity, CountryListActivity::class.java)
            intent.putParcelableArrayListExtra("countryList", list)
            // The request code 555 must match the check in onActivityResult, or the picked country
            // is ignored.
            startActivityForResult(intent, 555)
        }

        continueBtn.setOnClickListener {
            val verifyPhoneNoRequest = VerifyPhoneNoRequest()
            verifyPhoneNoRequest.phoneNo = mobileEdt.text.toString()
            verifyPhoneNoRequest.dialCode = dialCode
            // Numbers shorter than eight characters get a toast and no request is sent.
            if (mobileEdt.text.toString().isEmpty() || mobileEdt.text.toString().length < 8) {
                showToast(getString(R.string.enter_valid_mobile_number))
            } else if (isNetworkAvailable) {
                val progressBar = showProgressBar()
                verifyMobileNumberViewModel!!.verifyPhoneNumber(verifyPhoneNoRequest, AppPreferences.getString(this, "LANGUAGE_ID"))
                // This observes the LiveData that the call above just stored, so verifyPhoneNumber
                // must run first.
                verifyMobileNumberViewModel!!.veifyPhoneNumaberResponse!!.observe(this, Observer<VeifyPhoneNumaberResponse> { veifyPhoneNumaberResponse ->
                    removeProgressBar(progressBar)
                    showToast(veifyPhoneNumaberResponse!!.responseMessage!!)
                    if (veifyPhoneNumaberResponse.responseStatus != null) {
                        // Only status 1 navigates; any other status leaves the user here after the
                        // toast.
                        when (veifyPhoneNumaberResponse.responseStatus) {
                            1 -> {
                                // A verified number goes to login and an unverified one goes to
                                // OTP verification; both screens receive the number and dial code
                                // under the same extra keys.
                                if (veifyPhoneNumaberResponse.response!!.isPhoneNumberVerified!!) {
                                    startActivity(
                                        Intent(
                                            this@VerifyMobileNumberActivity,
                                            LoginActivity::class.java
                                        )
                                            .putExtra("MOBILE_NUMBER", verifyPhoneNoRequest.phoneNo)
                                            .putExtra("DIAL_CODE", verifyPhoneNoRequest.dialCode)
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            this@VerifyMobileNumberActivity,
                                            VerifyOtpActivity::class.java
                                        )
                                            .putExtra("MOBILE_NUMBER", verifyPhoneNoRequest.phoneNo)
                                            .putExtra("DIAL_CODE", verifyPhoneNoRequest.dialCode)
                                    )
                                }
                            }

                        }
                    }

                })
            }

        }
        mobileEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field uses 22sp and any text uses 24sp; the font is the same in both
                // branches.
                if (s!!.length == 0) {
                    val font = Typeface.createFromAsset(assets, "arabic_regular.otf")
                    mobileEdt.typeface = font
                    mobileEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
                } else {
                    val font = Typeface.createFromAsset(assets, "arabic_regular.otf")
                    mobileEdt.typeface = font
                    mobileEdt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }


    private fun getCountry() {
        if (isNetworkAvailable) {
            verifyMobileNumberViewModel!!.countryList()
            // The list is built only from replies with status 1; other replies leave it unchanged.
            verifyMobileNumberViewModel!!.countryListResponse!!.observe(this, Observer { response ->
                if (response!!.responseStatus == 1) {
                    getHeaderListLatter(response.list!!)
                }

            })
        } else {
            showNetworkLayout(getString(R.string.check_your_internet_connection_or_try_again))
        }
    }

    /**
     * Turns a two-letter code into a flag emoji by shifting each uppercase ASCII letter into the
     * Unicode regional-indicator block. For example, 'F' (0x46) minus 0x41 is 5, and adding
     * 0x1F1E6 gives 0x1F1EB; 'R' gives 0x1F1F7, and the pair renders as one flag. The input needs
     * at least two characters.
     */
    private fun getFlag(countryCode: String): String {
        val flagOffset = 0x1F1E6
        val asciiOffset = 0x41

        val firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + flagOffset
        val secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + flagOffset

        return (String(Character.toChars(firstChar))
                + String(Character.toChars(secondChar)))
    }


    /**
     * Sorts the given countries by their uppercased first letter, then appends them to the
     * activity's list with a header row before each new letter. For example, Angola, Bahrain,
     * Algeria sorts to Angola, Algeria, Bahrain, because the stable sort keeps equal letters in
     * input order, and this yields A, Angola, Algeria, B, Bahrain. The rows are added to whatever
     * the list already holds.
     */
    private fun getHeaderListLatter(list: List<CountryList>) {
        Collections.sort(list) { country1, country2 ->
            Character.toUpperCase(country1!!.name!![0])
                .compareTo(Character.toUpperCase(country2!!.name!![0]))
        }
        var lastHeader = ""
        val size = list.size
        for (i in 0 until size) {
            val country = list[i]
            val header: String = Character.toUpperCase(country.name!![0]).toString()
            // A header is added only when the letter changes, which gives one header per letter
            // only because the list was sorted above.
            if (!TextUtils.equals(lastHeader, header)) {
                lastHeader = header
                this.list.add(CountryList(header, true))
            }
            this.list.add(country)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 555 && resultCode == RESULT_OK) {
            // The picker must return dialCode, code and name; the dial code replaces the one that
            // will be sent.
            dialCode = data!!.getStringExtra("dialCode")!!
            countryTextView.text = getFlag(data.getStringExtra("code")!!) + "  " + data.getStringExtra("dialCode") +
                    " (" + data.getStringExtra("name") + ")"


        }
    }


    /**
     * Reloads the country list, for example after the no-network layout was shown.
     */
    override fun onRetry() {
        getCountry()
    }
}
