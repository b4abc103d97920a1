/*
 * Lists the daily welfare tasks as two kinds of rows, keyed on each Daily's dailytype. Type 3
 * becomes a progress row with a bar and a horizontal strip of reward nodes; every other type
 * becomes a normal row. Each bind sets the status button's look and label from is_change and
 * dailytype, and the icon from the type. The change*Notice methods edit the first matching item in
 * place and write it back through set, so its row is bound again with the new state.
 */
package com.bratetec.module_welfare.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.R
import com.obvovan.framework.log.Log
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.bratetec.module_welfare.bean.Daily
import com.bratetec.module_welfare.databinding.ItemWelfareNomalBinding
import com.bratetec.module_welfare.databinding.ItemWelfareProgressBinding
import com.bratetec.module_welfare.utils.CustomLinearLayoutManager

/**
 * The view-type ids below are the values returned by the onItemViewType selector in init.
 */
class WelfareAdapter: BaseMultiItemAdapter<Daily>() {

   val ITEM_NORMAL= 0

    /**
     * One node adapter is shared by every progress row; each bind replaces its list with that
     * row's content.
     */
    var nodeAdapter= WelfareNodeAdapter().apply {
        setOnItemClickListener { baseQuickAdapter, view, i ->
        }
    }

   val ITEM_PG= 1


    init {
        addItemType(ITEM_NORMAL, object :
            OnMultiItemAdapterListener<Daily,WelfareNormalVH> {
            override fun onBind(holder: WelfareNormalVH, position: Int, item: Daily?) {
                // For dailytype 2, the row shows an "(adnum/addailyviews)" counter whose first
                // number is coloured, and the button follows is_change.
                updateButtonState(holder.binding.llStatus,holder.binding.tvStatus,item?.is_change?:0,item?.dailytype?:0)
                if(item?.dailytype==2){
                    holder.binding.tvTitleDes.visibility= View.VISIBLE
                    val content=String.format("(%s/%s)",item?.adnum,item?.addailyviews)
                    val spannableString = SpannableString(content)
                    // The span covers the adnum digits after the opening bracket: for adnum 3 and
                    // addailyviews 5 the text is "(3/5)" and the span runs from index 1 to 2.
                    spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.white_99ffffff)),1,item.adnum.toString().length+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.binding.tvTitleDes.setText(spannableString)
                }else{
                    holder.binding.tvTitleDes.visibility= View.GONE
                }


                // Type 4 rows show the lottery description in place of the gold icon and amount.
                if(item?.dailytype==4){
                    holder.binding.tvOtherDes.visibility= View.VISIBLE
                    holder.binding.tvOtherDes.setText(context.getString(com.bratetec.module_welfare.R.string.str_wf_lottery_des))

                    holder.binding.imageView4.visibility= View.GONE
                    holder.binding.tvGold.visibility= View.GONE
                }else{
                    holder.binding.tvOtherDes.visibility= View.GONE
                    holder.binding.imageView4.visibility= View.VISIBLE
                    holder.binding.tvGold.visibility= View.VISIBLE
                }

                holder.binding.imageView3.setImageResource(getDailyIcon(item?.dailytype?:0))
                holder.binding.tvTitle.setText(item?.title)
                holder.binding.tvGold.setText("+"+item?.gold)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): WelfareNormalVH {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemWelfareNomalBinding.inflate(inflater,parent,false)
                return WelfareNormalVH(binding)

            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

        })

