/*
 * Shows a vertical list of groups, where each row hosts its own nested RecyclerView filled with
 * one group of videos through RyVideoInfoAdapter. Row setup runs once per view holder, while each
 * bind swaps in a fresh inner adapter.
 */
package com.obvovan.home.ui.main.comp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.ry.DividerItemDecoration
import com.obvovan.base.utils.dp2px
import com.obvovan.home.R

import me.jessyan.autosize.utils.ScreenUtils

class HomeRyItemAdapter constructor(
    private var mData: List<List<BaseVideoInfo>>?,
    private var context: Context
) :
    RecyclerView.Adapter<HomeRyItemAdapter.RyItemViewHolder>() {
    inner class RyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.layout_comment_ry_video)

        /**
         * Runs once per created holder, so the divider and the sizing are not added again when the
         * row is recycled.
         */
        init {
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    RecyclerView.VERTICAL,
                    dp2px(16)
                )
            )
            //获取Layout的LayoutParams对象
            val layoutParams = recyclerView.layoutParams
            //设置宽度
            layoutParams.width = dp2px(100).let {
                // The inner width is the screen width minus dp2px(100); on a 1080 px screen where
                // that yields 300, the list is 780 px wide.
                ScreenUtils.getScreenSize(context)[0] - it
            }
            //应用更改后的宽度
            recyclerView.layoutParams = layoutParams
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Keeps the inner list from taking part in nested scrolling with the outer list.
            recyclerView.isNestedScrollingEnabled = false
        }

        fun bindItem(videoInfo: List<BaseVideoInfo>) {
            recyclerView.adapter = RyVideoInfoAdapter(videoInfo, context)
        }
    }

    override fun onBindViewHolder(holder: RyItemViewHolder, position: Int) {
        // mData is non-null whenever this runs, since getItemCount reports zero for a null list.
        holder.bindItem(mData!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RyItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_home_comp_ry, parent, false)
        return RyItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }
}
