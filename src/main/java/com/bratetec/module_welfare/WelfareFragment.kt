/*
 * Shows a welfare screen with a seven-day sign-in strip and a list of daily tasks, and turns taps
 * into reward claims through WelfareViewModel. Details load in initData and again on each
 * onResume, and the detail observer binds the sign data and the task list. Every claim goes
 * through doChangeGold with a type number. The changeGold observer then updates the sign state or
 * the matching adapter item and shows a gold dialog. Rewarded ads run through ApplovinUtils, and a
 * failure counter in UserPreferences lets a later tap report the reward without replaying the ad.
 */
package com.bratetec.module_welfare

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.bean.HomeTabIndex
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.NotifDialog
import com.obvovan.base.widget.dialog.showWelfareDialog
import com.fs.libapplovin.ApplovinUtils
import com.google.gson.Gson
import com.bratetec.module_welfare.adapter.WelfareAdapter
import com.bratetec.module_welfare.bean.Sign
import com.bratetec.module_welfare.bean.SignContent
import com.bratetec.module_welfare.bean.WelfareBean
import com.bratetec.module_welfare.databinding.FragmentWelfareBinding
import com.bratetec.module_welfare.utils.MusicUtil
import com.bratetec.module_welfare.viewmodel.WelfareViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Registers this fragment under this ARouter path so other modules can obtain it by path instead
 * of by class.
 */
