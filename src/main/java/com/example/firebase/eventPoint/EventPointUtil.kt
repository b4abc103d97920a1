/*
 * Sends analytics events for user actions from one object that holds no state. Each method names a
 * fixed event and passes a freshly built Bundle to FireBaseUtils.fireBaseEvent. Some methods also
 * send the same name with an empty HashMap to AppsFlyerUtils.appsFlyerEvent. The start, purchase,
 * cart and publish methods log an extra event through the nullable mAppEventsLogger. Every call
 * fetches the helpers through getInstance() at that moment, and only inAppPurchase calls
 * AppsFlyerLib directly, with a revenue map and a listener that logs the outcome.
 */
package com.example.firebase.eventPoint

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener

/**
 * As a Kotlin object this has a single instance, so callers use EventPointUtil.method() without
 * constructing anything.
 */
object EventPointUtil {

    /**
     * 进入首页
     */
    fun enterMainPage() {
        FireBaseUtils.getInstance().fireBaseEvent("home_page", Bundle().apply {
            putString("","")
        })
        // AppsFlyer receives only the event name, because the empty map carries none of the
        // Bundle's contents.
        AppsFlyerUtils.getInstance().appsFlyerEvent("home_page", HashMap())
    }

    /**
     * 立即订阅按钮点击次数
     */
    fun clickSubscribe() {
        FireBaseUtils.getInstance().fireBaseEvent("click_subscribe", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 去充值按钮点击次数
     */
    fun clickRecharge() {
        FireBaseUtils.getInstance().fireBaseEvent("click_recharge", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 充值成功次数
     */
    fun rechargePay() {
        FireBaseUtils.getInstance().fireBaseEvent("recharge_success", Bundle().apply {
            putString("","")
        })
        AppsFlyerUtils.getInstance().appsFlyerEvent("recharge_success", HashMap())
    }

    /**
     * 订阅成功次数
     */
    fun subscribePay() {
        FireBaseUtils.getInstance().fireBaseEvent("subscribe_success", Bundle().apply {
            putString("","")
        })
        AppsFlyerUtils.getInstance().appsFlyerEvent("subscribe_success", HashMap())
    }

    /**
     * 视频播放次数
     */
    fun playVideos() {
        FireBaseUtils.getInstance().fireBaseEvent("play_videos", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 视频播放失败次数
     */
    fun failedPlayVideos(error:String) {
        // The event name starts with a capital F, unlike the others, and is sent as written. The
        // error text reaches Firebase as "error", but the AppsFlyer call below gets an empty map
        // and never sees it.
        FireBaseUtils.getInstance().fireBaseEvent("Failed_play_videos", Bundle().apply {
            putString("error",error)
        })
        AppsFlyerUtils.getInstance().appsFlyerEvent("Failed_play_videos", HashMap())
    }

    /**
     * 开启应用成功次数
     */
    fun startApp() {
        FireBaseUtils.getInstance().fireBaseEvent("start_app", Bundle().apply {
            putString("","")
        })
        // Because of ?., this second event is dropped without error when mAppEventsLogger is null,
        // while the Firebase and AppsFlyer calls still run.
        FireBaseUtils.getInstance().mAppEventsLogger?.logEvent(
            "fb_mobile_activate_app",
            Bundle().apply {
                putString(
                    "fb_mobile_launch_source",
                    ""
                )
            })
        AppsFlyerUtils.getInstance().appsFlyerEvent("start_app", HashMap())
    }

    /**
     * 点击激励广告入口
     */
    fun clickRewardAds(){
        FireBaseUtils.getInstance().fireBaseEvent("click_reward_ads", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 查看激励广告
     */
    fun viewRewardAds(){
        FireBaseUtils.getInstance().fireBaseEvent("view_reward_ads", Bundle().apply {
            putString("","")
        })
        AppsFlyerUtils.getInstance().appsFlyerEvent("view_reward_ads", HashMap())
    }

    /**
     * 展示欢迎页
     */
    fun viewSplashAds(){
        FireBaseUtils.getInstance().fireBaseEvent("view_splash_ads", Bundle().apply {
            putString("","")
        })
        AppsFlyerUtils.getInstance().appsFlyerEvent("view_splash_ads", HashMap())
    }

    /**
     * 查看观看记录
     */
    fun clickWatchHistory(){
        FireBaseUtils.getInstance().fireBaseEvent("view_records", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 查看我的追剧
     */
    fun clickMyTrack(){
        FireBaseUtils.getInstance().fireBaseEvent("my_tracking", Bundle().apply {
            putString("","")
        })
    }


    /**
     * 返回弹框弹出统计
     */
    fun playBackDialog(){
        FireBaseUtils.getInstance().fireBaseEvent("back_popup_show", Bundle().apply {
            putString("","")
        })
    }

    /**
     * Shares the back_popup_ prefix with playBackDialog and playBackDialogPlay, and the three send
     * the same bundle shape, differing only in event name.
     */
    fun playBackDialogTrack(){
        FireBaseUtils.getInstance().fireBaseEvent("back_popup_tracking", Bundle().apply {
            putString("","")
        })
    }

    fun playBackDialogPlay(){
        FireBaseUtils.getInstance().fireBaseEvent("back_popup_play", Bundle().apply {
            putString("","")
        })
    }

    fun clickProfile(){
        FireBaseUtils.getInstance().fireBaseEvent("click_mine", Bundle().apply {
            putString("","")
        })
    }

    /**
     * The amount is passed on as the caller's string, unparsed, under subscribe_money; payRecharge
     * below does the same under recharge_money.
     */
    fun paySubscribe(money:String){
        FireBaseUtils.getInstance().fireBaseEvent("click_pay_subscribe", Bundle().apply {
            putString("subscribe_money",money)
        })
    }

    fun payRecharge(money:String){
        FireBaseUtils.getInstance().fireBaseEvent("click_pay_recharge", Bundle().apply {
            putString("recharge_money",money)
        })
    }

    /**
     * 购买成功
     */
    fun inAppPurchase(ctx: Context?, valueToSum: Double, product: String, productId: String) {
        // Three sends happen in order: Firebase first, then the logger event with the amount, then
        // AppsFlyer only when ctx is not null.
        FireBaseUtils.getInstance().fireBaseEvent("in_app_purchase", Bundle().apply {
            putString("", "")
        })
        // The currency is always the literal USD, so valueToSum must already be in that unit for
        // summed purchase values to agree across the logger and AppsFlyer.
        FireBaseUtils.getInstance().mAppEventsLogger?.logEvent(
            "fb_mobile_purchase",
            valueToSum,
            Bundle().apply {
                putString("fb_currency", "USD")
                putString("fb_content_type", product)
                // The content field is a JSON array built by string templating, with quantity
                // always 1. For example, productId vip_week gives [{"id": "vip_week", "quantity":
                // 1}].
                putString(
                    "fb_content",
                    "[{\"id\": \"${productId}\", \"quantity\": 1}]"
                )
            })

        // The AppsFlyer map repeats the same product, currency and amount under af_ keys, with the
        // Double amount stored as af_revenue.
        val eventValueMap = HashMap<String, Any>()
        eventValueMap["af_content_id"] = productId
        eventValueMap["af_currency"] = "USD"
        eventValueMap["af_content_type"] = product
        eventValueMap["af_revenue"] = valueToSum
        // With a null ctx, the purchase is missing only from AppsFlyer, and nothing records that
        // it was skipped.
        if (ctx != null) {
            AppsFlyerLib.getInstance().logEvent(
                ctx,
                "af_purchase",
                eventValueMap,
                object : AppsFlyerRequestListener {
                    override fun onSuccess() {
                        Log.e("AppsFlyer", "af_purchase")
                    }

                    // On failure the listener receives a numeric code and a message, printed as p0
                    // and p1, and the event is not sent again.
                    override fun onError(p0: Int, p1: String) {
                        Log.e("AppsFlyer", "p0:${p0}----p1:${p1}")
                    }
                })
        }
    }

    /**
     * 查看 Help feedback 埋点
     */
    fun clickHelpFeedback(){
        FireBaseUtils.getInstance().fireBaseEvent("help_feedback", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 点击分享 Share to Friends
     */
    fun clickShareFriend(){
        FireBaseUtils.getInstance().fireBaseEvent("share_friends", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 点击深链跳转 Deeplink
     */
    fun watchDeepLink(deepId:String,type:String,isDeferred:Boolean = false){
        // Both branches send the same two parameters. Only the event name tells a delayed deep
        // link (isDeferred true) from a direct one, and callers that leave out the flag get
        // play_deeplink.
        if (isDeferred){
            FireBaseUtils.getInstance().fireBaseEvent("play_delaydeeplink", Bundle().apply {
                putString("type",type)
                putString("deepId",deepId)
            })
        }else{
            FireBaseUtils.getInstance().fireBaseEvent("play_deeplink", Bundle().apply {
                putString("type",type)
                putString("deepId",deepId)
            })
        }

    }

    /**
     * 展示福利
     */
    fun toWelfare(){
        FireBaseUtils.getInstance().fireBaseEvent("welfare_show", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 点击清除缓存
     */
    fun clickClearCache(){
        FireBaseUtils.getInstance().fireBaseEvent("clear_cache", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 搜索跳转去播放
     */
    fun paySearchjump(name:String){
        // The search text passes through unchanged as search_jump_content.
        FireBaseUtils.getInstance().fireBaseEvent("search_jump", Bundle().apply {
            putString("search_jump_content",name)
        })
    }

    /**
     * 点击搜索按钮
     */
    fun clickSearch(){
        FireBaseUtils.getInstance().fireBaseEvent("click_search", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 点击跳转ReelShort按钮
     */
    fun clickReelshort(){
        FireBaseUtils.getInstance().fireBaseEvent("click_reelshort", Bundle().apply {
            putString("","")
        })
    }

    /**
     * 加入购物车
     */
    fun addToCart(valueToSum: Double) {
        FireBaseUtils.getInstance().fireBaseEvent("add_to_cart", Bundle().apply {
            putString("", "")
        })
        // Unlike inAppPurchase, this amount is logged with no currency or product fields.
        FireBaseUtils.getInstance().mAppEventsLogger?.logEvent(
            "fb_mobile_add_to_cart",
            valueToSum,
            Bundle().apply {
                // The only parameter is the current epoch time in milliseconds, turned into a
                // string, so each add-to-cart entry carries its send time.
                putString("sysTime", System.currentTimeMillis().toString())
            })
        AppsFlyerUtils.getInstance().appsFlyerEvent("add_to_cart",HashMap())
    }

    fun published(){
        // Logs a bare event name with no amount or parameters, and sends nothing to Firebase or
        // AppsFlyer.
        FireBaseUtils.getInstance().mAppEventsLogger?.logEvent(
            "fb_auto_published"
        )
    }

}
