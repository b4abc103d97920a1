package com.obvovan.detail.play

import android.app.Activity
import razerdp.basepopup.BasePopupWindow

/** The full-screen popup that holds the episode picker in landscape; VideoPlayBottomSheet sets its content. */
class HorizontalVideoPlayDialog(activity: Activity) : BasePopupWindow(activity)
