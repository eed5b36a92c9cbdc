/*
 * Applies the same column-based spacing as GridSpacingItemDecoration with left and right swapped.
 * Column 0 therefore takes its larger share on the right, as the worked examples show.
 */
package io.androidm.alafasy.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RtlGridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        if (includeEdge) {
            // With edges, spanCount 3 and spacing 9: column 0 gets right 9 and left 3, column 1
            // gets 6 and 6, and column 2 gets right 3 and left 9.
            outRect.right =
                spacing - column * spacing / spanCount
            outRect.left =
                (column + 1) * spacing / spanCount
            if (position < spanCount) // top edge
                outRect.top = spacing
            outRect.bottom = spacing // item bottom
        } else {
            // Without edges, spanCount 3 and spacing 9: column 0 gets right 0 and left 6, column 1
            // gets 3 and 3, and column 2 gets right 6 and left 0.
            outRect.right = column * spacing / spanCount
            outRect.left =
                spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
