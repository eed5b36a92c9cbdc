/*
 * Finds the one TextView by id inside a given view, per read.
 */
package kotlinx.android.synthetic.main.tab_list_single_item.view

import android.view.View
import android.widget.TextView
import io.androidm.alafasy.R

val View.tabNameTv: TextView get() = findViewById(R.id.tabNameTv)
