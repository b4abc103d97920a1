/*
 * Holds, process-wide, the media being played and which episode in its data list is current.
 * VideoPlayViewModel stores the fetched MediaEntry here, and the lookup helpers search
 * mediaPlaying.data by position or by id. setPlayingItem updates playingItem, playMID and
 * playIndex together, while the mediaPlayingItem setter changes playingItem alone. release sets
 * the three ids back to -1 and clears both entities; isLongVideo is left unchanged.
 */
package com.obvovan.detail.play

import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.bean.MediaEntry

object VideoPlayingProvider {
    // 当前播放的剧集实体
    var mediaPlaying: MediaEntry? = null
    var isLongVideo = false //是否长视频
    /**
     * -1 stands for nothing selected, the value release restores.
     */
    var playPid = -1  // 播放剧集ID
    var playMID = -1 // 播放的集id
    var playIndex = -1 // 播放的索引
    private var playingItem: MediaDetailEntry? = null // 当前播放的集 实体

    fun getFirstVideo(): MediaDetailEntry? {
        return if (null != mediaPlaying?.data && (mediaPlaying?.data?.size ?: 0) > 0) mediaPlaying?.data?.get(0) else null
    }

    /**
     * Returns 0 both when the id is absent and when there is no media, so a miss looks the same as
     * the first episode.
     */
    fun getIndexByMid(playMID: Int): Int {
        try {
            mediaPlaying?.let {
                return it.data?.withIndex()?.firstOrNull { value -> value.value.id == playMID }?.index ?: 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Whether the series is followed is kept on the first episode: iszj 2 means followed, and the
     * setter writes 2 or 1. It does nothing when the list is null or empty.
     */
    var isFollow: Boolean
        get() = null != mediaPlaying?.data && (mediaPlaying?.data?.size ?: 0) > 0 && mediaPlaying?.data?.get(
                0
        )?.iszj == 2
        set(value) {
            (mediaPlaying?.data?.firstOrNull())?.let {
                it.iszj = if (value) 2 else 1
            }
        }

    var mediaPlayingItem: MediaDetailEntry?
        get() = playingItem
        set(value) {
            // Unlike setPlayingItem, this leaves playMID and playIndex unchanged.
            playingItem = value
        }

    fun getPlayItemByIndex(index: Int): MediaDetailEntry? {
        if (index < 0) return null
        return if (null != mediaPlaying?.data && (mediaPlaying?.data?.size
                        ?: 0) > index
        ) mediaPlaying?.data?.get(index) else null
    }

    fun isPlayingItemByIndex(index: Int): Boolean {
        var item = getPlayItemByIndex(index)
        // A missing item gives false. With nothing playing, the id is compared with -1.
        return null != item && item.id == (playingItem?.id ?: -1)
    }

    fun getPlayingItemByMid(playMID: Int): MediaDetailEntry? {
        mediaPlaying?.let {
            return it.data?.firstOrNull { item -> item.id == playMID }
        }
        return null
    }

    fun isPlayingItemByMid(mid: Int): Boolean {
        return mid == (playingItem?.id ?: -1)
    }

    fun release() {
        playMID = -1
        playIndex = -1
        playPid = -1
        mediaPlaying = null
        playingItem = null
    }


    fun setPlayingItem(item: MediaDetailEntry?) {
        playingItem = item
        playMID = item?.id ?: -1
        // An item with id 7 at position 3 gives playIndex 3; a null item, or an id not in the
        // list, gives 0.
        playIndex = mediaPlaying?.data?.withIndex()?.firstOrNull { item != null && it.value.id == item.id }?.index
                ?: 0
    }

    fun setPlayingItemByIndex(index: Int) {
        // An index out of range passes null, so playMID becomes -1 and playIndex 0.
        setPlayingItem(getPlayItemByIndex(index))
    }
}
