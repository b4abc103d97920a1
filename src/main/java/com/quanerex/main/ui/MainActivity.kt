/*
 * Hosts the app's four-tab main screen, where a TabLayout drives a ViewPager2 whose pages come
 * from ARouter routes. It also routes incoming pushes, app links and deferred Facebook app links
 * to video, recharge or VIP screens. It asks about notification permission and turns the back key
 * into a gold-coin dialog. The deepLinkHandled and fromDeepLink flags are shared between the
 * direct and deferred link paths. Whichever link path arrives first is the only one acted on.
 */
package com.quanerex.main.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.bean.CloseActivityEvent
import com.obvovan.base.bean.HomeTabIndex
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.global.Globals
import com.obvovan.base.router.Router
import com.obvovan.base.widget.NotifDialog
import com.obvovan.base.widget.dialog.CusDialogBuilder
import com.obvovan.base.widget.dialog.showNotifDialog
import com.obvovan.framework.log.Log
import com.obvovan.main.R
import com.obvovan.main.databinding.ActivityNewMainBinding
import com.obvovan.profile.profile.ui.ProfileFragment
import com.example.firebase.eventPoint.EventPointUtil
import com.example.firebase.eventPoint.FireBaseUtils
import com.facebook.applinks.AppLinkData
import com.facebook.bolts.AppLinks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseViewBindingActivity<ActivityNewMainBinding>(ActivityNewMainBinding::inflate) {

    /**
     * Indexed by tab position and paired with tabIconsSelected and tabTitles, so all three arrays
     * must keep the same order and length.
     */
    private val tabIconsUnselected = intArrayOf(
        R.mipmap.icon_home,
        R.mipmap.icon_search,
        R.mipmap.icon_welfare,
        R.mipmap.icon_profile
    )

    private val tabIconsSelected = intArrayOf(
        R.mipmap.icon_home_light,
        R.mipmap.icon_search_light,
        R.mipmap.icon_welfare_light,
        R.mipmap.icon_profile_light
    )

    private val tabTitles = arrayOf("首頁", "片庫", "福利 ", "我的")

    /**
     * Filled in initFragments, which must run before the adapter is built in onCreate.
     */
    private lateinit var fragments: ArrayList<Fragment>

    /**
     * Set by the first handleDeepLink call and never cleared, so each activity instance opens at
     * most one deep link.
     */
    private var deepLinkHandled = false
    private var fromDeepLink = false
    private var goldCoinDialog: Dialog? = null
    /**
     * Limits the notification dialog to once per activity instance, across both the startup check
     * and a denied permission result.
     */
    private var notificationDialogShown = false // 通知对话框是否已弹出

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this,false).apply {
            statusBarDarkFont(Globals.isDark)
            navigationBarColor(R.color.color_010914)
            transparentStatusBar()
            navigationBarDarkIcon(Globals.isDark)
            init()
        }

        // Registered here and unregistered in onDestroy, so setTabIndex receives HomeTabIndex
        // events for the whole life of the activity.
        EventBus.getDefault().register(this)

        initDeepLinks()

        // 检查通知权限
        checkNotificationPermission()

        EventPointUtil.enterMainPage()

        // 初始化 Fragments
        initFragments()

        // 设置 ViewPager
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = ViewPagerAdapter(this, fragments, tabTitles.toList())

        // The two false arguments turn off auto-refresh and smooth scrolling, so tab switches jump
        // straight to the page. Only DEFAULT_TAB_INDEX starts with the selected icon and colour.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false) { tab, position ->
            tab.customView = createTabView(this, position, position == DEFAULT_TAB_INDEX)
        }.attach()

        // The listener is added after attach. Tab state changes made while tabs are being created
        // therefore do not fire analytics.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabState(tab, true)
                when (tab?.position) {
                    0 -> EventPointUtil.enterMainPage()
                    2 -> EventPointUtil.toWelfare()
                    3 -> EventPointUtil.clickProfile()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabState(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // If this tab is already selected, select() reaches onTabReselected, which is empty, so no
        // second enterMainPage event is logged.
        binding.tabLayout.getTabAt(DEFAULT_TAB_INDEX)?.select()

        // 预加载所有 Fragment
        binding.viewPager.offscreenPageLimit = 4

        initData()

        // 处理 Intent
        intent?.let { handleIntent(it) }

        // Ties the billing client to this activity's lifecycle.
        lifecycle.addObserver(ApplicationContext.billingClientLifecycle)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, matching the single notification permission. An
            // empty array, which a cancelled request produces, counts as denied.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 权限被拒绝时显示提示框
                if (!notificationDialogShown) {
                    showNotificationDialog()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The base back behaviour is skipped here. The activity closes only through
        // onGoldCoinLeftClick.
        showGoldCoinDialog()
    }

    override fun onResume() {
        super.onResume()

        // This does nothing except consume the flag set by handleDeepLink.
        if (fromDeepLink) {
            fromDeepLink = false
            return
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setTabIndex(homeTabIndex: HomeTabIndex) {
        // An index outside 0..tabCount-1 makes getTabAt return null, so the event is ignored.
        binding.tabLayout.getTabAt(homeTabIndex.index)?.select()
    }

    private fun initFragments() {
        // Each route resolves to a fragment or null. A null route is left out of the list, so
        // fewer than four pages are possible. Only the profile slot falls back to a directly built
        // ProfileFragment.
        val homeFragment = ARouter.getInstance().build("/home/main").navigation() as Fragment?
        val searchFragment = ARouter.getInstance().build("/search/main").navigation() as Fragment?
        val welfareFragment = ARouter.getInstance().build("/welfareInfo/welfareInfoFragment").navigation() as Fragment?
        val profileFragment = ARouter.getInstance().build("/user/me").navigation() as Fragment?

        fragments = ArrayList<Fragment>().apply {
            homeFragment?.let { add(it) }
            searchFragment?.let { add(it) }
            welfareFragment?.let { add(it) }
            profileFragment?.let { add(it) } ?: add(ProfileFragment())
        }
    }

    // 显示通知权限提示对话框
    private fun showNotificationDialog() {
        notificationDialogShown = true // 设置标志位为已弹出
        showNotifDialog(this)  // 显示通知权限对话框
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        private const val PERMISSION_REQUEST_CODE = NotifDialog.REQUEST_CODE_NOTIFICATION
    }

    private fun handleIntent(intent: Intent) {
        // Logs every extra before routing, using the debug tag homeExtras.
        intent.extras?.let { extras ->
            for (key in extras.keySet()) {
                Log.d("homeExtras", "Key: $key Value: ${intent.extras?.get(key)}")
            }
        }

        var targetActivity: String? = intent.extras?.getString("targetActivity")
        // When the intent carries no target, the value stored by FireBaseUtils is used instead. It
        // is then cleared, so the same notification is routed only once.
        if (targetActivity.isNullOrEmpty()){
            val instance = FireBaseUtils.getInstance()
            if (instance.mFirebaseReceptionNotificationValue.isNotEmpty()){
                targetActivity = instance.mFirebaseReceptionNotificationValue
                instance.mFirebaseReceptionNotificationValue = ""
            }
        }
        if (!targetActivity.isNullOrEmpty()) {
            when {
                // This branch is checked before the exact matches, so any target containing
                // videoPlay lands here. For example, "videoPlay:long:123" splits into three parts
                // and opens video 123 as a long video. A target with fewer than three parts is
                // ignored.
                targetActivity.contains("videoPlay") -> {
                    val split = targetActivity.split(":")
                    if (split.size > 2) {
                        ARouter.getInstance().build("/detail/video_play_activity")
                            .withInt("player_video_id", split[2].toInt())
                            .withString("player_video_img", "")
                            .withBoolean("is_long_video", split[1] == "long")
                            .navigation(this)
                    }
                }
                targetActivity == "recharge" -> Router.toRecharge()
                targetActivity == "vipOpen" -> Router.toOpenVip()
            }
        }
    }

    /**
     * Restyles an existing custom tab view the same way createTabView first builds it.
     */
    private fun updateTabState(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.let {
            val position = it.position
            val iconRes = if (isSelected) tabIconsSelected[position] else tabIconsUnselected[position]
            it.customView?.findViewById<View>(R.id.tabIcon)?.setBackgroundResource(iconRes)
            it.customView?.findViewById<TextView>(R.id.tabDes)?.setTextColor(
                getColor(if (isSelected) R.color.white else R.color.white99)
            )
        }
    }

    // 检查是否有通知权限
    private fun checkNotificationPermission() {
        // A missing permission shows the dialog directly. The dialog is not triggered by a request
        // result here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，显示提示框
            showNotificationDialog()
        }
    }
    private fun handleDeepLink(url: String, isDeferred: Boolean) {
        // A direct link and a deferred link can both arrive. Only the one that reaches this point
        // first is used.
        if (deepLinkHandled) return
        deepLinkHandled = true
        fromDeepLink = true
        com.obvovan.base.config.AppConfig.isDeep = "1"
        val linkUri = Uri.parse(url)
        // For example, "...?videoid=42&type=long" opens video 42 as a long video. A missing or
        // non-numeric videoid opens nothing, but the link still counts as handled.
        val videoId = linkUri.getQueryParameter("videoid").orEmpty()
        val type = linkUri.getQueryParameter("type").orEmpty()
        if (videoId.isNotEmpty() && videoId.toIntOrNull() != null){
            // video_frome_deep is 1 for a deferred link and 2 for a link read from the launching
            // intent.
            ARouter.getInstance().build("/detail/video_play_activity")
                .withInt("player_video_id", videoId.toInt())
                .withBoolean("is_long_video", type == "long")
                .withInt("video_frome_deep", if (isDeferred) 1 else 2)
                .navigation(this)
        }
    }

    private fun createTabView(context: Context, position: Int, isSelected: Boolean): View {
        // The view is inflated without a parent, so root layout params from the XML are not
        // applied; TabLayout supplies its own.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab_item, null)
        val iconRes = if (isSelected) tabIconsSelected[position] else tabIconsUnselected[position]
        view.findViewById<View>(R.id.tabIcon).setBackgroundResource(iconRes)
        view.findViewById<TextView>(R.id.tabDes).apply {
            setTextColor(getColor(if (isSelected) R.color.white else R.color.white99))
            text = tabTitles[position]
        }
        return view
    }

    private fun initDeepLinks() {
        // The deferred result arrives later through the callback. The direct link below is handled
        // immediately, so it normally wins the deepLinkHandled race.
        AppLinkData.fetchDeferredAppLinkData(application) { appLinkData ->
            handleDeferredAppLink(appLinkData)
        }
        // 在 onCreate 方法中检查 Intent 是否包含深度链接数据。
        AppLinks.getAppLinkData(intent)?.let {
            val deepLinkUrl = it.getString("target_url","")
            com.obvovan.base.config.AppConfig.targetUrl = deepLinkUrl
            Log.e("appLink:getAppLinkData",deepLinkUrl)
            handleDeepLink(deepLinkUrl,false)// 处理提取到的链接
        }
    }

    private fun handleDeferredAppLink(appLinkData: AppLinkData?) {
        appLinkData?.targetUri?.let { uri ->
            CoroutineScope(Dispatchers.Main).launch {
                com.obvovan.base.config.AppConfig.targetUrl = uri.toString()
                Log.e("appLink:fetchDeferredAppLinkData",uri.toString())
                handleDeepLink(uri.toString(),true)
            }
        }
    }

    private fun showGoldCoinDialog() {
        // The dialog is built once on the first back press and reused afterwards.
        if (goldCoinDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.dg_layout_gold_coin_get,null)
            view.findViewById<View>(R.id.tv_gold_coin_left).setOnClickListener { onGoldCoinLeftClick(it) }
            view.findViewById<View>(R.id.tv_gold_coin_right).setOnClickListener{ onGoldCoinRightClick(it) }
            view.findViewById<View>(R.id.llContent).setOnClickListener { onGoldCoinContentClick(it) }
            goldCoinDialog = CusDialogBuilder(this)
                .setLayoutView(view)
                .create()
        }
        goldCoinDialog?.show()
    }

    fun initData() {
        ARouter.getInstance().inject(this)
    }

    fun onGoldCoinLeftClick(view: View) {
        // Posts CloseActivityEvent(false) before finishing, so subscribers react as the main
        // screen exits.
        EventBus.getDefault().post(CloseActivityEvent(false))
        goldCoinDialog?.dismiss()
        super.onBackPressed()
    }

    fun onGoldCoinRightClick(view: View) {
        // Index 2 is the third tab in tabTitles. This dismisses the exit prompt and switches pages
        // instead of leaving.
        binding.tabLayout.getTabAt(2)?.select()
        goldCoinDialog?.dismiss()
    }

    fun onGoldCoinContentClick(view: View) {
        // Behaves the same as onGoldCoinRightClick, so a tap on the dialog body also leads to tab
        // 2.
        binding.tabLayout.getTabAt(2)?.select()
        goldCoinDialog?.dismiss()
    }
}
