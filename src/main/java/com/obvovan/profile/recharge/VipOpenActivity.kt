/*
 * Lists the subscription products and lets the user buy one through Google Play Billing, then
 * shows the user's membership status in tvVip. The product list comes from GoogleGoodsUtils and
 * goes into VipOpenAdapter, and querySubscribe then fills each item's ProductDetails and offer
 * token. A product whose extendkey is "isVip" goes through a server order: payGoogle emits to
 * order, buy emits to buyEvent, the billing flow runs, purchaseUpdateEvent reports the purchase,
 * getNotifyGoogle reports it to the server, and notifyGoogle consumes it. Every other product goes
 * straight to startGooglePurchase. The handlers share selectedPosition, and outTradeNo and
 * pendingPurchase carry state from the order step to the purchase update and the server
 * confirmation.
 */
package com.obvovan.profile.recharge

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.base.GPayResult
import com.obvovan.base.billing.GoogleGoodsUtils
import com.obvovan.base.billing.VipBean
import com.obvovan.base.billing.VipViewModel
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.EventPost
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.global.Globals
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.ClickUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.TimeformatUtils
import com.obvovan.base.utils.setClick
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityVipopenBinding
import com.obvovan.profile.model.RechargeViewModel
import com.obvovan.profile.recharge.adapter.PayTypeAdapter
import com.obvovan.profile.recharge.adapter.VipOpenAdapter
import com.example.firebase.eventPoint.EventPointUtil
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ARouter registers this activity under this path, so other modules can open it by path alone.
 */
