/*
 * Lookups by id inside a given view, redone on each read; titleTextView is typed for text, while
 * playListName stays an untyped View.
 */
package kotlinx.android.synthetic.main.media_ui.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.backImg: View get() = findViewById(R.id.backImg)
val View.playListName: View get() = findViewById(R.id.playListName)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
