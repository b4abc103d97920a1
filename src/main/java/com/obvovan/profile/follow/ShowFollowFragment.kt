/*
 * Shows a list of followed videos and lets the user switch into a choose mode to delete some or
 * all of them. Each resume calls viewModel.loadData, and the base class hands the result to
 * handleDataSuccess, which passes the rows through updateList into HistoryAdaptor. Whether the
 * screen is in choose mode is held only in the visibility of editText versus editLayout, and
 * onBackClicked, onEditClicked and deleteSelected switch between the two. A delete copies the
 * adapter's chosen items into selectedVideos, joins their ids into one string for doDeleteFollow,
 * and removes those same items from the list when the callback reports success.
 */
package com.obvovan.profile.follow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.ui.BaseFragment
import com.obvovan.base.ui.BaseViewModel
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.dialog.CusDialogBuilder
import com.obvovan.profile.BR
import com.obvovan.profile.R
import com.obvovan.profile.databinding.FragmentShowfollowBinding
import com.obvovan.profile.history.HistoryAdaptor
import com.obvovan.profile.history.HistoryModel
import com.chad.library.adapter4.BaseQuickAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowFollowFragment :
    BaseFragment<FragmentShowfollowBinding, ShowFollowModel, HistoryModel>() {

    companion object {
        fun newInstance(): ShowFollowFragment {
            return ShowFollowFragment()
        }
    }

    /**
     * These views are looked up in initViewObservable and stay null before that, so the safe calls
     * elsewhere do nothing until then.
     */
    private var historyList: RecyclerView? = null
    private var adaptor: HistoryAdaptor? = null
    private var titleView: TextView? = null
    private var backIcon: ImageView? = null
    private var editText: TextView? = null
    private var editLayout: LinearLayout? = null
    private var allChooseIcon: ImageView? = null

    private var deleteIcon: ImageView? = null
    private var deleteDialog: Dialog? = null
    /**
     * Holds a copy of the chosen items made in deleteSelected; the delete callback reads it later
     * to know which items to remove from the adapter.
     */
    private var selectedVideos = mutableListOf<BaseVideoInfo>()
    /**
     * Loading here rather than in initData means the list is fetched again each time the fragment
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_showfollow
    }

    override fun initViewModel(): BaseViewModel<HistoryModel> {
        return ViewModelProvider(this).get(ShowFollowModel::class.java)
    }

    override fun getErrorContainerId(): Int {
        return R.id.commten
    }

    override fun initData() {

    }

    /**
     * Back does two jobs: a visible edit button means normal mode, so the activity is closed;
     * otherwise it leaves choose mode and restores the normal title and back icon.
     */
    fun onBackClicked(view: View) {
        if (editText?.visibility == View.VISIBLE) {
            activity?.finish()
        } else {
            editText?.visibility = View.VISIBLE
            editLayout?.visibility = View.GONE
            adaptor?.setChooseMode(false)
            backIcon?.setImageResource(com.obvovan.base.R.drawable.icon_back_black)
            titleView?.text = getString(R.string.str_my_track)
        }
    }

    /**
     * Only acts in normal mode. It enters choose mode with the title count at 0 and the choose-all
     * icon cleared.
     */
    fun onEditClicked(view: View){
        if (editText?.visibility == View.VISIBLE) {
            editText?.visibility = View.GONE
            editLayout?.visibility = View.VISIBLE
            adaptor?.setChooseMode(true)
            backIcon?.setImageResource(R.drawable.icon_follow_close)
            titleView?.text = String.format(getString(R.string.str_choose_item), 0)
            allChooseIcon?.isSelected = false
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        historyList = view?.findViewById(R.id.history_list)
        titleView = view?.findViewById(R.id.tvTitle)
        backIcon = view?.findViewById(R.id.ivBack)
        editText = view?.findViewById(R.id.tvEdit)
        editLayout = view?.findViewById(R.id.llEdit)
        allChooseIcon = view?.findViewById(R.id.ivAllChoose)
        deleteIcon = view?.findViewById(R.id.ivDelete)

        // Edit starts disabled and grey until a load returns rows and updateEditEnabled turns it
        // on.
        editText?.setEnabled(false)
        editText?.setTextColor(resources.getColor(com.obvovan.base.R.color.color_A8A7A9))

        historyList?.layoutManager = LinearLayoutManager(getContext())
        adaptor = HistoryAdaptor()
        historyList?.adapter = adaptor

        // The empty view is built but switched off, so it does not appear before the first result
        // arrives; updateList turns it back on.
        context?.let { ctx ->
            adaptor?.setEmptyViewLayout(ctx, R.layout.empty_view)
            adaptor?.emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = getString(R.string.str_no_track)
            adaptor?.emptyView?.findViewById<ImageView>(R.id.empty_iv)?.setImageResource(com.obvovan.base.R.drawable.icon_comment_empty)
            adaptor?.isEmptyViewEnable = false
        }

        titleView?.text = getString(R.string.str_my_track)

        backIcon?.setImageResource(com.obvovan.base.R.drawable.icon_back_black)
        backIcon?.setOnClickListener {
            onBackClicked(it)
        }

        editText?.setOnClickListener {
            onEditClicked(it)
        }

        // The icon's selected state tracks whether everything is chosen. With 12 items, choosing
        // all formats the title with 12, and clearing sets it back to 0.
        allChooseIcon.setClick {
            if (allChooseIcon?.isSelected == false) {
                allChooseIcon?.isSelected = true
                adaptor?.chooseAll()
                titleView?.text =
                    String.format(getString(R.string.str_choose_item), adaptor?.items?.size)
            } else {
                allChooseIcon?.isSelected = false
                adaptor?.cancelAllChoose()
                titleView?.text = String.format(getString(R.string.str_choose_item), 0)
            }
        }

        // When everything is chosen, the delete asks for confirmation first. A partial selection
        // is deleted at once with no dialog.
        deleteIcon.setClick {
            if (allChooseIcon?.isSelected == true) {
                showDeleteDialog()
            } else {
                deleteSelected()
            }
        }
        adaptor?.setOnItemClickListener { adapter, view, index ->
            onItemClicked(adapter, view, index)
        }
    }

    fun onItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        index: Int
    ) {
        // In choose mode a tap is passed to addChooseItem. The choose-all icon is selected only
        // when the chosen count equals the item count, for example 5 of 5.
        if (adaptor?.getChooseMode() == true) {
            adaptor?.addChooseItem(index)
            allChooseIcon?.let {
                it.setSelected(adaptor?.mChooseList?.size == adaptor?.items?.size)
            }
            titleView?.text =
                        String.format(getString(R.string.str_choose_item), adaptor?.mChooseList?.size)
        } else { // 具体跳转长视频还是短视频
            // Outside choose mode the tap opens the player route. is_long_video is true only when
            // the item's source equals "duboku".
            val currentAdaptor = adaptor
            if (currentAdaptor != null) {
                val baseVideoInfo =
                    currentAdaptor.items.get(index)
                ARouter.getInstance().build("/detail/video_play_activity")
                    .withBoolean("is_long_video", baseVideoInfo.source == "duboku")
                    .withInt("player_video_id", baseVideoInfo.vid)
                    .withInt("player_video_mid", baseVideoInfo.viewsmid)
                    .navigation(view.context)
            }
        }
    }

    /**
     * isNullOrEmpty is true for both null data and empty rows, so the edit button is disabled in
     * both cases before the rows are submitted.
     */
    fun updateList(data: HistoryModel?) {
        updateEditEnabled(data?.rows.isNullOrEmpty())
        adaptor?.isEmptyViewEnable = true
        adaptor?.submitList(data?.rows)
    }

    /**
     * Every successful load refreshes the list and then hides the loading indicator.
     */
    override fun handleDataSuccess(data: HistoryModel?, isLoadFirst: Boolean) {
        updateList(data)
        viewModel.setShowLoading(false)
    }

    fun updateEditEnabled(isEmpty: Boolean) {
        if (isEmpty) {
            editText?.setEnabled(false)
            editText?.setTextColor(resources.getColor(com.obvovan.base.R.color.color_A8A7A9))
        } else {
            editText?.setEnabled(true)
            editText?.setTextColor(resources.getColor(com.obvovan.base.R.color.main_text_color))
        }
    }

    /**
     * The dialog is inflated and wired once, on first use, and the same instance is shown again on
     * later deletes.
     */
    private fun showDeleteDialog() {
        if (deleteDialog == null) {
            val deleteConfirmView =
                LayoutInflater.from(activity).inflate(R.layout.dg_layout_delete_confirm, null)
            deleteConfirmView.findViewById<View>(R.id.tvNextSay).setOnClickListener {
                onDeleteCancelClicked(it)
            }
            deleteConfirmView.findViewById<View>(R.id.tvTrack).setOnClickListener {
                onDeleteConfirmClicked(it)
            }
            deleteDialog = CusDialogBuilder(activity).setLayoutView(deleteConfirmView).create()
        }
        deleteDialog?.show()
    }

    fun onDeleteConfirmClicked(view: View) {
        deleteDialog?.dismiss()
        deleteSelected()
    }

    fun onDeleteCancelClicked(view: View){
        deleteDialog?.dismiss()
    }

    /**
     * The chosen items are copied, so the callback still sees this selection after choose mode is
     * reset below.
     */
    private fun deleteSelected() {
        selectedVideos.clear()
        selectedVideos.addAll(adaptor?.mChooseList ?: ArrayList())
        // Each id is followed by a comma, so ids 3 and 7 give "3,7," including the trailing comma.
        var ids = ""
        for (video in selectedVideos) {
            ids = ids + video.id + ","
        }

        viewModel
            .doDeleteFollow(ids) { success: Boolean ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (success) {
                        for (video in selectedVideos) {
                            adaptor?.remove(video)
                        }
                        updateEditEnabled(
                            adaptor?.items == null || adaptor?.items?.isEmpty() == true)
                        // On success with nothing selected, the request still runs but no toast is
                        // shown.
                        if (selectedVideos.size > 0) {
                            AppToast.show(requireContext(), getString(R.string.str_delete_suc))
                        }
                    } else {
                        AppToast.show(requireContext(), getString(R.string.str_delete_fail))
                    }
                }
            }

        // The screen leaves choose mode right after sending the request, without waiting for the
        // callback.
        titleView?.text = getString(R.string.str_my_track)
        editText?.visibility = View.VISIBLE
        editLayout?.visibility = View.GONE
        adaptor?.setChooseMode(false)
        backIcon?.setImageResource(com.obvovan.base.R.drawable.icon_back_black)
    }
}
