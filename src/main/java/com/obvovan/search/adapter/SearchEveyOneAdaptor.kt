/*
 * Binds video search results into list rows: title, cover image and a label. The label joins the
 * episode count and type name in code rather than from a string resource. Row layout and view ids
 * are shared with SearchHomeAdaptor.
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

class SearchEveyOneAdaptor : BaseQuickAdapter<BaseVideoInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BaseVideoInfo?) {



        // A null item returns early, so a recycled row keeps whatever it showed for its previous
        // item.
        if (item == null) return
        holder.getView<TextView>(R.id.search_item_text).text = item.name
        // The loading cover is shown until Glide finishes, and it stays if the image fails to
        // load.
        Glide.with(context).load(item.img).placeholder(com.obvovan.base.R.drawable.icon_video_cover_loading)
            .into(holder.getView<ImageView>(R.id.search_item_image))

        // update laveltext
        // The label is built inline from episode count and type name. For example, sum 20 and type
        // name "Drama" give "20集  ·  Drama".
        holder.getView<TextView>(R.id.label_update).text = "${item.sum}"+"集  ·  "+item.type_name

    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.list_search_item, parent)
    }
}
