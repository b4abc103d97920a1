/*
 * Shows a recharge screen that lists coin packages and buys the chosen one through Google Play
 * Billing, then shows the new balance. The goods list fills the package adapter, and its Google
 * product ids are sent to the shared billing client for SKU details. Pressing pay hands the chosen
 * package's coin amount to the recharge view model. A successful order result stores the order
 * number and starts the purchase, and the billing client then reports the purchase back here to be
 * forwarded to the server. The steps share three fields: choosePosition, outTradeNo and purchase.
 */
package com.obvovan.profile.recharge

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.Purchase
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.base.GPayResult
import com.obvovan.base.billing.GoogleGoodsUtils
import com.obvovan.base.event.EventPost
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.global.Globals
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.ClickUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.setClick
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityRechargeBinding
import com.obvovan.profile.model.ProfileViewModel
import com.obvovan.profile.model.RechargeViewModel
import com.obvovan.profile.recharge.adapter.PayTypeAdapter
import com.obvovan.profile.recharge.adapter.RechargeAdapter
import com.example.firebase.eventPoint.EventPointUtil
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/user/recharge")
class RechargeActivity : BaseViewBindingActivity<ActivityRechargeBinding>(ActivityRechargeBinding::inflate) {
    private val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    private val rechargeViewModel: RechargeViewModel by lazy {
        ViewModelProvider(this).get(RechargeViewModel::class.java)
    }

    var rechargeAdapter: RechargeAdapter? = null

    var payTypeAdapter: PayTypeAdapter? = null

    /**
     * Holds the first purchase from the latest billing update. It is consumed only after the
     * server accepts the notification, so a rejected report leaves it unconsumed.
     */
    private var purchase: Purchase? = null
    /**
     * Server order number from the order step. While it is non-empty, purchase updates are
     * forwarded. It is cleared after forwarding, so a repeated update does not report the same
     * order twice.
     */
    private var outTradeNo = ""
    /**
     * Index of the selected package, 0 by default. It is read again at order success and notify
     * success, so changing the selection mid-purchase changes which package those steps use.
     */
    private var choosePosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(Globals.isDark)
            .navigationBarDarkIcon(Globals.isDark)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()

        binding.includeTitle.findViewById<View>(com.obvovan.base.R.id.ivBack).setClick {
            finish()
        }
        val title = binding.includeTitle.findViewById<TextView>(com.obvovan.base.R.id.tvTitle)
        val rightBtn = binding.includeTitle.findViewById<ImageView>(com.obvovan.base.R.id.ivTitleRight)
        rightBtn.setImageResource(R.drawable.icon_belowmenu_settings)
        title.text = getString(R.string.title_recharge)
        rightBtn.visibility = View.VISIBLE
        rightBtn.setClick { }

