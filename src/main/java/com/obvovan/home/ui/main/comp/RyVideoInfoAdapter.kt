/*
 * Renders up to three videos of one group in fixed rows and serves as the inner list of
 * HomeRyItemAdapter. The adapter always reports three rows and hides any row beyond the data, so
 * short groups keep the same row structure. Tapping a row opens the video play screen for that
 * item.
 */
package com.obvovan.home.ui.main.comp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.utils.MyLogUtils
import com.obvovan.home.R
import com.bumptech.glide.Glide

class RyVideoInfoAdapter constructor(private var mData: List<BaseVideoInfo>?, private var context: Context) :
    RecyclerView.Adapter<RyVideoInfoAdapter.VideoItemViewHolder>() {

    inner class VideoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItem(videoInfo: BaseVideoInfo) {
            val name = itemView.findViewById<TextView>(R.id.tv_video_title)
            MyLogUtils.test("title:${videoInfo.name}")
            name.text = videoInfo.name
            itemView.findViewById<TextView>(R.id.tv_video_content).apply {
                // A null story leaves the content text as it is, and an empty one shows the
                // no-introduction string.
                videoInfo.story?.let { story ->
                    text = if (story.isEmpty())
                        this.context.getString(R.string.home_none_introduction)
                    else story
                }
            }
            val cover = itemView.findViewById<ImageView>(R.id.iv_video)
            Glide.with(itemView.context).load(videoInfo.img)
                .placeholder(com.obvovan.base.R.drawable.icon_video_cover_loading).into(cover)
            itemView.setOnClickListener {
                openVideoDetail(videoInfo, cover, it)
            }
            val updateFormat = itemView.context.getString(com.obvovan.base.R.string.update_to_nummber)
            // Fills the shared update format with sum to make the update label.
            itemView.findViewById<TextView>(R.id.tv_video_update).text = updateFormat.format(videoInfo.sum)
        }

        private fun openVideoDetail(
            videoInfo: BaseVideoInfo, view: ImageView, clickedView: View
        ) {
            // The navigation context comes from the cover view, and the long-video flag is true
            // only when source equals duboku.
            ARouter.getInstance().build("/detail/video_play_activity")
                .withInt("player_video_id", videoInfo.id)
                .withString("player_video_img", videoInfo.img ?: "")
                .withBoolean("is_long_video", videoInfo.source == "duboku")
                .navigation(view.context)
        }
    }

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {
        // mData must be non-null here, because the item count is fixed at three and never checks
        // the list.
        mData!!.let {
            // Positions past the data are hidden: with two videos, row 2 is set GONE and rows 0
            // and 1 are bound.
            if (position > it.size - 1) {
                holder.itemView.visibility = View.GONE
            } else {
                holder.itemView.visibility = View.VISIBLE
                holder.bindItem(it[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_ry_video_info, parent, false)
        return VideoItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is fixed at three whatever the size of mData; onBindViewHolder handles shorter
        // lists.
        return 3
    }
}
