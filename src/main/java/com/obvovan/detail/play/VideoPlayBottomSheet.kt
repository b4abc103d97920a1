/*
 * Shows the episode list of the media now playing, either as a Material bottom sheet in portrait
 * or as a full-screen popup in landscape. Both are built around one inflated
 * VideoListBottomSheetBinding and one shared VideoCollectionAdapter. showVideoList builds the
 * container for the requested mode, shows it and drops the other one, so the view is rebuilt on
 * each call. The list is copied from VideoPlayingProvider.mediaPlaying, and the sort button can
 * flip its order. Tapping an episode either plays it at once or, for a paid episode and a non-VIP
 * user, first asks the server through toCheck; it then reports the item id to OnVideoPlayListener
 * and closes the list.
 */
package com.obvovan.detail.play

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.base.R
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.isActivityAlive
import com.obvovan.base.utils.screenHeight
import com.obvovan.base.utils.screenWidth
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.GridItemDecoration
import com.obvovan.detail.databinding.VideoListBottomSheetBinding
import com.obvovan.detail.net.VideoPlayApi
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is read only when an item is chosen, so it can be replaced at any time before a
 * tap.
 */
class VideoPlayBottomSheet(val activity: Activity, var listener: OnVideoPlayListener? = null) {
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * True when the adapter holds the provider's list in reverse order. Every rebuild of the view
     * resets it to false.
     */
    private var sortReversed: Boolean = false
    private var horizontalPopup: BasePopupWindow? = null
    private var binding: VideoListBottomSheetBinding? = null
    /**
     * One adapter lives as long as this object, and each rebuilt binding attaches it again.
     */
    private var adapter = VideoCollectionAdapter()

    /**
     * Private copy of the provider data. It is replaced with a new list on every submit, so the
     * adapter always receives a fresh list.
     */
    private var dataList: ArrayList<MediaDetailEntry> = ArrayList()

    /**
     * Closes whichever container exists. When nothing has been built, the null checks make this a
     * no-op.
     */
    fun dismiss(){
        bottomSheetDialog?.dismiss()
        horizontalPopup?.dismiss()
    }

    /**
     * Swaps the given entry in at every position whose id matches, so rows refresh without
     * resubmitting the list. A null argument changes nothing.
     */
    fun notifyIndexData(mediaPlayingItem: MediaDetailEntry?) {
        adapter?.let {
            it.items.forEachIndexed { index, item ->
                if (mediaPlayingItem!=null && item.id == mediaPlayingItem.id) {
                    it.set(index, mediaPlayingItem)
                }
            }
        }
    }

    /**
     * initVideoPlayBottomSheet already shows the right container. The show and dismiss here then
     * null out the other mode's container, so the next call's null check forces a fresh build, for
     * example after a switch from portrait to landscape.
     */
    fun showVideoList(isHorizontal: Boolean = false) {
        initVideoPlayBottomSheet(isHorizontal)
        if (isHorizontal) {
            horizontalPopup?.showPopupWindow()
            bottomSheetDialog?.dismiss()
            bottomSheetDialog = null
        } else {
            bottomSheetDialog?.show()
            horizontalPopup?.dismiss()
            horizontalPopup = null
        }
    }


