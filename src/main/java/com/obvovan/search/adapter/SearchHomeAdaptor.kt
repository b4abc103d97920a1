/*
 * Binds video items into search list rows with a title, a cover loaded by Glide and an update
 * label. It uses the same row layout as SearchEveyOneAdaptor. The label text comes from a string
 * resource filled with the item's episode count.
 */
package com.obvovan.search.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.search.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SearchHomeAdaptor : BaseQuickAdapter<BaseVideoInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BaseVideoInfo?) {

        // Null items leave the row's previous contents in place.
        if (item == null) return
        holder.getView<TextView>(R.id.search_item_text).text = item.name
        Glide.with(context)
            .load(item.img)
            .placeholder(com.obvovan.base.R.drawable.icon_video_cover_loading)
            .into(holder.getView<ImageView>(R.id.search_item_image))
        // update laveltext
        val updateText = holder.itemView.context.getString(com.obvovan.base.R.string.update_to_nummber)
        // Kotlin's String.format fills the resource's placeholder with sum, using the default
        // locale.
        holder.getView<TextView>(R.id.label_update).text = updateText.format(item.sum)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.list_search_item, parent)
    }

}
