/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.utils;

/** Decoder and render settings; kept only, as nothing is decoded or rendered. */
public class GSYVideoType {
    private static boolean mediaCodec, mediaCodecTexture;
    private static int renderType;

    public static void enableMediaCodec() { mediaCodec = true; }

    public static void enableMediaCodecTexture() { mediaCodecTexture = true; }

    public static void setRenderType(int type) { renderType = type; }
}
