/*
 * Configures GSYVideoPlayer globally when the application starts. It turns on debug logging and
 * MediaCodec hardware decoding, and registers ExoPlayer-based classes as the player and cache
 * implementations that players created later will use.
 */
package com.obvovan.detail.config;

import android.app.Application;

import com.obvovan.framework.IModuleInit;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class VideoModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(Application app) {
        Debuger.enable();
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        ExoSourceManager.setSkipSSLChain(false);
        GSYVideoType.setRenderType(2);
        return false;
    }

    @Override
    public boolean onInitLow(Application app) {
        return false;
    }
}
