/*
 * Typed by-id view lookups in an activity; each read calls findViewById again and fails when that
 * view is missing or of another type.
 */
package kotlinx.android.synthetic.main.activity_category_view_all

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R

val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.playListName: TextView get() = findViewById(R.id.playListName)
val Activity.catListRv: RecyclerView get() = findViewById(R.id.catListRv)
