/*
 * Typed lookups by id inside a given view, repeated on each read; a getter fails if its id is
 * absent or differently typed.
 */
package kotlinx.android.synthetic.main.most_viewed_details_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.androidm.alafasy.R

val View.categoryImg: ImageView get() = findViewById(R.id.categoryImg)
val View.fileImg: ImageView get() = findViewById(R.id.fileImg)
val View.titleTv: TextView get() = findViewById(R.id.titleTv)
val View.albumNameTv: TextView get() = findViewById(R.id.albumNameTv)