    /**
     * Asks the server whether the episode may be played and reports the answer through block. It
     * passes true only when the response is successful and its code is anything other than "0". A
     * code of "0", a network failure and any other HTTP error pass false, with a toast. An HTTP
     * 403 calls toCheck again with the isPlanB client and the same block.
     */
    fun toCheck(
        vid: String?,
        pid: String?,
        isPlanB: Boolean = false,
        isHorizontal: Boolean,
        block: (Boolean) -> Unit,
    ) {
       // The coroutine only builds the request; enqueue runs it asynchronously and the Callback
       // methods fire later. With no stored user, calling toString on a null id sends the text
       // "null", and the token is empty.
       CoroutineScope(Dispatchers.IO).launch {
           (RpcServerInit.getClient(isPlanB).create(VideoPlayApi::class.java))
               .doCheckCanBuy(
                   pid,
                   vid,
                   UserPreferences.getUserInfo()?.userinfo?.id.toString(),
                   UserPreferences.getUserInfo()?.userinfo?.token ?: ""
               ).enqueue(object : Callback<NetResponse<Any>?> {
                   override fun onFailure(
                       call: Call<NetResponse<Any>?>,
                       t: Throwable
                   ) {
                       // Separates lost connectivity from other failures. When the throwable has
                       // no message, no toast appears, but block still receives false.
                       if (!NetWorkUtils.isNetworkConnected(activity)) {
                           AppToast.showWhite(activity, activity.getString(R.string.network_error))
                       } else {
                           t.message?.let {
                               AppToast.showWhite(activity, it ?: activity.getString(R.string.tobuy_error))
                           }
                       }

                       block(false)
                   }

                   override fun onResponse(
                       call: Call<NetResponse<Any>?>,
                       response: Response<NetResponse<Any>?>
                   ) {
                       if (response.isSuccessful) {
                           // A body code of "0" means the check refused, and msg is shown as the
                           // reason. Landscape uses showWhite; portrait uses show with the true
                           // flag.
                           if (response.body()?.code == "0") {
                               if (isHorizontal){
                                   AppToast.showWhite(
                                       activity,
                                       response.body()?.msg ?: "失败"
                                   )
                               }else{
                                   AppToast.show(
                                       activity,
                                       response.body()?.msg ?: "失败",
                                       true
                                   )
                               }
                               block(false)
                           } else {
                               block(true)
                           }
                       } else {
                           // A 403 switches to the alternate client. Any other HTTP error reports
                           // false before its toast.
                           if (response.code() == 403) {
                               toCheck(vid, pid, true, isHorizontal, block)
                           } else {
                               block(false)
                               if (isHorizontal){
                                   AppToast.showWhite(
                                       activity,
                                       activity.getString(R.string.tobuy_error)
                                   )
                               }else{
                                   AppToast.show(
                                       activity,
                                       activity.getString(R.string.tobuy_error),
                                       true
                                   )
                               }
                           }
                       }
                   }
               })
           }
    }


