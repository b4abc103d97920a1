package com.obvovan.search.dto

import com.obvovan.base.dto.BaseVideoInfo

/** One page of api/video/search: the rows, the total number of matches and the filter strips. */
data class SearchResponseData(
    val rows: ArrayList<BaseVideoInfo>?,
    val total: Int,
    val typedata: SearchTypeData?
)

/** Each strip starts with id 0, "all". */
data class SearchTypeData(
    val type: MutableList<SearchCategoryInfo>?,
    val category: MutableList<SearchCategoryInfo>?,
    val year: MutableList<SearchCategoryInfo>?
)
