/*
 * Renders the profile screen and runs the Google Play purchase flow that credits coins or VIP.
 * Views come from `initView`, and `initData` plus `onResume` fill them from cached or fetched user
 * info, the VIP LiveData and the goods lists. A purchase moves through these steps:
 * `handlePurchases` matches the product to a loaded good and calls `payGoogle`. The order observer
 * then sends the server order id and Play data via `getNotifyGoogle`. The notify observer consumes
 * the purchase and refreshes the balance. `notifyPurchase` carries the purchase across these
 * asynchronous steps, and matching only works once `rechargeGoods` and `vipGoods` have been set by
 * `onGoodsLoaded`.
 */
package com.obvovan.profile.profile.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.base.GPayResult
import com.obvovan.base.base.UserData
import com.obvovan.base.billing.GoogleGoodsUtils
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.billing.VipBean
import com.obvovan.base.billing.VipViewModel
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.router.Router
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.CacheDataUtils
import com.obvovan.base.utils.ShareUtils
import com.obvovan.base.utils.TimeformatUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.profile.BuildConfig
import com.obvovan.profile.ProfileItemAction
import com.obvovan.profile.R
import com.obvovan.profile.databinding.FragmentProfileBinding
import com.obvovan.profile.databinding.ItemPrileActionViewBinding
import com.obvovan.profile.model.ProfileViewModel
import com.example.firebase.eventPoint.EventPointUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers this fragment with ARouter under "/user/me" so it can be opened by path.
 */
