/*
 * Shows the viewing-history list and lets the user clear all of it through a slide-out panel and a
 * confirmation dialog. initViewObservable finds the views and wires the adapter, its empty view
 * and the click handlers. onResume asks the view model to load data. handleDataSuccess then hands
 * the result to bindData, which sets the delete icon, enables or disables the header and submits
 * the rows. A first header tap slides the header left to reveal the clear-all label. A second tap
 * while the label is visible opens the dialog, whose confirm button deletes everything through the
 * view model.
 */
package com.obvovan.profile.history

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.ui.BaseFragment
import com.obvovan.base.ui.BaseViewModel
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.dialog.CusDialogBuilder
import com.obvovan.profile.BR
import com.obvovan.profile.R
import com.obvovan.profile.databinding.FragmentStoryhistoryBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lint is silenced because headAnimLayout is animated by the property name "translationX" through
 * ObjectAnimator.
 */
@SuppressLint("ObjectAnimatorBinding")
class HistoryFragment : BaseFragment<FragmentStoryhistoryBinding, HistoryViewModel, HistoryModel>() {

    /**
     * These view fields stay null until initViewObservable fills them, and every use goes through
     * a safe call, so earlier calls do nothing.
     */
    var adapter: HistoryAdaptor? = null
    var backButton: ImageView? = null
    var deleteButton: ImageView? = null
    var titleView: TextView? = null
    /**
     * Built on the first showDeleteConfirmDialog call and reused after that.
     */
    var deleteDialog: Dialog? = null
    var historyList: RecyclerView? = null
    var headAnimLayout: ConstraintLayout? = null
    var clearAllView: TextView? = null


    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_storyhistory
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): BaseViewModel<HistoryModel> {
        return ViewModelProvider(this).get(HistoryViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        historyList = view?.findViewById(R.id.history_list)
        headAnimLayout = view?.findViewById(R.id.clHeadAnim)
        clearAllView = view?.findViewById(R.id.tvClearAll)
        titleView = view?.findViewById(R.id.tvTitle)
        backButton = view?.findViewById(R.id.ivBack)
        deleteButton = view?.findViewById(R.id.ivDelete)
        historyList?.layoutManager = LinearLayoutManager(context)
        adapter = HistoryAdaptor()
        historyList?.adapter = adapter
        context?.let {
            adapter?.setEmptyViewLayout(it, R.layout.empty_view)
            adapter?.emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
                getString(R.string.str_no_history)
            adapter?.emptyView?.findViewById<ImageView>(R.id.empty_iv)
                ?.setImageResource(R.drawable.icon_empty_history)
            // The placeholder stays off until bindData turns it on, so it only appears after a
            // load result has been submitted, not while the first load is still running.
            adapter?.isEmptyViewEnable = false
        }
        titleView?.text = getString(R.string.title_menu_history)
        backButton?.setClick {
            activity?.finish()
        }
        // When the label is hidden, a tap only slides the panel out if the adapter has items.
        // bindData also disables the header when there are no rows.
        headAnimLayout?.setOnClickListener {
            if (clearAllView?.visibility == View.VISIBLE) {
                showDeleteConfirmDialog()
            } else {
                val list = adapter?.items
                if (!list.isNullOrEmpty()) {
                    showClearAllPanel()
                }
            }
        }
        // Both long-video flags are true only when the item's source equals that exact literal.
        // The two ids come from the item's vid and mid.
        adapter?.setOnItemClickListener { _, view, position ->
            adapter?.let {
                ARouter.getInstance().build("/detail/video_play_activity")
                    .withBoolean("is_long_video", it.items[position].source == "duboku")
                    .withBoolean("is_long_play_video", it.items[position].source == "duboku")
                    .withInt("player_video_id", it.items[position].vid)
                    .withInt("player_video_mid", it.items[position].mid)
                    .navigation(view.context)
            }
        }

    }

    /**
     * The list is reloaded on every resume, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    override fun initData() {
    }

    /**
     * 隐藏参数动画
     */
    fun hideClearAllPanel() {
        // Returning early when the label is already invisible keeps the animation from replaying.
        try {
            if (clearAllView?.visibility == View.INVISIBLE) {
                return
            }
            // This is the reverse of showClearAllPanel. For a label 120 px wide, the header moves
            // from -120 to 0 over 150 ms, and only when the animation ends is the label hidden.
            val move = ObjectAnimator.ofFloat(
                headAnimLayout,
                "translationX",
                -(clearAllView?.width ?: 0).toFloat(), 0f
            )
            move.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    clearAllView?.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            move.duration = 150
            move.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示参数动画
     */
    fun showClearAllPanel() {
        if (clearAllView?.visibility == View.VISIBLE) {
            return
        }
        // The label is made visible first, so it is uncovered while the header slides from 0 to
        // minus its width. If the width is 0, nothing moves.
        clearAllView?.visibility = View.VISIBLE
        val move = ObjectAnimator.ofFloat(
            headAnimLayout,
            "translationX",
            0f, -(clearAllView?.width ?: 0).toFloat()
        )
        move.duration = 150
        move.start()
    }

    fun checkTouchView(v: View?, event: MotionEvent) {
        // Any touch outside the header closes the panel. A null view also counts as outside,
        // because a null id never equals clHeadAnim.
        if (v?.id != R.id.clHeadAnim) {
            hideClearAllPanel()
        }
    }

    fun showDeleteConfirmDialog() {
        if (deleteDialog == null) {
            val builder = CusDialogBuilder(activity)
            val deleteConfirmView = LayoutInflater.from(activity).inflate(R.layout.dg_layout_delete_confirm, null)
            deleteConfirmView.findViewById<TextView>(R.id.tv_title).text = "确认要删除全部觀看記錄吗？"
            // tvNextSay only dismisses the dialog, and tvTrack confirms the delete.
            deleteConfirmView.findViewById<View>(R.id.tvNextSay).setOnClickListener { v -> onDialogCancel(v) }
            deleteConfirmView.findViewById<View>(R.id.tvTrack).setOnClickListener { v -> onDeleteAllConfirmed(v) }
            deleteDialog = builder.setLayoutView(deleteConfirmView).create()
        }
        deleteDialog?.show()
    }

    private fun onDialogCancel(v: View) {
        deleteDialog?.dismiss()
    }

    private fun onDeleteAllConfirmed(v: View) {
        deleteDialog?.dismiss()
        // The callback body is always run on Main through lifecycleScope, whatever thread the view
        // model calls back on. On success, the code empties the list and applies the same icon and
        // header state that bindData uses for no rows.
        viewModel.doDeleteAll { success ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (success) {
                    adapter?.submitList(arrayListOf())
                    AppToast.show(requireContext(), getString(R.string.str_delete_suc))
                    deleteButton?.setImageResource(R.drawable.icon_file_undelete)
                    headAnimLayout?.isEnabled = false
                } else {
                    AppToast.show(requireContext(), getString(R.string.str_delete_fail))
                }
            }
        }
    }

    fun bindData(data: HistoryModel?) {
        // Null data, null rows and empty rows all take this branch. With null data, submitList
        // then receives null.
        if (data?.rows.isNullOrEmpty()) {
            deleteButton?.setImageResource(R.drawable.icon_file_undelete)
            headAnimLayout?.isEnabled = false
        } else {
            deleteButton?.setImageResource(R.drawable.icon_history_delete)
            headAnimLayout?.isEnabled = true
        }
        adapter?.isEmptyViewEnable = true
        adapter?.submitList(data?.rows)
    }

    override fun handleDataSuccess(data: HistoryModel?, isLoadFirst: Boolean) {
        bindData(data)
        // The loading indicator is hidden only after the rows are bound.
        viewModel.setShowLoading(false)
    }

    override fun getErrorContainerId(): Int = R.id.commten





}
