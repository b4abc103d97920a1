/*
 * Shows payment method names in item_paytype rows and marks the one at choosePosition by setting
 * its ImageView selected.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.profile.R

/** The payment methods by name; type is 0 on the recharge screen and 1 on the VIP screen. */
class PayTypeAdapter(val type: Int = 0) : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * -1 matches no position, so no row is marked until setChoose is called.
     */
    private var choosePosition = -1

    fun setChoose(position: Int) {
        choosePosition = position
        // Every row is rebound so the previous choice loses its mark; a position outside the list
        // leaves all rows unmarked.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.getView<TextView>(R.id.tvPayType).text = item
        holder.getView<ImageView>(R.id.ivChoose).isSelected = position == choosePosition
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_paytype, parent)
}
