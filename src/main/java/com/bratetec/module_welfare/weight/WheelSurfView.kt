package com.bratetec.module_welfare.weight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.animation.DecelerateInterpolator
import com.bratetec.module_welfare.listener.RotateListener
import com.obvovan.base.utils.dp2px
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A prize wheel: mTypeNum sectors in mColors with their names (mDeses) and icons (mIcons), turning under a fixed
 * pointer at the top, and a start button in the middle. A tap on the button while start is enabled calls
 * RotateListener.rotateBefore. startRotate(position) spins at least mMinTimes turns, mVarTime ms per sector passed,
 * and stops with that position's sector under the pointer. Positions count from 1 anticlockwise from the first
 * sector: position p shows sector (n + 1 - p) mod n, so the last sector is position 2 and the first is n + 1 (or 1).
 */
class WheelSurfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The wheel's look and spin; the setters return the builder, build() too. */
    class Builder {
        var mColors: Array<Int>? = null; private set
        var mDeses: Array<String>? = null; private set
        var mIcons: MutableList<Bitmap>? = null; private set
        /** 1: coloured sectors with names and icons (the only kind drawn). */
        var mType = 1; private set
        var mTextColor = Color.BLACK; private set
        var mMinTimes = 3; private set
        var mVarTime = 75; private set
        var mTypeNum = 0; private set

        fun setmColors(colors: Array<Int>) = apply { mColors = colors }
        fun setmDeses(deses: Array<String>) = apply { mDeses = deses }
        fun setmIcons(icons: MutableList<Bitmap>) = apply { mIcons = icons }
        fun setmType(type: Int) = apply { mType = type }
        fun setmTextColor(color: Int) = apply { mTextColor = color }
        fun setmMinTimes(times: Int) = apply { mMinTimes = times }
        fun setmVarTime(time: Int) = apply { mVarTime = time }
        fun setmTypeNum(num: Int) = apply { mTypeNum = num }
        fun build() = this
    }

    companion object {
        private val GO_COLOR = Color.rgb(229, 72, 77)

        /** Turns icon i by i sectors of the list's size, so each points outward from its sector's place. */
        @JvmStatic
        fun rotateBitmaps(source: MutableList<Bitmap>): MutableList<Bitmap> {
            val angle = 360f / source.size.coerceAtLeast(1)
            return source.mapIndexedTo(ArrayList()) { i, bmp ->
                Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, Matrix().apply { setRotate(i * angle) }, true)
            }
        }
    }

    private var config = Builder()
    private var startEnable = true
    private var rotateListener: RotateListener? = null
    private val panel = Panel(context)
    private val goImg = ImageView(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        goImg.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(GO_COLOR)
        }
        addView(goImg, LayoutParams(dp2px(72), dp2px(72), Gravity.CENTER))
        goImg.setOnClickListener { if (startEnable) rotateListener?.rotateBefore(goImg) }
    }

    fun setConfig(builder: Builder) {
        config = builder
        panel.invalidate()
    }

    /** While false, taps on the start button are ignored. */
    fun setStartEnable(enable: Boolean) {
        startEnable = enable
    }

    fun setRotateListener(listener: RotateListener?) {
        rotateListener = listener
    }

    fun startRotate(position: Int) {
        val n = config.mTypeNum
        if (n <= 0) return
        val angle = 360f / n
        val sector = ((n + 1 - position) % n + n) % n
        val from = panel.rotation % 360f
        val to = config.mMinTimes * 360f + (360f - sector * angle) % 360f
        ValueAnimator.ofFloat(from, to).apply {
            duration = ((to - from) / angle * config.mVarTime).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                panel.rotation = it.animatedValue as Float
                rotateListener?.rotating(it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rotateListener?.rotateEnd(position, config.mDeses?.getOrNull(sector))
                }
            })
            start()
        }
    }

    /** The pointer and the button's word, over the turning panel. */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val cx = width / 2f
        val top = height / 2f - min(width, height) / 2f
        paint.color = GO_COLOR
        canvas.drawPath(Path().apply {
            moveTo(cx - dp2px(10), top)
            lineTo(cx + dp2px(10), top)
            lineTo(cx, top + dp2px(22))
            close()
        }, paint)
        paint.color = Color.WHITE
        paint.textSize = dp2px(20).toFloat()
        canvas.drawText("GO", cx, height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
    }

    /** The sectors, drawn with sector k centred k sectors clockwise from the top. */
    private inner class Panel(context: Context) : View(context) {
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dp2px(1).toFloat()
            color = Color.rgb(230, 200, 150)
        }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

        override fun onDraw(canvas: Canvas) {
            val n = config.mTypeNum
            if (n <= 0) return
            val cx = width / 2f
            val cy = height / 2f
            val r = min(cx, cy)
            val oval = RectF(cx - r, cy - r, cx + r, cy + r)
            val angle = 360f / n
            text.color = config.mTextColor
            text.textSize = r / 9
            for (k in 0 until n) {
                fill.color = config.mColors?.getOrNull(k) ?: Color.WHITE
                canvas.drawArc(oval, -90 + k * angle - angle / 2, angle, true, fill)
                canvas.drawArc(oval, -90 + k * angle - angle / 2, angle, true, line)
                canvas.save()
                canvas.rotate(k * angle, cx, cy)
                config.mDeses?.getOrNull(k)?.let { canvas.drawText(it, cx, cy - r * 0.72f, text) }
                canvas.restore()
                config.mIcons?.getOrNull(k)?.let { icon ->
                    val rad = Math.toRadians((k * angle).toDouble())
                    val x = cx + r * 0.45f * sin(rad).toFloat()
                    val y = cy - r * 0.45f * cos(rad).toFloat()
                    val half = r * 0.15f
                    canvas.drawBitmap(icon, null, RectF(x - half, y - half, x + half, y + half), null)
                }
            }
        }
    }
}
