/*
 * Shows and edits the signed-in user's profile. onCreate fills the fields from values saved in
 * AppPreferences. Taps go through onClick to a date picker, a gender bottom sheet, a country list
 * for the dial code, an image pick-and-crop flow, or the save action. Saving checks the fields in
 * updateProfile, sends them through SaveProfileViewModel and, on success, writes the returned
 * values back to AppPreferences and closes the screen. A picked image goes from the chooser to the
 * cropper through onActivityResult, asking for storage permission first when needed, and the
 * cropped file is uploaded as a multipart request.
 */
package io.androidm.alafasy.register.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.country.CountryListActivity
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.AppUtils

import kotlinx.android.synthetic.main.activity_profile.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Registered as the click listener for the editable fields in onCreate, so those taps reach
 * onClick.
 */
class ProfileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Gender code sent to the server. 1 is shown as male and 2 as female, and it starts at 1.
     */
    private var gender: Int = 1
    /**
     * Set once the user picks in the gender sheet. Until then, showGendorDialog reloads gender
     * from the saved GENDER preference.
     */
    private var isGenderChanged: Boolean = false
    /**
     * Holds the picked image while storage permission is requested, so onRequestPermissionsResult
     * can start the cropper with it.
     */
    private var mCropImageUri: Uri? = null

    /**
     * Date of birth sent on save. onCreate assigns it in both branches, either the stored DOB text
     * or an empty string, before any click can read it. The picker later overwrites it.
     */
    private lateinit var date: String
    /**
     * Created in onCreate. The save and upload paths dereference it with !!, so they rely on
     * onCreate having run first.
     */
    private var saveProfileViewModel: SaveProfileViewModel? = null


    /**
     * Opens a date picker that starts on today's date and writes the chosen date into both date
     * and tvDob.
     */
    private fun datePicker() {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // The lambda's year shadows the outer year. monthOfYear is zero-based, hence the +1 below.
        val listener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.set(year, month, day)
            // Pads to two digits: monthOfYear 2 gives "03", and monthOfYear 10 gives "11".
            val monthStr = if (monthOfYear + 1 < 10) {
                "0" + (monthOfYear + 1)
            } else {
                "" + (monthOfYear + 1)
            }
            val dayOfStr = if (dayOfMonth < 10) {
                "0$dayOfMonth"
            } else {
                "" + (dayOfMonth)
            }
            // The sent value and the shown value use different orders. Picking 5 March 1990 stores
            // "03/05/1990" in date and shows "05/03/1990".
            date = "${monthStr}/${dayOfStr}/${year}"
            tvDob.text = "${dayOfStr}/${monthStr}/${year}"
        }

        // The dark device theme is used only when NIGHT_MODE is saved as the exact text "true";
        // any other value gets the light theme.
        val datePicker = if (AppPreferences.getString(this, "NIGHT_MODE") == "true")
            DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, listener, year, month, day)
        else
            DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day)
        datePicker.show()
    }

    /**
     * Sends the profile update and handles its reply. It returns silently, with no toast, when
     * there is no network.
     */
    private fun hitUpdateProfileService(cId: String, name: String, phoneNo: String, emailId: String, dateofBirth: String, gender: Int) {
        if (!isNetworkAvailable) {
            return
        }
        // The handle is kept so that the same progress bar can be removed in the observer once the
        // reply arrives.
        val progressBar = showProgressBar()
        val updateProfileRequest = UpdateProfileRequest()
        updateProfileRequest.cId = cId
        updateProfileRequest.name = name
        updateProfileRequest.phoneNo = phoneNo
        updateProfileRequest.emailId = emailId
        updateProfileRequest.dateofBirth = dateofBirth
        updateProfileRequest.gender = gender
        // The dial code is read straight from its field rather than passed in.
        updateProfileRequest.dialCode = dailCodeEdt.text.toString()
        // Starts the request, then observes loginLiveData for the reply, with this activity as the
        // lifecycle owner of the observer.
        saveProfileViewModel!!.updateProfile(updateProfileRequest, AppPreferences.getString(this, "LANGUAGE_ID"))
        saveProfileViewModel!!.loginLiveData!!.observe(this, object : Observer<LoginResponse> {
            override fun onChanged(result: LoginResponse?) {
                // Only status 1 counts as success. Any other status leaves preferences untouched
                // but still shows the server message below.
                if (result!!.responseStatus == 1) {
                    AppPreferences.putString2(this@ProfileActivity, "USER_ID", result.response!!.id.toString())
                    AppPreferences.putString2(this@ProfileActivity, "NAME", result.response!!.name.toString())
                    AppPreferences.putString2(this@ProfileActivity, "EMAIL", result.response!!.emailId.toString())
                    AppPreferences.putString2(this@ProfileActivity, "MOBILE_NUMBER", result.response!!.phoneNo.toString())
                    AppPreferences.putString2(this@ProfileActivity, "GENDER", result.response!!.gender.toString())
                    // An empty or null dial code in the reply stores a fixed default instead, so
                    // this branch never saves DIAL_CODE as empty.
                    if (TextUtils.isEmpty(result.response!!.dialCode)) {
                        AppPreferences.putString2(this@ProfileActivity, "DIAL_CODE", "+965")

                    } else {
                        AppPreferences.putString2(this@ProfileActivity, "DIAL_CODE", result.response!!.dialCode.toString())

                    }
                    AppPreferences.putString2(this@ProfileActivity, "DOB", result.response!!.dateOfBirth.toString())
                    // Marks the account as no longer a guest after each successful save.
                    AppPreferences.putString2(this@ProfileActivity, "IS_GUEST_USER", "false")


                    tvChangeProfilePhoto.text = AppPreferences.getString(this@ProfileActivity, "NAME")

                    // finish() only requests closing. The lines after the if still run, so the
                    // progress bar is removed and the message shown on success too.
                    finish()

                }

                removeProgressBar(progressBar)
                showToast(result.responseMessage!!)


            }
        })
    }

    /**
     * Shows a bottom sheet for picking male or female, marking the current choice with its check
     * image.
     */
    private fun showGendorDialog() {

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.gendor_alert_dailog)
        // Until the user has picked on this screen, gender is refreshed from the saved value. An
        // empty saved value means 1; otherwise it is parsed, so "2" gives 2.
        if (!isGenderChanged) {
            val savedGender = AppPreferences.getString(this@ProfileActivity, "GENDER")
            gender = if (savedGender == "") {
                1
            } else {
                Integer.parseInt(savedGender)
            }
        }
        // Any value other than 1 shows the female marker.
        if (gender == 1) {
            dialog.findViewById<ImageView>(R.id.femaleImg)!!.visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.maleImg)!!.visibility = View.VISIBLE
        } else {
            dialog.findViewById<ImageView>(R.id.femaleImg)!!.visibility = View.VISIBLE
            dialog.findViewById<ImageView>(R.id.maleImg)!!.visibility = View.GONE
        }


        // Each option updates the marker, the field text, the gender code and the changed flag,
        // then closes the sheet.
        dialog.findViewById<AppCompatTextView>(R.id.maleTxt)!!.setOnClickListener {
            dialog.findViewById<ImageView>(R.id.femaleImg)!!.visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.maleImg)!!.visibility = View.VISIBLE
            tvGendor.text = getString(R.string.male)
            gender = 1
            isGenderChanged = true
            dialog.dismiss()

        }


        dialog.findViewById<AppCompatTextView>(R.id.femaleTxt)!!.setOnClickListener {
            dialog.findViewById<ImageView>(R.id.femaleImg)!!.visibility = View.VISIBLE
            dialog.findViewById<ImageView>(R.id.maleImg)!!.visibility = View.GONE
            tvGendor.text = getString(R.string.female)
            gender = 2
            isGenderChanged = true
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens the cropper on the picked image with guides on, multi-touch enabled and a fixed 1:1
     * frame. Its result comes back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCropImageActivity(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setAspectRatio(1, 1)
                .start(this)
    }

    /**
     * Reads the form and checks it in a fixed order, stopping at the first failing check with a
     * toast, so only one message shows at a time.
     */
    private fun updateProfile() {
        val name = tvFullName.text.toString()
        val phoneNumber = tvMobileNumber.text.toString()
        // The user id comes from preferences, not from the form.
        val userId = AppPreferences.getString(this, "USER_ID")
        val email = tvEmailAddress.text.toString()
        val date = date
        val gender = gender

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.enter_name))
            return
        }

        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.enter_email))
            return
        }
        // Only the length is checked: "1234567" (7 characters) fails and "12345678" passes.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length < 8) {
            showToast(getString(R.string.enter_mobile_number))
            return
        }

        // The email is trimmed only for this check; the untrimmed text is what gets sent.
        if (!AppUtils.isValidEmail(email.trim())) {
            showToast(getString(R.string.enter_valid_email_address))
            return
        }


        // date is empty when no DOB was saved and none has been picked.
        if (TextUtils.isEmpty(date)) {
            showToast(getString(R.string.enter_dob))
            return
        }

        hitUpdateProfileService(userId, name, phoneNumber, email, date, gender)


    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles three results: the country list (request code 555, as started in onClick), the
        // image chooser, and the cropper.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {

            // The country screen returns the chosen code in the dialCode extra. The early return
            // skips the image checks.
            dailCodeEdt.setText(data!!.getStringExtra("dialCode"))
            return
        }
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                val imageUri = CropImage.getPickImageResultUri(this, data)
                // When the image needs storage read permission, the uri is kept and cropping
                // starts only after the permission reply.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    mCropImageUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    startCropImageActivity(imageUri)
                }
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked, so its error can be shown
            // on failure.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                uploadImage(result.uri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Other result codes from the cropper, such as a cancel, do nothing.
                Toast.makeText(this, "Cropping failed: ${result.error}", Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Shows the cropped image at once as a circle, then uploads it with the user id and phone
     * number as form parts.
     */
    private fun uploadImage(imageUri: Uri) {
        // ic_user is shown while loading and if loading fails.
        val requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
        // The memory cache is skipped, and only the source data is cached on disk.
        Glide.with(this)
                .load(imageUri)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .apply(requestOptions)
                .into(ivUserProfile)
        val progressBar = showProgressBar()
        // Resolves the content uri to a file path so the bytes can be sent as a file body.
        val selectedUriFile = File(AppUtils.getFilePathFromUri(this, imageUri))
        val selectedFileRequestBody = RequestBody.create(MediaType.parse("image/*"), (selectedUriFile))
        // The file is sent under the form field name Image, keeping its file name.
        val imagePart =
                MultipartBody.Part.createFormData("Image", selectedUriFile.name, selectedFileRequestBody)
        // The user id and phone number go as plain-text parts taken from preferences, not from the
        // form fields.
        val userId = RequestBody.create(MediaType.parse("text/plain"),
                AppPreferences.getString(this, "USER_ID"))
        val phoneNumber = RequestBody.create(MediaType.parse("text/plain"),
                AppPreferences.getString(this, "MOBILE_NUMBER"))

        // Same pattern as the profile save: start the call, then observe the view model's LiveData
        // for the reply.
        saveProfileViewModel!!.uploadUserProfileImage(userId, phoneNumber, imagePart, AppPreferences.getString(this, "LANGUAGE_ID"))
        saveProfileViewModel!!.uploadUserProfileImage!!.observe(this, object : Observer<ProfileResponse> {
            override fun onChanged(result: ProfileResponse?) {
                // The new image url is saved only when the status is 1 and the server reports the
                // image as updated. The message is shown either way.
                if (result!!.responseStatus == 1 && result.response!!.isProfileImageUpdated) {
                    AppPreferences.putString2(this@ProfileActivity, "IMAGE", result.response!!.media!!)
                }
                showToast(result.responseMessage!!)

                removeProgressBar(progressBar)
            }
        })

    }

    /**
     * Routes taps from the views registered in onCreate. Photo, save and dial code first check
     * connectivity and show a no-internet toast instead; date and gender work offline.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            // Both the photo and the name text under it open the image chooser.
            R.id.ivUserProfile, R.id.tvChangeProfilePhoto -> {
                if (!Utils.isOnline(this)) {
                    AppUtils.showToast(this, getString(R.string.no_internet))
                    return
                }
                CropImage.startPickImageActivity(this)
            }
            R.id.tvDob -> {
                datePicker()
            }
            R.id.tvSave -> {
                if (!Utils.isOnline(this)) {
                    AppUtils.showToast(this, getString(R.string.no_internet))
                    return
                }
                updateProfile()
            }
            R.id.tvGendor -> {
                showGendorDialog()
            }
            R.id.dailCodeEdt -> {
                if (!Utils.isOnline(this)) {
                    AppUtils.showToast(this, getString(R.string.no_internet))
                    return
                }
                // 555 is the request code that onActivityResult matches to read the chosen dial
                // code.
                startActivityForResult(Intent(this, CountryListActivity::class.java), 555)

            }
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Wires the listeners, then fills each field from preferences before creating the view
        // model.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        tvDob.setOnClickListener(this)
        dailCodeEdt.setOnClickListener(this)
        // The dial code field cannot be focused or typed in, so a tap only opens the country list.
        dailCodeEdt.isCursorVisible = false
        dailCodeEdt.isPressed = false
        dailCodeEdt.isFocusable = false
        dailCodeEdt.setText(AppPreferences.getString(this, "DIAL_CODE"))
        tvGendor.setOnClickListener(this)
        tvSave.setOnClickListener(this)
        ivUserProfile.setOnClickListener(this)
        tvChangeProfilePhoto.setOnClickListener(this)
        backImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        tvFullName.setText(AppPreferences.getString(this@ProfileActivity, "NAME"))
        // The name is also shown under the photo.
        tvChangeProfilePhoto.text = AppPreferences.getString(this@ProfileActivity, "NAME")


        // A stored text of "null" is treated like an empty value and leaves the field blank.
        if (AppPreferences.getString(this@ProfileActivity, "MOBILE_NUMBER").isNotEmpty() &&
                AppPreferences.getString(this@ProfileActivity, "MOBILE_NUMBER") != "null") {
            tvMobileNumber.setText(AppPreferences.getString(this@ProfileActivity, "MOBILE_NUMBER"))

        } else {
            tvMobileNumber.setText("")
        }
        tvEmailAddress.setText(AppPreferences.getString(this@ProfileActivity, "EMAIL"))


        if (AppPreferences.getString(this@ProfileActivity, "DOB").isNotEmpty() &&
                AppPreferences.getString(this@ProfileActivity, "DOB") != "null") {
            // date keeps the stored text as it is; only the display is reformatted.
            date = AppPreferences.getString(this@ProfileActivity, "DOB")
            // stored as year/month/day, shown as day/month/year
            val inputFormat = SimpleDateFormat("yyyy/MM/dd")
            val outputFormat = SimpleDateFormat("dd/MM/yyyy")
            val inputDateStr = date
            // This local shadows the field. A stored "1990/03/05" is shown as "05/03/1990".
            val date = inputFormat.parse(inputDateStr)
            val outputDateStr = outputFormat.format(date)
            tvDob.text = "$outputDateStr"

        } else {
            tvDob.text = ""
            date = ""
        }


        // The email is shown but cannot be focused for editing.
        tvEmailAddress.isCursorVisible = false
        tvEmailAddress.isPressed = false
        tvEmailAddress.isFocusable = false



        // Any saved gender other than "1" shows female; an empty value shows male.
        if (AppPreferences.getString(this@ProfileActivity, "GENDER").isNotEmpty() &&
                AppPreferences.getString(this@ProfileActivity, "GENDER") != "1") {
            tvGendor.text = getString(R.string.female)

        } else {
            tvGendor.text = getString(R.string.male)
        }

        // The view model is created here, before any save or upload callback can use it.
        saveProfileViewModel = ViewModelProviders.of(this).get(SaveProfileViewModel::class.java)
        // A saved image url is loaded as a circle. Without one, or with the text "null", a square
        // placeholder is shown.
        if (!TextUtils.isEmpty(AppPreferences.getString(this@ProfileActivity, "IMAGE"))
                && AppPreferences.getString(this@ProfileActivity, "IMAGE") != "null") {
            val requestOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
            Glide.with(this)
                    .load(AppPreferences.getString(this@ProfileActivity, "IMAGE"))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true)
                    .apply(requestOptions)
                    .into(ivUserProfile)
        } else {
            ivUserProfile.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_placeholder_square))
        }

        // Shows the id label followed by the stored USER_UUID, which is a separate key from the
        // USER_ID sent to the server.
        userIdTv.text = "${getString(R.string.id)}:${AppPreferences.getString(this@ProfileActivity, "USER_UUID")}"

        playListName.text = getString(R.string.your_profile)
        playListName.visibility = View.VISIBLE
    }


    /**
     * Answers any permission request code. Cropping starts only if an image uri is held and the
     * first result is granted; otherwise a toast asks for the permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (mCropImageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri!!)
        } else {
            Toast.makeText(this, getString(R.string.all_permission), Toast.LENGTH_LONG)
                    .show()
        }
    }
}
