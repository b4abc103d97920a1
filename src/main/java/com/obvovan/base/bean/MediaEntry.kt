package com.obvovan.base.bean

import java.io.Serializable

/** A series with its episodes, as api/video/videoinfo returns it (not wrapped in NetResponse). */
data class MediaEntry(
    var code: Int? = null,
    var data: ArrayList<MediaDetailEntry>? = null,
    var everywitch: List<MediaDetailEntry>? = null,
    var videodata: VideoData? = null
) : Serializable {
    data class VideoData(
        var id: Int = 0,
        var name: String? = null,
        var yearq: String? = null,
        var category: String? = null,
        var yyid: String? = null,
        var dyid: String? = null,
        var story: String? = null,
        var img: String? = null
    ) : Serializable
}
