/*
 * Binds a ranked hot-search list. Each row shows title, type name, cover, update label and a rank
 * number. The rank is the adapter position plus one, and its color marks the top three. The colors
 * come from MyResUtils rather than the view's context, while the image and string lookups use the
 * item view's context.
 */
package com.obvovan.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.utils.MyResUtils
import com.obvovan.search.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class SearchHotAdaptor() :
    BaseQuickAdapter<BaseVideoInfo, QuickViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BaseVideoInfo?) {

        // For a null item the row is not rebound at all, so its rank number and color stay as they
        // were.
        if (item == null) return
        holder.getView<TextView>(R.id.search_item_text).text = item.name
        holder.getView<TextView>(R.id.label_des).text = item.type_name
        val searchImageView = holder.getView<RoundedImageView>(R.id.search_item_image)

        Glide.with(holder.itemView.context).load(item.img).placeholder(com.obvovan.base.R.drawable.icon_video_cover_loading)
            .into(searchImageView)
        // Same update label as in SearchHomeAdaptor: the resource format filled with the episode
        // count.
        val updateText = holder.itemView.context.getString(com.obvovan.base.R.string.update_to_nummber)
        holder.getView<TextView>(R.id.label_update).text = updateText.format(item.sum)
        // The rank shown is 1-based. For example, position 0 shows "1" and position 9 shows "10".
        holder.getView<TextView>(R.id.tvIndex).text = "${position + 1}"

        // Every branch sets a color. Without the else branch, a recycled view from a top-three row
        // would keep its special color further down the list.
        when (position) {
            0 -> {
                holder.getView<TextView>(R.id.tvIndex).setTextColor(
                    MyResUtils.getColor(R.color.hot_first_label_bg_color)
                )
            }
            1 -> {
                holder.getView<TextView>(R.id.tvIndex).setTextColor(
                    MyResUtils.getColor(R.color.hot_second_label_bg_color)
                )
            }
            2 -> {
                holder.getView<TextView>(R.id.tvIndex).setTextColor(
                    MyResUtils.getColor(R.color.hot_third_label_bg_color)
                )
            }
            else -> {
                holder.getView<TextView>(R.id.tvIndex).setTextColor(
                    MyResUtils.getColor(R.color.hot_other_label_bg_color)
                )
            }
        }

    }

    /**
     * Uses the hot-search row layout, which has the tvIndex and label_des views that the other
     * search adapters do not bind.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.view_hot_search_productlist_list, parent)
    }
}
