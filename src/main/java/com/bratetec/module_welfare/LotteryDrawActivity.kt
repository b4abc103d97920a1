/*
 * Runs a daily prize wheel from a JSON list of prizes passed in the launching intent, and shows
 * how many draws are left. Each tap on the wheel goes through startDraw. That call either sends a
 * lottery request right away, uses a stored credit, or first plays a rewarded ad whose onHidden
 * callback sends the request. The LiveData observer turns the server's prize into a wheel position
 * and starts the spin, and rotateEnd then lowers the remaining count and shows the prize dialog.
 * Failed ad-backed draws are counted in UserPreferences.adLotteryErrorNum, so a later draw can
 * skip the ad.
 */
package com.bratetec.module_welfare

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.widget.dialog.showLotteryDialog
import com.fs.libapplovin.ApplovinUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bratetec.module_welfare.bean.Daily
import com.bratetec.module_welfare.bean.DailyContent
import com.bratetec.module_welfare.databinding.ActivityLotterydrawBinding
import com.bratetec.module_welfare.listener.RotateListener
import com.bratetec.module_welfare.utils.MusicUtil
import com.bratetec.module_welfare.viewmodel.WelfareViewModel
import com.bratetec.module_welfare.weight.WheelSurfView

@Route(path = "/welfareInfo/lotterDrawActivity")
class LotteryDrawActivity :
    BaseViewBindingActivity<ActivityLotterydrawBinding>(ActivityLotterydrawBinding::inflate) {

    private var dailyInfo: Daily? = null
    /**
     * Draws left today, taken from the intent's residue field; it is lowered only in rotateEnd,
     * after a spin finishes.
     */
    private var remainingDraws = 0
    private var musicUtil: MusicUtil? = null
    /**
     * A reversed copy of the prize list. The observer searches it for the server's prize id to
     * find the wheel slot.
     */
    private var reversedContents: ArrayList<DailyContent>? = null
    /**
     * Set when a rewarded video starts and reset to zero in onHidden; onHidden uses it to measure
     * how long the ad played.
     */
    private var adStartTime: Long = 0
    /**
     * Total draws for the day, taken from the sum field. When it equals remainingDraws, no draw
     * has been spent yet, so startDraw treats the draw as free.
     */
    private var totalDraws = 0
    /**
     * True while the current request uses a stored credit instead of an ad. The observer uses it
     * to decide whether the credit counter goes up or down.
     */
    private var usingDrawCredit = false
    private var contentList: List<DailyContent>? = null

    var colors = ArrayList<Int>()
    var des: MutableList<String> = ArrayList()
    var mListBitmap: MutableList<Bitmap> = ArrayList()
    /**
     * Name of the prize from the last successful response; rotateEnd shows it once the spin stops.
     */
    private var prizeName = ""

    val viewModel by lazy {
        ViewModelProvider(this)[WelfareViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false)
            .transparentNavigationBar()
            .transparentStatusBar()
            .navigationBarDarkIcon(Globals.isDark)
            .statusBarDarkFont(Globals.isDark)
            .init()

        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivBack)
        dailyInfo =
            Gson().fromJson(intent.getStringExtra("content"), Daily::class.java)
        contentList = dailyInfo?.content
        // If the extra is missing or has no content, none of the setup runs, including the back
        // button listener and the ad loading.
        if (contentList != null) {
            musicUtil = MusicUtil(this)
            init()
            prepareRewardAd()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    fun init() {
        binding.ivBack.setOnClickListener(::onBackClick)
        reversedContents = ArrayList()
        reversedContents?.addAll(contentList ?: ArrayList())
        reversedContents?.reverse()
        remainingDraws = dailyInfo?.residue ?: 0
        totalDraws = dailyInfo?.sum ?: 0
        binding.tvLotteryDrawNum.text = "${remainingDraws}次"
        // The format string takes the total draw count and one less than it, for example 3 and 2.
        binding.tvLotteryDes.text =
            String.format(
                getString(R.string.str_lottery_des),
                totalDraws,
                totalDraws - 1
            )
        // Each prize adds one colour and one label. Types 1 to 4 also add an icon, and types 2 and
        // 3 share the same icon.
        contentList?.forEach {
            colors.add(getColor(R.color.color_FFFBF5))
            when (it.type) {
                1 -> mListBitmap.add(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_little_gold
                    )
                )

                2, 3 -> mListBitmap.add(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_more_gold
                    )
                )

                4 -> mListBitmap.add(
                    BitmapFactory.decodeResource(
                        resources,
                        com.obvovan.base.R.drawable.ic_forever_vip
                    )
                )
            }
            des.add(it.name ?: "异常")
        }

        // The rotated icons replace the list before it goes into the builder, so the wheel only
        // ever gets the rotated versions.
        mListBitmap = WheelSurfView.rotateBitmaps(mListBitmap)

        val config: WheelSurfView.Builder = WheelSurfView.Builder()
            .setmColors(colors.toTypedArray())
            .setmDeses(des.toTypedArray())
            .setmIcons(mListBitmap)
            .setmType(1)
            .setmTextColor(getColor(R.color.color_sign_main))
            .setmMinTimes(7)
            .setmVarTime(75)
            .setmTypeNum(contentList?.size ?: 0)
            .build()
        binding.wheelSurfView.setConfig(config)
        binding.wheelSurfView.setStartEnable(true)
        binding.wheelSurfView.setRotateListener(object : RotateListener {
            override fun rotateBefore(goImg: ImageView?) {
                // The spin itself is started only by the observer after the server replies, so
                // this callback only asks for a draw.
                if (remainingDraws > 0) {
                    startDraw()
                } else {
                    AppToast.show(
                        this@LotteryDrawActivity,
                        "您今日剩餘抽獎次數為 0",
                        true
                    )
                }
            }

            override fun rotateEnd(position: Int, des: String?) {
                // The count drops only after the animation ends. A failed request therefore leaves
                // remainingDraws unchanged.
                remainingDraws--
                binding.tvLotteryDrawNum.text = "${remainingDraws}次"
                showLotteryDialog(
                    this@LotteryDrawActivity,
                    "+$prizeName",
                    getString(R.string.str_happy_get)
                ) {}
                musicUtil?.playGoldMusic()
                binding.wheelSurfView.setStartEnable(true)
            }

            override fun rotating(valueAnimator: ValueAnimator?) {
                binding.wheelSurfView.setStartEnable(false)
            }
        })
        viewModel.lotteryRsLD.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    // A code of "0" is handled as a failed draw. Only draws backed by an ad add a
                    // credit; a failure while spending a credit leaves the counter as it was, so
                    // that credit can be used again.
                    if (it.data?.code == "0") {
                        AppToast.show(
                            this@LotteryDrawActivity,
                            getString(R.string.str_lottery_error),
                            true
                        )
                        if (!usingDrawCredit) {
                            UserPreferences.adLotteryErrorNum +=
                                1
                        }
                        binding.wheelSurfView.setStartEnable(true)
                    } else {
                        // The wheel position is the prize's index in the reversed list plus two
                        val index: Int = reversedContents?.indexOfFirst { item ->
                            item.id == it.data?.data?.id.toString()
                        } ?: 0
                        val drawIndex = index + 2
                        if (drawIndex != 0) {
                            binding.wheelSurfView.startRotate(index + 2)
                        }
                        prizeName = it.data?.data?.name ?: ""
                        // A successful draw that used a credit spends it. For example, a counter
                        // of 1 drops to 0, so the next paid draw needs an ad again.
                        if (usingDrawCredit) {
                            usingDrawCredit = false
                            UserPreferences.adLotteryErrorNum -=
                                1
                        }
                    }
                }

                is ResultState.Error -> {
                    AppToast.show(
                        this@LotteryDrawActivity,
                        getString(R.string.str_lottery_error),
                        true
                    )
                    if (!usingDrawCredit) {
                        UserPreferences.adLotteryErrorNum +=
                            1
                    }
                    binding.wheelSurfView.setStartEnable(true)
                }

                is ResultState.Loading -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending rewarded ad and removes the wheel listener, so no callbacks reach
        // this activity after it is destroyed.
        ApplovinUtils.instance.rewardedADCancel()
        binding.wheelSurfView.setRotateListener(null)
    }

    fun startDraw() {
        // Disabled until the request ends, so repeated taps send one request; it is re-enabled in
        // rotateEnd, on error or a refused draw, when an ad loads or fails to load and in onHidden.
        binding.wheelSurfView.setStartEnable(false)
        if (BuildConfig.adsOpen) {
            // When nothing has been drawn yet, the draw needs neither an ad nor a credit.
            if (remainingDraws == totalDraws) {
                // 免費抽獎
                viewModel.doLottery()
            } else {
                // A positive counter means an earlier ad-backed draw failed. That draw is retried
                // here without showing another ad.
                if (UserPreferences.adLotteryErrorNum > 0) {
                    usingDrawCredit = true
                    viewModel.doLottery()
                } else {
                    // If the ad can't be shown, a new load starts and the wheel stays disabled
                    // until onAdLoaded or onAdLoadFailed turns it back on.
                    if (!ApplovinUtils.instance.showRewardedAd()) {
                        prepareRewardAd()
                        AppToast.show(
                            this,
                            getString(com.obvovan.base.R.string.ad_error),
                            true
                        )
                    }
                }
            }
        } else {
            viewModel.doLottery()
        }
    }

    /**
     * Each call creates and loads a rewarded ad and sets a new listener. startDraw calls it again
     * after a failed show.
     */
    fun prepareRewardAd() {
        ApplovinUtils.instance.initrRewardedAd(this)
        ApplovinUtils.instance.loadRewardedAd()
        ApplovinUtils.instance.setOnRewardedAdListener(
            object : ApplovinUtils.OnRewardedAdListener {
                override fun onAdLoaded(type: Int) {
                    binding.wheelSurfView.setStartEnable(true)
                }
                override fun onAdLoadFailed() {
                    AppToast.show(
                        this@LotteryDrawActivity,
                        getString(com.obvovan.base.R.string.ad_error),
                        true
                    )
                    binding.wheelSurfView.setStartEnable(true)
                }

                override fun onDisplayFailed() {}
                override fun onRewardedVideoStarted(type: Int) {
                    adStartTime = System.currentTimeMillis()
                }

                override fun onRewardedVideoCompleted(type: Int) {}
                override fun onHidden(type: Int) {
                    // The draw is sent only if at least five seconds passed between the video
                    // starting and it being hidden. For example, closing the ad after 3000 ms
                    // shows the ad_play_error toast and sends no request.
                    if (System.currentTimeMillis() - adStartTime >= 5 * 1000L) {
                        viewModel.doLottery()
                    } else {
                        AppToast.show(
                            this@LotteryDrawActivity,
                            getString(com.obvovan.base.R.string.ad_play_error),
                            true
                        )
                    }
                    // Loads the next ad right away, so the following paid draw has one ready.
                    ApplovinUtils.instance.rewardedAdLoad()
                    adStartTime = 0
                    binding.wheelSurfView.setStartEnable(true)
                }
            })
    }
}
