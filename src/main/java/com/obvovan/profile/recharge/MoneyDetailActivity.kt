/*
 * Shows a list of detail rows, either money recharge records or VIP records, chosen by the int
 * extra "detailType". For recharge records, refreshData asks the view model to load them, and the
 * rechargeRsLD observer set up in initView submits each successful result to the adapter. For VIP
 * records, refreshData calls checkPermanent, maps the returned entries into RechargeDetailBean
 * rows, and may append one more row built from a stored Google Play purchase. An empty view is
 * prepared in initView but enabled only after a successful result with data. While offline,
 * onResume shows an error view that reloads once a retry finds the network connected.
 */
package com.obvovan.profile.recharge

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.base.GPayResult
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.Globals
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.TimeformatUtils
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityMoneydetailBinding
import com.obvovan.profile.recharge.adapter.MoneyDetailAdapter
import com.obvovan.profile.recharge.bean.RechargeDetailBean
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * 充值明细页面
 */
@Route(path = "/user/rechargeDetail")
class MoneyDetailActivity :
    BaseViewBindingActivity<ActivityMoneydetailBinding>(ActivityMoneydetailBinding::inflate) {
    val viewModel: DetailViewModel by lazy {
        ViewModelProvider(this)[DetailViewModel::class.java]
    }
    private val adapter = MoneyDetailAdapter()
    /**
     * Stays 0 until onCreate reads the extra. 0 loads recharge records, and any other value takes
     * the VIP path in refreshData.
     */
    var detailType = 0
    private var quickAdapterHelper: QuickAdapterHelper? = null
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rvMoneyDetail.layoutManager = LinearLayoutManager(this)
        quickAdapterHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Both the retry and the scroll-to-bottom callbacks call loadRechargeDetail
                // whatever detailType is. Their results arrive through rechargeRsLD.
                override fun onFailRetry() {
                    //加载失败重试
                    viewModel.loadRechargeDetail()
                }

                override fun onLoad() {
                    //滑动到底部自动加载
                    viewModel.loadRechargeDetail()
                }

                // Always returns true, so the helper never blocks reaching the bottom from
                // triggering onLoad.
                override fun isAllowLoading(): Boolean {
                    return true
                }
            })
            .build()
        binding.rvMoneyDetail.adapter = quickAdapterHelper?.adapter
        //空布局设置
        adapter.setStateViewLayout(this, R.layout.empty_view)
        adapter.stateView?.findViewById<TextView>(R.id.empty_tv)?.text =
            getString(R.string.str_no_detail)
        adapter.stateView?.findViewById<ImageView?>(R.id.empty_iv)
            ?.setImageResource(com.obvovan.base.R.drawable.icon_comment_empty)
        adapter.isStateViewEnable = false
        viewModel.rechargeRsLD.observe(this) { state ->
            if (state is ResultState.Success) {
                //设置适配器数据
                val data = state.data
                // A Success with null data is ignored, so the list stays unchanged and the empty
                // view stays disabled.
                if (data != null) {
                    // submitList replaces the whole list with this page of data.
                    adapter.submitList(data.data)
                    adapter.isStateViewEnable = true
                }
            } else if (state is ResultState.Error) {
                //请求异常
                Log.e("rechargeRsLD", state.error.toString())
            } else if (state is ResultState.Loading) {
                //请求状态:加载中
                Log.e("rechargeRsLD", "Loading")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .transparentBar() //透明状态栏和导航栏
            .statusBarDarkFont(Globals.isDark)
            .navigationBarDarkIcon(Globals.isDark)//导航栏图标
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
        // A missing extra gives 0, so the page defaults to money records and the money title.
        detailType = intent.getIntExtra("detailType", 0)
        // Only 1 gets the VIP title. 0 and any other value get the money title.
        when (detailType) {
            0 -> binding.include.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text =
                getString(R.string.title_money_detail)
            1 -> binding.include.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text =
                getString(R.string.title_vip_detail)
            else -> binding.include.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text =
                getString(R.string.title_money_detail)
        }
        binding.include.findViewById<View>(com.obvovan.base.R.id.ivBack).setOnClickListener {
            finish()
        }
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        // Only acts when offline at resume time. The retry callback checks the network again and
        // does nothing if it is still down, so the error view stays up.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showError(R.id.error) { //网络未连接进行重连
                if (NetWorkUtils.isNetworkConnected(this)) {
                    removeError()
                    refreshData()
                }
            }
        }
    }

    fun refreshData() {
        if (detailType == 0) {
            viewModel.loadRechargeDetail()
        } else {
            viewModel.checkPermanent()
            viewModel.checkPermanentLD.observe(this) { state ->
                if (state is ResultState.Success) {
                    // Each server entry becomes a row where only money, memo and createtime are
                    // filled, with null fields turned into "", and the last field set to "vip".
                    // All other fields are "".
                    val list: ArrayList<RechargeDetailBean> = ArrayList<RechargeDetailBean>()
                    state.data?.list?.forEach {
                        list.add(
                            RechargeDetailBean(
                                "",
                                "",
                                it.money ?: "",
                                "",
                                "",
                                it.memo ?: "",
                                it.createtime ?: "",
                                "",
                                "",
                                "",
                                "vip"
                            )
                        )
                    }
                    //Google Pay
                    if (AppConfig.purchase != null) {
                        // Parses the stored purchase's originalJson into GPayResult to get its
                        // productId and purchaseTime.
                        val result = Gson().fromJson(
                            AppConfig.purchase!!.originalJson,
                            GPayResult::class.java
                        )
                        // Looks for the subscription product whose googlepid equals the purchase's
                        // productId. If there is no match, or subscriptiongoods is null, no extra
                        // row is added.
                        val bean = AppConfig.subscriptiongoods?.find {
                            it.googlepid == result.productId
                        }

                        if (bean != null) {
                            // The purchase row is added after all server rows. It shows the
                            // product price, the title prefixed with "訂閱", and the purchase time
                            // formatted by stampToDate.
                            list.add(
                                RechargeDetailBean(
                                    "",
                                    "",
                                    bean.price,
                                    "",
                                    "",
                                    "訂閱${bean.title}",
                                    TimeformatUtils.stampToDate(result.purchaseTime),
                                    "",
                                    "",
                                    "",
                                    "vip"
                                )
                            )
                        }
                    }
                    // Replaces the adapter contents with the combined VIP list, then enables the
                    // empty view. An empty list will now show the no-detail message.
                    adapter.submitList(list)
                    adapter.isStateViewEnable = true
                } else if (state is ResultState.Error) {
                    //请求异常
                    Log.e("rechargeRsLD", state.error.toString())
                } else if (state is ResultState.Loading) {
                    //请求状态:加载中
                    Log.e("rechargeRsLD", "Loading")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
