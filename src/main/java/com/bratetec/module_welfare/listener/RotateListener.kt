package com.bratetec.module_welfare.listener

import android.animation.ValueAnimator
import android.widget.ImageView

/** Events of a WheelSurfView: its start button was tapped, each frame of a spin, and the spin's end. */
interface RotateListener {
    /** The start button [goImg] was tapped while enabled; the listener decides whether to spin. */
    fun rotateBefore(goImg: ImageView?)

    fun rotating(valueAnimator: ValueAnimator?)

    /** The wheel stopped at [position], whose sector shows [des]. */
    fun rotateEnd(position: Int, des: String?)
}
