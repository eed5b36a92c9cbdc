/*
 * Looks up the single ImageView by id in a given view's subtree.
 */
package kotlinx.android.synthetic.main.row_collage.view

import android.view.View
import android.widget.ImageView
import io.androidm.alafasy.R

val View.collageImg: ImageView get() = findViewById(R.id.collageImg)
