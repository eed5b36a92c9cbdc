/*
 * Wires the settings screen in onViewCreated. Rows open activities or links, two rows switch
 * language, two switches write stored values, and the logout row asks for confirmation before
 * clearing stored data. The profile is requested on every onResume and the social links once per
 * view, and both answers are observed with the view's lifecycle. socialLinks stays null until its
 * answer arrives, so a link tapped before then opens nothing.
 */
package io.androidm.alafasy.home.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import io.androidm.alafasy.R
import io.androidm.alafasy.base.AppClass
import io.androidm.alafasy.contact_us.ContactUsActivity
import io.androidm.alafasy.contact_us.contact_us_type.GetContactUsTypeRequest
import io.androidm.alafasy.home.CancelDialogClickListener
import io.androidm.alafasy.home.settings.get_user_peofile.GetUserProfile
import io.androidm.alafasy.home.settings.sleepMode.SleepTimerActivity
import io.androidm.alafasy.notification.notification_list.NotificationActivity
import io.androidm.alafasy.register.login.LoginResponse
import io.androidm.alafasy.register.profile.ProfileActivity
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.subscription.subcription_plan_list.SubscriptionListActivity
import io.androidm.alafasy.subscription.subscription_details.SubcriptionDetailsActivity
import io.androidm.alafasy.utils.AppUtils
import io.androidm.alafasy.utils.SwitchButton

/**
 * The settings tab: one row per screen or setting; social links come from GetSocialInfo.
 */
class SettingsFragment : Fragment() {
    private var settingsViewModels: SettingsViewModels? = null
    /**
     * Holds the last good social-link answer, which each link tap reads at tap time.
     */
    private var socialLinks: Response? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the profile and link requests share one view model.
        settingsViewModels = ViewModelProviders.of(this).get(SettingsViewModels::class.java)
        view.findViewById<View>(R.id.llProfile).setOnClickListener { open(ProfileActivity::class.java) }
        view.findViewById<View>(R.id.llNotification).setOnClickListener { open(NotificationActivity::class.java) }
        view.findViewById<View>(R.id.llContactUs).setOnClickListener { open(ContactUsActivity::class.java) }
        view.findViewById<View>(R.id.llSleep).setOnClickListener { open(SleepTimerActivity::class.java) }
        view.findViewById<View>(R.id.subscriptionLayout).setOnClickListener { open(SubscriptionListActivity::class.java) }
        view.findViewById<View>(R.id.llSubcription).setOnClickListener { open(SubcriptionDetailsActivity::class.java) }
        view.findViewById<View>(R.id.llFacebook).setOnClickListener { openLink(socialLinks?.fbLinks) }
        view.findViewById<View>(R.id.llTwitter).setOnClickListener { openLink(socialLinks?.twitterLinks) }
        view.findViewById<View>(R.id.llInstagram).setOnClickListener { openLink(socialLinks?.instagramLinks) }
        view.findViewById<View>(R.id.llYoutube).setOnClickListener { openLink(socialLinks?.youtubeLinks) }
        view.findViewById<View>(R.id.llSoundCould).setOnClickListener { openLink(socialLinks?.soundCloud) }
        // Language ids are stored as strings, "1" for the Arabic row and "2" for the English row;
        // the ticks below test the same values, so any other value shows neither tick.
        view.findViewById<View>(R.id.llArabic).setOnClickListener { setLanguage("1") }
        view.findViewById<View>(R.id.llEnglish).setOnClickListener { setLanguage("2") }
        view.findViewById<View>(R.id.logout_layout).setOnClickListener { showLogoutDialog() }

        val languageId = AppPreferences.getString(requireContext(), "LANGUAGE_ID")
        view.findViewById<View>(R.id.arabicTick).visibility = if (languageId == "1") View.VISIBLE else View.INVISIBLE
        // The ticks use INVISIBLE, so they keep their space when hidden.
        view.findViewById<View>(R.id.englishTick).visibility = if (languageId == "2") View.VISIBLE else View.INVISIBLE

