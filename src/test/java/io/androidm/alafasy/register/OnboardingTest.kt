/*
 * Walks the sign-in, sign-up, password recovery and profile screens one activity at a time under
 * Robolectric, against the local BackendServer, which is reset before each test. Robolectric
 * launches nothing, so each step reads the intent a screen started, through started, next or
 * forResult, and builds the following activity from it. Where a screen expects a result, the test
 * relays it by hand. Outcomes are checked in three places: the shown text, toast or dialog; the
 * values AppPreferences holds; and the server, either through its recorded mails and codes or
 * through direct JSON posts. The tests depend on the server's prepared accounts, such as an active
 * listener and a pending one.
 */
package io.androidm.alafasy.register

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import io.androidm.alafasy.R
import io.androidm.alafasy.home.HomeActivity
import io.androidm.alafasy.new_register.account_activated.AccountActivatedActivity
import io.androidm.alafasy.new_register.verify_email.VerifyEmailActivity
import io.androidm.alafasy.register.country.CountryListActivity
import io.androidm.alafasy.register.create_account.CreateAccountActivity
import io.androidm.alafasy.register.create_password.CreatePasswordActivity
import io.androidm.alafasy.register.forgot_password.ForgotPasswordActivity
import io.androidm.alafasy.register.forgot_password.success_forgot_password.ForgotPasswordSuccessActivity
import io.androidm.alafasy.register.language.SelectLanguageActivity
import io.androidm.alafasy.register.login.LoginActivity
import io.androidm.alafasy.register.profile.ProfileActivity
import io.androidm.alafasy.register.verify.VerifyOtpActivity
import io.androidm.alafasy.register.verify_mobile_number.VerifyMobileNumberActivity
import io.androidm.alafasy.register.verify_otp_forgot_pass.VerifyOtpForgotPasswordActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.stub.backend.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @Before
    fun start() {
        BackendServer.ensureStarted()
        // reset runs before every test, so state left on the server by an earlier test does not
        // carry over.
        BackendServer.reset()
        // A fixed ANDROID_ID gives the app the same device id in every test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /**
     * The condition is checked first, so one that already holds returns without idling. After 30
     * seconds of wall-clock time, check() throws an IllegalStateException naming what was awaited.
     * Each turn advances the main looper by 10 virtual ms and sleeps 10 real ms, so threads off
     * the looper, such as network calls, can answer.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * setup() drives the activity through create, start, resume and visible. A null intent lets
     * Robolectric supply a default one.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Waits until [from] starts the screen [type] and returns its intent. */
    private fun started(from: Activity, type: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitFor(type.simpleName) {
            // nextStartedActivity removes each intent it returns, so intents for other screens
            // seen while waiting are dropped.
            intent = shadowOf(from).nextStartedActivity
            intent != null && intent!!.component?.className == type.name
        }
        return intent!!
    }

    /**
     * Builds the screen that from started, with the very intent it was started with, so its extras
     * arrive as they would in the app.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T = open(type, started(from, type))

    /** Home is entered as a new task, with the back stack cleared. */
    private fun assertOpensHome(from: Activity) =
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started(from, HomeActivity::class.java).flags)

    /** Waits for the next screen [from] starts for a result (the storage permission request aside). */
    private fun forResult(from: Activity): Intent {
        var intent: Intent? = null
        waitFor("a screen for a result") {
            // Each poll also removes the intent it reads. Permission requests are read and
            // discarded until another screen's request comes up.
            intent = shadowOf(from).nextStartedActivityForResult?.intent
            intent != null && intent!!.action != PackageManager.ACTION_REQUEST_PERMISSIONS
        }
        return intent!!
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun pref(key: String) = AppPreferences.getString(app, key)
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()
    private fun toastAfter(action: () -> Unit): String {
        // Resetting first keeps a toast from an earlier step from satisfying the wait.
        ShadowToast.reset()
        action()
        waitFor("toast") { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Posts the pairs as one JSON object straight to the server with the app key header, bypassing
     * the app's screens. If a key repeats, toMap keeps the last value. The reply body is parsed
     * into a Gson JsonObject.
     */
    private fun post(path: String, vararg body: Pair<String, String>): JsonObject {
        val connection = URL(BackendServer.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("AppKey", app.getString(R.string.api_app_key))
        connection.outputStream.use { out -> out.write(JSONObject(body.toMap()).toString().toByteArray()) }
        return JsonParser().parse(connection.inputStream.reader().readText()).asJsonObject
    }

    private fun login(email: String, password: String): LoginActivity {
        // The EMAIL extra pre-fills the address, so only the password is typed. The returned
        // activity lets the caller wait for where the login leads.
        val login = open(LoginActivity::class.java, Intent().putExtra("EMAIL", email))
        login.type(R.id.passwordEdt, password)
        login.click(R.id.loginBtn)
        return login
    }

    @Test
    fun languagePickSavesAGuestSessionAndOpensHome() {
        val select = open(SelectLanguageActivity::class.java)
        // The Arabic button alone must store a language, switch the default locale, save a guest
        // session and open Home.
        select.click(R.id.arabicBtn)
        assertOpensHome(select)
        assertEquals("1", pref("LANGUAGE_ID"))
        assertEquals("ar", Locale.getDefault().language)
        assertEquals("true", pref("IS_GUEST_USER"))
        // mReadJsonData returns the session JSON the activity stored. Its dic, AppSession and
        // isGuest fields must match the preferences written alongside it.
        val saved = JSONObject(select.mReadJsonData())
        assertEquals(pref("USER_ID"), saved.getString("dic"))
        assertEquals(pref("APP_SESSION"), saved.getString("AppSession"))
        assertEquals("true", saved.getString("isGuest"))
    }

    @Test
    fun emailCheckRejectsBadInputAndRoutesToLoginOrSignUp() {
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        val verify = open(VerifyEmailActivity::class.java)
        // An empty field and an address without a domain ending each get their own toast, checked
        // in that order.
        assertEquals(app.getString(R.string.enter_email_id), toastAfter { verify.click(R.id.continueBtn) })
        verify.type(R.id.emailEdt, "listener@example")
        assertEquals(app.getString(R.string.enter_valid_email_address), toastAfter { verify.click(R.id.continueBtn) })

        verify.type(R.id.emailEdt, "listener@example.com")
        verify.click(R.id.continueBtn)
        // A known address leads to LoginActivity with the email filled in. The verify screen is
        // reused for the unknown address below, and started() reads a fresh intent each time.
        assertEquals("listener@example.com", next(verify, LoginActivity::class.java).text(R.id.emailEdt))
        verify.type(R.id.emailEdt, "new.user@example.com")
        verify.click(R.id.continueBtn)
        // An unknown address leads to CreatePasswordActivity and carries the address as the EMAIL
        // extra.
        assertEquals("new.user@example.com", next(verify, CreatePasswordActivity::class.java).intent.getStringExtra("EMAIL"))
    }

    @Test
    fun skipEntersAsGuest() {
        val verify = open(VerifyEmailActivity::class.java)
        // Skipping still creates a guest session, so APP_SESSION is non-empty even without an
        // account.
        verify.click(R.id.skipLogin)
        assertOpensHome(verify)
        assertEquals("true", pref("IS_GUEST_USER"))
        assertTrue(pref("APP_SESSION").isNotEmpty())
    }

    @Test
    fun socialSignInStoresTheUserAndOpensHome() {
        val verify = open(VerifyEmailActivity::class.java)
        // A tap on the Facebook icon must end in Home with the social account's details saved and
        // the guest flag false.
        verify.click(R.id.ivFacebook)
        assertOpensHome(verify)
        assertEquals("facebook.user@example.com", pref("EMAIL"))
        assertEquals("Test Facebook User", pref("NAME"))
        assertEquals("false", pref("IS_GUEST_USER"))
        assertEquals("+965", pref("DIAL_CODE"))
    }

    @Test
    fun loginStoresTheUserAndOpensHome() {
        val login = login("listener@example.com", "Listen#2024")
        assertOpensHome(login)
        assertEquals("1", pref("USER_ID"))
        assertEquals("1", pref("USER_UUID"))
        assertEquals("Sara Listener", pref("NAME"))
        assertEquals("55501234", pref("MOBILE_NUMBER"))
        assertEquals("false", pref("IS_GUEST_USER"))
        // The saved session names the user and session, never the password.
        val saved = JSONObject(login.mReadJsonData())
        assertEquals(pref("APP_SESSION"), saved.getString("AppSession"))
        assertFalse(saved.has("password") || saved.toString().contains("Listen#2024"))
        // The profile shows the birth date day first, while the sign-up and profile tests expect
        // the DOB preference to be stored year first.
        assertEquals("14/05/1990", open(ProfileActivity::class.java).text(R.id.tvDob))
    }

    @Test
    fun wrongPasswordAndInactiveAccountShowTheirDialogsAndTheMailIsResent() {
        login("listener@example.com", "wrong")
        // The error dialog is found by its messageTvError view, and USER_ID must stay empty after
        // the failed login.
        waitFor("credentials dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.messageTvError) != null }
        assertEquals("The email or password is incorrect.", dialogText(R.id.messageTvError))
        assertEquals("", pref("USER_ID"))

        login("pending@example.com", "Pending#2024")
        // The inactive-account dialog is told apart by its tvResendEmail view, and waiting on that
        // view avoids reading the earlier dialog.
        waitFor("inactive dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvResendEmail) != null }
        assertTrue(dialogText(R.id.messageTv).contains("not activated"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvResendEmail).performClick()
        // Resending replaces the dialog with one that shows messageTvError, and the server's last
        // mail to the pending address must be the activation mail.
        waitFor("resend answer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.messageTvError) != null }
        assertEquals("We sent the activation link to pending@example.com again.", dialogText(R.id.messageTvError))
        assertTrue(BackendServer.lastMessage("pending@example.com")!!.contains("Activate your account"))
    }

    @Test
    fun signUpCreatesAnAccountThatLogsInOnceActivated() {
        val password = open(CreatePasswordActivity::class.java, Intent().putExtra("EMAIL", "new.user@example.com"))
        password.type(R.id.newPasswordEdt, "Secret#1")
        password.type(R.id.confirmPasswordEdt, "Secret#2")
        // Mismatched fields stop at a toast; the confirmation is then corrected and submitted.
        assertEquals(app.getString(R.string.password_did_not_match), toastAfter { password.click(R.id.createPasswordBtn) })
        password.type(R.id.confirmPasswordEdt, "Secret#1")
        password.click(R.id.createPasswordBtn)

        val form = Robolectric.buildActivity(CreateAccountActivity::class.java, started(password, CreateAccountActivity::class.java)).setup()
        form.get().type(R.id.nameEdt, "New User")
        form.get().click(R.id.dobEdt)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 4 here appears as 05 in the field.
        picker.updateDate(1990, 4, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("picked date") { form.get().text(R.id.dobEdt) == "14/05/1990" }
        val account = form.recreate().get() // the device is turned: the picked date stays
        // Gender is picked on the recreated activity; female is later stored as "2".
        account.click(R.id.female)
        account.click(R.id.signUpBtn)

        val activated = next(account, AccountActivatedActivity::class.java)
        assertTrue(activated.text(R.id.tvMessage).contains("activation link"))
        activated.click(R.id.continueBtn)
        assertEquals("new.user@example.com", next(activated, LoginActivity::class.java).text(R.id.emailEdt))

        // The activation link is the first line starting with http in the last mail. Fetching it
        // activates the account, so the following login reaches Home.
        val link = BackendServer.lastMessage("new.user@example.com")!!.lines().first { it.startsWith("http") }
        URL(link).readText()
        assertOpensHome(login("new.user@example.com", "Secret#1"))
        assertEquals("New User", pref("NAME"))
        assertEquals("2", pref("GENDER"))
        // The DOB preference is stored year first, although the form shows it day first.
        assertEquals("1990/05/14", pref("DOB"))
    }

    @Test
    fun forgotPasswordMailsANewPasswordAndTheSuccessScreenResendsIt() {
        val login = open(LoginActivity::class.java, Intent().putExtra("EMAIL", "listener@example.com"))
        login.click(R.id.forgotPasswordBtn)
        // Login starts the forgot-password screen for a result, so it is read through forResult.
        val forgot = open(ForgotPasswordActivity::class.java, forResult(login))
        // A single space counts as no address and gets the same toast as an empty field.
        forgot.type(R.id.emailEdt, " ")
        assertEquals(app.getString(R.string.enter_email_id), toastAfter { forgot.click(R.id.forgotPasswordBtn) })
        forgot.type(R.id.emailEdt, "listener@example.com")
        forgot.click(R.id.forgotPasswordBtn)

        // After a successful request, the forgot screen starts the success screen for a result.
        val request = forResult(forgot)
        val success = open(ForgotPasswordSuccessActivity::class.java, request)
        assertEquals("We sent a new password to listener@example.com.", success.text(R.id.messageTv))
        // lastCode returns the password the server mailed, and resending must mail a different
        // one.
        val first = BackendServer.lastCode("listener@example.com")!!
        assertEquals("We sent a new password to listener@example.com.", toastAfter { success.click(R.id.tvResendEmail) })
        val second = BackendServer.lastCode("listener@example.com")!!
        assertTrue(second != first)

        // Continue sets RESULT_OK on the success screen. Delivering that result to the forgot
        // screen must finish it.
        success.click(R.id.continueBtn)
        assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        shadowOf(forgot).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(forgot.isFinishing)
        // Logging in with the second mailed password must reach Home.
        assertOpensHome(login("listener@example.com", second))
    }

    @Test
    fun phoneRegistrationPicksACountryVerifiesTheOtpAndContinuesToTheAccountForm() {
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        val phone = open(VerifyMobileNumberActivity::class.java)
        // Picking a country is a for-result round trip: the list's result code and intent are
        // relayed back to the phone screen.
        phone.click(R.id.countryTextView)
        val pick = forResult(phone)
        val countries = open(CountryListActivity::class.java, pick)
        val rows = countries.findViewById<RecyclerView>(R.id.countryRecyclerView)
        waitFor("countries") { (rows.adapter?.itemCount ?: 0) > 0 }
        // Typing filters the list. Waiting for a bound view holder at position 0 makes sure the
        // single match is laid out before it is clicked.
        countries.type(R.id.searchCountryEdt, "saud")
        waitFor("filtered list") { rows.adapter!!.itemCount == 1 && rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(phone).receiveResult(pick, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertTrue(phone.text(R.id.countryTextView).contains("+966 (Saudi Arabia)"))

        phone.type(R.id.mobileEdt, "5550999")
        // Seven digits are rejected and eight accepted. The OTP screen then shows the chosen dial
        // code and the number.
        assertEquals(app.getString(R.string.enter_valid_mobile_number), toastAfter { phone.click(R.id.continueBtn) })
        phone.type(R.id.mobileEdt, "55509999")
        phone.click(R.id.continueBtn)
        val otp = next(phone, VerifyOtpActivity::class.java)
        assertTrue(otp.text(R.id.otpSentOnTv).endsWith("+966 55509999"))
        // The code typed is the one the server last issued for this number.
        otp.type(R.id.otpEdt, BackendServer.lastCode("55509999")!!)
        otp.click(R.id.continueBtn)
        val account = next(otp, CreateAccountActivity::class.java)
        // Passing the OTP must hand the account form a non-empty USER_ID extra and leave a saved
        // session.
        assertTrue(account.intent.getStringExtra("USER_ID")!!.isNotEmpty())
        assertTrue(pref("APP_SESSION").isNotEmpty())
    }

    @Test
    fun phoneForgotPasswordVerifiesTheOtpAndSetsTheNewPassword() {
        AppPreferences.putString(app, "LANGUAGE_ID", "2")
        // The code request is posted directly to the server, so the test can start at the OTP
        // screen.
        post("Api/Authenticate/ForgotPassword", "PhoneNo" to "55501234", "DialCode" to "+965")
        val otp = open(VerifyOtpForgotPasswordActivity::class.java, Intent().putExtra("MOBILE_NUMBER", "55501234"))
        // A code the server did not issue must be refused with a toast.
        otp.type(R.id.otpEdt, "0000")
        assertEquals("The verification code is not valid.", toastAfter { otp.click(R.id.continueBtn) })
        otp.type(R.id.otpEdt, BackendServer.lastCode("55501234")!!)
        otp.click(R.id.continueBtn)

        val password = next(otp, CreatePasswordActivity::class.java)
        password.type(R.id.newPasswordEdt, "Fresh#2025")
        password.type(R.id.confirmPasswordEdt, "Fresh#2025")
        // The update is confirmed by a toast and the screen finishes. A direct login call with the
        // new password then shows the server changed it.
        assertEquals("Your password has been updated.", toastAfter { password.click(R.id.createPasswordBtn) })
        assertTrue(password.isFinishing)
        val answer = post("Api/Authenticate/UserLoginByEmail", "EmailId" to "listener@example.com", "Password" to "Fresh#2025")
        assertEquals(1, answer["ResponseStatus"].asInt)
    }

    @Test
    fun profileEditIsSavedAndACroppedImageUploaded() {
        // Preferences are filled the way a logged-in user's would be, before ProfileActivity is
        // created, and the screen must show them on open.
        mapOf("USER_ID" to "1", "NAME" to "Sara Listener", "EMAIL" to "listener@example.com", "MOBILE_NUMBER" to "55501234",
            "DIAL_CODE" to "+965", "DOB" to "1990/05/14", "GENDER" to "2", "LANGUAGE_ID" to "2")
            .forEach { (k, v) -> AppPreferences.putString(app, k, v) }
        val profile = open(ProfileActivity::class.java)
        assertEquals("14/05/1990", profile.text(R.id.tvDob))
        // GENDER "2" must show as the female string.
        assertEquals(app.getString(R.string.female), profile.text(R.id.tvGendor))

        // Tapping the picture starts the image picker for a result, and that result is the 40x20
        // PNG written just below.
        profile.click(R.id.ivUserProfile)
        val image = File(app.cacheDir, "picked.png")
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(profile).receiveResult(forResult(profile), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val cropRequest = forResult(profile)
        // Running setup() on the cropper must already set RESULT_OK, with its output file under
        // the app cache directory.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(CropImage.getActivityResult(shadowOf(crop).resultIntent).uri.path!!.startsWith(app.cacheDir.path))
        shadowOf(profile).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        // IMAGE is awaited before the edits below, so the upload finishes before the profile is
        // saved.
        waitFor("upload") { pref("IMAGE").isNotEmpty() }

        profile.type(R.id.tvFullName, "Sara L.")
        profile.click(R.id.tvGendor)
        // The gender dialog's male option must be stored as "1".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.maleTxt).performClick()
        profile.click(R.id.dailCodeEdt)
        // The dial-code screen's result is supplied directly as a dialCode extra.
        shadowOf(profile).receiveResult(forResult(profile), Activity.RESULT_OK, Intent().putExtra("dialCode", "+971"))
        profile.click(R.id.tvSave)
        // Saving ends by finishing the profile screen. After that, the preferences and the
        // server's profile must agree, including the uploaded image path.
        waitFor("saved") { profile.isFinishing }
        assertEquals("Sara L.", pref("NAME"))
        assertEquals("1", pref("GENDER"))
        assertEquals("+971", pref("DIAL_CODE"))
        val saved = post("Api/Authenticate/GetUserProfile", "CId" to "1")["Response"].asJsonObject
        assertEquals("Sara L.", saved["Name"].asString)
        assertEquals(pref("IMAGE"), saved["ProfileImage"].asString)
    }
}
