/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.utils;

/** Rotation thresholds of the library; nothing here reads them. */
public class OrientationOption {}