        addItemType(ITEM_PG, object :
            OnMultiItemAdapterListener<Daily,WelfarePGVH> {
            override fun onBind(holder: WelfarePGVH, position: Int, item: Daily?) {
                // The bar has 10 steps per gap between content nodes: four nodes give max 30, and
                // one or zero nodes give 0 or less.
                val maxCount=((item?.content?.size?:0)-1)*10
                // The status view receives both the background and the label text.
                updateButtonState(holder.binding.llStatus,holder.binding.llStatus,item?.is_change?:0,item?.dailytype?:0)
                holder.binding.pgNode.setMax(maxCount)
                //注意一点，第一次传入content时，count就相当于是第一个区间
                holder.binding.pgNode.setProgress(calculateProgress(item,maxCount))

                holder.binding.imageView3.setImageResource(getDailyIcon(item?.dailytype?:0))
                holder.binding.tvTitle.setText(item?.title)
                holder.binding.tvGold.setText(context.getString(com.bratetec.module_welfare.R.string.str_watch_video_des))


                // A fresh layout manager is attached on every bind of this row.
                holder.binding.rvDayWelfare.layoutManager =  CustomLinearLayoutManager(context,RecyclerView.HORIZONTAL,false)

                holder.binding.rvDayWelfare.adapter = nodeAdapter

                nodeAdapter.submitList(item?.content)
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): WelfarePGVH {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemWelfareProgressBinding.inflate(inflater,parent,false)
                return WelfarePGVH(binding)

            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })

        // Only dailytype 3 maps to the progress row; all other values, including unknown ones, use
        // the normal row.
        onItemViewType { position: Int, list: List<Daily> ->
            if (list[position].dailytype==3) {
                ITEM_PG
            } else {
                ITEM_NORMAL
            }
        }


    }

    /**
     * Each gap between neighbouring gather_num values adds at most an equal share of maxCount, so
     * the bar fills once every gap is filled. Example: gather_num 0,10,30,60 with start_count 0 and
     * count 25 gives gaps 10,20,30 and shares 1, 0.75, 0. That is 0.583 of maxCount 30, which
     * returns 17.
     */
    fun calculateProgress(item: Daily?,maxCount:Int):Int{
        val startCount= item?.start_count?:0
        // Progress is counted from start_count; a count at or below it returns 0 before any gap is
        // examined.
        var currentPg= (item?.count?:0)-startCount
        if(currentPg<=0)return 0

        val gaps= ArrayList<Float>()
        // With fewer than two content nodes there are no gaps, so the loop adds nothing and the
        // result is 0.
        for (idx in 1..<(item?.content?.size?:0)){
            val currentGet = item?.content?.get(idx)?.gather_num?:0
            val lastGet = item?.content?.get(idx-1)?.gather_num?:0
            gaps.add((currentGet - lastGet).toFloat())
        }


        var pgCount=0f
        for(gap in gaps){
            val pg = (currentPg/gap).coerceIn(0.0f,1.0f)
            pgCount+=(pg/gaps.size)
            // The used gap is subtracted so that the remaining count spills into the next gap,
            // which gives the 25 → 1, 0.75, 0 shares of the example above.
            currentPg-=gap.toInt()
        }

        Log.e("countProgress","cureentPg:"+pgCount)
        // The fraction is scaled to the bar maximum and truncated toward zero.
        return (pgCount*maxCount).toInt()
    }

