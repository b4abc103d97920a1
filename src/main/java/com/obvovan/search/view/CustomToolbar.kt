package com.obvovan.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The bar pinned at the top of the collapsed catalogue header. */
class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr)
