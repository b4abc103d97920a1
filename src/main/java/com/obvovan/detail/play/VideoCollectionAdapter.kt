/*
 * Picker cells are bare centered TextViews. Each bind sets the cell's height, name, background and
 * lock icon, so recycled cells drop their earlier state.
 */
package com.obvovan.detail.play

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.utils.dp2px
import com.obvovan.detail.R

/** Episode cells of the picker: the playing one highlighted, locked ones with a lock. */
class VideoCollectionAdapter : BaseQuickAdapter<MediaDetailEntry, VideoCollectionAdapter.VH>() {
    /** The landscape side list uses lower cells. */
    var isHorizontal = false

    class VH(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.main_text_color))
    })

    override fun onBindViewHolder(holder: VH, position: Int, item: MediaDetailEntry?) {
        // Cells are 40 dp high in landscape and 48 dp otherwise. isHorizontal is read only at bind
        // time, so a change shows only on rebind.
        holder.text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (if (isHorizontal) 40 else 48).dp2px())
        holder.text.text = item?.name
        // A null item is checked with id -1.
        holder.text.setBackgroundResource(
            if (VideoPlayingProvider.isPlayingItemByMid(item?.id ?: -1)) R.drawable.bg_video_choose_true else R.drawable.bg_video_choose)
        // pays == 1 puts the lock icon at the end of the cell; any other value clears that
        // drawable.
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item?.pays == 1) R.drawable.icon_video_locked else 0, 0)
    }
}
