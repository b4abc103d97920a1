package com.obvovan.detail.view

/** What FullScreenVideoView reports to the screen's controller; playVideo comes on an IO thread. */
interface VideoControllerListener {
    fun changeUiToClear() {}
    fun changeUiToCompleteShow() {}
    fun changeUiToPauseShow() {}
    fun changeUiToPlayingShow() {}
    fun changeUiToPreparingShow() {}
    fun clickStartIcon() {}
    fun hideAllWidget() {}
    fun completeView() {}
    fun onConfigurationChanged(isFullScreen: Boolean) {}
    fun playVideo() {}
    fun followChange(isFollow: Boolean) {}
}
