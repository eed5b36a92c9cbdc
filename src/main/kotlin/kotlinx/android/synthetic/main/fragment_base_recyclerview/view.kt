/*
 * Lookups in a given view's subtree by id; playListName here is an untyped View, not a TextView.
 */
package kotlinx.android.synthetic.main.fragment_base_recyclerview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.backImg: View get() = findViewById(R.id.backImg)
val View.playListName: View get() = findViewById(R.id.playListName)
