/*
 * Shows a video's episodes while keeping the full list in episodes, even when the base adapter
 * holds only the first twelve. Every submitList call copies the new list into episodes and then
 * goes through adapterShowType, which hands the full or shortened list to the base adapter.
 * showAll remembers the last mode, so later submissions keep it.
 */
package com.evnora.module_videoinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.bean.MediaDetailEntry
import com.chad.library.adapter4.BaseQuickAdapter
import com.evnora.module_videoinfo.databinding.ItemVideoEpisodeViewBinding

class VideoEpisodeAdapter :
    BaseQuickAdapter<MediaDetailEntry, VideoEpisodeAdapter.VH>(){

    var playingId = 0

    var episodes = ArrayList<MediaDetailEntry>()
    var showAll = true

    // 非全部显示时最多显示前12集
    fun adapterShowType(isAll: Boolean) {
        if (isAll) {
            // This calls the base submitList directly, because calling the override would loop
            // back into this method.
            super.submitList(episodes)
        } else {
           // With 30 episodes and isAll false, items 0 to 11 are shown; with 12 or fewer, the
           // whole list is passed on unchanged.
           if (episodes.size > 12) super.submitList(episodes.subList(0, 12))
            else super.submitList(episodes)
        }
        showAll = isAll
    }

    fun setPlayingItem(episodeId: Int){
        playingId = episodeId
        notifyDataSetChanged()
    }

    override fun submitList(list: List<MediaDetailEntry>?) {
        // A null list keeps the previous episodes and only reapplies the current display mode.
        if (null != list){
            episodes.clear()
            episodes.addAll(list)
        }
       adapterShowType(showAll)

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int)= VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MediaDetailEntry?){

        // 去掉"第""集"，只显示序号
        holder.binding.videoTitle.text = item?.name?.replace("第","")?.replace("集","")

        // 设置付费显示
        holder.binding.videoLocked.isVisible = (item?.pays == 1)
    }

    fun getAllList(): ArrayList<MediaDetailEntry> {
        return episodes
    }

    inner class VH(var parent: ViewGroup, var binding: ItemVideoEpisodeViewBinding = ItemVideoEpisodeViewBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)):RecyclerView.ViewHolder(binding.root) {

    }
}
