package com.bratetec.module_welfare.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A LinearLayoutManager that never scrolls, for a row nested in the scrolling welfare list. */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollHorizontally() = false

    override fun canScrollVertically() = false
}
