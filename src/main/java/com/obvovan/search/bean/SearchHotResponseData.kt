package com.obvovan.search.bean

import com.obvovan.base.dto.BaseVideoInfo

/** The body of api/video/hotsearch: the ranked hot list and the "everyone is searching" grid. */
data class SearchHotResponseData(
    val hot: List<BaseVideoInfo>?,
    val everyone: List<BaseVideoInfo>?
)