    private fun initVideoPlayBottomSheet(isHorizontal: Boolean) {
        // Rebuilds whenever either container is missing. Because showVideoList nulls one of them,
        // every call after the first inflates a new binding and builds the container for the
        // current mode.
        if (horizontalPopup == null || bottomSheetDialog == null) {
            binding = VideoListBottomSheetBinding.inflate(LayoutInflater.from(activity))

            if (!isHorizontal) {
                binding?.root?.let { root ->
                    root.findViewById<View>(com.obvovan.detail.R.id.close).visibility = View.VISIBLE
                    root.setBackgroundResource(com.obvovan.detail.R.drawable.bg_video_list_vertical)
                    root.findViewById<TextView>(com.obvovan.detail.R.id.title)
                        .setTextColor(activity.resources.getColor(R.color.main_text_color))

                    bottomSheetDialog =
                        BottomSheetDialog(activity, R.style.no_shadow_theme_dialog_black)
                    bottomSheetDialog?.setContentView(root)
                    bottomSheetDialog?.setCancelable(true)
                    bottomSheetDialog?.setCanceledOnTouchOutside(true)
                    bottomSheetDialog?.behavior?.skipCollapsed = true
                    bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    val params = root.layoutParams
                    // The sheet is 60% of the screen height; a 2000 px screen gives 1200 px.
                    // skipCollapsed together with STATE_EXPANDED opens the sheet fully, without a
                    // half-height stop.
                    params.height = (screenHeight(ApplicationContext.getContext()) * 0.6).toInt()
                    root.layoutParams = params
                    bottomSheetDialog?.setOnDismissListener { }
                }

            } else {
                binding?.root?.let { root ->
                    root.findViewById<View>(com.obvovan.detail.R.id.close).visibility = View.GONE
                    root.setBackgroundResource(R.drawable.bg_transparent)
                    // In landscape the popup covers the whole screen with bottom gravity. The list
                    // panel is pinned to the right edge at 40% of the width; a 2400 px width gives
                    // 960 px.
                    horizontalPopup = HorizontalVideoPlayDialog(activity)
                    horizontalPopup?.setWidth(
                        screenWidth(ApplicationContext.getContext()))
                    horizontalPopup?.setHeight(
                        screenHeight(ApplicationContext.getContext()))
                    horizontalPopup?.setPopupGravity(Gravity.BOTTOM)
                    val recyclerView = root.findViewById<RecyclerView>(com.obvovan.detail.R.id.recyclerView)
                    val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width =
                        (screenWidth(ApplicationContext.getContext()) * 0.4).toInt()
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    recyclerView.layoutParams = layoutParams
                    val title = root.findViewById<TextView>(com.obvovan.detail.R.id.title)
                    val titleParams = title.layoutParams as ConstraintLayout.LayoutParams
                    // Aligns the title's start with the list, so the title sits above the
                    // right-hand panel.
                    titleParams.startToStart = com.obvovan.detail.R.id.recyclerView
                    // Moves closeV to the top centre with a 30dp top margin. INVISIBLE keeps its
                    // space in the layout while hiding it.
                    val closeLayoutParams = root.findViewById<View>(com.obvovan.detail.R.id.closeV).layoutParams as ConstraintLayout.LayoutParams
                    closeLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    closeLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    closeLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    closeLayoutParams.setMargins(0, (30).dp2px(), 0, 0)
                    root.findViewById<View>(com.obvovan.detail.R.id.closeV).layoutParams = closeLayoutParams
                    root.findViewById<View>(com.obvovan.detail.R.id.closeV).visibility = View.INVISIBLE
                    val layoutParams1 = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    layoutParams1.width = (screenWidth(ApplicationContext.getContext()) * 0.2).toInt()
                    layoutParams1.gravity = Gravity.START

                    horizontalPopup?.setContentView(root)

                    val clickView = View(activity).apply {
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                    clickView.setOnClickListener { horizontalPopup?.dismiss() }
                    // Any tap that reaches the root view, such as one on the transparent area
                    // beside the list, closes the popup.
                    root.setClick {
                        horizontalPopup?.dismiss()
                    }
                }
            }
            // Six-column grid. The 16dp and 10dp values go to GridItemDecoration. Because each
            // build uses a new RecyclerView, the decoration is added to it only once.
            binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 6)
            val spacing = 10.dp2px()
            val margin = 16.dp2px()
            // Fills the adapter using the current sort state before the adapter is attached. The
            // reset at the end of this method then reloads the list in provider order.
            applySortOrder(isHorizontal)
            binding?.recyclerView?.addItemDecoration(
                GridItemDecoration(
                    margin,
                    margin,
                    spacing,
                    spacing,
                    spacing,
                    spacing
                )
            )
            binding?.recyclerView?.adapter = adapter

            // Tells the shared adapter which mode its rows are drawn for.
            adapter.isHorizontal = isHorizontal


            // Each tap flips the order and copies the list from the provider again, so two taps
            // restore the original order.
            binding?.sort.setClick {
                sortReversed = !sortReversed
                applySortOrder(isHorizontal)
            }

            binding?.closeV?.setClick {
                bottomSheetDialog?.dismiss()
                horizontalPopup?.dismiss()
            }
            binding?.close?.setClick {
                bottomSheetDialog?.dismiss()
                horizontalPopup?.dismiss()
            }


            adapter.setOnItemClickListener { quickAdapter, view, i ->
                onItemClick(isHorizontal, quickAdapter, view, i)
            }
        }

        (activity).let {
            // The container is shown only when isActivityAlive reports the activity as usable.
            if (it.isActivityAlive()) {
                if (isHorizontal) {
                    horizontalPopup?.showPopupWindow()
                    bottomSheetDialog?.dismiss()
                } else {
                    bottomSheetDialog?.show()
                    horizontalPopup?.dismiss()
                }
            }
        }

        // Every open starts in provider order with the up icon, whatever order was chosen last
        // time.
        sortReversed = false
        binding?.sort?.setImageResource(R.drawable.icon_pop_sort_up)
        updateData()
    }


