/*
 * Feeds an expandable list with one group per Chapter and one child row per song in that chapter's
 * songs list. Group rows show the chapter number, name and description, with an up or down arrow
 * for the expansion state. Child rows show a Glide thumbnail, the song and album names and a
 * media-type icon. Taps go to the PlaySongListener passed in at construction: a row tap plays the
 * chapter's song list from the tapped index, and the menu icon asks for the song dialog. Both row
 * kinds reuse convertView and reset every view they touch on each bind, so recycled rows show the
 * current item.
 */
package io.androidm.alafasy.details.category_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.androidm.alafasy.R
import io.androidm.alafasy.base.PlaySongListener
import io.androidm.alafasy.home.home_fragment.category.Chapter
import io.androidm.alafasy.utils.AppUtils

/**
 * Rows read straight from the chapters reference at bind time, so the owner must call
 * notifyDataSetChanged after changing that list.
 */
class BookDetailsExpandableAdapter(var context: Context, private var chapters: ArrayList<Chapter>, private var songListener: PlaySongListener) : BaseExpandableListAdapter() {

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return listPosition
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    /**
     * Child positions index into chapters[listPosition].songs; the !! calls rely on
     * getChildrenCount having reported zero children for a chapter whose songs is null.
     */
    override fun getChildView(listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            convertView = layoutInflater.inflate(R.layout.item_book_details_song_list, parent, false)
        }

        // Glide is bound to the application context, so the load follows the application lifecycle
        // rather than the hosting screen's.
        val req = Glide.with(context.applicationContext)

        // The pixel size passed to getGlideOptions is truncated by toInt; for example, 85dp at
        // density 2.75 gives 233.75, which becomes 233. logo_black shows until the image arrives.
        val thumb = req.load(chapters[listPosition].songs!![expandedListPosition].thumb)
            .centerCrop()
            .apply(
                AppUtils.getGlideOptions(
                    context.resources.getDimension(R.dimen.dp_85).toInt()
                )
            )
            .placeholder(R.drawable.logo_black)
        thumb.into(convertView!!.findViewById<AppCompatImageView>(R.id.bookImg))
        convertView.findViewById<AppCompatTextView>(R.id.bookNameTv).text= chapters[listPosition].songs!![expandedListPosition].name
        convertView.findViewById<AppCompatTextView>(R.id.chapterNameTv).text= chapters[listPosition].songs!![expandedListPosition].albumName
        // A listener is set on every bind and captures this bind's positions, so a recycled row
        // plays the song it now shows. The call passes the whole list and the tapped index.
        convertView.findViewById<RelativeLayout>(R.id.parentLayout).setOnClickListener({
            songListener.playNow(chapters[listPosition].songs!!,expandedListPosition,false)
        })

        // mediaTypeId picks the icon: 1 gives ic_mp3, 2 gives ic_video and 3 gives ic_pdf; any
        // other value, such as 0, falls back to ic_video.
        if (chapters[listPosition].songs!![expandedListPosition].mediaTypeId == 1)
            convertView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mp3))
        else if (chapters[listPosition].songs!![expandedListPosition].mediaTypeId == 2)
            convertView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video))
        else if (chapters[listPosition].songs!![expandedListPosition].mediaTypeId == 3)
            convertView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdf))
        else convertView.findViewById<AppCompatImageView>(R.id.fileImg).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video))

        // The menu tap passes the song together with both positions, so the listener can locate
        // the row without searching.
        convertView.findViewById<AppCompatImageView>(R.id.menuImg).setOnClickListener { songListener.showSongDialog(chapters[listPosition].songs!![expandedListPosition],listPosition,expandedListPosition) }
        return convertView
    }

    /**
     * A chapter whose songs is null reports zero children, so expanding it shows no rows.
     */
    override fun getChildrenCount(listPosition: Int): Int {
        return if (chapters[listPosition].songs == null)
            0
        else chapters[listPosition].songs?.size!!
    }

    override fun getGroup(listPosition: Int): Any {
        return listPosition
    }

    override fun getGroupCount(): Int {
        return chapters.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            convertView = layoutInflater.inflate(R.layout.item_book_details, parent, false)
        }
        // The arrow is set on every bind because a recycled group view may come from a group in
        // the other state.
        if (isExpanded)
            convertView!!.findViewById<AppCompatImageView>(R.id.expandIndicator).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up))
        else convertView!!.findViewById<AppCompatImageView>(R.id.expandIndicator).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_down))

        convertView.findViewById<AppCompatTextView>(R.id.bookNameHeaderTv).text = chapters[listPosition].name
        // The number gets a trailing dash, so chapterNumber 4 shows "4-". For a negative value
        // such as -1, the text is still set but the view is hidden.
        convertView.findViewById<AppCompatTextView>(R.id.srNumberTv).text = chapters[listPosition].chapterNumber.toString() + "-"
        if (chapters[listPosition].chapterNumber < 0)
            convertView.findViewById<AppCompatTextView>(R.id.srNumberTv).visibility = View.GONE
        else convertView.findViewById<AppCompatTextView>(R.id.srNumberTv).visibility = View.VISIBLE
        convertView.findViewById<AppCompatTextView>(R.id.chapterNameHeaderTv).text = chapters[listPosition].description

        return convertView
    }

    /**
     * Ids are plain positions, so they are reported as unstable and the widget cannot match rows
     * across data changes by id.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
