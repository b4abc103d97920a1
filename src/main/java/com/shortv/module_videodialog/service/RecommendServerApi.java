package com.shortv.module_videodialog.service;

import com.obvovan.base.net.NetResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RecommendServerApi {
    /**
     * Up to six series for the user of the uuid header; data is a list of RecommendData rows. NetResponse is raw
     * because Retrofit refuses a wildcard (Kotlin's NetResponse<*>) in a return type; Kotlin still sees NetResponse<*>.
     */
    @SuppressWarnings("rawtypes")
    @GET("api/video/recommend")
    Call<NetResponse> getRecommendData();
}
