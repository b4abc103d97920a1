/*
 * Shows RechargeBean packs through ItemRechargeBinding rows and highlights the one at
 * choosePosition; setChoose moves the highlight and rebinds every row.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.billing.RechargeBean
import com.obvovan.profile.databinding.ItemRechargeBinding

/** The coin packs: coins, price and title; the chosen pack is highlighted. */
class RechargeAdapter : BaseQuickAdapter<RechargeBean, RechargeAdapter.VH>() {
    /**
     * Starts at 0, so the first pack is highlighted before any choice is made.
     */
    private var choosePosition = 0

    fun setChoose(position: Int) {
        choosePosition = position
        notifyDataSetChanged()
    }

    /**
     * The binding is inflated against the parent but not attached, since RecyclerView adds the
     * item view itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRechargeBinding = ItemRechargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: RechargeBean?) {
        holder.binding.apply {
            textView.text = item?.coinnum
            tvPrice.text = item?.price
            textView2.text = item?.title
            // The hot badge is hidden on every row, whatever the item holds.
            tvHot.visibility = View.GONE
            clParent.isSelected = position == choosePosition
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)
}
