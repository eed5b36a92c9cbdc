/*
 * Gives grid cells insets worked out from their adapter position: column = position % spanCount.
 * Left and right shares of spacing are split so that every column loses the same width.
 * includeEdge decides whether the outer edges and the bottom also get spacing.
 */
package io.androidm.alafasy.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        if (includeEdge) {
            // With edges, spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and
            // column 1 gets left 5 and right 10. Each inner gap is 5+5.
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            if (position < spanCount) // top edge
                outRect.top = spacing
            outRect.bottom = spacing // item bottom
        } else {
            // Without edges, spanCount 2 and spacing 10, column 0 gets left 0 and right 5, and
            // column 1 gets left 5 and right 0.
            outRect.left = column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }

}
