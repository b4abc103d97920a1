/*
 * Shows each RechargeDetailBean as an item_moneydetail row, putting memo, createtime and money
 * into three TextViews as they come, with no formatting.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.profile.R
import com.obvovan.profile.recharge.bean.RechargeDetailBean

/** One row per record: what it was for, when, and the amount. */
class MoneyDetailAdapter : BaseQuickAdapter<RechargeDetailBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RechargeDetailBean?) {
        // A null item makes each safe call yield null, which clears the TextView rather than
        // leaving a recycled row's old text.
        holder.getView<TextView>(R.id.tvDes).text = item?.memo
        holder.getView<TextView>(R.id.tvDate).text = item?.createtime
        holder.getView<TextView>(R.id.tvMoney).text = item?.money
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_moneydetail, parent)
}
