/*
 * Binds each MediaDetailEntry to a cover-image row. Glide loads img into the image view and shows
 * a loading placeholder until the image arrives. The text views show the name and an update count.
 */
package com.evnora.module_videoinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.R
import com.obvovan.base.bean.MediaDetailEntry
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.evnora.module_videoinfo.databinding.ItemImageWatchBinding

class VideoWatchAdapter :
    BaseQuickAdapter<MediaDetailEntry, VideoWatchAdapter.VH>(){

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int)= VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MediaDetailEntry?){
        Glide
            .with(context)
            .load(item?.img)
            .placeholder(R.drawable.icon_video_cover_loading)
            .into(holder.binding.itemImage)
        holder.binding.itemText.text = item?.name
        // The sum is put into the update_to_nummber string resource through String.format. When
        // the item is null, null is passed as the format argument.
        holder.binding.itemNumber.text = String.format(context.getString(R.string.update_to_nummber),item?.sum)
    }


    inner class VH(var parent: ViewGroup, var binding: ItemImageWatchBinding = ItemImageWatchBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)):RecyclerView.ViewHolder(binding.root) {

    }
}