@Route(path = "/user/vipOpen")
class VipOpenActivity : BaseViewBindingActivity<ActivityVipopenBinding>(ActivityVipopenBinding::inflate) {
    /**
     * Both adapters are created in onCreate, and every use goes through a null-safe call.
     */
    var vipOpenAdapter: VipOpenAdapter? = null
    var payTypeAdapter: PayTypeAdapter? = null
    /**
     * Index into vipOpenAdapter's items, starting at the first product; the pay button, both
     * server observers and startGooglePurchase all read it.
     */
    private var selectedPosition: Int = 0
    /**
     * Both ViewModels come from this activity's ViewModelProvider, so each survives configuration
     * changes and is shared by every observer registered here.
     */
    private val rechargeViewModel by lazy { ViewModelProvider(this).get(RechargeViewModel::class.java) }
    private val vipViewModel by lazy {
        ViewModelProvider(this).get(VipViewModel::class.java)
    }
    /**
     * Becomes true once VIP is confirmed, and is read only in onDestroy.
     */
    private var vipPurchased = false
    /**
     * Server order number; it is non-empty only between a successful order response and the first
     * purchase update after it.
     */
    private var outTradeNo = ""
    /**
     * Held until the server confirms the purchase, because consumeAsync runs only after that.
     */
    private var pendingPurchase: Purchase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bars are transparent, and their icon colour follows the app's dark-mode flag.
        ImmersionBar.with(this, false).run {
            transparentBar()
            statusBarDarkFont(Globals.isDark)
            navigationBarDarkIcon(Globals.isDark)
            hideBar(BarHide.FLAG_SHOW_BAR)
            init()
        }
        binding.includeTitle.findViewById<View>(com.obvovan.base.R.id.ivBack).setClick {
            finish()
        }
        val tvTitle  = binding.includeTitle.findViewById<TextView>(com.obvovan.base.R.id.tvTitle)
        val ivRight  = binding.includeTitle.findViewById<ImageView>(com.obvovan.base.R.id.ivTitleRight)
        ivRight.setImageResource(R.drawable.icon_belowmenu_settings)
        tvTitle.text = getString(R.string.title_vip_open)
        ivRight.visibility = View.VISIBLE
        ivRight.setClick { }
        // OR-ing in the underline flag keeps the paint flags the view already has.
        binding.tvAgreement.paintFlags = binding.tvAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacy.paintFlags = binding.tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvAgreement.setClick {
            Router.toWebView(getString(R.string.str_user_agreement), "https://app.example/agreement/")
        }
        binding.tvPrivacy.setClick {
            Router.toWebView(getString(R.string.str_privacy_policy), "https://app.example/privacy")
        }
        binding.rvRecharge.run {
            layoutManager = LinearLayoutManager(this@VipOpenActivity)
            vipOpenAdapter = VipOpenAdapter()
            adapter = vipOpenAdapter
        }
        // A tap only moves the highlight and the index; the purchase starts from the pay button.
        vipOpenAdapter?.setOnItemClickListener { adapter, view, position ->
            vipOpenAdapter?.setChoose(position)
            selectedPosition = position
        }
        binding.rvPayType.run {
            layoutManager = LinearLayoutManager(this@VipOpenActivity)
            payTypeAdapter = PayTypeAdapter(1)
            adapter = payTypeAdapter
        }
        // The list holds one entry, so preselecting index 0 is always in range.
        val list = arrayListOf<String>()
        list.add("Pay")
        payTypeAdapter?.submitList(list)
        payTypeAdapter?.setChoose(0)
        // The debounced listener stops a double tap from starting two orders or two billing flows.
        binding.tvPay.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View?) {
                // This returns early only when the list is known to be empty; with a null list the
                // comparison is false.
                if (vipOpenAdapter?.items?.size == 0) return
                EventPointUtil.paySubscribe((vipOpenAdapter?.items?.get(selectedPosition) as? VipBean)?.title.orEmpty())
                // mVipBean records the tapped product, so that the isVip observer and onResume can
                // tell a purchase was started on this screen.
                vipViewModel.mVipBean = vipOpenAdapter?.items?.get(selectedPosition) as? VipBean
                val extendkey = vipViewModel.mVipBean?.extendkey.orEmpty()
                // Products marked "isVip" create a server order at their price, falling back to
                // "0.0" when the price is null; all others launch a subscription flow directly.
                if (extendkey == "isVip") {
                    rechargeViewModel.payGoogle(vipViewModel.mVipBean?.price ?: "0.0", "1")
                } else {
                    startGooglePurchase()
                }
            }
        })
        EventPointUtil.clickSubscribe()
        initData()
    }

    @SuppressLint("SetTextI18n")
    fun initData() {
        // Shows a toast only on a true value; false is ignored.
        vipViewModel.openVip.observe(this) {
            if (it) {
                AppToast.show(this, getString(com.obvovan.base.R.string.vip_success))
            }
        }
        // When the user is VIP and a stored purchase exists, the label is updated; when the user
        // is VIP but no purchase is stored, nothing changes; when the user is not VIP, only the
        // permanent flag decides the label.
        vipViewModel.isVip().observe(this) {
            if (it) {
                val purchase = AppConfig.purchase
                if (purchase != null) {
                    // A null mVipBean means nothing was bought here yet. The permanent label is
                    // shown when isPermanent is 2; otherwise the expiry is worked out from the
                    // stored purchase.
                    if (vipViewModel.mVipBean == null) {
                        var isPermanent = false
                        UserPreferences.userInfo?.let { info->
                            info.userinfo?.let { data->
                                if (data.isPermanent == 2) {
                                    isPermanent = true
                                }
                            }
                        }
                        if (isPermanent) {
                            binding.tvVip.text = getString(R.string.permanentVip)
                        } else {
                            // The purchase's original JSON gives productId and purchaseTime, and
                            // getVipDate1 takes the adapter items along with them.
                            val entity = Gson().fromJson(purchase.originalJson, GPayResult::class.java)
                            vipOpenAdapter?.items?.let { items ->
                                binding.tvVip.text = getString(R.string.vip_time_one) + TimeformatUtils.getVipDate1(entity.productId, items, entity.purchaseTime)
                            }
                        }
                    } else {
                        // After a tap, the branch follows the selected product rather than the
                        // stored purchase.
                        val extendkey = (vipOpenAdapter?.getItem(selectedPosition) as? VipBean)?.extendkey ?: ""
                        if (extendkey == "isVip") {
                            binding.tvVip.text = getString(R.string.permanentVip)
                        } else {
                            var isPermanent = false
                            UserPreferences.userInfo?.let { info->
                                info.userinfo?.let { data->
                                    if (data.isPermanent == 0) {
                                        isPermanent = true
                                    }
                                }
                            }
                            if (isPermanent) {
                                val entity = Gson().fromJson(purchase.originalJson, GPayResult::class.java)
                                vipOpenAdapter?.items?.let { items ->
                                    binding.tvVip.text = getString(R.string.vip_time_one) + TimeformatUtils.getVipDate1(entity.productId, items, entity.purchaseTime)
                                }
                            }
                        }
                    }
                    // Both the local flag and the stored VIP state are set whenever a stored
                    // purchase exists, whichever label was chosen.
                    vipPurchased = true
                    UserPreferences.setIsvip(1)
                }
            } else {
                // Even without an active subscription, isPermanent equal to 2 still shows the
                // permanent label.
                var isPermanent = false
                UserPreferences.userInfo?.let { info->
                    info.userinfo?.let { data->
                        if (data.isPermanent == 2) {
                            isPermanent = true
                        }
                    }
                }
                if (isPermanent) {
                    binding.tvVip.text = getString(R.string.permanentVip)
                } else {
                    binding.tvVip.text = getString(R.string.str_vip_not_open)
                }
            }
        }
        // Order matters here: submitList must run before querySubscribe, because querySubscribe
        // builds its query from the adapter's items.
        GoogleGoodsUtils.getGoogleGoodsList {
            vipViewModel.query()
            AppConfig.subscriptiongoods = it.subscriptiongoods
            vipOpenAdapter?.submitList(it.subscriptiongoods)
            // Only the first product marked "isVip" is passed to querySkuDetails; the subscription
            // products get their details in querySubscribe.
            val pid = it.subscriptiongoods?.firstOrNull { item -> item.extendkey == "isVip" }
            val pids = arrayListOf<String>()
            pids.add(pid?.googlepid.toString())
            ApplicationContext.billingClientLifecycle.querySkuDetails(pids)
            querySubscribe()
        }
        // A response code of "0" means failure and shows the server message or a fallback text.
        // Any other code stores out_trade_no and asks for billing parameters for the selected
        // product, which arrive through buyEvent.
        rechargeViewModel.order.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    val code = it.data?.code ?: "0"
                    if (code == "0") {
                        val msg = it.data?.msg ?: "失败"
                        AppToast.show(this, msg)
                        return@observe
                    }
                    outTradeNo = it.data?.data?.out_trade_no.toString()
                    (vipOpenAdapter?.getItem(selectedPosition) as? VipBean)?.let {bean->
                        rechargeViewModel.buy(bean.googlepid)
                    }
                }
                is ResultState.Loading -> {
                }
                is ResultState.Error -> {
                    // Error results show a toast only when the device is offline; other errors are
                    // silent.
                    if (!NetWorkUtils.isNetworkConnected(this)) {
                        AppToast.show(this, getString(R.string.network_error))
                    }
                }
            }
        }
        // A null value is ignored, so no billing flow starts without parameters.
        rechargeViewModel.buyEvent.observe(this) {
            it?.let { params ->
                ApplicationContext.billingClientLifecycle.launchBillingFlow(this, params)
            }
        }
        // Purchases are reported to the server only while an order number is open, so direct
        // subscriptions from startGooglePurchase skip this path. Only the first purchase in the
        // list is used. Clearing outTradeNo stops a repeated update from reporting the same
        // purchase twice, and the dialog stays up until notifyGoogle emits.
        ApplicationContext.billingClientLifecycle.purchaseUpdateEvent.observe(this) {
            if (it.isNotEmpty() && outTradeNo.isNotEmpty()) {
                pendingPurchase = it.get(0)
                val entity = Gson().fromJson(it.first().originalJson, GPayResult::class.java)
                rechargeViewModel.getNotifyGoogle(outTradeNo, it.first().signature, it.first().originalJson, entity, entity.orderId)
                outTradeNo = ""
                showDialog(false)
            }
        }
        rechargeViewModel.notifyGoogle.observe(this) {
            // The dialog is dismissed for every state, including Loading.
            dismissDialog()
            when (it) {
                is ResultState.Success -> {
                    // On a "0" code the purchase is not consumed and pendingPurchase is kept.
                    if (it.data?.code == "0") {
                        AppToast.show(this, it.data?.msg ?: getString(R.string.vip_error))
                        return@observe
                    }
                    // The purchase is consumed only after the server confirms it, so the same
                    // product can be bought again.
                    pendingPurchase?.let { purchase ->
                        ApplicationContext.billingClientLifecycle.consumeAsync(purchase)
                    }
                    val extendkey = (vipOpenAdapter?.getItem(selectedPosition) as? VipBean)?.extendkey ?: ""
                    // A confirmed "isVip" product sets isPermanent to 2 locally and saves it,
                    // which makes the isVip observer show the permanent label from now on.
                    if (extendkey == "isVip") {
                        val userInfo = UserPreferences.userInfo
                        userInfo?.userinfo?.isPermanent = 2
                        UserPreferences.updateUserInfo(userInfo)
                        binding.tvVip.text = getString(R.string.permanentVip)
                    } else {
                        // This follows the same rule as the isVip observer: the expiry is shown
                        // only when isPermanent is 0 and a stored purchase exists.
                        var isPermanent = false
                        UserPreferences.userInfo?.let { info->
                            info.userinfo?.let { data->
                                if (data.isPermanent == 0) {
                                    isPermanent = true
                                }
                            }
                        }
                        if (isPermanent) {
                            val pur = AppConfig.purchase
                            if (pur != null) {
                                val entity = Gson().fromJson(pur.originalJson, GPayResult::class.java)
                                vipOpenAdapter?.items?.let { items ->
                                    binding.tvVip.text = getString(R.string.vip_time_one) + TimeformatUtils.getVipDate1(entity.productId, items, entity.purchaseTime)
                                }
                            }
                        }
                    }
                    vipPurchased = true
                    AppToast.show(this, getString(com.obvovan.base.R.string.vip_success))
                }
                is ResultState.Loading -> {
                }
                is ResultState.Error -> {
                    AppToast.show(this, getString(R.string.vip_error))
                }
            }
        }
    }

    /**
     * The event is posted before super.onDestroy, and only if a purchase was confirmed during this
     * visit.
     */
    override fun onDestroy() {
        if (vipPurchased) {
            EventPost.subjectGood(1)
        }
        super.onDestroy()
    }

    /**
     * VIP state is refreshed on each resume, for example after the billing sheet closes. A null
     * mVipBean gives "", which is not "isVip", so the query still runs.
     */
    override fun onResume() {
        super.onResume()
        val extendkey = vipViewModel.mVipBean?.extendkey.orEmpty()
        if (extendkey != "isVip") {
            vipViewModel.query()
        }
    }

    /**
     * Builds one SUBS product per adapter item and skips the request when there are no items.
     */
    fun querySubscribe() {
        val productList1 = arrayListOf<QueryProductDetailsParams.Product>()
        vipOpenAdapter?.items?.forEach {
            productList1.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.googlepid)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        if (productList1.isNotEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList1)
                .build()
            ApplicationContext.billingClientLifecycle.billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // toMutableList makes a new list for submitList, but the beans in it are the
                    // same objects, so their details are set in place.
                    val cloneList = (vipOpenAdapter?.items as? List<VipBean>)?.toMutableList()
                    productDetailsList.forEach { detail->
                        cloneList?.forEach { bean->
                            if (detail.productId == bean.googlepid) {
                                bean.productDetails = detail
                                // Each bean takes the token of its product's first subscription
                                // offer.
                                detail.subscriptionOfferDetails?.let { offers ->
                                    bean.offerToken = offers[0].offerToken
                                }
                            }
                        }
                    }
                    vipOpenAdapter?.submitList(cloneList)
                }
            }
        }
    }

    /**
     * If no item is selected or the item has no ProductDetails yet, the let yields null and the
     * google_error toast is shown.
     */
    fun startGooglePurchase() {
        val item = vipOpenAdapter?.getItem(selectedPosition) as? VipBean
        item?.let {
            it.productDetails?.let { details->
                val config = AppConfig.purchase
                // A fresh subscription starts when there is no stored purchase or when isVip is
                // known to be false; a null isVip value with a stored purchase goes to the
                // replacement branch.
                if (config == null || vipViewModel.isVip().value == false) {
                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(it.offerToken)
                            .build()
                    )
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                    val result = ApplicationContext.billingClientLifecycle.billingClient?.launchBillingFlow(this@VipOpenActivity, billingFlowParams)
                    if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                        vipOpenAdapter?.setChoose(selectedPosition)
                    } else {
                        // Unit keeps the let result non-null, so a failed launch does not also
                        // show the google_error toast.
                        Unit
                    }
                } else {
                    AppConfig.purchase?.let { item ->
                        if (item.products.size == 1) {
                            if (item.products.get(0) == it.googlepid) {
                                AppToast.show(this@VipOpenActivity, getString(R.string.already_purchase))
                            } else {
                                val productDetailsParamsList = listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(details)
                                        .setOfferToken(it.offerToken)
                                        .build()
                                )
                                val billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .setSubscriptionUpdateParams(
                                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                            .setOldSkuPurchaseToken(item.purchaseToken)
                                            .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                                            .build()
                                    )
                                    .build()
                                val result = ApplicationContext.billingClientLifecycle.billingClient?.launchBillingFlow(this@VipOpenActivity, billingFlowParams)
                                if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                                    vipOpenAdapter?.setChoose(selectedPosition)
                                }
                            }
                        }
                        // As above, Unit stops the trailing elvis from showing google_error on
                        // this branch.
                        Unit
                    }
                }
            }
        } ?: AppToast.show(this@VipOpenActivity, getString(R.string.google_error))
    }

}
