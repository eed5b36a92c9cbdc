/*
 * Renders two row kinds, letter headers and countries, choosing the kind from each item's
 * isSection flag. A country row shows a flag built from the code, then the dial code and name.
 * Tapping a country hands those three values back to the hosting activity as its result and closes
 * it.
 */
package io.androidm.alafasy.register.country

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import io.androidm.alafasy.R
import io.androidm.alafasy.register.verify_mobile_number.country_list.CountryList

import java.util.ArrayList

class CountryListAdaptor(
    var list: ArrayList<CountryList>,
    var context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two values only need to differ; onCreateViewHolder inflates the header layout for
     * ITEM_HEADER and the country layout for any other type.
     */
    private val ITEM_HEADER = 555
    private val ITEM_COUNTER = 333

    override fun getItemCount(): Int {
        return list.size
    }
    override fun getItemViewType(position: Int): Int {
        return if (list[position].isSection) {
            ITEM_HEADER
        } else {
            ITEM_COUNTER
        }
    }
    // two-letter country code to regional indicator flag emoji
    private fun getFlag(value: String): String {
        // The code must be uppercase with at least two characters, and only the first two are
        // used. For example, "US" gives 0x55 - 0x41 + 0x1F1E6 = 0x1F1FA and 0x53 - 0x41 + 0x1F1E6
        // = 0x1F1F8.
        val firstChar = Character.codePointAt(value, 0) - 0x41 + 0x1F1E6
        val secondChar = Character.codePointAt(value, 1) - 0x41 + 0x1F1E6
        return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolderHeader) {
            viewHolder.itemView.let {
                val view = it.findViewById<AppCompatTextView>(R.id.countryHeader)
                view.text= list[position].name
            }

        }
        if(viewHolder is ViewHolderCountry){
            viewHolder.itemView.let {
                val view = it.findViewById<AppCompatTextView>(R.id.countryTextView)
                // The text is the flag, two spaces, the dialCode, then the name in parentheses;
                // code, dialCode and name must all be non-null.
                view.text= "${getFlag(list[position].code!!)}  ${list[position].dialCode!!} (${list[position].name!!})"
            }

              // on click  select position
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.countryTextView).setOnClickListener {
                // The context must be an Activity. The caller receives the extras "code",
                // "dialCode" and "name" with RESULT_OK.
                val activity = context as Activity
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("code", list[position].code!!)
                    putExtra("dialCode", list[position].dialCode!!)
                    putExtra("name", list[position].name!!)
                })
                activity.finish()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_HEADER) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_country_header, parent, false)
            ViewHolderHeader(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_country_list, parent, false)
            ViewHolderCountry(itemView)
        }
    }

    /**
     * Neither holder caches its views, so onBindViewHolder looks them up from itemView on each
     * bind.
     */
    class ViewHolderHeader(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }
    class ViewHolderCountry(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

}
