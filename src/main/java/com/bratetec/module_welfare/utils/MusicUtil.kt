/*
 * Holds one MediaPlayer for the gold sound; playGoldMusic replays it on the main thread, and after
 * release it stays null so later plays do nothing.
 */
package com.bratetec.module_welfare.utils

import android.content.Context
import android.media.MediaPlayer
import com.bratetec.module_welfare.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicUtil(ctx:Context) {

    //领取金币音乐
    @JvmField
    var mediaPlayer: MediaPlayer? = MediaPlayer.create(ctx, R.raw.music_get_gold1)

    fun release(){
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
    }

    fun playGoldMusic(){
        CoroutineScope(Dispatchers.Main).launch {
            mediaPlayer?.apply {
                // A stopped player needs prepare before start, so an overlapping play restarts the
                // clip from the beginning.
                if (isPlaying) {
                    stop()
                    prepare()
                }
                start()
            }
        }
    }
}
