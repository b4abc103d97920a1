/*
 * Fetches episode details and recommendations for the player screen and hands them to the UI
 * through LiveData or a callback. Each request builds its API from
 * RpcServerInit.getClient(isPlanB) and runs through Retrofit's enqueue. When the first client
 * answers 403, the request is sent once more with isPlanB set to true. A successful detail
 * response is also stored in VideoPlayingProvider.mediaPlaying. preloadPlayData later reads that
 * list, through playIndex, to warm Glide's cache with the covers of the neighbouring episodes.
 */
package com.obvovan.detail.play

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.obvovan.base.base.OrderEntity
import com.obvovan.base.bean.MediaEntry
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.loading
import com.obvovan.base.rpc.paresException
import com.obvovan.detail.net.VideoPlayApi
import com.shortv.module_videodialog.bean.RecommendData
import com.shortv.module_videodialog.service.RecommendServerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoPlayViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Observers see a loading state, then either the loadSuccess value or the state built by
     * paresException.
     */
    var videoDetailRsLD = MutableLiveData<ResultState<MediaEntry>>()
    var notifyGoogle = MutableLiveData<ResultState<NetResponse<String>>>()
    var order = MutableLiveData<ResultState<NetResponse<OrderEntity>>>()
    /**
     * When false, loadVideoDetail skips the loading state, so the screen keeps its current content
     * while the request runs.
     */
    var mIsShowLoading = true


    fun loadRecommendData(isPlanB: Boolean = false, block: (List<RecommendData>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val recommendListServer: RecommendServerApi =
                    RpcServerInit.getClient(isPlanB).create(RecommendServerApi::class.java)
            recommendListServer.getRecommendData()?.enqueue(
                    object : Callback<NetResponse<*>> {
                        override fun onFailure(call: Call<NetResponse<*>>, t: Throwable) {
                            Log.e("netrespon", t.message + "")
                        }

                        override fun onResponse(
                                call: Call<NetResponse<*>>,
                                response: Response<NetResponse<*>>
                        ) {
                            // Only a successful response whose body and data are both non-null
                            // reaches block; the other outcomes, apart from the first 403, end
                            // here with nothing passed on.
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    it.data?.let {
                                        block.invoke(it as List<RecommendData>)
                                    }
                                }
                            } else {
                                // On a 403 from the first client, the request is sent once more
                                // through the client from getClient(true), with the same block, so
                                // the caller gets that second request's result.
                                if (response.code() == 403 && !isPlanB) {//重试
                                    loadRecommendData(true, block)
                                }
                            }
                        }

                    }
            )
        }
    }

    fun loadVideoDetail(videoDetailReq: VideoDetailReq, isPlanB: Boolean = false) {
        // Loading is posted only on the first attempt, so a 403 retry does not show the loading
        // state a second time.
        if (!isPlanB && mIsShowLoading) videoDetailRsLD.loading()
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(VideoPlayApi::class.java).getVideoInfo(
                    videoDetailReq.page,
                    videoDetailReq.vid,
                    videoDetailReq.token,
                    videoDetailReq.uid
            ).enqueue(object : Callback<MediaEntry> {
                override fun onFailure(call: Call<MediaEntry>, t: Throwable) {
                    videoDetailRsLD.paresException(t)
                }

                override fun onResponse(
                        call: Call<MediaEntry>,
                        response: Response<MediaEntry>
                ) {
                    if (response.isSuccessful) {
                        // A null body is still posted as success, but mediaPlaying is only
                        // replaced when the body is non-null, so the provider keeps the earlier
                        // media in that case.
                        var videoDetailModel = response.body()
                        videoDetailRsLD.loadSuccess(videoDetailModel)
                        videoDetailModel?.let {
                            VideoPlayingProvider.mediaPlaying = it
                        }
                    } else {
                        if (response.code() == 403 && !isPlanB) {//重试
                            // The retry posts its result to the same videoDetailRsLD, so observers
                            // see a single outcome per call.
                            loadVideoDetail(videoDetailReq, true)
                        } else {
                            // Other errors, and a 403 from the backup client, are reported with no
                            // throwable.
                            videoDetailRsLD.paresException(null)
                        }
                    }
                }

            }
            )
        }
    }

    /**
     * Warms the image cache with the covers of the pages next to the playing one, so they show at once when
     * scrolled to. Safe off the main thread.
     */
    fun preloadPlayData(fragment: VideoPlayFragment) {
        // Returns early when the fragment has no context, as happens when it is not attached; the
        // application context ties Glide to the app's lifecycle instead of the fragment's.
        val context = fragment.context?.applicationContext ?: return
        // With playIndex 3, items 2 and 4 are preloaded. At index 0 the -1 gives null and
        // mapNotNull drops it. With playIndex -1, only item 0 is preloaded.
        val index = VideoPlayingProvider.playIndex
        listOf(index - 1, index + 1).mapNotNull { VideoPlayingProvider.getPlayItemByIndex(it)?.img }
            .forEach { Glide.with(context).load(it).preload() }
    }
}
