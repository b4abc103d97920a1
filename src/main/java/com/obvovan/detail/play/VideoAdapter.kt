/*
 * Gives one full-screen page per episode. Each holder pairs a FullScreenVideoView with an
 * ImageView that the player uses as its thumbnail. Binding loads the episode's img into that cover
 * with Glide.
 */
package com.obvovan.detail.play

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.detail.view.FullScreenVideoView

/** One full-screen page per episode: a player showing the cover until VideoController plays it. */
class VideoAdapter : BaseQuickAdapter<MediaDetailEntry, VideoAdapter.VH>() {
    /** Landscape: covers are fitted instead of cropped. */
    var horizontal = false
        set(value) {
            // Rebinds every page so that covers already shown pick up the new scale type.
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    class VH(val player: FullScreenVideoView, val cover: ImageView) : RecyclerView.ViewHolder(player)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val player = FullScreenVideoView(context)
        player.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * The holder and the player share one cover ImageView.
         */
        return VH(player, ImageView(context)).also { player.setMyThumbImageView(it.cover) }
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MediaDetailEntry?) {
        // The scale type is set on each bind because recycled holders keep the previous one.
        holder.cover.scaleType = if (horizontal) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        Glide.with(holder.cover).load(item?.img).into(holder.cover)
    }
}
