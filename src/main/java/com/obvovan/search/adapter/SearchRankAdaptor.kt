/*
 * Shows a row of rank categories and highlights the one at selectedIndex with the main color and a
 * solid background, while every other row gets the secondary color and no background. updateData
 * stores the category list and the view model together and redraws all rows. A tap on a row with
 * an id moves the highlight by redrawing the old and new rows, then asks the view model to reload
 * ranks for that id. Taps reach the view model only after updateData has supplied one.
 */
package com.obvovan.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvovan.search.R
import com.obvovan.search.dto.SearchCategoryInfo
import com.obvovan.search.ui.main.SearchListViewModel
import com.example.firebase.eventPoint.EventPointUtil

class SearchRankAdaptor(val context: Context) : RecyclerView.Adapter<SearchRankAdaptor.CategoryItemViewHolder>() {
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private var selectedIndex = 0
    private var viewModel: SearchListViewModel? = null
    private var categories: List<SearchCategoryInfo>? = null

    fun updateItemTextColor(index: Int, categoryItemView: TextView) {
        if (index != selectedIndex) {
            categoryItemView.setTextColor(context.getColor(com.obvovan.base.R.color.second_text_color))
        } else {
            categoryItemView.setTextColor(context.getColor(com.obvovan.base.R.color.app_main_color))
        }
    }

    /**
     * Read from the list, not from a row view, which recycling may rebind to another category.
     * Returns the fixed label until the list has been supplied.
     */
    fun getCurrentSelectText(): CharSequence? = categories?.getOrNull(selectedIndex)?.name ?: "最多觀看"

    fun updateItemBackground(index: Int, view: View) {
        if (index != selectedIndex) {
            view.background = null
        } else {
            view.setBackgroundResource(com.obvovan.base.R.drawable.bg_btn_comment_solid)
        }
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        // The index is captured here for the click lambda, so a tap acts on the position this row
        // had when it was bound.
        val index = holder.adapterPosition
        val categoryItemView = holder.itemView.findViewById<TextView>(R.id.tv_tag)
        val layoutRoot = holder.itemView.findViewById<View>(R.id.layout_tag_root)
        val info = categories?.get(index)
        categoryItemView.setTextColor(context.getColor(com.obvovan.base.R.color.second_text_color))
        updateItemTextColor(index, categoryItemView)
        updateItemBackground(index, layoutRoot)
        // A null entry leaves the label empty, and its tap does nothing because the click handler
        // needs an id.
        categoryItemView.text = info?.name
        categoryItemView.setOnClickListener {
            // Only a category with a non-null id moves the highlight or sends a request.
            info?.id?.toInt()?.let { typeId ->
                EventPointUtil.clickReelshort()
                // The old row is redrawn before the index changes, and the new row after it. For
                // example, with row 0 selected, a tap on row 2 rebinds row 0 plain and row 2
                // highlighted, and no other rows change.
                notifyItemChanged(selectedIndex)
                selectedIndex = index
                notifyItemChanged(index)
                requestCategoryRank(typeId)
            }
        }
    }

    fun updateData(viewModel: SearchListViewModel, data: List<SearchCategoryInfo>?) {
        categories = data
        this.viewModel = viewModel
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_category_item, parent, false)
        return CategoryItemViewHolder(view)
    }

    class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Does nothing until updateData has supplied a view model.
     */
    fun requestCategoryRank(rankType: Int) {
        viewModel?.mostRank(rankType)
    }
}
