/*
 * Typed lookups by id in a given view's subtree, redone on every read; parentLayout is typed only
 * as View.
 */
package kotlinx.android.synthetic.main.short_single_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.androidm.alafasy.R

val View.shortTitleTv: TextView get() = findViewById(R.id.shortTitleTv)
val View.shortImg: ImageView get() = findViewById(R.id.shortImg)
val View.parentLayout: View get() = findViewById(R.id.parentLayout)
