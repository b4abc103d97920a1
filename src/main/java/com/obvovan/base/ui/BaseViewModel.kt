package com.obvovan.base.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.loading
import com.obvovan.base.rpc.paresException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads one kind of data through getNetworkCall and posts each finished load to loadResult, with
 * whether it replaces (first page) or extends what is shown.
 */
abstract class BaseViewModel<D>(application: Application) :
    me.goldze.mvvmhabit.base.BaseViewModel(application) {

    val loadResult = MutableLiveData<ResultState<Pair<D?, Boolean>>>()

    abstract fun getNetworkCall(isPlanB: Boolean): Call<D>?

    /** A forced load starts again from the first page, so its result replaces the list. */
    @JvmOverloads
    fun loadData(isLoadFirst: Boolean = false, isForceNetLoad: Boolean = false) {
        load(isLoadFirst || isForceNetLoad, false)
    }

    private fun load(isLoadFirst: Boolean, isPlanB: Boolean) {
        if (!isPlanB && showLoading.value == true) loadResult.loading()
        getNetworkCall(isPlanB)?.enqueue(object : Callback<D> {
            override fun onResponse(call: Call<D>, response: Response<D>) {
                when {
                    response.isSuccessful -> loadResult.loadSuccess(Pair(response.body(), isLoadFirst))
                    // Forbidden: try once more through the backup server.
                    response.code() == 403 && !isPlanB -> load(isLoadFirst, true)
                    else -> loadResult.paresException(null)
                }
            }

            override fun onFailure(call: Call<D>, t: Throwable) {
                loadResult.paresException(t)
            }
        })
    }
}
