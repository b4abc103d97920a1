/*
 * Binds videos into one of three item layouts chosen by style, showing either the whole list or a
 * rotating window taken from VideoListManager when isPageCut is set. A caller passes the list to
 * updateData, then calls updateNext to advance the window and refresh, because updateData does not
 * notify the RecyclerView itself. Each row shows name, cover and update count, and a tap routes to
 * the video play screen.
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
import com.obvovan.base.config.AppConfig
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.home.R
import com.bumptech.glide.Glide

class HomeCompVideoAdaptor constructor(
    // Context
    private val context: Context,
    // item的样式
    val style: String
) :
    RecyclerView.Adapter<HomeCompVideoAdaptor.SearchItemViewHolder>() {
    /**
     * The rows shown right now; null means the adapter reports zero items.
     */
    private var displayList: List<BaseVideoInfo>? = null
    /**
     * When true, rows come six at a time from listManager; when false, the whole list given to
     * updateData is shown.
     */
    var isPageCut = true
    private var listManager: VideoListManager = VideoListManager()

    /**
     * Replaces the source list and, in chunk mode, takes a chunk from listManager at once; the
     * screen only changes after a notifyDataSetChanged, for example through updateNext.
     */
    fun updateData(data: List<BaseVideoInfo>?) {
        if (isPageCut) {
            listManager.videoList = data
            displayList = listManager.getNextChunk()
        } else {
            displayList = data
        }
    }

    /**
     * In chunk mode each call moves the window on by six and wraps to the list start; otherwise it
     * only redraws the current rows.
     */
    fun updateNext() {
        if (isPageCut) {
            displayList = listManager.getNextChunk()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        // The last-row flag lets the style 3 layout hide its divider under the final item.
        holder.bindItem(displayList?.get(position), style, position == itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val inflater = LayoutInflater.from(context)
        val resId: Int

        // 根据style参数设置决定使用哪个样式
        resId = when (style) {
            // Any style other than the three known ones falls back to the first layout.
            AppConfig.homeStyle1 -> R.layout.home_list_horizontal1
            AppConfig.homeStyle2 -> R.layout.home_list_horizontal2
            AppConfig.homeStyle3 -> R.layout.home_list_horizontal3
            else -> R.layout.home_list_horizontal1
        }
        val view = inflater.inflate(resId, parent, false)
        return SearchItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return displayList?.size ?: 0
    }

    class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * bind的数据
         * @param baseVideoInfo BaseVideoInfo
         * @param style String
         * @param isLastItem Boolean
         */
        fun bindItem(
            baseVideoInfo: BaseVideoInfo?,
            style: String,
            isLastItem: Boolean
        ) {
            itemView.findViewById<TextView>(R.id.search_item_text).text =
                baseVideoInfo?.name
            // Only the style 3 layout has a description and divider. A null story leaves the
            // description untouched, and an empty one shows the no-introduction text.
            if (style == AppConfig.homeStyle3) {
                itemView.findViewById<TextView>(R.id.des).let { desText ->
                    baseVideoInfo?.story?.let { story ->
                        desText.text = if (story.isEmpty())
                            desText.context.getString(R.string.home_none_introduction)
                        else story
                    }
                }
                itemView.findViewById<View>(R.id.drive).visibility =
                    if (isLastItem) View.GONE else View.VISIBLE;
            }
            val cover = itemView.findViewById<ImageView>(R.id.search_item_image)
            Glide.with(itemView.context).load(baseVideoInfo?.img)
                .placeholder(com.obvovan.base.R.drawable.icon_video_cover_loading).into(cover)
            itemView.setOnClickListener {
                openVideoDetail(baseVideoInfo, cover, it)
            }
            val updateFormat = itemView.context.getString(com.obvovan.base.R.string.update_to_nummber)
            // The update label is the shared format string filled with sum.
            itemView.findViewById<TextView>(R.id.label_update).text = updateFormat.format(baseVideoInfo?.sum)
        }

        companion object {
            private fun openVideoDetail(
                info: BaseVideoInfo?, view: ImageView, clickedView: View
            ) {
                // A null info sends id 0 and an empty image, and the long-video flag is true only
                // when source equals duboku.
                ARouter.getInstance().build("/detail/video_play_activity")
                    .withInt("player_video_id", info?.id ?: 0)
                    .withString("player_video_img", info?.img ?: "")
                    .withBoolean("is_long_video", info?.source == "duboku")
                    .navigation(view.context)
            }
        }
    }
}
