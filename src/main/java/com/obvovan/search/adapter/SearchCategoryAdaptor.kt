/*
 * Shows a row of search category tags and tracks which one is selected. updateData must be called
 * first: it supplies the list and the view model that click handling forwards to. Tapping a tag
 * logs a click event and moves the highlight. It then sends the tag's numeric id to one of three
 * view-model refine methods, chosen by typeKey. typeKey lets the same adapter drive the category,
 * time or type filter.
 */
package com.obvovan.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.R
import com.obvovan.search.dto.SearchCategoryInfo
import com.obvovan.search.ui.main.SearchListViewModel
import com.example.firebase.eventPoint.EventPointUtil

class SearchCategoryAdaptor(val context: Context, private var typeKey: String = "typeId") :
    RecyclerView.Adapter<SearchCategoryAdaptor.CategoryItemViewHolder>() {


    /**
     * Null until updateData runs, and getItemCount reports zero rows until then.
     */
    private var categoryList: List<SearchCategoryInfo>? = null
    /**
     * Index into categoryList of the highlighted tag; starts at 0 so the first tag is highlighted
     * before any click.
     */
    private var selectedPosition: Int = 0
    private var viewModel: SearchListViewModel? = null

    /**
     * selectedPosition is kept across updates, so after new data the old index may point past the
     * end. For example, a selection of 3 with a new list of 2 items makes getCurrentSelectText
     * return its fallback.
     */
    fun updateData(vm: SearchListViewModel, data: List<SearchCategoryInfo>?) {
        categoryList = data
        viewModel = vm
        notifyDataSetChanged()
    }

    class CategoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The selected row gets the solid button drawable and every other row has its background
     * cleared, so a recycled view never keeps a stale highlight.
     */
    private fun updateBackground(index: Int, view: View) {
        if (index != selectedPosition) {
            view.background = null
        } else {
            view.setBackgroundResource(R.drawable.bg_btn_comment_solid)
        }
    }

    /**
     * The text color follows the same rule as the background: main color for the selected index,
     * secondary color otherwise.
     */
    private fun updateTextColor(index: Int, categoryItemView: TextView) {
        if (index != selectedPosition) {
            categoryItemView.setTextColor(context.getColor(R.color.second_text_color))
        } else {
            categoryItemView.setTextColor(context.getColor(R.color.app_main_color))
        }
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        // Reads the holder's adapter position rather than the position argument, and uses it for
        // both lookup and highlight.
        val index = holder.adapterPosition
        val categoryItemView = holder.itemView.findViewById<TextView>(com.obvovan.search.R.id.tv_tag)
        val tagLayout = holder.itemView.findViewById<View>(com.obvovan.search.R.id.layout_tag_root)
        val searchCategoryInfo: SearchCategoryInfo? = categoryList?.get(index)

        categoryItemView.setTextColor(context.getColor(R.color.second_text_color))
        updateTextColor(index, categoryItemView)
        updateBackground(index, tagLayout)

        categoryItemView.text = searchCategoryInfo?.name
        // The click closure captures this binding's item and index; rebinding sets a new listener,
        // so a recycled view reports its current item.
        categoryItemView.setOnClickListener {
            onCategoryClick(
                searchCategoryInfo, this, index, it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val inflate = LayoutInflater.from(context).inflate(
            com.obvovan.search.R.layout.view_search_category_item, parent, false
        )
        return CategoryItemViewHolder(inflate)
    }

    /**
     * Read from the list, not from a row view, which recycling may rebind to another item. Until
     * the list is supplied this is the fixed fallback label.
     */
    fun getCurrentSelectText(): CharSequence? {
        return categoryList?.getOrNull(selectedPosition)?.name ?: "全部"
    }

    override fun getItemCount(): Int {
        return categoryList?.size ?: 0
    }

    private fun refineCategory(category: String) {
        viewModel?.refineCategory(category)
    }

    private fun refineTime(time: String) {
        viewModel?.refineTime(time)
    }

    private fun refineByTypeId(typeId: Int) {
        viewModel?.refine(typeId)
    }

    private fun onCategoryClick(
        searchCategoryInfo: SearchCategoryInfo?,
        searchCategoryAdaptor: SearchCategoryAdaptor,
        position: Int,
        view: View
    ) {
        // A null item or null id returns here, before the event log, so the highlight and the
        // filters stay unchanged.
        val typeId = searchCategoryInfo?.id?.toInt() ?: return
        EventPointUtil.clickReelshort()
        // Both the old and the new row are marked changed. Their rebind reads selectedPosition,
        // which clears the old highlight and draws the new one. Tapping the already selected tag
        // just rebinds that one row.
        searchCategoryAdaptor.notifyItemChanged(searchCategoryAdaptor.selectedPosition)
        searchCategoryAdaptor.selectedPosition = position
        searchCategoryAdaptor.notifyItemChanged(position)
        // A typeKey other than the three listed only moves the highlight and refines nothing.
        when (searchCategoryAdaptor.typeKey) {
            "category" -> {
                searchCategoryAdaptor.refineCategory(typeId.toString())
            }

            "time" -> {
                searchCategoryAdaptor.refineTime(typeId.toString())
            }

            "typeId" -> {
                searchCategoryAdaptor.refineByTypeId(typeId)
            }
        }

    }
}
