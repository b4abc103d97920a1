package com.shortv.module_videodialog.bean

import java.io.Serializable

/** A recommended series (api/video/recommend); source "duboku" marks a long video. */
data class RecommendData(
    val id: Int = 0,
    val name: String? = null,
    val img: String? = null,
    val sum: String? = null,
    val source: String? = null,
    val story: String? = null,
    val type_name: String? = null
) : Serializable
