/*
 * Holds the search keyword, its converted forms, a row offset and several filters, and builds the
 * paged search request from all of them in getNetworkCall. Each filter method resets the offset to
 * 0, shows loading and reloads with a forced network load. search replaces the keywords only when
 * it is given one. Hot searches are fetched separately and posted to
 * searchHotDataLiveResponseData, with one retry on the alternate client after a 403.
 */
package com.obvovan.search.ui.main

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.ui.BaseViewModel
import com.obvovan.framework.log.Log
import com.obvovan.search.bean.SearchHotResponseData
import com.obvovan.search.dto.SearchResponseData
import com.obvovan.search.service.SearchServerApi
import com.hankcs.hanlp.HanLP
import com.hankcs.hanlp.utility.TextUtility

import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchListViewModel(application: Application) :
    BaseViewModel<SearchResponseData>(application) {
    private val TAG = "SearchViewModel"
    /**
     * These defaults go out with every request until refine, refineCategory, refineTime or
     * mostRank changes them.
     */
    private var typeId: Int? = 0
    private var category: String? = "0"
    private var time: String? = "0"
    private var rankType: Int? = 4
    /**
     * Page size, sent as the limit on every request.
     */
    val limitSize = 30
    private var keyWord: String = ""
    /**
     * Filled by search from toSimplifiedAndTraditional. tKeyWord stays empty for input that is not
     * all Chinese.
     */
    var sKeyWord: String = ""
    var tKeyWord: String = ""
    /**
     * Row offset into the results. Every filter change resets it to 0, and advanceOffset advances it.
     */
    var offset: Int = 0
    internal val searchDataLiveResponseData = MutableLiveData<SearchResponseData>()
    internal val searchHotDataLiveResponseData = MutableLiveData<SearchHotResponseData>()
    val emojiPattern = Pattern.compile(
        "[\\uD83C-\\uDBFF\\uDC00-\\uDFFF" + "\\uD83D-\\uDC00-\\uDDFF\\uD83D-\\uDE00-\\uDFFF" +
                "\\uD83E-\\uDC00-\\uDDFF\\uD83E-\\uDE00-\\uDFFF" + "\\uD83F-\\uDC00-\\uDDFF\\uD83F-\\uDE00-\\uDFFF" + "]+"
    )

    /**
     * Returns (simplified, traditional). Null gives two empty strings.
     * All-Chinese input is trimmed and converted both ways. Any other input is returned untrimmed,
     * with an empty traditional form.
     */
    fun toSimplifiedAndTraditional(input: String?): Pair<String, String> {
        return if (input == null) {
            Pair("", "")
        } else {
            val keyWord = input.trim()
            // Mixed input, such as Chinese with digits, is not converted.
            if (TextUtility.isAllChinese(keyWord)) {
                val tChinese: String = HanLP.convertToTraditionalChinese(keyWord)
                val sChinese: String = HanLP.convertToSimplifiedChinese(keyWord)
                Log.i(TAG, "Covert $keyWord to traditional $tChinese and to simplified $sChinese")
                Pair(sChinese, tChinese)
            } else {
                Pair(input, "")
            }
        }
    }

    private fun setKeyWord(value: String) {
        this.keyWord = value
    }

    private fun setTypeId(value: Int?) {
        this.typeId = value
    }

    override fun getNetworkCall(isPlanB: Boolean): Call<SearchResponseData>? {
        // isPlanB picks which client RpcServerInit returns, and with it which server is asked.
        val service = RpcServerInit.getClient(isPlanB).create(SearchServerApi::class.java)
        return service.getSearchPageData(
            limitSize,
            keyWord,
            sKeyWord,
            tKeyWord,
            offset,
            typeId,
            rankType,
            category,
            time
        )
    }

    fun getSearchHot(isPlanB: Boolean = false) {
        val service = RpcServerInit.getClient(isPlanB).create(SearchServerApi::class.java)
        val call = service.getSearchHotData()
        call?.enqueue(object : Callback<SearchHotResponseData> {
            override fun onResponse(
                call: Call<SearchHotResponseData>,
                response: Response<SearchHotResponseData>
            ) {
                if (response.isSuccessful) {
                    searchHotDataLiveResponseData.value = response.body()
                } else if (response.code() == 403 && !isPlanB) {
                    getSearchHot(true)
                }
            }

            override fun onFailure(call: Call<SearchHotResponseData>, t: Throwable) {
                Log.e(TAG, "getSearchHot error$t")
            }
        })
    }

    /**
     * Selects the rank type sent as rank, then reloads from the first page, bypassing any cached
     * data.
     */
    fun mostRank(mostRankType: Int) {
        offset = 0
        setShowLoading(true)
        this.rankType = mostRankType
        loadData(isForceNetLoad = true)
    }

    fun refine(typeId: Int) {
        offset = 0
        setShowLoading(true)
        setTypeId(typeId)
        loadData(isForceNetLoad = true)
    }

    fun refineCategory(category: String) {
        offset = 0
        setShowLoading(true)
        this.category = category
        loadData(isForceNetLoad = true)
    }

    fun refineTime(time: String) {
        offset = 0
        setShowLoading(true)
        this.time = time
        loadData(isForceNetLoad = true)
    }

    /**
     * A null keyword keeps the previous keywords and filters, so this can load the next page after
     * advanceOffset. A new keyword starts again from the first page.
     */
    fun search(pKeyWord: String? = null){
        pKeyWord?.let {
            offset = 0
            val keys = toSimplifiedAndTraditional(pKeyWord)
            this.sKeyWord = keys.first
            this.tKeyWord = keys.second
            // keyWord keeps the raw input untrimmed, while sKeyWord and tKeyWord hold the
            // converted forms.
            setKeyWord(pKeyWord)
        }
        // Unlike the filter methods, this does not force a network load.
        loadData()
    }

    fun clearData() {
        // The rows are cleared in place and no new value is set, so observers are not told about
        // the change.
        searchDataLiveResponseData.value?.rows?.clear()
    }

    /**
     * Example: after a first page of 30 rows, advanceOffset(30) sets offset to 30, and search()
     * with no keyword then requests rows from 30 onward.
     */
    fun advanceOffset(count: Int) {
        offset += count
    }
}
