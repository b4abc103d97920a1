/*
 * Binds each video search result to a list row. The row shows the name, a cover image loaded by
 * Glide with a loading placeholder, an update count formatted into a string resource, and the type
 * name. Rows are inflated from a fixed layout through QuickViewHolder.
 */
package com.obvovan.search.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.search.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class SearchResultAdaptor : BaseQuickAdapter<BaseVideoInfo, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BaseVideoInfo?) {
        // A null item skips binding entirely, so a recycled row keeps whatever the previous item
        // put there.
        item?.run {
            holder.getView<TextView>(R.id.search_item_text).text = name
            val imageView = holder.getView<RoundedImageView>(R.id.search_item_image)
            Glide.with(holder.itemView.context)
                .load(img)
                .placeholder(com.obvovan.base.R.drawable.icon_video_cover_loading).into(imageView)
            val format: String =
                    holder.itemView.context.getString(com.obvovan.base.R.string.update_to_nummber)

            // sum is the only argument given to the update_to_nummber format string.
            holder.getView<TextView>(R.id.label_update).text = String.format(format, sum)
            holder.getView<TextView>(R.id.label_des).text = type_name
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.view_search_productlist_list, parent)
    }
}
