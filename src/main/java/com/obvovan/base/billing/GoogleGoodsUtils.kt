package com.obvovan.base.billing

import android.os.Handler
import android.os.Looper
import com.obvovan.base.billing.net.GoogleGoodsApi
import com.obvovan.base.rpc.RpcServerInit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GoogleGoodsUtils {
    /** Loads the goods and hands them to block on the main thread; a failed load calls nothing. */
    fun getGoogleGoodsList(block: (GooGoodsData) -> Unit) {
        RpcServerInit.getClient(false).create(GoogleGoodsApi::class.java).getGoogleGoods()
            ?.enqueue(object : Callback<GooGoodsData> {
                override fun onResponse(call: Call<GooGoodsData>, response: Response<GooGoodsData>) {
                    response.body()?.let { Handler(Looper.getMainLooper()).post { block(it) } }
                }

                override fun onFailure(call: Call<GooGoodsData>, t: Throwable) {
                }
            })
    }
}
