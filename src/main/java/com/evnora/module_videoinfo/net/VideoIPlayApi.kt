/*
 * Declares the Retrofit calls for this module: a purchase check, a video-record request and paged
 * video info. Each call sends its identifiers and token as query parameters. It also adds
 * isexamine and isdeep headers, whose defaults are computed when the caller leaves them out, so
 * callers normally pass only the query values.
 */
package com.evnora.module_videoinfo.net

import com.obvovan.base.bean.MediaEntry
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface VideoIPlayApi {
    @GET("api/pay/checkvideo")
    fun doCheckCanBuy(@Query("pid")vid: String?,@Query("smid")smid: String?, @Query("uid")uid: String?,@Query("token")token: String,
                      @Header("isexamine")isexamine: String = if(HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
                      @Header("isdeep")isdeep: String = AppConfig.isDeep): Call<NetResponse<Any>>

    @GET("api/user/videorecord")
    fun getFollow(@Query("vid")vid: String?, @Query("mid")mid: String, @Query("uid")uid: String,@Query("token")token: String,
                      @Header("isexamine")isexamine: String = if(HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
                      @Header("isdeep")isdeep: String = AppConfig.isDeep): Call<NetResponse<Any>>
    // 获取视频信息
    @GET("api/video/videoinfo")
    fun getVideoInfo(@Query("page") page: Int, @Query("vid") vid: String, @Query("token") token: String,@Query("uid") uid: String,
                    @Header("isexamine")isexamine: String = if(HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
                     @Header("isdeep")isdeep: String = AppConfig.isDeep): Call<MediaEntry>

}
