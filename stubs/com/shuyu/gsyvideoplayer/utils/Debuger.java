/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean debug;

    public static void enable() { debug = true; }

    public static void printfLog(String log) { if (debug) Log.i("GSYVideoPlayer", log); }
}
