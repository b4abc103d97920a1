/*
 * Binds BaseVideoInfo items to list rows that show a title, an update label, a watched label and a
 * poster, and tracks a multi-select state. When mChooseMode is on, each row shows a check icon
 * that is selected if its item is in mChooseList. addChooseItem toggles one item, chooseAll and
 * cancelAllChoose fill or empty the selection, and setChooseMode(false) clears it.
 * changeChooseItem drops selected items that are no longer in items.
 */
package com.obvovan.profile.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.R
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.profile.databinding.ListHistoryItemBinding
import com.chad.library.adapter4.BaseQuickAdapter

class HistoryAdaptor : BaseQuickAdapter<BaseVideoInfo, HistoryAdaptor.VH>() {

    var mChooseMode = false
    var mChooseIndex = 0
    var mChooseList = mutableListOf<BaseVideoInfo>()

    fun addChooseItem(position: Int) {
        val item = getItem(position)
        if (item != null) {
            // Membership uses equals, so a second tap on the same position removes the item again.
            if (!mChooseList.contains(item)) {
                mChooseList.add(item)
            } else {
                mChooseList.remove(item)
            }
            notifyItemChanged(position)
        }
    }

    fun cancelAllChoose() {
        mChooseList.clear()
        notifyDataSetChanged()
    }

    fun chooseAll() {
        mChooseList.clear()
        mChooseList.addAll(items)
        notifyDataSetChanged()
    }

    fun getChooseMode(): Boolean = mChooseMode

    fun setChooseMode(chooseMode: Boolean) {
        mChooseMode = chooseMode
        if (!chooseMode) {
            mChooseList.clear()
        }
        notifyDataSetChanged()
    }

    class VH(
        var parent: ViewGroup,
        var binding: ListHistoryItemBinding = ListHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, model: BaseVideoInfo?) {
        holder.binding.apply {
            // Only the first row shows the top divider.
            firstDriver.visibility = if (position == 0) View.VISIBLE else View.GONE
            historyItemText.text = model?.vname
            historyLabelUpdate.visibility = View.VISIBLE
            // With no sum, the label falls back to mname; otherwise sum fills the format string,
            // so a sum of 12 appears as 12 in the text.
            if (model?.sum == null) {
                historyLabelUpdate.text = model?.mname
            } else {
                historyLabelUpdate.text =
                    String.format(
                        context.getString(R.string.update_to_nummber),
                        model.sum
                    )
            }
            historyLabelWatched.text = model?.dqname
            val posterUrl = model?.img
            GlideImageUtils.load(
                posterUrl,
                historyItemImage,
                R.drawable.icon_video_cover_loading,
                R.drawable.icon_video_cover_loading,
            )
            if (mChooseMode) {
                ivChoose.visibility = View.VISIBLE
                // contains(null) is false, so a row with a null model never shows as selected.
                ivChoose.isSelected = mChooseList.contains(model)
            } else {
                ivChoose.visibility = View.GONE
                // Resetting isSelected matters because recycled holders would otherwise keep the
                // check state of an earlier row.
                ivChoose.isSelected = false
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    fun changeChooseItem() {
        mChooseList.removeAll { !items.contains(it) }
    }

    /**
     * Unlike cancelAllChoose, this does not refresh the rows, so check icons keep their state
     * until the next bind.
     */
    fun cleanChoose() {
        mChooseList.clear()
    }
}
