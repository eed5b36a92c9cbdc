/*
 * View extensions that search the receiver and its descendants by id, so they work on an inflated
 * root; each read searches again.
 */
package kotlinx.android.synthetic.main.fragment__play_list_song.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R

val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.backImg: View get() = findViewById(R.id.backImg)
val View.playListName: View get() = findViewById(R.id.playListName)
