/*
 * Shows VipBean items through ItemVipBinding rows with title and price, and highlights the one at
 * choosePosition; setChoose moves it and rebinds all rows.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.billing.VipBean
import com.obvovan.profile.databinding.ItemVipBinding

/** The VIP items: title and price; the chosen item is highlighted. */
class VipOpenAdapter : BaseQuickAdapter<VipBean, VipOpenAdapter.VH>() {
    /**
     * Starts at 0, so the first item is highlighted until another is chosen.
     */
    private var choosePosition = 0

    fun setChoose(position: Int) {
        choosePosition = position
        notifyDataSetChanged()
    }

    /**
     * Inflated with attach false because RecyclerView attaches the item view itself; the binding
     * is kept for onBindViewHolder.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemVipBinding = ItemVipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: VipBean?) {
        holder.binding.apply {
            textView.text = item?.title
            tvPrice.text = item?.price
            // The hot badge is hidden on every row.
            tvHot.visibility = View.GONE
            clParent.isSelected = position == choosePosition
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}
