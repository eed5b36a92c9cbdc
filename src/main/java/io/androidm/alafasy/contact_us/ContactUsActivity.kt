/*
 * Runs the contact form screen. It loads enquiry types into a spinner and records the chosen
 * type's id. It then checks the subject and message and sends a request built from stored
 * preferences and the form text. Both network calls go through ContactUsViewModel, and each one
 * must be started before its result LiveData is read. The chosen id lives in enquiryTypeId, which
 * starts at -1 and is set only by the spinner listener.
 */
package io.androidm.alafasy.contact_us

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.base.BaseResponse
import io.androidm.alafasy.contact_us.contact_us_type.ContactUsType
import io.androidm.alafasy.contact_us.contact_us_type.ContactUsTypeResponse
import io.androidm.alafasy.contact_us.contact_us_type.GetContactUsTypeRequest
import io.androidm.alafasy.remote.local.AppPreferences

class ContactUsActivity: BaseActivity() {
    private var contactUsTypes: ArrayList<ContactUsType>? = null

    private var viewModel: ContactUsViewModel? = null
    /**
     * A value of -1 means no enquiry type has been chosen yet. submitContactUs rejects any
     * negative value.
     */
    private var enquiryTypeId = -1
    fun getContactUsTypes(): ArrayList<ContactUsType>? = contactUsTypes

    fun setContactUsTypes(contactUsTypes: ArrayList<ContactUsType>?) {
        this.contactUsTypes = contactUsTypes
    }
    fun setEnquiryTypeId(id: Int) {
        this.enquiryTypeId = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contact)

        val progressBar = showProgressBar()

        findViewById<Spinner>(R.id.sanEnquiry).onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>) {

            }

            // The position indexes the list that the types observer stored, which is the same list
            // given to the adapter. So position 0 maps to the first ContactUsType's id.
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                setEnquiryTypeId(getContactUsTypes()!![position].id)
            }
        }

        viewModel = ViewModelProviders.of(this)[ContactUsViewModel::class.java]
        val contactUsTypeRequest = GetContactUsTypeRequest()
        contactUsTypeRequest.cid = AppPreferences.getString(this, "USER_ID")
        contactUsTypeRequest.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        // The fetch must come first, because the view model creates the LiveData only inside
        // fetchContactUsTypes. Calling getContactUsTypesResult earlier returns null.
        viewModel!!.fetchContactUsTypes(contactUsTypeRequest, "1")
        viewModel!!.getContactUsTypesResult()!!.observe(this, Observer {
            // Only status 1 fills the spinner. With any other status the spinner stays empty,
            // enquiryTypeId stays -1, and every submit shows the select-type toast.
            when(it!!.responseStatus){
                1 ->{
                    val adapter: ArrayAdapter<ContactUsType?> = ArrayAdapter<ContactUsType?>(
                        this,
                        android.R.layout.simple_dropdown_item_1line,
                        it.arrayList
                    )
                    setContactUsTypes(it.arrayList)
                    findViewById<Spinner>(R.id.sanEnquiry).adapter = adapter
                }
            }
            // This runs for every status, so the progress bar is also removed after a failed
            // fetch.
            removeProgressBar(progressBar)
        })
        findViewById<AppCompatTextView>(R.id.tvSave).setOnClickListener {
            submitContactUs()
        }
        findViewById<AppCompatTextView>(R.id.tvCancel).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.playListName).apply {
            setText(R.string.contactUs)
            visibility = View.VISIBLE
        }
    }

    /**
     * The checks run in order: type, then subject, then message. The first one that fails shows
     * its toast and returns before any progress bar or request. A field holding only spaces is not
     * empty, so it passes.
     */
    private fun submitContactUs() {
        if (enquiryTypeId < 0){
            showToast(getString(R.string.select_enquiry_type))
            return
        }
        if (findViewById<AppCompatEditText>(R.id.subjectEdt).text.toString().isEmpty()){
            showToast(getString(R.string.enter_subject))
            return
        }
        if (findViewById<AppCompatEditText>(R.id.messageEdt).text.toString().isEmpty()){
            showToast(getString(R.string.enter_message))
            return
        }
        val progressBar = showProgressBar()
        val contactUsRequest = ContactUsRequest()
        contactUsRequest.name = AppPreferences.getString(this, "NAME")
        // The request sends the type id as a string, so a selected id of 5 goes out as "5".
        contactUsRequest.cUTypeId = enquiryTypeId.toString()
        contactUsRequest.emailId = AppPreferences.getString(this, "EMAIL")
        contactUsRequest.contactPhoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        contactUsRequest.message = findViewById<AppCompatEditText>(R.id.messageEdt).text.toString()
        contactUsRequest.subject = findViewById<AppCompatEditText>(R.id.subjectEdt).text.toString()
        contactUsRequest.id = AppPreferences.getString(this, "USER_ID")
        contactUsRequest.phoneNo = AppPreferences.getString(this, "MOBILE_NUMBER")
        // Submit must run before getSubmitResult, because the LiveData is created inside
        // submitContactUs.
        viewModel!!.submitContactUs(contactUsRequest, "1")
        viewModel!!.getSubmitResult()!!.observe(this, Observer {
            // Status 1 closes the screen, and any other status leaves the form open. The server's
            // responseMessage is shown as a toast in both cases.
            when(it!!.responseStatus){
                1 ->{
                    finish()
                }
            }
            removeProgressBar(progressBar)
            showToast(it.responseMessage!!)
        })
    }
}
