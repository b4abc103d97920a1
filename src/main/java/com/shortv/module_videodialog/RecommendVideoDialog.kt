package com.shortv.module_videodialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.obvovan.base.utils.setClick
import com.shortv.module_videodialog.bean.RecommendData
import razerdp.basepopup.BasePopupWindow

/**
 * The popup shown when leaving the playing screen: recommended series to open, "follow and leave" (only while the
 * series is not followed) and "leave". It closes only through these choices.
 */
class RecommendVideoDialog(context: Context, list: List<RecommendData>) : BasePopupWindow(context) {
    /** The list comes from a NetResponse<*>, whose items Gson made maps: they are read again as RecommendData. */
    private val items = (list as List<Any?>).map { Gson().run { fromJson(toJsonTree(it), RecommendData::class.java) } }
    private var listener: OnClickListen? = null

    init {
        setContentView(R.layout.dialog_recommend_video)
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onViewCreated(contentView: View) {
        contentView.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = object : BaseQuickAdapter<RecommendData, QuickViewHolder>(items) {
                override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                    QuickViewHolder(R.layout.item_recommend_video, parent)

                override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RecommendData?) {
                    holder.setText(R.id.name, item?.name)
                    Glide.with(holder.itemView).load(item?.img).into(holder.getView<ImageView>(R.id.cover))
                }
            }.apply { setOnItemClickListener { _, _, position -> listener?.onClickItem(items[position]) } }
        }
        contentView.findViewById<View>(R.id.trackLeave).setClick { dismiss(); listener?.onClickCancel(true) }
        contentView.findViewById<View>(R.id.leave).setClick { dismiss(); listener?.onClickCancel(false) }
    }

    fun showPopupWindow(listener: OnClickListen, isFollow: Boolean) {
        this.listener = listener
        contentView.findViewById<View>(R.id.trackLeave).visibility = if (isFollow) View.GONE else View.VISIBLE
        showPopupWindow()
    }

    interface OnClickListen {
        /** Leave the screen; isTrack: follow the series first. */
        fun onClickCancel(isTrack: Boolean)

        fun onClickItem(data: RecommendData)
    }
}
