/*
 * Retrofit endpoints for the home screen: index configuration, the banner list for a user, and a
 * video record call. Every method sends the isexamine and isdeep headers. Their defaults are
 * evaluated on each call: isexamine is "1" when HttpCheckUtils.checkB returns true for the
 * application context and "0" otherwise, and isdeep is read from AppConfig.
 */
package com.obvovan.home.ui.main

import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import com.obvovan.home.ui.main.dto.BannerData
import com.obvovan.home.ui.main.dto.HomeConfigData

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HomeApiService {
    @GET("api/video/indexdata")
    fun getHomeConfigData(
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<HomeConfigData>?

    @GET("api/video/getbannerinfo")
    fun getHomeBannerData(
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<BannerData>>


    /**
     * Retrofit leaves out a query parameter whose value is null, so a null vid sends no vid at
     * all.
     */
    @GET("api/user/videorecord")
    fun getFollow(
        @Query("vid") vid: String?,
        @Query("mid") mid: String,
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>
}
