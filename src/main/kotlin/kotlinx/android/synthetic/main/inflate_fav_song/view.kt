/*
 * Typed lookups by id inside a given view and its descendants, redone on each read. A view holding
 * these ids yields two text fields, three images, a divider and a root layout.
 */
package kotlinx.android.synthetic.main.inflate_fav_song.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.androidm.alafasy.R

val View.bookNameTv: TextView get() = findViewById(R.id.bookNameTv)
val View.chapterNameTv: TextView get() = findViewById(R.id.chapterNameTv)
val View.bookImg: ImageView get() = findViewById(R.id.bookImg)
val View.fileImg: ImageView get() = findViewById(R.id.fileImg)
val View.dividerView: View get() = findViewById(R.id.dividerView)
val View.songDetailsmenuImg: ImageView get() = findViewById(R.id.songDetailsmenuImg)
val View.parentLayout: View get() = findViewById(R.id.parentLayout)
