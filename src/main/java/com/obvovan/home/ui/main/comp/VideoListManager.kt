/*
 * Hands out a list in six-item chunks and keeps an offset that wraps around to the start.
 */
package com.obvovan.home.ui.main.comp

import com.obvovan.base.dto.BaseVideoInfo

class VideoListManager {
    // 分页的大小，即每次获取的数量
    private var chunkSize = 6

    // 当前的偏移量
    private var offset = 0

    // 完整的视频列表
    internal var videoList: List<BaseVideoInfo>? = null

    // 获取下一块数据
    fun getNextChunk(): List<BaseVideoInfo>? {
        // 如果videoList为空，则返回null
        if (videoList.isNullOrEmpty()) return null

        val endIndex = (offset + chunkSize) % videoList!!.size // 获取结束索引

        // With ten videos, the first call returns items 0 to 5 and sets offset to 6; the next call
        // gets endIndex 2, so it joins items 6 to 9 with items 0 and 1.
        val nextChunk = if (endIndex > offset) {
            videoList!!.subList(offset, endIndex)
        } else {
            // 当结束索引不大于起始偏移量时，表示需要从头开始继续读
            videoList!!.subList(offset, videoList!!.size) + videoList!!.subList(0, endIndex)
        }

        offset = endIndex // 更新偏移量以便下次调用时继续获取下一块数据
        return nextChunk
    }
}