    //更新数据
    private fun updateData() {
        // Copies the provider list instead of wrapping it, so reversing dataList never reorders
        // the provider's data. A missing mediaPlaying gives an empty list.
        dataList = ArrayList<MediaDetailEntry>().apply {
            addAll(
                VideoPlayingProvider.mediaPlaying?.data ?: ArrayList()
            )
        }

        adapter.submitList(dataList)

        // The title is the playing video's name, or empty text when no media is loaded.
        binding?.title?.text =
            VideoPlayingProvider.mediaPlaying?.videodata?.name
    }

    /**
     * Rebuilds dataList from the provider each time instead of reversing the current list, so the
     * result depends only on sortReversed. For provider items [1,2,3], true gives [3,2,1] and
     * false gives [1,2,3]. The icon points down when the order is reversed.
     */
    private fun applySortOrder(isHorizontal: Boolean) {
        if (sortReversed) {
            dataList =
                ArrayList<MediaDetailEntry>().apply {
                    addAll(
                        VideoPlayingProvider.mediaPlaying?.data ?: ArrayList()
                    )
                }
            dataList.reverse()

            adapter.submitList(dataList)

        } else {
            dataList =
                ArrayList<MediaDetailEntry>().apply {
                    addAll(
                        VideoPlayingProvider.mediaPlaying?.data ?: ArrayList()
                    )
                }

            adapter.submitList(dataList)
        }

        binding?.sort?.setImageResource(
            if (sortReversed) R.drawable.icon_pop_sort_down else R.drawable.icon_pop_sort_up
        )
    }

    private fun onItemClick(
        isHorizontal: Boolean,
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        var data = adapter.getItem(i)
        // Tapping the episode already playing does nothing. A null item is checked as -1.
        if (VideoPlayingProvider.isPlayingItemByMid(data?.id ?: -1)) {
            return
        }

        // Only a paid episode (pays == 1) for a non-VIP user needs the server check. VIP users and
        // free episodes go straight to playback.
        if ((!UserPreferences.getUserIsVip() && data?.pays == 1)) {
            toCheck(
                data.id.toString(),
                data.pid,
                isHorizontal = isHorizontal
            ) {
                if (it) {//可以付费

                    // indexMid is found before toPlayMid changes the playing id, so it points at
                    // the previously playing row. Notifying both i and indexMid redraws the new
                    // row and the old row.
                    try {
                        // last item that matches the currently playing id, 0 if none
                        var indexMid = 0
                        adapter.items.forEachIndexed { index, item ->
                            if (item.id == VideoPlayingProvider.playMID) {
                                indexMid = index
                            }
                        }
                        listener?.toPlayMid(data?.id ?: -1)
                        adapter.notifyItemChanged(i)

                        adapter.notifyItemChanged(indexMid)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // The list closes only when the check allowed playback; a refused check leaves
                    // it open.
                    bottomSheetDialog?.dismiss()
                    horizontalPopup?.dismiss()
                }
            }
        } else {

            // As in the paid branch, the old playing row is located before the listener switches
            // playback, and both rows are then redrawn.
            try {
                // last item that matches the currently playing id, 0 if none
                var indexMid = 0
                adapter.items.forEachIndexed { index, item ->
                    if (item.id == VideoPlayingProvider.playMID) {
                        indexMid = index
                    }
                }
                listener?.toPlayMid(data?.id ?: -1)
                adapter.notifyItemChanged(i)
                adapter.notifyItemChanged(indexMid)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            bottomSheetDialog?.dismiss()
            horizontalPopup?.dismiss()
        }
    }


    /**
     * This class calls toPlayMid with the chosen item's id, or -1 when the item is null, and
     * leaves force at its default of false.
     */
    interface OnVideoPlayListener {
        fun toPlayIndex(index: Int, force: Boolean = false)

        //mid
        fun toPlayMid(mid: Int, force: Boolean = false)
    }

}
