/*
 * Renders the reward nodes in a progress row's horizontal strip, one per DailyContent, showing its
 * gold amount and gather text. Each node is drawn as received or not from is_receive, and each
 * cell gets a fixed width so that four fit across the screen.
 */
package com.bratetec.module_welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.global.Globals
import com.obvovan.base.utils.dp2px
import com.chad.library.adapter4.BaseQuickAdapter
import com.bratetec.module_welfare.R
import com.bratetec.module_welfare.bean.DailyContent
import com.bratetec.module_welfare.databinding.ItemWelfareNodeBinding

class WelfareNodeAdapter : BaseQuickAdapter<DailyContent, WelfareNodeAdapter.NodeVH>() {

    override fun onBindViewHolder(holder: NodeVH, position: Int, item: DailyContent?) {
        holder.binding.tvNodeGold.text= "+"+item?.gold
        holder.binding.tvDes.text= item?.gather

        // Only is_receive equal to 0 gives the unsigned style; any other value, or a null item,
        // uses the signed style.
        if(item?.is_receive==0){
            holder.binding.rlStatus.setBackgroundResource(R.drawable.bg_circle_unsign)
            holder.binding.tvDes.setTextColor(context.getColor(com.obvovan.base.R.color.white_99ffffff))
            holder.binding.tvNodeGold.setTextColor(context.getColor(R.color.color_8d8ad8))
            holder.binding.ivFlag.setImageResource(R.drawable.ic_unsign_gold1)
        }else{
            holder.binding.rlStatus.setBackgroundResource(R.drawable.bg_circle_sign)
            holder.binding.tvDes.setTextColor(context.getColor(com.obvovan.base.R.color.white_e6ffffff))
            holder.binding.tvNodeGold.setTextColor(context.getColor(com.obvovan.base.R.color.white_e6ffffff))
            holder.binding.ivFlag.setImageResource(R.drawable.ic_sign_gold)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NodeVH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemWelfareNodeBinding.inflate(inflater,parent,false)
        // Four cells share the screen width less 43dp. On a 1080-pixel screen where 43dp is 129
        // pixels, each cell is 951 / 4, or 237 pixels after integer division.
        val viewWidth=(Globals.Screen.getScreenWidth()-dp2px(43)) / 4
        binding.root.layoutParams.width=viewWidth
        return NodeVH(binding)
    }


    inner class NodeVH constructor(val binding: ItemWelfareNodeBinding):RecyclerView.ViewHolder(binding.root){

    }
}
