package com.obvovan.search.dto

/** One tab of a filter strip. */
class SearchCategoryInfo {
    var id: Int? = null
    var name: String? = null
}
