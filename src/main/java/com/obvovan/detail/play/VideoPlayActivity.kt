/*
 * Order matters in onCreate: the shared VideoPlayingProvider is released and given the series id,
 * episode id and long-video flag before VideoPlayFragment is created, and the fragment is then
 * committed into a container built in code.
 */
package com.obvovan.detail.play

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.router.RouterActivityPath
import com.obvovan.detail.R

/** Hosts VideoPlayFragment for the series and episode in the extras; back goes to the fragment. */
@Route(path = RouterActivityPath.VideoPlayer.PAGER_MAIN_VIDEO)
class VideoPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoPlayingProvider.release()
        // Missing extras leave -1 for both ids and false for the long-video flag.
        VideoPlayingProvider.playPid = intent.getIntExtra(RouterActivityPath.VideoPlayer.PARAMS_VID, -1)
        VideoPlayingProvider.playMID = intent.getIntExtra(RouterActivityPath.VideoPlayer.PARAMS_MID, -1)
        VideoPlayingProvider.isLongVideo = intent.getBooleanExtra(RouterActivityPath.VideoPlayer.IS_LONG_VIDEO, false)
        // The id is set on the container so replace() below has a target view.
        setContentView(FrameLayout(this).apply { id = R.id.container })
        val fragment = VideoPlayFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        onBackPressedDispatcher.addCallback(this) { fragment.onBackPressed() }
    }
}