@Route(path = "/user/me")
class ProfileFragment :
    BaseViewBindingFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {

    /**
     * google商品
     */
    private var rechargeGoods: List<RechargeBean>? = null

    /**
     * VIP商品
     */
    private var vipGoods: List<VipBean>? = null

    /**
     * vip订阅ViewModel
     */
    private val vipViewModel: VipViewModel by lazy { ViewModelProvider(this)[VipViewModel::class.java] }

    /**
     * 充值模块相关的ViewModel
     */
    private val profileViewModel: ProfileViewModel by lazy { ViewModelProvider(this)[ProfileViewModel::class.java] }

    /**
     * Shows user info, then registers every observer before requesting goods, so the purchase and
     * VIP results that follow a goods load are received.
     */
    override fun initData(savedInstanceState: Bundle?) {
        /**
         * 获取用户信息
         */
        if (UserPreferences.getUserInfo() != null) {
            // Cached profile path: no network call, and the same cached object is read again for
            // the value.
            showUserInfo(UserPreferences.getUserInfo()?.userinfo)
        } else {
            // No cached profile: fetch it; a null result is passed on and ignored by
            // `showUserInfo`.
            CommonRequestUtils.getUserInfoData {
                showUserInfo(it?.userinfo)
            }
        }
        /**
         * 订阅购买状态改变事件
         */
        ApplicationContext.billingClientLifecycle.purchaseUpdateEvent.observe(this) { purchases ->
            handlePurchases(purchases)
        }
        // Second step of a purchase: `payGoogle` has created a server order, whose `out_trade_no`
        // is sent with the Play signature and receipt JSON.
        profileViewModel.order.observe(this) { state ->
            when (state) {
                is ResultState.Success -> {
                    // A null `out_trade_no` becomes the text "null" here, because Kotlin's
                    // `toString` on a nullable value returns it.
                    val orderId = state.data?.data?.out_trade_no.toString()
                    // `notifyPurchase` is the purchase last set in `handlePurchases`; when it is
                    // null, nothing is sent.
                    notifyPurchase?.let { purchase ->
                        val orderData = Gson().fromJson(purchase.originalJson, GPayResult::class.java)
                        profileViewModel.getNotifyGoogle(
                            orderId,
                            purchase.signature,
                            purchase.originalJson, orderData, orderData.orderId
                        )
                    }
                }
                is ResultState.Error -> {}
                is ResultState.Loading -> {}
            }
        }
        /**
         * 谷歌通知购买结果
         */
        profileViewModel.notifyGoogle.observe(this) { state ->
            when (state) {
                is ResultState.Success -> {
                    // Consumption happens only after the server reports success; on error the
                    // purchase is left unconsumed.
                    notifyPurchase?.let {
                        //消耗商品
                        ApplicationContext.billingClientLifecycle.consumeAsync(it)
                    }
                    /**
                     * 更新用户信息（用户金币数等）
                     */
                    CommonRequestUtils.getUserInfoData {
                        showUserInfo(it?.userinfo)
                    }
                }
                is ResultState.Error -> {
                    // An error is only logged: no consumption and no retry here.
                    Log.e("Recharge", "购买失败")
                }
                is ResultState.Loading -> { }
            }
        }
        /**
         * 用户Vip订阅状态
         */
        vipViewModel.isVip().observe(this) {
            // Each emitted VIP state rewrites the VIP card and the stored VIP flag.
            updateVipStatus(it)
        }
        /**
         *拉取google  vip商品列表
         */
        GoogleGoodsUtils.getGoogleGoodsList {
            // The recharge list is also kept in `AppConfig` so it can be read outside this
            // fragment.
            AppConfig.ordergoods = it.ordergoods
            onGoodsLoaded(it.ordergoods, it.subscriptiongoods)
        }
    }

    /**
     * Both cards share one background and text colours, and the gold-coin text starts at "0" until
     * `showUserInfo` fills in the balance.
     */
    override fun initView() {
        // Copies the module's build flag into the shared config before anything reads it.
        AppConfig.online = BuildConfig.ONLINE
        val drawable = R.drawable.bg_goldcoin
        binding.goldCoinView.root.setBackgroundResource(drawable)
        binding.goldCoinView.name.text = getString(R.string.gold_coin_content)
        binding.goldCoinView.des.text = getString(R.string.gold_coin_des, "0")
        binding.goldCoinView.ivIcon.setImageResource(R.drawable.ic_user_gold)
        binding.goldCoinView.name.setTextColor(resources.getColor(com.obvovan.base.R.color.white_e6ffffff))
        binding.goldCoinView.des.setTextColor(resources.getColor(com.obvovan.base.R.color.white_99ffffff))
        binding.vipView.root.setBackgroundResource(drawable)
        binding.vipView.name.text = getString(R.string.vip_content)
        binding.vipView.des.text = getString(R.string.vip_des)
        binding.vipView.ivIcon.setImageResource(R.drawable.ic_user_vip)
        binding.vipView.name.setTextColor(resources.getColor(com.obvovan.base.R.color.white_e6ffffff))
        binding.vipView.des.setTextColor(resources.getColor(com.obvovan.base.R.color.white_99ffffff))

        binding.vipView.ivDes.setImageResource(R.drawable.bg_vip_des)

        // Tapping the row flips the checkbox, which also fires its listener, so the same value is
        // saved twice.
        binding.llAutoBuy.setClick {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            UserPreferences.setAutoBuyNextEpisode(binding.checkBox.isChecked)
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            UserPreferences.setAutoBuyNextEpisode(isChecked)
        }
        binding.llTrack.setClick {
            Router.toFollow()
        }
        binding.llWatchHistory.setClick {
            Router.toHistory()
        }
        //去充值
        binding.goldCoinView.root.setClick {
            Router.toRecharge()
        }
        //去开通Vip
        binding.vipView.root.setClick {
            Router.toOpenVip()
        }
        // Clearing first keeps rows from being duplicated if `initView` runs again on a new view.
        binding.itemActionContainer.removeAllViews()
        // Each item gets a fresh row binding, stored on the item so its click and switch handlers
        // can reach it.
        profileActions.forEach {
            it.profileBinding = ItemPrileActionViewBinding.inflate(layoutInflater, null, false)
            it.profileBinding?.icon?.setImageResource(it.resId)
            it.profileBinding?.leftTx?.text = it.title
            it.profileBinding?.root?.setClick { _ ->
                if (it.switchButton) {
                    it.profileBinding?.switchBtn?.isChecked =
                        !(it.profileBinding?.switchBtn?.isChecked ?: false)
                    UserPreferences.setAutoBuyNextEpisode(
                        it.profileBinding?.switchBtn?.isChecked ?: false
                    )
                } else {
                    it.action()
                }
            }
            it.profileBinding?.switchBtn?.setOnCheckedChangeListener { _, isChecked ->
                UserPreferences.setAutoBuyNextEpisode(isChecked)
            }
            it.profileBinding?.root?.let { root -> binding.itemActionContainer.addView(root) }
            // Height is set after `addView` because a row inflated with a null parent has no
            // layout params until the container assigns them; set earlier, the safe call would
            // skip it.
            it.profileBinding?.root?.layoutParams?.height = dp2px(52)
        }
    }

    /**
     * Refreshes everything on each return to the screen, such as after leaving the recharge or VIP
     * pages.
     */
    override fun onResume() {
        super.onResume()
        // Shows the stored VIP flag at once, before the LiveData or goods reload updates it.
        updateVipStatus(UserPreferences.getUserIsVip())
        CommonRequestUtils.getUserInfoData {
            showUserInfo(it?.userinfo)
        }
        // Setting `isChecked` also fires the checkbox listener, which writes the same value back.
        binding.checkBox.isChecked = UserPreferences.getAutoBuyNextEpisode()
        // Reloading goods re-runs `onGoodsLoaded`, which queries VIP state and checks for pending
        // purchases again.
        GoogleGoodsUtils.getGoogleGoodsList {
            AppConfig.ordergoods = it.ordergoods
            onGoodsLoaded(it.ordergoods, it.subscriptiongoods)
        }
    }

    /**
     * Does nothing for a null user.
     */
    private fun showUserInfo(userinfo: UserData?) {
        userinfo?.apply {
            binding.goldCoinView.des.text = getString(R.string.gold_coin_des, "0")
            binding.userName.text = String.format("ID:%s", id)
            // The balance is truncated to whole coins: 120.75 shows as 120.
            binding.goldCoinView.des.text =
                getString(R.string.gold_coin_des, money.toDouble().toInt().toString())
        }
    }

    /**
     * 更新Vip订阅状态
     */
    private fun updateVipStatus(isVip: Boolean) {
        // `isPermanent == 2` takes priority over the `isVip` argument and shows the permanent-VIP
        // text.
        val permanentVip = UserPreferences.getUserInfo()?.userinfo?.isPermanent == 2
        if (permanentVip) {
            UserPreferences.setIsvip(1)
            binding.icVip.visibility = View.VISIBLE
            binding.vipView.name.text = getString(R.string.is_vip_content)
            binding.vipView.des.text = getString(R.string.permanentVip)
        } else {
            if (isVip) {
                UserPreferences.setIsvip(1)
                binding.icVip.visibility = View.VISIBLE
                binding.vipView.name.text = getString(R.string.is_vip_content)
                // The expiry line is written only when a stored purchase and the VIP goods are
                // both present; otherwise the description keeps its previous text.
                val purchase = AppConfig.purchase
                if (purchase != null) {
                    val orderData = Gson().fromJson(purchase.originalJson, GPayResult::class.java)
                    vipGoods?.let {
                        binding.vipView.des.text =
                            getString(R.string.vip_time) + TimeformatUtils.getVipDate(
                                orderData.productId,
                                it, orderData.purchaseTime
                            )
                    }
                }
            } else {
                // Non-VIP resets the stored flag, hides the badge and restores the default card
                // text.
                UserPreferences.setIsvip(0)
                binding.icVip.visibility = View.GONE
                binding.vipView.name.text = getString(R.string.vip_content)
                binding.vipView.des.text = getString(R.string.vip_des)
            }
        }

    }

    /**
     * 待通知服务端的购买
     */
    var notifyPurchase: Purchase? = null

    /**
     * 拉取google商品成功
     */
    @SuppressLint("SetTextI18n")
    private fun onGoodsLoaded(
        ordergoods: List<RechargeBean>,
        subscriptiongoods: List<VipBean>
    ) {
        // Starts the VIP query and the check for existing purchases; their results come back
        // through the observers set in `initData`.
        vipViewModel.query()
        //查询是否有订阅商品
        ApplicationContext.billingClientLifecycle.checkPurchases()
        // These lists are what `handlePurchases` matches incoming product ids against; while they
        // are null, no purchase is matched.
        rechargeGoods = ordergoods
        vipGoods = subscriptiongoods
    }

    //购买商品回调
    private fun handlePurchases(purchases: List<Purchase>) {
        // `notifyPurchase` is reassigned for each purchase, so after the loop it holds the last
        // one in the list.
        purchases.forEach { purchase ->
            Log.e("222222222", purchase.toString())
            notifyPurchase = purchase
            //解析订单数据
            val orderData = Gson().fromJson(purchase.originalJson, GPayResult::class.java)

            // A recharge good whose `googlepid` equals the product id starts a coin order for that
            // good's `coinnum`.
            rechargeGoods?.forEach {
                if (orderData.productId == it.googlepid) {
                    profileViewModel.mRechargeBean = it
                    profileViewModel.payGoogle(it.coinnum)
                }
            }
            // A matching VIP good starts an order with its price, which defaults to "0.0" when it
            // is missing.
            vipGoods?.forEach {
                if (orderData.productId == it.googlepid) {
                    profileViewModel.mVipBean = it
                    profileViewModel.payGoogle(profileViewModel.mVipBean?.price ?: "0.0", "1")
                }
            }
        }
    }

    /**
     * Built while the fragment is being constructed, before it is attached, so titles are read
     * through the application context.
     */
    private val profileActions = arrayListOf<ProfileItemAction>(
        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_share
            title = ApplicationContext.getContext().getString(R.string.title_menu_share)
            // Runs only while the fragment has a context, and shares a store-listing text built
            // from the package name.
            action = {
                context?.apply {
                    //分享app
                    ShareUtils.shareTxt(this, "https://play.google.com/store/apps/details?id=" + packageName )
                    //埋点点击分享
                    EventPointUtil.clickShareFriend()
                }
            }
        }, ProfileItemAction().apply {
            resId = R.drawable.icon_menu_feedback
            title = ApplicationContext.getContext().getString(R.string.title_menu_help)
            // Opens the feedback screen.
            action = {
                Router.toFeedback()
            }
        },
        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_clean_cache
            title = ApplicationContext.getContext().getString(R.string.title_menu_clean_cache)
            // The cache is cleared on the IO dispatcher, and the success toast is shown right away
            // without waiting for it to finish.
            action = {
                lifecycleScope.launch(Dispatchers.IO) {
                    CacheDataUtils.clearAllCache(context)
                }
                AppToast.show(context,getString(R.string.clean_success))
                //点击清楚缓存
                EventPointUtil.clickClearCache()
            }
        },
        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_about
            title = ApplicationContext.getContext().getString(R.string.title_menu_about)
            // Opens the about screen.
            action = {
                Router.toAbout()
            }
        }
    )
}
