/*
 * Shows a landscape purchase panel for one episode and runs the balance purchase from it. The
 * panel is as wide as the screen height and sits on the right. A transparent mask fills the rest
 * of the screen width on the left and closes the dialog when tapped. onViewCreated reads the price
 * from mediaDetailEntry and the balance from the cached user info, then shows either the buy or
 * the not-enough layout; payOne either opens recharge or calls buy, which sends an order through
 * PayViewModel. The chargeResLD observer then drives the loading dialog, toasts, a local balance
 * deduction and videoBuyListener. EventBus is registered in onViewCreated and unregistered in
 * onDestroy, so SubjectGoodEvent can refresh the balance or close the panel while it is open.
 */
package com.obvovan.detail.pay

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.bean.SubjectGoodEvent
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.NumberUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.screenHeight
import com.obvovan.base.utils.screenWidth
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.bean.PaySuccessEntity
import com.obvovan.detail.databinding.PayBottomViewBinding
import com.obvovan.detail.listener.VideoBuyListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayHorizontalFragment(@LayoutRes contentLayoutId: Int = R.layout.pay_bottom_view) : DialogFragment(contentLayoutId) {
    /**
     * Read only in onViewCreated, buy and the success branch, so it has to be assigned before the
     * view is created for the price text to match.
     */
    var mediaDetailEntry : MediaDetailEntry? = null
    /**
     * Whole coin counts; refreshBalance and the payOne click both compare them, and both treat
     * balance equal to price as enough.
     */
    private var price = 0
    private var balance = 0
    var loadingDialog : MaterialDialog? = null
    var  videoBuyListener  : VideoBuyListener? = null

    /**
     * Created on first use and scoped to this fragment, so buy and the chargeResLD observer share
     * one instance.
     */
    val viewModel: PayViewModel by lazy {
        ViewModelProvider(this)[PayViewModel::class.java]
    }

    override fun dismiss() {
        super.dismiss()
        // Also closes the loading dialog so it cannot stay on screen after the panel is gone.
        dismissDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background lets the rounded bg_horizontal_ro drawable on the root
        // show its own shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = com.obvovan.base.R.style.no_horizontal_shadow_theme_dialog_black
        val decorView = dialog.window?.decorView
        decorView?.systemUiVisibility=
            // 防止内容区域大小发生改变
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    // 全屏幕模式
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        dialog.window?.setStatusBarColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the register call in onViewCreated; without it the bus would keep delivering
        // SubjectGoodEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this)

    }

    var payBottomViewBinding: PayBottomViewBinding? = null

    var  check = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        payBottomViewBinding = PayBottomViewBinding.bind(view)
        payBottomViewBinding?.root?.setBackgroundResource(R.drawable.bg_horizontal_ro)
        // The screen height value is used as the panel width, and the mask below takes screenWidth
        // minus the same value, so the two together span the screen width; for example 2400 and
        // 1080 give a 1080 panel on the right and a 1320 mask on the left.
        val rootWidth = screenHeight(ApplicationContext.getContext())
        val rootParams = payBottomViewBinding?.root?.layoutParams as FrameLayout.LayoutParams
        rootParams.width = rootWidth
        rootParams.gravity = Gravity.RIGHT
        payBottomViewBinding?.root?.layoutParams = rootParams

        val parentParams = payBottomViewBinding?.clParent?.layoutParams as ConstraintLayout.LayoutParams
        parentParams.endToEnd = ConstraintSet.PARENT_ID
        payBottomViewBinding?.clParent?.layoutParams = parentParams

        // 透明蒙层覆盖另一边
        val maskV = View(activity)
        maskV.setBackgroundColor(Color.TRANSPARENT)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.width = (com.obvovan.base.utils.screenWidth(ApplicationContext.getContext()).minus(screenHeight(ApplicationContext.getContext()))).toInt()
        params.gravity = Gravity.START
        // Added next to the panel in the dialog content with START gravity, so it covers only the
        // left strip the panel leaves free.
        dialog?.addContentView(maskV, params)
        // 点击蒙层关闭
        maskV.setOnClickListener{
            dismiss()
        }

        // The rewarded-ad entry appears only when this config value is exactly the string "1".
        if(AppConfig.isopenadmg=="1"){
            payBottomViewBinding?.rewardedption?.visibility = View.VISIBLE
        } else {
            payBottomViewBinding?.rewardedption?.visibility = View.GONE

        }
        setClick(payBottomViewBinding?.closeV, {
            dismiss()
        })
        setClick(payBottomViewBinding?.close, {
            dismiss()
        })


        payBottomViewBinding?.checkBox?.isChecked = check
        // 设置续费自动购买
        setClick(payBottomViewBinding?.checkBoxLayout, {
            payBottomViewBinding?.checkBox?.let {
                it.isChecked = !it.isChecked//点击状态取反
            }
        })
        payBottomViewBinding?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            check = isChecked
        }


        price = NumberUtils.multiply(mediaDetailEntry?.price, "1").toInt()
        // The free label is shown only when is_first() returns 1.
        payBottomViewBinding?.tvFree?.visibility =if(mediaDetailEntry?.is_first()==1){View.VISIBLE}else View.GONE

        // 自动购买下集
        val autoBuyNextEpisode = UserPreferences.autoBuyNextEpisode
        // The saved preference decides the shown state and replaces the value set from check
        // above; a CompoundButton keeps a single OnCheckedChangeListener, so the listener set next
        // replaces the one that wrote check.
        payBottomViewBinding?.checkBox?.isChecked = autoBuyNextEpisode

        payBottomViewBinding?.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            UserPreferences.autoBuyNextEpisode = isChecked
        }

        payBottomViewBinding?.checkBoxLayout?.let { layout ->
            setClick(layout, {
                payBottomViewBinding?.checkBox?.let {
                    it.isChecked = !it.isChecked//点击状态取反
                }
                // Flipping isChecked already triggers the change listener, which saves the same
                // value, so the preference is written twice with equal values.
                UserPreferences.autoBuyNextEpisode = payBottomViewBinding?.checkBox?.isChecked ?: false
            })
        }

        payBottomViewBinding?.title?.setTextColor(Color.WHITE)
        payBottomViewBinding?.checkBoxText?.setTextColor(Color.WHITE)

        // 状态栏高度
        val closeParams = payBottomViewBinding?.closeV?.layoutParams as ConstraintLayout.LayoutParams
        // Moves the close button up to the status bar height minus 10dp; making it INVISIBLE
        // afterwards still keeps its space in the layout.
        closeParams.topMargin = BarUtils.getStatusBarHeight() - dp2px(10)
        payBottomViewBinding?.closeV?.layoutParams = closeParams

        payBottomViewBinding?.closeV?.visibility = View.INVISIBLE

        // Must come after price is set above, because it compares the balance against price to
        // choose the layout.
        refreshBalance()


        //设置文本
        payBottomViewBinding?.price1?.text = "${price}金幣"
        payBottomViewBinding?.price2?.text = "${price}金幣"
        // 余额足够时购买，不足时去充值
        setClick(payBottomViewBinding?.payOne, {
            // With balance 20 and price 30 this opens recharge; with balance 30 and price 30 it
            // buys.
            when{
                (balance < price) -> Router.toRecharge()
                else -> buy()
            }
        })

        // 我的訂閱
        setClick(payBottomViewBinding?.subscription, {
            Router.toRecharge()
        })
        // 看激励广告
        setClick(payBottomViewBinding?.rewardedption, {
            videoBuyListener?.adRewarded()
        })

        // Observed with the fragment as owner. A Success whose code equals "0" only shows the
        // server message, using a fallback when it is missing, and closes the panel; any other
        // code counts as a purchase. An Error shows the message, hides the loading dialog and
        // leaves the panel open.
        viewModel.chargeResLD.observe(this) { resultState ->
            if (resultState is ResultState.Success) {
                if(resultState?.data?.code.equals("0")){
                    context?.let {
                        AppToast.show(
                            it,
                            resultState.data?.msg ?: "失败"
                        )
                    }
                    dismiss()
                }else{
                    val userInfo = UserPreferences.getUserInfo()
                    userInfo?.userinfo?.apply {
                        // Deducts the price from the cached balance without waiting for the
                        // server; for example money "100" and price "30" are stored as "70.0",
                        // because a Double is turned into text.
                        money = ((userInfo?.userinfo?.money?.toDouble() ?: 0.0)
                            .minus(mediaDetailEntry?.price?.toDouble() ?: 0.0)).toString()
                    }
                    UserPreferences.updateUserInfo(userInfo);
                    dismissDialog()
                    AppToast.show(
                        requireContext(),
                        getString(R.string.str_success_buy)
                    )
                    // The response data must be a PaySuccessEntity or null, because the cast
                    // throws for any other type; the listener gets the video url, or null.
                    videoBuyListener?.paySuccess((resultState.data?.data as PaySuccessEntity?)?.videourl)
                    dismiss()
                }
            } else if (resultState is ResultState.Error) {
                AppToast.show(
                    requireContext(),
                    resultState.error.displayMessage.toString()
                )
                dismissDialog()
            } else if (resultState is ResultState.Loading) {
                showDialog()
            }
        }
    }
    override fun getTheme(): Int {
        // Same style as the window animation set in onCreateDialog.
        return com.obvovan.base.R.style.no_horizontal_shadow_theme_dialog_black
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    fun showDialog() {
        try {
            // Each call builds a new loading dialog and replaces the reference, so dismissDialog
            // closes only the latest one; an exception, such as requireContext when detached, is
            // printed instead of thrown.
            loadingDialog =
                MaterialDialog.Builder(requireContext())
                    .canceledOnTouchOutside(true)
                    .contentGravity(GravityEnum.CENTER)
                    .backgroundColor(Color.TRANSPARENT)
                    .customView(com.obvovan.base.R.layout.common_loading, false).build()

            loadingDialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subjectGoodListener(subjectGoodEvent: SubjectGoodEvent) {
        // Runs on the main thread, so the view can be changed here; type 0 reloads the balance,
        // type 1 closes the panel and other types are ignored.
        if (subjectGoodEvent.type == 0) {
            refreshBalance()
        } else if(subjectGoodEvent.type == 1){
            dismiss()
        }
    }

    companion object{
        const val tag = "PayBottomSheetFragment"

    }

    fun refreshBalance() {
        var userInfo: UserInfoEntity? = UserPreferences.getUserInfo()
        // Uses the same conversion as price, so the two are compared in the same whole-coin units.
        balance = NumberUtils.multiply(userInfo?.userinfo?.money, "1").toInt()
        // 余额
        payBottomViewBinding?.title?.text =
            getString(
                R.string.my_wallet,
                balance.toString()
            )
        Log.e("moneydetial","money:"+balance+"___price:"+price)
        // This is the same balance-versus-price rule as the payOne click, so the label shown
        // always matches what a tap does.
        if (balance >= price) {
            payBottomViewBinding?.payOneText?.text = getString(R.string.to_buy_current)
            payBottomViewBinding?.layoutGoldNotEnough?.visibility =View.GONE
            payBottomViewBinding?.layoutGoldEnough?.visibility = View.VISIBLE
        } else {
            payBottomViewBinding?.payOneText?.text = getString(R.string.gold_shortage)
            payBottomViewBinding?.layoutGoldNotEnough?.visibility = View.VISIBLE
            payBottomViewBinding?.layoutGoldEnough?.visibility = View.GONE
        }
    }

    // 用余额购买当前剧集
    fun buy() {
        // Without a network it only shows a toast and returns, so no Loading state and no loading
        // dialog follow.
        if(!NetWorkUtils.isNetworkConnected(requireContext())){
            AppToast.show(requireContext(),requireContext().getString(com.obvovan.base.R.string.tobuy_error))
            return
        }
        var userInfo = UserPreferences.getUserInfo()
        // The arguments are positional. The episode price fills two slots, and the ids are turned
        // into text, so a null id is sent as "null".
        viewModel.toBuy(
            "2",
            mediaDetailEntry?.pid.toString(),
            userInfo?.userinfo?.id.toString(),
            mediaDetailEntry?.price,
            mediaDetailEntry?.name,
            "",
            mediaDetailEntry?.price,
            mediaDetailEntry?.vipprice,
            "1",
            mediaDetailEntry?.id.toString(),
            "余额",
        )

    }

    // 关闭dialog
    fun dismissDialog() {
        // Does nothing if no loading dialog has been built yet.
        loadingDialog?.dismiss()
    }

}
