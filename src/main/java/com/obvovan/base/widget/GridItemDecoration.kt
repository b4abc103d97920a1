package com.obvovan.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid (GridLayoutManager; any other manager counts as one column): [leftEdge] and [rightEdge]
 * outside the first and last column, [columnSpacing] between columns, [rowSpacing] between rows, [topEdge] above
 * the first row and [bottomEdge] below the last. Every column keeps the same width.
 */
class GridItemDecoration(
    private val leftEdge: Int,
    private val rightEdge: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int,
    private val topEdge: Int,
    private val bottomEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val lookup = manager?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spanCount) ?: 0
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        val itemCount = parent.adapter?.itemCount ?: 0
        val lastRow = if (itemCount <= 0) 0 else lookup?.getSpanGroupIndex(itemCount - 1, spanCount) ?: (itemCount - 1)
        // Each item takes the same share of the total horizontal space, split so neighbours sum to columnSpacing.
        val perItem = (leftEdge + rightEdge + (spanCount - 1) * columnSpacing) / spanCount
        val left = leftEdge + column * (columnSpacing - perItem)
        outRect.left = left
        outRect.right = perItem - left
        outRect.top = if (row == 0) topEdge else rowSpacing
        outRect.bottom = if (row == lastRow) bottomEdge else 0
    }
}
