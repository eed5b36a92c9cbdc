/*
 * Activity whose onCreate runs the BaseActivity setup first and then inflates activity_bookdetail;
 * it also holds an optional bottom-sheet dialog and a song list that starts empty.
 */
package io.androidm.alafasy.details.category_details

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.androidm.alafasy.R
import io.androidm.alafasy.base.BaseActivity
import io.androidm.alafasy.home.home_fragment.latest_relese.SongDetails

class BookDetailsActivity : BaseActivity() {
    var dialog: BottomSheetDialog? = null
    var songs: ArrayList<SongDetails>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookdetail)
    }
}
