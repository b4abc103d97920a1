package com.obvovan.detail.play

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fs.libapplovin.ApplovinUtils
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.EventPost
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.bratetec.module_welfare.net.WelfareApi
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.NumberUtils
import com.obvovan.detail.bean.PaySuccessEntity
import com.obvovan.detail.listener.VideoBuyListener
import com.obvovan.detail.net.VideoPlayApi
import com.obvovan.detail.pay.PayBottomSheetFragment
import com.obvovan.detail.pay.PayHorizontalFragment
import com.obvovan.detail.view.FullScreenVideoView
import com.obvovan.detail.view.VideoControllerListener
import com.obvovan.detail.view.ViewPagerLayoutManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the playing screen: plays the selected page's episode in that page's FullScreenVideoView, keeps the paywall
 * (a locked episode shows its price instead of playing), buys, follows, switches episodes from the picker and
 * writes the play (api/video/bfjl) and completion (api/video/completeviewlog) records.
 */
class VideoController(val activity: FragmentActivity, private val rv: RecyclerView) :
    VideoControllerListener, VideoBuyListener, VideoPlayBottomSheet.OnVideoPlayListener {
    var mIsShowPop = false
    var fullScreenVideoView: FullScreenVideoView? = null
        private set
    private var backView: View? = null
    private var mediaTitle: TextView? = null
    private var layoutManager: ViewPagerLayoutManager? = null
    private var videoList: VideoPlayBottomSheet? = null
    private var payItem: MediaDetailEntry? = null
    private var curIndex = -1
    private var adPrepared = false
    private var adStarted = 0L

    /** The first episode this user may not play (locked, not VIP); later pages snap back to it. -1: no limit. */
    val lastCanPlayIndex: Int
        get() = if (UserPreferences.getUserIsVip()) -1
        else VideoPlayingProvider.mediaPlaying?.data?.indexOfFirst { it.pays == 1 } ?: -1

    private val api get() = RpcServerInit.getClient(false).create(VideoPlayApi::class.java)
    private val uid get() = "${UserPreferences.getUserInfo()?.userinfo?.id ?: ""}"
    private val token get() = UserPreferences.getUserInfo()?.userinfo?.token ?: ""
    private val landscape get() = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun viewConfig() {
        rv.itemAnimator = null
    }

    fun setBackView(v: View) {
        backView = v
    }

    fun setMediaTitle(tv: TextView?) {
        mediaTitle = tv
    }

    fun setViewPagerLayoutManager(lm: ViewPagerLayoutManager?) {
        layoutManager = lm
    }

    /**
     * Plays the episode at [index] in its page, or shows the price of a locked one. The same page is not started
     * again while it prepares or plays, nor at all without [force]. A page not laid out yet is tried once more
     * after the next layout; [isInit] (the first layout) means it is there.
     */
    fun playCurVideo(index: Int, isInit: Boolean = false, force: Boolean = false) {
        val item = VideoPlayingProvider.getPlayItemByIndex(index) ?: return
        val holder = rv.findViewHolderForAdapterPosition(index) as? VideoAdapter.VH
        if (holder == null) {
            if (!isInit) rv.post { playCurVideo(index, true, force) }
            return
        }
        val player = holder.player
        val state = player.currentState
        if (index == curIndex && player == fullScreenVideoView && (!force
                    || state == GSYVideoView.CURRENT_STATE_PREPAREING || state == GSYVideoView.CURRENT_STATE_PLAYING)) return
        // A new page takes over the full-screen mode of the page it follows.
        val full = fullScreenVideoView?.isIfCurrentIsFullscreen ?: player.isIfCurrentIsFullscreen
        if (player != fullScreenVideoView) fullScreenVideoView?.release()
        curIndex = index
        fullScreenVideoView = player
        player.controllerListener = this
        if (player.isIfCurrentIsFullscreen != full) player.showFull()
        VideoPlayingProvider.setPlayingItem(item)
        mediaTitle?.text = VideoPlayingProvider.mediaPlaying?.videodata?.name
        player.renderInfo()
        val locked = item.pays == 1 && !UserPreferences.getUserIsVip()
        player.setScreenEnablePlay(!locked)
        player.setUp(item.url, true, item.name)
        if (locked) showPrice() else player.startPlayLogic()
    }

    /** Scrolls to [index] and plays it once laid out. */
    override fun toPlayIndex(index: Int, force: Boolean) {
        if (index < 0) return
        rv.scrollToPosition(index)
        rv.post { playCurVideo(index, false, force) }
    }

    override fun toPlayMid(mid: Int, force: Boolean) = toPlayIndex(VideoPlayingProvider.getIndexByMid(mid), force)

    /**
     * Opens the pay UI (a bottom sheet, or the side panel in landscape) for the playing episode if it is locked,
     * else for the first locked one; once at a time.
     */
    fun showPrice() {
        val item = VideoPlayingProvider.mediaPlayingItem?.takeIf { it.pays == 1 }
            ?: VideoPlayingProvider.getPlayItemByIndex(lastCanPlayIndex) ?: return
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved || fm.findFragmentByTag(PayBottomSheetFragment.tag) != null) return
        payItem = item
        if (AppConfig.isopenadmg == "1" && !adPrepared) prepareRewardAd()
        if (landscape) {
            PayHorizontalFragment().apply { mediaDetailEntry = item; videoBuyListener = this@VideoController }.showNow(fm, PayHorizontalFragment.tag)
        } else {
            PayBottomSheetFragment().apply { mediaDetailEntry = item; videoBuyListener = this@VideoController }.showNow(fm, PayBottomSheetFragment.tag)
        }
    }

    /** The bought episode is unlocked with its URL, the pager is let go and the episode plays. */
    override fun paySuccess(videoUrl: String?) {
        val item = payItem ?: return
        item.pays = 0
        item.url = videoUrl
        layoutManager?.setCanScrollVertically(true)
        toPlayIndex(VideoPlayingProvider.mediaPlaying?.data?.indexOfFirst { it.id == item.id } ?: -1, true)
    }

    /** The pay UI's "watch videos to earn coins" row: shows the readied rewarded ad, or readies it again. */
    override fun adRewarded() {
        if (!ApplovinUtils.getInstance().showRewardedAd()) {
            prepareRewardAd()
            AppToast.show(activity, activity.getString(com.obvovan.base.R.string.ad_error), true)
        }
    }

    /**
     * Readies the rewarded ad behind the pay UI. As on the welfare tab, an ad that stayed up at least 5 s earns its
     * coins (api/user/goldchange type 3); the user is then reloaded and the pay UI told to refresh its balance.
     */
    private fun prepareRewardAd() {
        adPrepared = true
        ApplovinUtils.getInstance().run {
            initrRewardedAd(activity)
            loadRewardedAd()
            setOnRewardedAdListener(object : ApplovinUtils.OnRewardedAdListener {
                override fun onAdLoaded(type: Int) {}
                override fun onAdLoadFailed() {}
                override fun onDisplayFailed() {}
                override fun onRewardedVideoStarted(type: Int) {
                    adStarted = System.currentTimeMillis()
                }

                override fun onRewardedVideoCompleted(type: Int) {}
                override fun onHidden(type: Int) {
                    if (System.currentTimeMillis() - adStarted >= 5000) send(RpcServerInit.getClient(false).create(WelfareApi::class.java).doChangeGold(null, 3, uid)) {
                        if (it) CommonRequestUtils.getUserInfoData { EventPost.subjectGood(0) }
                    } else AppToast.show(activity, activity.getString(com.obvovan.base.R.string.ad_play_error), true)
                    rewardedAdLoad()
                    adStarted = 0
                }
            })
        }
    }

    fun showVideoList() {
        (videoList ?: VideoPlayBottomSheet(activity, this).also { videoList = it }).showVideoList(landscape)
    }

    fun stopSpeed() {
        fullScreenVideoView?.stopSpeed()
    }

    fun pause() {
        fullScreenVideoView?.onVideoPause()
    }

    fun resume() {
        fullScreenVideoView?.onVideoResume()
    }

    fun onDestroy() {
        if (adPrepared) ApplovinUtils.getInstance().rewardedADCancel()
        videoList?.dismiss()
        fullScreenVideoView?.release()
        fullScreenVideoView = null
    }

    /** Hides the player's info and buttons while the recommend popup is up. */
    fun videoUiToClear() {
        fullScreenVideoView?.run { listOf(mediaInfoCL, layoutFullScreen, rlSpeed).forEach { it?.visibility = View.GONE } }
    }

    /** Follows the series (api/user/videorecord); [block] hears once whether it worked. */
    fun follow(req: VideoDetailReq, block: (Boolean) -> Unit) {
        send(api.getFollow(req.vid, req.mid, uid, token)) {
            if (it) VideoPlayingProvider.isFollow = true
            block(it)
        }
    }

    override fun followChange(isFollow: Boolean) {
        val item = VideoPlayingProvider.mediaPlayingItem ?: return
        send(api.getFollow(item.pid, "${item.id}", uid, token))
    }

    override fun playVideo() {
        val item = VideoPlayingProvider.mediaPlayingItem ?: return
        send(api.getPlayRecord(item.pid, "${item.id}", uid))
    }

    override fun completeView() {
        val item = VideoPlayingProvider.mediaPlayingItem ?: return
        send(api.doCompleteView(item.pid, "${item.id}", uid))
    }

    /** A tap on a locked player. */
    override fun clickStartIcon() = showPrice()

    override fun onConfigurationChanged(isFullScreen: Boolean) {
        backView?.visibility = if (isFullScreen) View.GONE else View.VISIBLE
    }

    /** At the end of an episode the next one follows; with auto-buy on, a locked next one is bought first. */
    override fun changeUiToCompleteShow() {
        val next = curIndex + 1
        val item = VideoPlayingProvider.getPlayItemByIndex(next) ?: return
        val money = NumberUtils.multiply(UserPreferences.getUserInfo()?.userinfo?.money, "1").toDouble()
        if (item.pays == 1 && !UserPreferences.getUserIsVip() && UserPreferences.autoBuyNextEpisode
            && money >= (item.price?.toDoubleOrNull() ?: 0.0)) autoBuy(item, next)
        else toPlayIndex(next, false)
    }

    private fun autoBuy(item: MediaDetailEntry, index: Int) {
        payItem = item
        api.getPayVideoByGold("2", item.pid, uid, item.price, item.name, "", item.price, item.vipprice, "1", "${item.id}", "余额", token)
            .enqueue(object : Callback<NetResponse<PaySuccessEntity>> {
                override fun onResponse(call: Call<NetResponse<PaySuccessEntity>>, response: Response<NetResponse<PaySuccessEntity>>) {
                    val body = response.body()
                    if (body == null || body.code == "0") return toPlayIndex(index, false)
                    val user = UserPreferences.getUserInfo()
                    user?.userinfo?.let { it.money = ((it.money?.toDoubleOrNull() ?: 0.0) - (item.price?.toDoubleOrNull() ?: 0.0)).toString() }
                    UserPreferences.updateUserInfo(user)
                    paySuccess(body.data?.videourl)
                }

                override fun onFailure(call: Call<NetResponse<PaySuccessEntity>>, t: Throwable) = toPlayIndex(index, false)
            })
    }

    /** Sends a record call; [done] hears whether the server took it (code other than "0"). */
    private fun <T> send(call: Call<NetResponse<T>>, done: (Boolean) -> Unit = {}) {
        call.enqueue(object : Callback<NetResponse<T>> {
            override fun onResponse(call: Call<NetResponse<T>>, response: Response<NetResponse<T>>) =
                done(response.isSuccessful && response.body()?.code != "0")

            override fun onFailure(call: Call<NetResponse<T>>, t: Throwable) = done(false)
        })
    }
}