        // The balance is kept as text and shown as a whole number. For example, "12.7" becomes
        // 12.7 and then 12.
        if (UserPreferences.userInfo?.userinfo?.money.isNullOrEmpty()) {
            binding.tvMoney.text = String.format(this.getString(R.string.str_mywallet_gold),  "0")
        } else {
            binding.tvMoney.text = String.format(this.getString(R.string.str_mywallet_gold),  UserPreferences.userInfo?.userinfo?.money?.toDouble()?.toInt()?:0)
        }
        binding.rvRecharge.layoutManager = LinearLayoutManager(this)
        rechargeAdapter = RechargeAdapter()
        binding.rvRecharge.adapter = rechargeAdapter
        rechargeAdapter?.setOnItemClickListener { adapter, view, position ->
            rechargeAdapter?.setChoose(position)
            choosePosition = position

        }
        binding.rvPayType.layoutManager = LinearLayoutManager(this)
        payTypeAdapter = PayTypeAdapter()
        binding.rvPayType.adapter = payTypeAdapter
        // Only one payment type exists, and it is preselected.
        payTypeAdapter?.submitList(arrayListOf("Pay"))
        payTypeAdapter?.setChoose(0)
        binding.tvPay.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                // The chain is false only when the list exists and is empty, so an empty list does
                // nothing. With no adapter the block still runs, every lookup gives null, and the
                // coin amount falls back to "0".
                if (!(rechargeAdapter?.let {
                        it.items
                    }?.let {
                        it.size == 0
                    } ?: false)) {
                    EventPointUtil.payRecharge(rechargeAdapter?.items?.get(choosePosition)?.title ?: "")
                    // The view model keeps the chosen package alongside the coin amount passed to
                    // payGoogle.
                    rechargeViewModel.mRechargeBean = rechargeAdapter?.items?.get(choosePosition)
                    rechargeViewModel.payGoogle(rechargeAdapter?.items?.get(choosePosition)?.coinnum ?: "0")
                }
            }
        })
        initData()
    }


    fun initData() {

        ApplicationContext.billingClientLifecycle?.skusWithSkuDetails?.observe(this, Observer { skuDetailsMap ->
            rechargeAdapter?.items?.forEachIndexed { index, rechargeBean ->
            }
        })
        ApplicationContext.billingClientLifecycle?.purchaseUpdateEvent?.observe(
            this,
            Observer { purchases ->
                if (purchases.isNotEmpty() && outTradeNo.length > 0) {
                    purchase = purchases.get(0)
                    // The purchase JSON is parsed so its orderId can be sent with the raw JSON and
                    // signature.
                    var json = Gson().fromJson<GPayResult>(purchases.first().originalJson,GPayResult::class.java)
                    rechargeViewModel.getNotifyGoogle(
                        outTradeNo,
                        purchases.first().signature,
                        purchases.first().originalJson,
                        json,
                        json.orderId
                    )
                    outTradeNo = ""
                }

            })
        // Every emission shows the same Google error toast, whatever the value.
        rechargeViewModel.isGoogeServer.observe(this, Observer { payResult ->
            AppToast.show(this, getString(R.string.google_error))
        })
        rechargeViewModel.buyEvent.observe(this, Observer { it ->
            it?.let {
                // A null buy event is skipped. Otherwise the billing flow is launched on this
                // activity.
                ApplicationContext.billingClientLifecycle?.launchBillingFlow(this, it)
            }
        })
        // Goods with an empty googlepid are still listed but are left out of the SKU query. For
        // example, ids "a" and "" query only "a" while both rows show.
        GoogleGoodsUtils.getGoogleGoodsList {
            var googleLists = arrayListOf<String>()
            it.ordergoods.forEach {
                if (it.googlepid.isNotEmpty())
                googleLists.add(it.googlepid)
            }
            ApplicationContext.billingClientLifecycle?.querySkuDetails(googleLists)
            rechargeAdapter?.submitList(it.ordergoods)
        }

        rechargeViewModel.order.observe(this, Observer { resultState ->
            when (resultState) {
                is ResultState.Loading -> {
                }
                is ResultState.Success -> {
                    // The order number is saved before buying, so the later purchase update passes
                    // the outTradeNo gate.
                    outTradeNo = resultState.data?.data?.out_trade_no.toString()
                    // The package at choosePosition at this moment is the one bought.
                    rechargeAdapter?.getItem(choosePosition)?.let {
                        rechargeViewModel.buy(it.googlepid)
                    }
                }
                is ResultState.Error -> {
                    //处理网络错误
                    if(!NetWorkUtils.isNetworkConnected(this)){
                        AppToast.show(this, getString(R.string.network_error))
                    }

                }
            }
        })

        rechargeViewModel.notifyGoogle.observe(this, Observer { resultState ->
            when (resultState) {
                is ResultState.Loading -> {
                }
                is ResultState.Success -> {
                    // A code of "0" counts as failure here. The server message, or a fallback
                    // text, is shown, and the purchase is not consumed.
                    if(resultState.data?.code == "0"){
                        AppToast.show(this, resultState.data?.msg
                            ?: getString(R.string.recharge_error))
                        return@Observer;
                    }
                    purchase?.let {
                        // Consuming only after the server acknowledges the purchase keeps it
                        // unconsumed if notification fails.
                        ApplicationContext.billingClientLifecycle?.consumeAsync(it)
                    }

                    AppToast.show(this, getString(R.string.cois_success))
                    var userInfo = UserPreferences.userInfo
                    // The balance is updated locally rather than refetched. For example, coinnum
                    // "100" added to "12.5" stores "112.5", which is shown as 112.
                    var money = rechargeAdapter?.getItem(choosePosition)?.coinnum?.toInt() ?:0
                    userInfo?.let {
                        it.userinfo?.money = ((it.userinfo?.money ?: "0").toDouble() + money).toString()
                    }
                    UserPreferences.updateUserInfo(userInfo)

                    binding.tvMoney.text =  String.format(this.getString(R.string.str_mywallet_gold),  UserPreferences.userInfo?.userinfo?.money?.toDouble()?.toInt().toString())
                    EventPost.subjectGood(0)
                }
                is ResultState.Error -> {
                    AppToast.show(this, getString(R.string.cois_error))
                }
            }
        })
        // Logs a recharge-click analytics event each time initData runs.
        EventPointUtil.clickRecharge()
    }

}
