package com.obvovan.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SearchView

/**
 * The search bar of the search screen: an always-expanded SearchView (layout from its style) that
 * reports taps on its edit field and can show or hide the keyboard.
 */
class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {

    interface OnEditClickListener {
        fun onEditClick()
    }

    private var onEditClickListener: OnEditClickListener? = null

    private val editText: EditText
        get() = findViewById(androidx.appcompat.R.id.search_src_text)

    fun initViews() {
        setIconifiedByDefault(false)
        editText.setOnClickListener { onEditClickListener?.onEditClick() }
    }

    fun showFocus() {
        editText.requestFocus()
        setImeVisibility(true)
    }

    fun setOnEditClickListener(listener: OnEditClickListener?) {
        onEditClickListener = listener
    }

    /** Sets the text without submitting; the query listener's onQueryTextChange follows. */
    fun setQuery(query: String) {
        setQuery(query, false)
    }

    fun setImeVisibility(visible: Boolean) {
        val imm = context.getSystemService(InputMethodManager::class.java) ?: return
        if (visible) {
            imm.showSoftInput(editText, 0)
        } else {
            imm.hideSoftInputFromWindow(windowToken, 0)
            editText.clearFocus()
        }
    }
}
