/*
 * Declares the Retrofit GET endpoints for exchanging gold, running a lottery and fetching welfare
 * info, each keyed by a uid query. Every method also sends isexamine and isdeep headers whose
 * defaults are computed per call from HttpCheckUtils.checkB and AppConfig.isDeep, so callers
 * usually pass only query values. Each returns an unexecuted Call; only getWelfareInfo skips the
 * NetResponse wrapper.
 */
package com.bratetec.module_welfare.net

import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.HttpCheckUtils
import com.bratetec.module_welfare.bean.ChangeGoldBean
import com.bratetec.module_welfare.bean.LotteryBean
import com.bratetec.module_welfare.bean.WelfareBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Boolean flags travel as the strings "1" or "0"; for example, a VIP user per UserPreferences
 * yields subscribe=1 in getWelfareInfo.
 */
interface WelfareApi {

    //兑换金币
    @GET("api/user/goldchange")
    fun doChangeGold(
        @Query("id") goodId: Int?,
        @Query("type") goodType: Int,
        @Query("uid") uid: String,
        @Header("isexamine") isExamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isDeep: String = AppConfig.isDeep
    ):Call<NetResponse<ChangeGoldBean>>

    //抽奖
    @GET("api/user/lottery")
    fun doLottery(
        @Query("uid") uid: String,
        @Header("isexamine") isExamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isDeep: String = AppConfig.isDeep
    ):Call<NetResponse<LotteryBean>>

    //获取福利信息
    @GET("api/user/welfarecorelist")
    fun getWelfareInfo(
        @Query("uid") uid: String,
        @Query("subscribe") isSubscribe: String = if (UserPreferences.getUserIsVip()) "1" else "0",
        @Header("isexamine") isExamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isDeep: String = AppConfig.isDeep
    ): Call<WelfareBean>
}
