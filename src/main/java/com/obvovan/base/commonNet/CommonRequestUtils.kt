/*
 * Runs two server calls on background coroutines, each using a client chosen by RpcServerInit and
 * reporting through an optional callback. Both share one retry rule: an HTTP 403 on the primary
 * client triggers a single repeat with isPlanB set to true, and any failure on the backup client
 * goes straight to the callback. The login path also stores the returned user in UserPreferences
 * before the callback runs.
 */
package com.obvovan.base.commonNet

import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.billing.net.GoogleGoodsApi
import com.obvovan.base.config.AppConfig
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CommonRequestUtils {
    fun doOpenMsg(
        isPlanB: Boolean = false,
        block: ((Boolean) -> Unit)? = {},
    ) {
        // The client lookup and service creation run on the IO dispatcher; the response arrives
        // later through Retrofit's callback, not inside this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val appService =
                RpcServerInit.getClient(isPlanB).create(GoogleGoodsApi::class.java)
            // If no user is stored, userId is null and toString() sends the literal "null" as uid.
            val userId = UserPreferences.getUserInfo()?.userinfo?.id
            appService.doOpenMsg(uid = userId.toString())
                .enqueue(object : Callback<NetResponse<Any>> {
                    override fun onFailure(call: Call<NetResponse<Any>>?, t: Throwable) {
                        block?.invoke(false)
                    }

                    override fun onResponse(
                        call: Call<NetResponse<Any>?>,
                        response: Response<NetResponse<Any>?>
                    ) {
                        // A body code equal to "0" reports false; any other code, including a
                        // missing body or missing code, reports true.
                        if (response.isSuccessful) {
                            if (response.body()?.code?.equals("0") == true) {
                                block?.invoke(false)
                            } else {
                                block?.invoke(true)
                            }
                        } else {
                            // On 403 retry once through the backup client; other failures report false
                            if (response.code() == 403 && !isPlanB) doOpenMsg(true, block)
                            else block?.invoke(false)
                        }
                    }
                })
        }
    }


    /**
     * 设置用户信息
     *
     */
    fun getUserInfoData(
        isPlanB: Boolean = false,
        block: ((UserInfoEntity?) -> Unit)? = {}
    ) {
        CoroutineScope(Dispatchers.IO).launch {

            val params: MutableMap<String, Any> =
                HashMap()
            // The login request sends only the uuid from AppConfig as a query parameter.
            params["uuid"] = AppConfig.uuid

            val appService =
                RpcServerInit.getClient(isPlanB).create(GoogleGoodsApi::class.java)
            appService.doLogin(params).enqueue(
                object : Callback<NetResponse<UserInfoEntity>> {
                    override fun onFailure(call: Call<NetResponse<UserInfoEntity>>?, t: Throwable) {
                        block?.invoke(null)
                    }


                    override fun onResponse(
                        call:  Call<NetResponse<UserInfoEntity>>,
                        netResponse: Response<NetResponse<UserInfoEntity>?>
                    ) {
                        // On success the callback gets the body's data, which may be null;
                        // UserPreferences is updated only when data is present.
                        if (netResponse.isSuccessful) {
                            netResponse.body()?.data?.let {
                                UserPreferences.updateUserInfo(it)
                            }
                            block?.invoke(netResponse.body()?.data)
                        } else {
                            // On 403 retry once through the backup client
                            if (netResponse.code() == 403 && !isPlanB) getUserInfoData(true, block)
                            else
                                block?.invoke(null)
                        }
                    }
                })
        }
    }
}
