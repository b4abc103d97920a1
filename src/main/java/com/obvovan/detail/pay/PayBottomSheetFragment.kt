/*
 * Shows a bottom sheet that sells the current episode of mediaDetailEntry for coins, or sends the
 * user to recharge or to a rewarded ad. onViewCreated binds the views, works out price and
 * balance, and wires the buttons. The pay button either calls purchase, which sends the order
 * through PayViewModel.toBuy, or opens recharge when the balance is too low. The chargeResLD
 * observer handles the reply: on success it lowers the stored coin balance, notifies
 * videoBuyListener and closes. EventBus events, registered in onViewCreated and unregistered in
 * onDestroy, refresh the balance or close the sheet while it is open.
 */
package com.obvovan.detail.pay

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.bean.SubjectGoodEvent
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.NumberUtils
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.databinding.PayBottomViewBinding
import com.obvovan.detail.listener.VideoBuyListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayBottomSheetFragment(contentLayoutId: Int = R.layout.pay_bottom_view) :
        BottomSheetDialogFragment(contentLayoutId) {
    /**
     * Must be set before the sheet is shown; it supplies the price, ids, name and first-purchase
     * flag used by onViewCreated and purchase.
     */
    var mediaDetailEntry: MediaDetailEntry? = null
    /**
     * Whole coin amounts, compared in refreshBalance and by the pay button.
     */
    private var price: Int = 0
    private var balance: Int = 0

    var videoBuyListener: VideoBuyListener? = null

    var payBottomViewBinding: PayBottomViewBinding? = null

    /**
     * Starting state for the checkbox, set by the caller before showing.
     */
    var check: Boolean = false

    /**
     * Created on first use and scoped to this fragment, so it lives as long as the sheet.
     */
    val viewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.apply {
                skipCollapsed = true
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this, false).run {
            navigationBarColor(com.obvovan.base.R.color.color_0A1C3B)
            navigationBarDarkIcon(true)
            init()
        }
        payBottomViewBinding = PayBottomViewBinding.bind(view)
        // The rewarded-ad option appears only when AppConfig.isopenadmg equals "1".
        payBottomViewBinding?.rewardedption?.visibility = if (AppConfig.isopenadmg == "1") View.VISIBLE else View.GONE
        payBottomViewBinding?.closeV?.setClick {
            dismiss()
        }
        payBottomViewBinding?.close?.setClick { dismiss() }
        payBottomViewBinding?.checkBox?.isChecked = check
        payBottomViewBinding?.checkBoxLayout?.setClick {
            payBottomViewBinding?.checkBox?.let { it.isChecked = !it.isChecked }
        }
        payBottomViewBinding?.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            check = isChecked
        }

        // Price must be set before refreshBalance runs below, because that method compares the
        // balance against it.
        price = NumberUtils.multiply(mediaDetailEntry?.price, "1").toInt()
        payBottomViewBinding?.run {
            tvFree.visibility = if (mediaDetailEntry?.is_first == 1) View.VISIBLE else View.GONE
            checkBox.isChecked = UserPreferences.autoBuyNextEpisode
            // Replaces the listener set just above, so from here on each toggle is saved to
            // UserPreferences.autoBuyNextEpisode.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                UserPreferences.autoBuyNextEpisode = isChecked
            }
            checkBoxLayout.setClick {
                checkBox.isChecked = !checkBox.isChecked
                UserPreferences.autoBuyNextEpisode = checkBox.isChecked
            }
        }
        refreshBalance()
        payBottomViewBinding?.price1?.text = "${price}金幣"
        payBottomViewBinding?.price2?.text = "${price}金幣"
        // For example, balance 50 and price 30 buys at once; balance 20 and price 30 opens
        // recharge.
        payBottomViewBinding?.payOne?.setClick {
            if (balance >= price) {
                purchase()
            } else {
                Router.toRecharge()
            }

        }
        payBottomViewBinding?.subscription?.setClick { Router.toRecharge() }
        payBottomViewBinding?.rewardedption?.setClick {
            videoBuyListener?.adRewarded()
        }

        viewModel.chargeResLD.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    // A code of "0" counts as a failed purchase: the server message, or a fallback
                    // text, is shown and the sheet closes without touching the stored balance.
                    if (it.data?.code == "0") {
                        context?.let { context ->
                            AppToast.show(context, it.data?.msg ?: "失败")
                        }

                        dismiss()
                        return@observe
                    }
                    //更新金币
                    val user = UserPreferences.userInfo
                    // Deducts the raw price string from the stored money as doubles, e.g. money
                    // "100" and price "30" becomes "70.0"; a missing value counts as 0.0.
                    user?.userinfo?.let { userinfo ->

                        userinfo.money = ((user.userinfo?.money?.toDouble()
                                ?: 0.0) - (mediaDetailEntry?.price?.toDouble() ?: 0.0)).toString()
                    }

                    UserPreferences.updateUserInfo(user)

                    AppToast.show(requireContext(), getString(R.string.str_success_buy))
                    val d = it.data
                    // Passes the video URL from the reply so the listener can play the bought
                    // episode.
                    videoBuyListener?.paySuccess(d?.data?.videourl)
                    dismiss()
                }
                is ResultState.Error -> {
                    // With no display message, a generic network error is shown; the sheet stays
                    // open so the user can try again.
                    if (it.error.displayMessage == null) {
                        AppToast.show(
                                requireContext(), getString(com.obvovan.base.R.string.network_error)
                        )
                    } else {
                        AppToast.show(
                                requireContext(), it.error.displayMessage.toString()
                        )
                    }
                }
                else -> {}
            }
        }
    }



    /**
     * Runs on the main thread because both branches touch views. Type 0 means the coin balance
     * changed, for example after a recharge; type 1 closes the sheet; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subjectGoodListener(subjectGoodEvent: SubjectGoodEvent) {
        if (subjectGoodEvent.type == 0)
            refreshBalance()
        else if (subjectGoodEvent.type ==1){
            dismiss()
        }
    }

    /**
     * Reads the balance again from UserPreferences, so it reflects whatever was last saved there,
     * and switches between the "buy" and "not enough coins" layouts.
     */
    private fun refreshBalance() {
        //刷新余额
        balance = NumberUtils.multiply(
               UserPreferences.userInfo?.userinfo?.money, "1"
        ).toInt()

        payBottomViewBinding?.title?.text = getString(R.string.my_wallet, balance.toString())
        Log.e("moneydetial","money:"+balance+"___price:"+price)
        //如果余额大于价格隐藏金币不足
        if (balance >= price) {
            payBottomViewBinding?.payOneText?.text = getString(R.string.to_buy_current)
            //隐藏金币不足布局
            payBottomViewBinding?.layoutGoldNotEnough?.visibility = View.GONE
            //显示金币足
            payBottomViewBinding?.layoutGoldEnough?.visibility = View.VISIBLE
        } else {
            payBottomViewBinding?.payOneText?.text = getString(R.string.gold_shortage)
            payBottomViewBinding?.layoutGoldNotEnough?.visibility = View.VISIBLE
            payBottomViewBinding?.layoutGoldEnough?.visibility = View.GONE
        }
    }

    private fun purchase() {
        // Stops before any request when there is no connection and shows a purchase error instead.
        if (!NetWorkUtils.isNetworkConnected(requireContext())) {
            AppToast.show(
                    requireContext(), requireContext().getString(com.obvovan.base.R.string.tobuy_error)
            )
            return
        }
        // If an id is null, Kotlin's toString gives the text "null", which is what gets sent.
        val pid = mediaDetailEntry?.pid.toString()
        val uid = UserPreferences.userInfo?.userinfo?.id.toString()
        val money = mediaDetailEntry?.price
        val title = mediaDetailEntry?.name
        val rprice = mediaDetailEntry?.price
        val vipprice = mediaDetailEntry?.vipprice
        val type = "1"
        val vid = mediaDetailEntry?.id.toString()
        // The reply arrives later through viewModel.chargeResLD, which is observed in
        // onViewCreated.
        viewModel.toBuy("2", pid, uid, money, title, "", rprice, vipprice, type, vid, "余额")

    }


    override fun show(manager: FragmentManager, tag: String?) {

        super.show(manager, tag)
    }



    override fun getTheme(): Int {
        // Gives the sheet a dialog style without a shadow.
        return com.obvovan.base.R.style.no_shadow_theme_dialog_black
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        /**
         * Tag that callers can pass to show.
         */
        const val tag = "PayBottomSheetFragment"
    }
}
