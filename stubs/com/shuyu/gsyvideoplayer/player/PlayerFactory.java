/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) { playManager = manager; }
}
