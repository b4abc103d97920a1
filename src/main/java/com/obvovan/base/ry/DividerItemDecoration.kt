package com.obvovan.base.ry

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A blank gap of [size] px between neighbouring items, none after the last one. [orientation] 0 (horizontal) puts
 * the gap on each item's right, 1 (vertical) below it. The context is accepted for the callers' form and unused.
 */
class DividerItemDecoration(
    @Suppress("UNUSED_PARAMETER") context: Context?,
    private val orientation: Int,
    private val size: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0)
        } else {
            outRect.set(0, 0, 0, size)
        }
    }
}
