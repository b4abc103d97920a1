/*
 * Feeds banner items into the youth Banner as rounded images. Each holder is a single
 * RoundedImageView that fills its parent and crops the picture to the center. Binding loads the
 * item's src with Glide behind a loading placeholder. It then sets a click that opens the video
 * play route, but only when the item's link has a numeric second part.
 */
package com.obvovan.home.ui.main

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.home.R
import com.obvovan.home.ui.main.dto.BannerItem
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(bannerList: List<BannerItem>) :
    BannerAdapter<BannerItem, HomeBannerAdapter.BannerViewHolder>(bannerList) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = RoundedImageView(parent.context)
        imageView.cornerRadius = 8f
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return BannerViewHolder(imageView)
    }


    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerItem?,
        position: Int,
        size: Int
    ) {
        // The holder and data are nullable in the base signature; with a null holder this block is
        // skipped.
        holder?.imageView?.apply {
            Glide.with(this)
                .load(data?.src)
                .placeholder(R.drawable.icon_banner_cover_loading)
                .into(this)
        }
        // Only links with a number after the first colon get a click handler; a recycled holder
        // loses the one of its previous banner.
        holder?.imageView?.setOnClickListener(null)
        if ((data?.link?.split(":") ?: ArrayList()).size > 1) {
            // the video id is parsed at bind time, the click only navigates
            val id = data?.link?.split(":")?.get(1)?.toIntOrNull() ?: return
            holder?.imageView?.setOnClickListener {
                ARouter.getInstance().build("/detail/video_play_activity")
                    .withInt("player_video_id", id)
                    .withBoolean("is_long_video", data?.source == "duboku")
                    .navigation(holder.imageView.context)
            }
        }

    }

    /**
     * As an inner class the holder keeps a reference to the adapter; the image view is its root
     * view.
     */
    inner class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView)

}
