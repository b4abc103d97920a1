package com.obvovan.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.obvovan.base.R
import kotlin.math.max

/**
 * Lays its children out left to right and wraps to a new line when the next one does not fit. Children keep their
 * margins (MarginLayoutParams).
 *
 * Attributes (R.styleable.FlowLayout): itemSpacing, extra px between items of a line; lineSpacing, extra px between
 * lines; maxLine, the most lines shown (0 or less: no limit), children that would start a further line are not
 * shown; noRightMargin, when true the right margin of an item does not count when deciding whether it still fits
 * at the end of a line.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val itemSpacing: Int
    private val lineSpacing: Int
    private val maxLine: Int
    private val noRightMargin: Boolean

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0)
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0)
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0)
        maxLine = a.getInt(R.styleable.FlowLayout_maxLine, 0).let { if (it <= 0) Int.MAX_VALUE else it }
        noRightMargin = a.getBoolean(R.styleable.FlowLayout_noRightMargin, false)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            }
        }
        val right = if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            View.MeasureSpec.getSize(widthMeasureSpec) - paddingRight
        }
        val size = arrange(right, false)
        setMeasuredDimension(View.resolveSize(size[0], widthMeasureSpec), View.resolveSize(size[1], heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        arrange(r - l - paddingRight, true)
    }

    /**
     * Walks the children in order with [right] as the line's right limit, laying them out when [apply] is true.
     * Returns the width and height the content needs, padding included.
     */
    private fun arrange(right: Int, apply: Boolean): IntArray {
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var line = 1
        var usedRight = paddingLeft
        var full = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (full) {
                if (apply) child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val w = child.measuredWidth
            val h = child.measuredHeight
            val endMargin = if (noRightMargin) 0 else lp.rightMargin
            // The first item of a line always stays on it, even when it is wider than the line.
            if (x > paddingLeft && x + lp.leftMargin + w + endMargin > right) {
                if (line >= maxLine) {
                    full = true
                    if (apply) child.layout(0, 0, 0, 0)
                    continue
                }
                line++
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            if (apply) child.layout(left, top, left + w, top + h)
            usedRight = max(usedRight, left + w + endMargin)
            x = left + w + lp.rightMargin + itemSpacing
            lineHeight = max(lineHeight, lp.topMargin + h + lp.bottomMargin)
        }
        return intArrayOf(usedRight + paddingRight, y + lineHeight + paddingBottom)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        if (p is ViewGroup.MarginLayoutParams) ViewGroup.MarginLayoutParams(p) else ViewGroup.MarginLayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is ViewGroup.MarginLayoutParams
}
