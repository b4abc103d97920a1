package com.obvovan.base.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One episode. pid is the series id, pays 1 marks a paid episode and iszj 2 a followed series;
 * source "duboku" marks a long video.
 */
data class MediaDetailEntry(
    var id: Int = 0,
    var pid: String = "0",
    var pays: Int = 0,
    var iszj: Int = 0,
    var price: String? = null,
    var vipprice: String? = null,
    var name: String? = null,
    var title: String? = null,
    var img: String? = null,
    /** The server sends it as "videourl", only once the episode is unlocked for the user. */
    @SerializedName("videourl") var url: String? = null,
    var source: String? = null,
    var sum: String? = null,
    @get:JvmName("getIsFirst") @set:JvmName("setIsFirst")
    var is_first: Int = 0
) : Serializable {
    fun is_first(): Int = is_first
}
