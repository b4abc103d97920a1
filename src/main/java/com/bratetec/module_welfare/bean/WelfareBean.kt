package com.bratetec.module_welfare.bean

/** The body of api/user/welfarecorelist (not wrapped in NetResponse). */
data class WelfareBean(
    var sign: Sign? = null,
    var daily: List<Daily>? = null,
)
