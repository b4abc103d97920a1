package com.obvovan.search.service

import com.obvovan.search.bean.SearchHotResponseData
import com.obvovan.search.dto.SearchResponseData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The catalogue search and the hot lists. type, category and year 0 mean "all"; rank 4 orders by
 * most watched, anything else by newest.
 */
interface SearchServerApi {
    @GET("api/video/search")
    fun getSearchPageData(
        @Query("limit") limit: Int,
        @Query("keyword") keyWord: String,
        @Query("skeyword") sKeyWord: String,
        @Query("tkeyword") tKeyWord: String,
        @Query("offset") offset: Int,
        @Query("type") typeId: Int?,
        @Query("rank") rankType: Int?,
        @Query("category") category: String?,
        @Query("year") time: String?
    ): Call<SearchResponseData>

    @GET("api/video/hotsearch")
    fun getSearchHotData(): Call<SearchHotResponseData>?
}
