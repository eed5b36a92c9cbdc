/*
 * Lists search suggestions in a RecyclerView, showing each row's Glide-loaded icon and its
 * suggestion text with the leading characters, as many as the query has, coloured black. Tapping a
 * row while online pushes either an album list or a media list fragment through the
 * OnFragmentTranjaction callback, passing the suggestion key and the current searchText.
 * searchText is one value shared by all rows, and it must be set before any row with a non-empty
 * suggestion is bound or tapped.
 */
package io.androidm.alafasy.home.search.search_hit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.youtubeplayer.utils.Utils
import io.androidm.alafasy.R
import io.androidm.alafasy.home.search.OnFragmentTranjaction
import io.androidm.alafasy.home.search.album_view_all.AlbumViewAllFrgment
import io.androidm.alafasy.home.search.media_view_all.MediaViewAllFragment
import io.androidm.alafasy.utils.AppUtils
import java.util.ArrayList

class SearchHintAdapter(

    var context: Context,
    var list: ArrayList<HintDetails>,
    private var onFragmentTranjaction: OnFragmentTranjaction
) :

    RecyclerView.Adapter<SearchHintAdapter.ViewHolder>() {

    /**
     * Dereferenced with !! both when binding and when tapping, so a null value throws. The click
     * lambda reads it at tap time, so changing it later affects rows that are already bound.
     */
    var searchText: String? = null;

    override fun getItemCount(): Int {

        return list.size
    }

    /**
     * The ViewHolder caches no views, so every bind looks each view up again through
     * itemView.findViewById.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // The progress_animation placeholder shows until the image loads, and fitCenter scales the
        // image to fit inside the icon view.
        Glide.with(context).load(list[position].images)

            .fitCenter()
            .placeholder(R.drawable.progress_animation)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.searchTypeIcon))

        // Rows with a null or empty suggestion take the else branch, which clears the row instead
        // of colouring and wiring it.
        if (!TextUtils.isEmpty(list[position].searchSuggestion)) {
            val suggestionText = SpannableString(list[position].searchSuggestion)
            // Colours the first searchText.length characters black, at most the whole suggestion.
            // For example, query "ab" over "abcd" darkens "ab".
            suggestionText.setSpan(ForegroundColorSpan(Color.BLACK), 0, minOf(searchText!!.length, suggestionText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val textView:TextView=holder.itemView.findViewById(R.id.searchSuggistionTxt)
            textView.text = suggestionText

            holder.itemView.findViewById<ConstraintLayout>(R.id.parrentLayout)
                .setOnClickListener {

                    // Connectivity is checked when the row is tapped, not when it is bound, so the
                    // result reflects the network state at the moment of the tap.
                    if (Utils.isOnline(context)) {

                        // Throws if suggestionKey is null. Key "4" opens the album list, and every
                        // other key falls through to the media list.
                        when (list[position].suggestionKey!!) {

                            "4" -> {
                                onFragmentTranjaction.addFragmentToBackStack(
                                    AlbumViewAllFrgment.newInstance(
                                        onFragmentTranjaction,
                                        "Album",
                                        list[position].suggestionKey!!,
                                        searchText!!,
                                        ""

                                    )
                                )
                            }
                            else -> {
                                // Maps the key to the media list's type label; for example "2"
                                // gives "Audio", and any unknown key gives an empty label.
                                val fragmentType = when (list[position].suggestionKey!!) {
                                    "1" -> "PDF"
                                    "2" -> "Audio"
                                    "3" -> "Video"
                                    else -> ""
                                }

                                onFragmentTranjaction.addFragmentToBackStack(
                                    MediaViewAllFragment.newInstance(
                                        onFragmentTranjaction,
                                        fragmentType,
                                        list[position].suggestionKey!!,
                                        searchText!!,
                                        ""

                                    )
                                )
                            }
                        }

                    } else {
                        AppUtils.showToast(context, context.getString(R.string.network_error))
                    }
                }
        } else {
            // Recycled rows would otherwise keep the text and tap action of an earlier suggestion,
            // so both are cleared here.
            holder.itemView.findViewById<TextView>(R.id.searchSuggistionTxt).text = null
            holder.itemView.findViewById<ConstraintLayout>(R.id.parrentLayout).setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.search_assignment_layout, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