        // Each switch shows the stored value before its listener is attached.
        val nightMode = view.findViewById<SwitchButton>(R.id.switchNightMode)
        // Night mode is kept in AppClass as the string "true" or "false"; any other value reads as
        // off.
        nightMode.setChecked(AppClass.isNightModeEnabled == "true")
        nightMode.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
                AppClass.setIsNightModeEnabled(isChecked.toString())
                // Applies the mode at once; AppCompat recreates the started activities when the
                // mode changes.
                AppCompatDelegate.setDefaultNightMode(
                    if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                )
            }
        })
        val autoPlay = view.findViewById<SwitchButton>(R.id.autoPlaySB)
        // Auto play is stored as "1" or "0", and only "1" shows as on.
        autoPlay.setChecked(AppPreferences.getString(requireContext(), "AUTO_PLAY_TYPE") == "1")
        autoPlay.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
                // Every toggle writes the value locally, with no request to the server.
                AppPreferences.putString(requireContext(), "AUTO_PLAY_TYPE", if (isChecked) "1" else "0")
            }
        })

        loadSocialLinks()
    }

    // The profile is read again whenever Home comes back to the front, so an edit saved meanwhile shows.
    override fun onResume() {
        super.onResume()
        loadProfile(requireView())
    }

    private fun loadProfile(view: View) {
        // The request carries only the user id, with the language id passed beside it.
        settingsViewModels!!.getUserProfile(
            GetUserProfile().apply { cid = AppPreferences.getString(requireContext(), "USER_ID") },
            AppPreferences.getString(requireContext(), "LANGUAGE_ID")
        )
        settingsViewModels!!.profileResponse!!.observe(viewLifecycleOwner, Observer<LoginResponse> {
            // The three fields are filled only for status 1 with a body; any other answer leaves
            // their earlier text.
            if (it?.responseStatus == 1 && it.response != null) {
                view.findViewById<TextView>(R.id.user_name).text = it.response!!.name
                view.findViewById<TextView>(R.id.user_eamil).text = it.response!!.emailId
                view.findViewById<TextView>(R.id.user_mobile_number).text = it.response!!.phoneNo
            }
        })
    }

    private fun loadSocialLinks() {
        settingsViewModels!!.getSocialInfo(
            GetContactUsTypeRequest().apply {
                cid = AppPreferences.getString(requireContext(), "USER_ID")
                phoneNo = AppPreferences.getString(requireContext(), "MOBILE_NUMBER")
            },
            AppPreferences.getString(requireContext(), "LANGUAGE_ID")
        )
        settingsViewModels!!.socialLinkResponse!!.observe(viewLifecycleOwner, Observer<GetSocialLinkResponse> {
            if (it?.responseStatus == 1) {
                // Only a status-1 answer replaces the links, so a failed one keeps any earlier
                // links.
                socialLinks = it.resopnse
            }
        })
    }

    private fun open(screen: Class<*>) {
        // The screen starts with no extras.
        startActivity(Intent(requireContext(), screen))
    }

    private fun openLink(link: String?) {
        // A null or empty link does nothing, which also covers taps made before the answer
        // arrives.
        if (!TextUtils.isEmpty(link)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    private fun setLanguage(id: String) {
        // The id is saved first so that setLocale and the recreated activity read the new value.
        AppPreferences.putString(requireContext(), "LANGUAGE_ID", id)
        AppUtils.setLocale(requireActivity())
        requireActivity().recreate()
    }

    private fun showLogoutDialog() {
        // Logging out only calls clearPreservingSettings; this dialog starts no other screen.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.sure_logout_message)
            .setPositiveButton(R.string.logout) { _, _ -> AppPreferences.clearPreservingSettings(requireActivity()) }
            .setNegativeButton(R.string.cancel, CancelDialogClickListener)
            .show()
    }
}