@Route(path = "/welfareInfo/welfareInfoFragment")
class WelfareFragment :
    BaseViewBindingFragment<FragmentWelfareBinding>(FragmentWelfareBinding::inflate) {

    companion object {
        fun newInstance() = WelfareFragment()
    }

    /**
     * Gold amount of the last ad request; onHidden claims it, and the "watch next" dialog reuses
     * it for the following ad.
     */
    private var pendingGold: Int = 0
    /**
     * True while a type 3 claim was sent without showing an ad, because earlier failures were
     * counted; a successful type 3 reply clears it and decrements the counter.
     */
    private var adRetryPending = false
    private val viewModel by lazy { ViewModelProvider(this)[WelfareViewModel::class.java] }
    /**
     * Set in onRewardedVideoStarted and reset to 0 in onHidden, so each ad's watch time is
     * measured from its own start.
     */
    private var rewardVideoStartTime: Long = 0L
    /**
     * Marks that the current claim came from an ad, so only ad claims that fail raise
     * adWelfareWatchErrorNum; each item click resets it first.
     */
    private var isRewardAdRequested = false
    private var welfareAdapter: WelfareAdapter? = null
    /**
     * Set once the notification dialog has been shown, so a denied permission result does not open
     * it a second time.
     */
    private var notifDialogShown = false
    private var musicUtil: MusicUtil? = null
    /**
     * Queue of milestone golds filled on a dailytype 3 click and drained one dialog at a time
     * after the type 4 claim succeeds.
     */
    private var pendingGoldList = mutableListOf<Int>()

    /**
     * Mutable copy of the sign data; a type 1 success edits it in place and refreshSignViews
     * redraws from it.
     */
    private var signData: Sign? = null

    override fun initData(savedInstanceState: Bundle?) {
        context?.let { musicUtil = MusicUtil(it) }
        // Both this call and onResume request details, so the first display triggers two loads.
        viewModel.loadWelfareDetail()
    }

    override fun initView() {
        setupViews()
        initRewardAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        musicUtil?.release()
        // Cancels any pending rewarded ad so its listener does not call back into a destroyed
        // fragment.
        ApplovinUtils.getInstance().rewardedADCancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NotifDialog.REQUEST_CODE_NOTIFICATION) {
            // Granted: ask the server to enable messages and flip the notice item only if that
            // call reports true. Denied: fall back to the in-app dialog once.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CommonRequestUtils.doOpenMsg {
                    if (it) {
                        welfareAdapter?.changeNotice()
                    }
                }
            } else {
                if (!notifDialogShown) {
                    showNotifyDialog()
                }
            }
        }
    }

    override fun getErrorContainerId(): Int {
        return R.id.error
    }

    override fun onResume() {
        super.onResume()
        // Offline shows the error view, and its retry only reloads once the network is back;
        // online reloads at once and turns the loading indicator off for later loads.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            showError(R.id.error) {
                if (NetWorkUtils.isNetworkConnected(context)) {
                    viewModel.mIsShowLoading = true
                    removeError()
                    viewModel.loadWelfareDetail()
                }
            }
        } else {
            viewModel.loadWelfareDetail()
            viewModel.mIsShowLoading = false

        }
    }

    private fun initSign(sign: Sign?) {
        signData = sign
        refreshSignViews()
        // The click re-scans the latest sign list it was given and claims the first unsigned day;
        // once all seven days are signed it sends nothing.
        binding.btnSign.setClick {
            findUnsignedSignReward(sign?.content)?.let { info ->
                viewModel.doChangeGold(1, info[0], info[1].toInt())
            }
        }
    }

    /**
     * 遍历签到列表，找到第一个未签到的项
     */
    private fun findUnsignedSignReward(content: List<SignContent>?): List<Int>? {
        content?.forEach { item ->
            if (item.is_sign == 0) {
                // Returns [id, coin], with a null id becoming 0; initSign passes element 0 as the
                // id and element 1 as the gold of a type 1 claim.
                return listOf(item.id?.toInt() ?: 0, item.coin)
            }
        }
        return null
    }

    /**
     * 请求激励广告，并设置待发放的金币
     */
    private fun requestRewardAd(gold: Int) {
        pendingGold = gold
        if (BuildConfig.adsOpen) {
            // 本地累计广告失败次数 > 0，则上报重试
            if (UserPreferences.adWelfareWatchErrorNum > 0) {
                adRetryPending = true
                viewModel.doChangeGold(3, null, gold)
            } else if (!ApplovinUtils.getInstance().showRewardedAd()) {
                initRewardAd()
                AppToast.show(context, getString(com.obvovan.base.R.string.ad_error), true)
            }
        } else {
            // With ads turned off in the build, the ad task pays out straight away.
            viewModel.doChangeGold(3, null, gold)
        }
    }

    /**
     * 检查通知权限，已授权则尝试打开消息设置，返回是否已授权
     */
    private fun checkNotificationPermission(): Boolean {
        // Returns false when detached. A granted permission also triggers the server open-message
        // call on every check, including after each detail load.
        val context = context ?: return false
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED).also { granted ->
            if (granted) {
                CommonRequestUtils.doOpenMsg {
                    if (it) {
                        welfareAdapter?.changeNotice()
                    }
                }
            }
        }
    }

    /**
     * 初始化激励广告，注册回调：加载失败/播放失败提示、播放完成领取金币
     */
    private fun initRewardAd() {
        // Setup needs an activity, so it is skipped while detached, but loading and the listener
        // still run.
        activity?.let { ApplovinUtils.getInstance().initrRewardedAd(it) }
        ApplovinUtils.getInstance().loadRewardedAd()
        ApplovinUtils.getInstance().setOnRewardedAdListener(object :
            ApplovinUtils.OnRewardedAdListener {
            override fun onAdLoaded(rewardADType: Int) {}

            override fun onAdLoadFailed() {
                AppToast.show(context, getString(com.obvovan.base.R.string.ad_error), true)
            }

            override fun onDisplayFailed() {}

            override fun onRewardedVideoStarted(rewardADType: Int) {
                rewardVideoStartTime = System.currentTimeMillis()
            }

            override fun onRewardedVideoCompleted(rewardADType: Int) {}

            override fun onHidden(rewardADType: Int) {
                val elapsed = System.currentTimeMillis() - rewardVideoStartTime
                // Gold is claimed only if the ad stayed open at least 5000 ms after it started.
                // Example: hidden 4200 ms after start shows the play error toast and claims
                // nothing.
                if (elapsed >= 5000) {
                    viewModel.doChangeGold(3, null, pendingGold)
                } else {
                    AppToast.show(context, getString(com.obvovan.base.R.string.ad_play_error), true)
                }
                // Preloads the next ad and clears the start time whether or not the reward was
                // claimed.
                ApplovinUtils.getInstance().rewardedAdLoad()
                rewardVideoStartTime = 0L
            }
        })
    }

    /**
     * 弹窗展示金币增加
     */
    private fun showGoldGainDialog(gold: Int) {
        context.showWelfareDialog(
            "+$gold",
            getString(R.string.str_happy_get),
            false
        ) {
            // The dismiss callback shows the next queued gold, so queued values appear one after
            // another. Example: [10, 20, 30] shows +10, then +20, then +30, each after the last
            // one closes.
            if (pendingGoldList.size > 0) {
                showGoldGainDialog(pendingGoldList[0])
                pendingGoldList.removeAt(0)
            }
        }
        musicUtil?.playGoldMusic()
    }

    /**
     * 显示通知权限弹窗
     */
    private fun showNotifyDialog() {
        // Shows nothing when the permission is already granted, since the check has already
        // started the server call.
        if (!checkNotificationPermission()) {
            notifDialogShown = true
            activity?.let { NotifDialog(it).show() }
        }
    }

    private fun bindWelfareData(data: WelfareBean?) {
        initSign(data?.sign)
        welfareAdapter?.submitList(data?.daily)
    }

    private fun setupViews() {
        // The back arrow appears only when the fragment sits inside WelfareActivity; in other
        // hosts it stays hidden.
        binding.ivBack.isVisible = activity is WelfareActivity
        binding.ivBack.setClick {
            activity?.finish()
        }
        welfareAdapter = WelfareAdapter()
        with(binding.rvDayWelfare) {
            layoutManager = LinearLayoutManager(context)
            adapter = welfareAdapter
        }
        viewModel.welfareDetailRsLD.observe(this) { rs ->
            if (rs is ResultState.Success) {
                bindWelfareData(rs.data)
                // After every successful load, a granted permission is re-sent to the server so
                // the notice item can update.
                checkNotificationPermission()
            } else if (rs is ResultState.Error) {
                Log.e("Controller", rs.error.toString())
            } else if (rs is ResultState.Loading) {
            }
        }

        viewModel.changeGoldRsLD.observe(this) { rs ->
            if (rs is ResultState.Success) {
                // A reply code of "0" counts as a failed claim: it shows a toast, counts an ad
                // failure and skips all item updates and dialogs.
                if (rs.data?.code == "0") {
                    AppToast.show(context, getString(R.string.str_welfare_ad_error), true)
                    // Retries are not counted again, so one failed ad adds exactly one to the
                    // counter.
                    if (isRewardAdRequested && !adRetryPending) {
                        UserPreferences.adWelfareWatchErrorNum += 1
                    }
                    return@observe
                }

                var isAdContinue = 0
                when (rs.data?.data?.type) {
                    1 -> {
                        // Marks today as signed and adds one to the streak, then sets is_sign on
                        // the entry whose id parses to the returned id before redrawing the strip.
                        signData?.is_change = 1
                        signData?.signnum = (signData?.signnum ?: 0) + 1
                        val signItem=signData?.content?.find { item->
                            item.id?.toIntOrNull() == rs.data?.data?.id
                        }
                        signItem?.let { item ->
                            item.is_sign = 1
                            val index = signData?.content?.indexOf(item) ?: -1
                            if (index != -1) {
                                signData?.content?.set(index, item)
                            }
                        }
                        refreshSignViews()
                    }

                    2 -> {
                        welfareAdapter?.changeTrackNotice()
                    }

                    3 -> {
                        if (adRetryPending) {
                            adRetryPending = false
                            UserPreferences.adWelfareWatchErrorNum -= 1
                        }
                        // changeAdNotice returns a count; above 0 the dialog offers another ad
                        // watch instead of a plain confirmation.
                        isAdContinue = welfareAdapter?.changeAdNotice() ?: 0
                    }

                    4 -> {
                        welfareAdapter?.changeWatchNotice()
                    }

                    6 -> {
                        welfareAdapter?.changeVipNotice()
                    }

                    7 -> {
                        welfareAdapter?.changeOpenNotice()
                    }
                }
                // A type 4 claim shows only the queued milestone golds, not the reply's gold; with
                // an empty queue no dialog appears.
                val isWatchMilestones=rs.data?.data?.type==4
                if (isWatchMilestones){
                    if (pendingGoldList.size>0){
                        showGoldGainDialog(pendingGoldList[0])
                        pendingGoldList.removeAt(0)
                    }
                }else{
                    context.showWelfareDialog(
                        "+${rs.data?.data?.gold}",
                        getString(if (isAdContinue > 0) R.string.str_watch_next else R.string.str_happy_get),
                        isAdContinue > 0,
                    ) {
                        if (isAdContinue > 0) {
                            isRewardAdRequested = true
                            // Another ad is requested with the same gold as the previous one.
                            requestRewardAd(pendingGold)
                        }
                    }
                    musicUtil?.playGoldMusic()

                }

            } else if (rs is ResultState.Error) {
                // Network errors count as ad failures under the same rule as a "0" reply code.
                if (isRewardAdRequested && !adRetryPending) {
                    UserPreferences.adWelfareWatchErrorNum += 1
                }
                AppToast.show(context, getString(R.string.str_welfare_ad_error), true)
                Log.e("Controller", rs.error.toString())
            } else if (rs is ResultState.Loading) {
            }
        }

        welfareAdapter?.addOnItemChildClickListener(
            R.id.llStatus
        ) { adapter, view, position ->
            val item = adapter.getItem(position)

            // Cleared on every click so that non-ad claims never raise the ad failure counter.
            isRewardAdRequested = false
            item?.let { data ->
                if (data.is_change == 1) {
                    if (data.dailytype == 4) {
                        ARouter.getInstance().build("/welfareInfo/lotterDrawActivity")
                            .withString("content", Gson().toJson(data))
                            .navigation()
                    }
                } else {
                    when (data.dailytype) {
                        1 -> {
                            // In this branch is_change is never 1, so the else part covers any
                            // other value and sends the user to home tab 1.
                            if (data.is_change == 0) {
                                viewModel.doChangeGold(2, null, data.gold)
                            } else {
                                EventBus.getDefault().post(HomeTabIndex(1))
                            }
                        }

                        2 -> {
                            isRewardAdRequested = true
                            requestRewardAd(data.gold)
                        }

                        3 -> {
                            if (data.is_change == 0) {
                               // Collects the gold of each milestone whose gold_receive is 1
                               // before claiming, so the reply can replay them as dialogs.
                               pendingGoldList.clear()
                                data.content?.forEach {item->
                                    if(item.gold_receive==1){
                                        pendingGoldList.add(item.gold)
                                    }
                                }
                                viewModel.doChangeGold(4, null, data.gold)
                            } else {
                                EventBus.getDefault().post(HomeTabIndex(1))
                            }
                        }

                        4 -> {
                            ARouter.getInstance().build("/welfareInfo/lotterDrawActivity")
                                .withString("content", Gson().toJson(data))
                                .navigation()
                        }

                        5 -> {
                            if (data.is_change == 0) {
                                viewModel.doChangeGold(6, null, data.gold)
                            } else {
                                Router.toOpenVip()
                            }
                        }

                        else -> {
                            if (data.is_change == 0) {
                                viewModel.doChangeGold(7, null, data.gold)
                            } else {
                                showNotifyDialog()
                            }
                        }
                    }
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSignViews() {
        // Needs at least seven entries, and only the first seven are drawn. Day 7 uses its own
        // colour and a different unsigned image from days 1 to 6.
        if (signData?.content?.size ?: 0 >= 7) {
            binding.itemSign1.itemName.text =
                "+" + (signData?.content?.get(0)?.coin).toString()
            binding.itemSign2.itemName.text =
                "+" + (signData?.content?.get(1)?.coin).toString()
            binding.itemSign3.itemName.text =
                "+" + (signData?.content?.get(2)?.coin).toString()
            binding.itemSign4.itemName.text =
                "+" + (signData?.content?.get(3)?.coin).toString()
            binding.itemSign5.itemName.text =
                "+" + (signData?.content?.get(4)?.coin).toString()
            binding.itemSign6.itemName.text =
                "+" + (signData?.content?.get(5)?.coin).toString()
            binding.itemSign7.itemName.text =
                "+" + (signData?.content?.get(6)?.coin).toString()
            binding.itemSign7.itemName.setTextColor(context?.getColor(R.color.color_FFEEAC) ?: 0)

            binding.itemSign1.tvDes.text = "1 天"
            binding.itemSign2.tvDes.text = "2 天"
            binding.itemSign3.tvDes.text = "3 天"
            binding.itemSign4.tvDes.text = "4 天"
            binding.itemSign5.tvDes.text = "5 天"
            binding.itemSign6.tvDes.text = "6 天"
            binding.itemSign7.tvDes.text = "7 天"


            binding.itemSign1.itemName.isVisible = (signData?.content?.get(0)?.is_sign == 0)
            binding.itemSign2.itemName.isVisible = (signData?.content?.get(1)?.is_sign == 0)
            binding.itemSign3.itemName.isVisible = (signData?.content?.get(2)?.is_sign == 0)
            binding.itemSign4.itemName.isVisible = (signData?.content?.get(3)?.is_sign == 0)
            binding.itemSign5.itemName.isVisible = (signData?.content?.get(4)?.is_sign == 0)
            binding.itemSign6.itemName.isVisible = (signData?.content?.get(5)?.is_sign == 0)
            binding.itemSign7.itemName.isVisible = (signData?.content?.get(6)?.is_sign == 0)

            binding.itemSign1.ivItem.setImageResource(if (signData?.content?.get(0)?.is_sign == 0) R.drawable.ic_unsign_gold else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
            binding.itemSign2.ivItem.setImageResource(if (signData?.content?.get(1)?.is_sign == 0) R.drawable.ic_unsign_gold else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
            binding.itemSign3.ivItem.setImageResource(if (signData?.content?.get(2)?.is_sign == 0) R.drawable.ic_unsign_gold else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
            binding.itemSign4.ivItem.setImageResource(if (signData?.content?.get(3)?.is_sign == 0) R.drawable.ic_unsign_gold else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
            binding.itemSign5.ivItem.setImageResource(if (signData?.content?.get(4)?.is_sign == 0) R.drawable.ic_unsign_gold else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
            binding.itemSign6.ivItem.setImageResource(if (signData?.content?.get(5)?.is_sign == 0) R.drawable.ic_unsign_gold else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
            binding.itemSign7.ivItem.setImageResource(if (signData?.content?.get(6)?.is_sign == 0) R.drawable.ic_sign_done else com.bratetec.module_welfare.R.drawable.ic_sign_doned)
        }
        context?.let { ctx ->
            val signDayText = SpannableString(String.format(getString(R.string.str_welfare_sign_day), signData?.signnum))
            // 设置文字颜色
            val color = ctx.getColor(com.obvovan.base.R.color.white_e6ffffff)
            // Colours the streak count, starting at index 5 and running for as many characters as
            // the number has. Example: a signnum of 12 colours indices 5 and 6.
            signDayText.setSpan(
                ForegroundColorSpan(color),
                5, // 开始索引（包含）
                5 +  signData?.signnum.toString().length, // 结束索引（不包含）
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvDaySign.text = signDayText
        }
        // The button is active only when sign data exists and today is not yet signed; the
        // background and label follow the same condition.
        binding.btnSign.isEnabled = signData != null && signData?.is_change == 0
        binding.btnSign.setBackgroundResource(if (signData != null && signData?.is_change == 0) com.obvovan.base.R.drawable.bg_btn_comment_solid else com.obvovan.base.R.drawable.bg_btn_comment_stroke)
        binding.btnSign.text =
            getString(if (signData != null && signData?.is_change == 0) R.string.str_sign else R.string.str_sign_done)
    }

}
