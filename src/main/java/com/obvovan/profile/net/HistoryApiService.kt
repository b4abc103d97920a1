/*
 * Retrofit interface for a user's video history and record list: it fetches either one by limit
 * and optional uid, clears all history, and deletes chosen records. Each method adds two headers
 * whose defaults are computed when the caller omits them. isexamine is "1" when
 * HttpCheckUtils.checkB returns true for the application context, and "0" otherwise. isdeep is
 * copied from AppConfig.isDeep. In doDeleteFollow, ids is marked encoded, so Retrofit puts the
 * caller's string into the URL without escaping it.
 */
package com.obvovan.profile.net

import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import com.obvovan.profile.history.HistoryModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * 观看 或者浏览在这就间
 */
interface HistoryApiService {
    /**
     * Retrofit leaves a null query value out of the URL, so uid is only sent when the caller gives
     * one.
     */
    @GET("api/video/videolog")
    fun getHistory(
        @Query("limit") limit: Int,
        @Query("uid") uid: Int? = null,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<HistoryModel>?

    @GET("api/video/clearvideolog")
    fun doDeleteAll(
        @Query("uid") uid: Int? = null,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>?

    @GET("api/video/recordlist")
    fun getShowFollow(
        @Query("limit") limit: Int,
        @Query("uid") uid: Int? = null,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<HistoryModel>?

    @GET("api/user/delrecords")
    fun doDeleteFollow(
        @Query("token") token: String = "",
        @Query("uid") uid: Int? = null,
        @Query(value = "ids", encoded = true) ids: String = "",
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>?
}