    /**
     * Chooses the button background and label. Type 2 has two states, type 4 is always an active
     * "look" button, and other types use is_change 0, 1 or 2.
     */
    fun updateButtonState(btnParentView: View, btnView: TextView, isChange: Int,dailyType:Int) {
        // 根据 isChange 更新按钮文字和颜色
        when(dailyType){
            // For type 2, any non-zero is_change shows the claimed state.
            2->{
                if(isChange==0){
                    btnParentView.setBackgroundResource(R.drawable.bg_btn_comment_solid)
                    btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_get)
                }else{
                    btnParentView.setBackgroundResource(R.drawable.bg_btn_comment_stroke)
                    btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_geted)
                }
            }
            4->{
                btnParentView.setBackgroundResource(R.drawable.bg_btn_comment_solid)
                btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_look)
            }
            else->{
                // An is_change outside 0 to 2 leaves the view as it was, so a recycled row keeps
                // its previous look.
                when (isChange) {
                    0 -> {
                        btnParentView.setBackgroundResource(R.drawable.bg_btn_comment_solid)
                        btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_get)
                    }
                    1 -> {
                        btnParentView.setBackgroundResource(R.drawable.bg_btn_comment_stroke)
                        btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_geted)
                    }
                    2 -> {
                        btnParentView.setBackgroundResource(R.drawable.bg_btn_comment_stroke)
                        // Type 6 uses its own label when is_change is 2.
                        if(dailyType==6) {
                            btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_doopen)
                        }else{
                            btnView.text = context.getString(com.bratetec.module_welfare.R.string.str_welfare_do)
                        }

                    }
                }
            }
        }
    }

    /**
     * Types 1 to 5 have their own icons. Type 4 uses the type3 drawable and type 5 the type4
     * drawable; any other value falls back to the type5 drawable.
     */
    fun getDailyIcon(dailyType:Int): Int {

        return when(dailyType){
            1->  {com.bratetec.module_welfare.R.drawable.ic_welfare_type1}
            2->  {com.bratetec.module_welfare.R.drawable.ic_welfare_type2}
            3->  {com.bratetec.module_welfare.R.drawable.ic_welfare_watchvideo_type}
            4->  {com.bratetec.module_welfare.R.drawable.ic_welfare_type3}
            5->  {com.bratetec.module_welfare.R.drawable.ic_welfare_type4}
            else->{com.bratetec.module_welfare.R.drawable.ic_welfare_type5}
        }
    }

    /**
     * Counts one more watched ad on the first type-2 item and returns how many remain. For
     * example, adnum 4 and addailyviews 5 become adnum 5 with is_change 1, and the method returns
     * 0. When no type-2 item exists, nothing changes and it returns 0.
     */
    fun changeAdNotice():Int {


        items.firstOrNull{ it.dailytype == 2 }?.let {
            it.adnum=it.adnum+1
            // The item is marked claimed only when adnum equals addailyviews exactly.
            it.is_change = (if(it.adnum!=it.addailyviews) 0 else 1)
            set(items.indexOf(it),it)
        }

        val currentData=items.firstOrNull{ it.dailytype == 2 }
        return (currentData?.addailyviews?:0)-(currentData?.adnum?:0)
    }

    /**
     * Sets the first type-6 item back to is_change 0, the solid "get" button; changeOpenNotice
     * below sets it to 1.
     */
    fun changeNotice(){
        items.firstOrNull{ it.dailytype == 6 }?.let {
            it.is_change = 0
            set(items.indexOf(it),it)
        }
    }

    fun changeOpenNotice(){
        items.firstOrNull{ it.dailytype == 6 }?.let {
            it.is_change = 1
            set(items.indexOf(it),it)
        }

    }

    /**
     * Marks the first type-5 item as claimed; changeTrackNotice does the same for type 1.
     */
    fun changeVipNotice(){
        items.firstOrNull{ it.dailytype == 5 }?.let {
            it.is_change = 1
            set(items.indexOf(it),it)
        }

    }

    fun changeTrackNotice(){
        items.firstOrNull{ it.dailytype == 1 }?.let {
            it.is_change = 1
            set(items.indexOf(it),it)
        }

    }


    /**
     * The watch-video item stays in state 2, the "do" button, while count is below end_count, and
     * becomes claimed once count reaches it.
     */
    fun changeWatchNotice(){
        items.firstOrNull{ it.dailytype == 3 }?.let {
            it.is_change = if(it.count<it.end_count) 2 else 1
            set(items.indexOf(it),it)
        }
    }

    /**
     * The holders only carry their view bindings for the bind callbacks.
     */
    inner class WelfareNormalVH constructor(val binding: ItemWelfareNomalBinding):RecyclerView.ViewHolder(binding.root){

    }

    inner class WelfarePGVH constructor(val binding: ItemWelfareProgressBinding):RecyclerView.ViewHolder(binding.root){

    }
}
