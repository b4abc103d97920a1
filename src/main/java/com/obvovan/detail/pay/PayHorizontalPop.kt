/*
 * Shows a purchase panel that slides in from the right for one episode. It compares the user's
 * stored coin balance with the episode price, then either buys the episode or sends the user to
 * recharge. onViewCreated binds the layout, registers for EventBus, reads the price and then the
 * balance, and wires the clicks. The buy button calls buyVideo, and the result comes back through
 * the view model's chargeResLD observer. SubjectGoodEvent messages either refresh the balance or
 * close the panel, and onDestroy undoes the EventBus registration.
 */
package com.obvovan.detail.pay

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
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
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.bean.PaySuccessEntity
import com.obvovan.detail.databinding.PayBottomViewBinding
import com.obvovan.detail.listener.VideoBuyListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class PayHorizontalPop(val context: FragmentActivity, val mediaDetailEntry: MediaDetailEntry) :
    BasePopupWindow(context) {
    var check: Boolean = false
    var videoBuyListener: VideoBuyListener? = null

    private lateinit var payBottomViewBinding: PayBottomViewBinding
    /**
     * Whole-coin price and balance, compared in refreshBalance and in the payOne click.
     */
    private var price = 0
    private var money = 0

    private val viewModelStore = ViewModelStore()

    val viewModel: PayViewModel by lazy {
        // A store of its own, so each popup's chargeResLD holds only that popup's purchase and
        // no earlier popup's result is replayed to it.
        ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(context.application)).get(
            PayViewModel::class.java
        )
    }

    init {
        setContentView(R.layout.pay_bottom_view)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cleared with the popup, as the activity's store was with the activity.
        viewModelStore.clear()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.slide_right_in)
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.slide_right_out)
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setBackground(R.drawable.bg_horizontal_ro)
        payBottomViewBinding = PayBottomViewBinding.bind(contentView)
        setOutSideDismiss(true)
        EventBus.getDefault().register(this)
        payBottomViewBinding.root.setBackgroundResource(com.obvovan.base.R.drawable.bg_transparent)
        val screenHeight = ApplicationContext.getContext().screenHeight()
        setHeight(screenHeight)
        setWidth(screenHeight)
        setPopupGravity(Gravity.RIGHT)

        // The rewarded-ad button is shown only when the config value equals "1". Its click only
        // forwards to videoBuyListener.adRewarded.
        payBottomViewBinding.rewardedption.visibility = if (AppConfig.isopenadmg=="1"){
            View.VISIBLE
        }else{
            View.GONE
        }

        payBottomViewBinding.closeV.setClick { dismiss() }
        payBottomViewBinding.close.setClick { dismiss() }
        payBottomViewBinding.checkBox.isChecked = check

        payBottomViewBinding.checkBoxLayout.setClick {
            payBottomViewBinding.checkBox.isChecked = payBottomViewBinding.checkBox.isChecked.not()

        }


        payBottomViewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            check = isChecked
        }

        price = NumberUtils.multiply(mediaDetailEntry.price, "1").toInt()
        payBottomViewBinding.tvFree.visibility =
            if (mediaDetailEntry.is_first == 1) View.VISIBLE else View.GONE

        payBottomViewBinding.checkBox.isChecked = UserPreferences.autoBuyNextEpisode

        payBottomViewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            // 处理复选框选中状态变化
            UserPreferences.autoBuyNextEpisode = isChecked
        }

        payBottomViewBinding.checkBoxLayout.setClick {
            payBottomViewBinding.checkBox.isChecked = payBottomViewBinding.checkBox.isChecked.not()
            // 处理点击事件
            UserPreferences.autoBuyNextEpisode = payBottomViewBinding.checkBox.isChecked

        }

        payBottomViewBinding.title.setTextColor(Color.WHITE)
        payBottomViewBinding.checkBoxText.setTextColor(Color.WHITE)

        payBottomViewBinding.closeV.layoutParams =
            (payBottomViewBinding.closeV.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = BarUtils.getStatusBarHeight().minus(dp2px(10))
            }

        payBottomViewBinding.closeV.visibility = View.INVISIBLE

        refreshBalance()

        payBottomViewBinding.price1.text = "${price}金幣"
        payBottomViewBinding.price2.text = "${price}金幣"
        payBottomViewBinding.payOne.setClick {
            // With a balance of 50 and a price of 30 the episode is bought. With a balance of 20
            // the user goes to recharge instead.
            if (money >= price) {
                buyVideo()
            } else {
                Router.toRecharge()
            }
        }
        payBottomViewBinding.subscription.setClick {
        }
        payBottomViewBinding.rewardedption.setClick {
            videoBuyListener?.adRewarded()

        }
        // This observer uses the activity as its lifecycle owner, so LiveData delivers results
        // only while that activity is at least started.
        viewModel.chargeResLD.observe(context) { uiState ->
            when (uiState) {
                is ResultState.Success -> {
                    val body = uiState.data
                    // A response code of "0" is handled as a refusal. The server message, or "失败"
                    // if there is none, is shown, and the panel closes without changing the
                    // balance.
                    if (body?.code == "0") {
                        AppToast.show(context, body?.msg ?: "失败")
                        dismiss()
                        return@observe
                    }
                    var userInfo = UserPreferences.userInfo
                    var userinfo = userInfo?.userinfo
                    if (userinfo != null) {
                        // The local balance is reduced without re-reading it from the server. For
                        // example, money "100" and price "30" become the string "70.0", which is
                        // then stored back through updateUserInfo.
                        userinfo.money = ((userinfo.money?.toDouble() ?: 0.0).minus(
                            mediaDetailEntry.price?.toDouble() ?: 0.0
                        )).toString()
                    }
                    UserPreferences.updateUserInfo(userInfo)

                    AppToast.show(context, context.getString(R.string.str_success_buy))
                    var paySuccessEntity: PaySuccessEntity? = body?.data
                    // The video URL from the response goes to the listener. It is null when the
                    // body or its data is missing.
                    videoBuyListener?.paySuccess(paySuccessEntity?.videourl)
                    dismiss()
                }

                is ResultState.Loading -> {

                }

                is ResultState.Error -> {
                    // Errors only show a message, and the panel stays open so the user can retry.
                    AppToast.show(context, "${uiState.error.displayMessage}")

                }
            }
        }
    }


    /**
     * 订阅事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subjectGoodListener(subjectGoodEvent: SubjectGoodEvent) {
        // Type 0 re-reads the balance, for example after a recharge changed the stored user info.
        // Type 1 closes the panel. Any other type is ignored.
        if (subjectGoodEvent?.type == 0) {
            refreshBalance()
        } else if (subjectGoodEvent?.type == 1) {
            dismiss()
        }

    }

    /**
     * 刷新账户余额
     */
    fun refreshBalance() {
        // Reads the balance from the cached user info instead of the network. Whichever of the two
        // layouts matches the current price is made visible.
        val userInfo = UserPreferences.userInfo
        money = NumberUtils.multiply(userInfo?.userinfo?.money, "1").toInt()
        payBottomViewBinding.title.text = context.getString(R.string.my_wallet, money!!.toString())
        Log.e("moneydetial", "money:$money" + "___price:$price")
        // A balance equal to the price counts as enough, the same test the payOne click uses.
        if (money!! >= price) {
            payBottomViewBinding.payOneText.text = context.getString(R.string.to_buy_current)

            payBottomViewBinding.layoutGoldNotEnough.visibility = View.GONE
            payBottomViewBinding.layoutGoldEnough.visibility = View.VISIBLE
        } else {
            payBottomViewBinding.payOneText.text = context.getString(R.string.gold_shortage)

            payBottomViewBinding.layoutGoldNotEnough.visibility = View.VISIBLE
            payBottomViewBinding.layoutGoldEnough.visibility = View.GONE
        }
    }

    @Suppress("DEPRECATION")
    fun buyVideo() {
        // With no network, a message is shown and no request is sent, so chargeResLD gets no
        // update.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            AppToast.show(context, context.getString(com.obvovan.base.R.string.tobuy_error))
            return
        }
        val userInfo = UserPreferences.userInfo
        val userinfo = userInfo?.userinfo
        // Sends the entry's pid, the user id, the price (passed twice), the name, vipprice and the
        // entry id with fixed literal fields. The outcome is delivered to the chargeResLD observer
        // set up in onViewCreated.
        viewModel.toBuy(
            "2",
            "${mediaDetailEntry.pid}",
            "${userinfo?.id}",
            mediaDetailEntry.price,
            mediaDetailEntry.name,
            "",
            mediaDetailEntry.price,
            mediaDetailEntry.vipprice,
            "1",
            "${mediaDetailEntry.id}",
            "余额",
        )
    }
}
