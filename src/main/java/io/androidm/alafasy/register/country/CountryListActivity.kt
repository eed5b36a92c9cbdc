/*
 * Shows a searchable, letter-sectioned country list and returns the user's pick. onCreate attaches
 * an adapter that shares the activity's `list` by reference. getCountry asks
 * VerifyMobileNumberViewModel for countries and, on a success status, getHeaderListLatter sorts
 * them and inserts a header row before each new first letter. Typing in the search box runs
 * ContactFilter, which matches against a snapshot of the rows and rewrites the shared `list` in
 * place so the adapter shows only the matches.
 */
package io.androidm.alafasy.register.country

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.register.verify_mobile_number.VerifyMobileNumberViewModel
import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryList
import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryListResponse

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList

class CountryListActivity : BaseActivity(),Filterable {
    private var verifyMobileNumberViewModel: VerifyMobileNumberViewModel?=null
    /**
     * This is the same instance the adapter reads, so every change to it must be followed by an
     * adapter notify call to keep the RecyclerView in step.
     */
    var list: ArrayList<CountryList>  = ArrayList()
    private var countryListAdaptor:CountryListAdaptor?=null
    /**
     * getFilter builds this on the first keystroke and then reuses it, so it keeps the rows that
     * existed at that moment.
     */
    private var contactFilter: ContactFilter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_list)
        verifyMobileNumberViewModel = ViewModelProviders.of(this).get(VerifyMobileNumberViewModel::class.java)

        val title = findViewById<View>(R.id.playListName) as TextView
        title.text = getString(R.string.country_txt)
        val countryRecyclerView = findViewById<View>(R.id.countryRecyclerView) as RecyclerView
        countryRecyclerView.layoutManager = LinearLayoutManager(this)
        countryListAdaptor = CountryListAdaptor(list=list,context=this)
        countryRecyclerView.adapter= countryListAdaptor
        // press on back img
        val imageView = findViewById<View>(R.id.backImg) as ImageView
        imageView.setOnClickListener {
           finish()
        }

        val searchCountryEdt = findViewById<View>(R.id.searchCountryEdt) as AppCompatEditText
        searchCountryEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Every edit starts a filter pass, including clearing the box, and an empty text
                // restores the full snapshot.
                filter.filter(editable.toString())
            }
        })

        getCountry()
    }
    private fun getCountry() {
        // When offline, no request is made and no observer is registered, so the list stays empty.
        if (isNetworkAvailable) {
            val progressBar = showProgressBar()
            verifyMobileNumberViewModel!!.countryList()

            // The observer is tied to this activity's lifecycle. The progress bar is removed on
            // every delivered response, but rows are added only when responseStatus is 1.
            verifyMobileNumberViewModel!!.countryListResponse!!.observe(this,object : Observer<CountryListResponse>{
                override fun onChanged(response: CountryListResponse?) {

                    if(response!!.responseStatus != null && response.responseStatus==1){
                        getHeaderListLatter(response.list!!)
                    }
                    removeProgressBar(progressBar)
                }


            })
        } else {
            showNetworkLayout(getString(R.string.internet_errror))
        }
    }
    private fun getHeaderListLatter(list:List<CountryList>){
        // The sort orders by the uppercased first letter only. Because the sort is stable,
        // countries sharing a letter keep their arrival order. Every name must be non-null and
        // non-empty or this throws.
        Collections.sort(list) { country1, country2 -> country1.name!![0].uppercaseChar().compareTo(country2.name!![0].uppercaseChar()) }
        var prevHeader = ""
        for (i in list.indices) {
            val country = list[i]
            val index: String = country.name!![0].uppercaseChar().toString()
            // For example, names algeria, Albania and Egypt yield the rows A, algeria, Albania, E,
            // Egypt, and each header's name is just its letter.
            if (!TextUtils.equals(prevHeader, index)) {
                this.list.add(CountryList(name = index,isSection=true))
                prevHeader = index
            }
            this.list.add(country)
            countryListAdaptor!!.notifyDataSetChanged()

        }
    }
    override fun getFilter(): Filter {
        if (contactFilter == null) {
            contactFilter = ContactFilter(countryListAdaptor!!, list)
        }

        return contactFilter!!
    }

    inner class ContactFilter(private val adapter:CountryListAdaptor, originalList: List<CountryList>) : Filter() {

        private val originalList: List<CountryList>

        init {
            // The copy means publishResults can clear and refill the shared list without changing
            // the rows being searched.
            this.originalList = LinkedList(originalList)
        }
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // A new list each pass: the pass runs on a worker thread while publishResults may
            // still be copying the previous pass's list on the main thread.
            val filteredList = ArrayList<CountryList>()
            val results = FilterResults()
            if (constraint.isEmpty()) {
                filteredList.addAll(originalList)
            } else {
                // Input that is only whitespace trims to an empty pattern, which every name
                // contains, so all rows are kept. Header rows match only through their single
                // letter, so "a" keeps header A but drops E.
                val filterPattern = constraint.toString().trim { it <= ' ' }
                for (item in originalList) {
                    if (item.name!!.contains(filterPattern, ignoreCase = true)) {
                        filteredList.add(item)
                    }
                }
            }
            results.values = filteredList
            results.count = filteredList.size
            return results
        }
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The contents are replaced in place rather than swapping the adapter's list, because
            // both hold the same object.
            list.clear()
            list.addAll(results.values as ArrayList<CountryList>)
            adapter.notifyDataSetChanged()
        }
    }
}
