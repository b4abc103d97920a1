/*
 * Pages a RecyclerView one item at a time with a PagerSnapHelper and reports page events to an
 * OnViewPagerListener. Either constructor creates the snap helper. Attaching to a window binds the
 * helper and a child attach listener to that RecyclerView. The listener reports the first page
 * when it is the only child, and reports a page release with a direction whenever a child
 * detaches. Vertical scrolls record their direction, can refuse forward movement, and report
 * progress. A page is reported as selected once scrolling goes idle on a single child.
 */
package com.obvovan.detail.view

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.framework.log.Log

class ViewPagerLayoutManager : LinearLayoutManager {
    private var viewPagerListener: OnViewPagerListener? = null
    private var scrollDown = false
    private var snapHelper: PagerSnapHelper? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the last dx or dy given to a scroll call, kept so that the detach listener can tell
     * the direction of travel; zero counts as forward.
     */
    private var scrollDelta = 0
    /**
     * While this is false, scrolls with positive dy are refused; any scroll with dy of zero or
     * less sets it back to true, so a backward drag unlocks forward paging again.
     */
    private var canScrollVertically = true

    constructor(context: Context?) : super(context) {
        initSnapHelper()
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
        initSnapHelper()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper?.attachToRecyclerView(view)
        // Moves the child listener off any earlier RecyclerView first, so a reattached manager
        // never reports twice for one child.
        recyclerView?.removeOnChildAttachStateChangeListener(childAttachStateChangeListener)
        recyclerView = view
        recyclerView?.addOnChildAttachStateChangeListener(childAttachStateChangeListener)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {

        when (state) {
            RecyclerView.SCROLL_STATE_IDLE ->
                snapHelper?.findSnapView(this)?.let {
                    val idx = getPosition(it)
                    // A childCount of 1 means the snap settled on one whole page; with two pages
                    // partly visible nothing is reported. The flag marks the last item, e.g. idx 9
                    // with itemCount 10 gives true.
                    if (viewPagerListener != null && childCount == 1) {
                        viewPagerListener?.onPageSelected(idx, idx == itemCount - 1)
                    }

                }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                snapHelper?.findSnapView(this)?.let {
                    getPosition(it)
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                snapHelper?.findSnapView(this)?.let {
                    val idx = getPosition(it)
                    Log.e("drap", "SCROLL_STATE_SETTLING:$idx")
                }
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        scrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        scrollDelta = dy
        scrollDown = dy > 0
        if (scrollDown) {
            // Returning 0 consumes none of the distance, so with dy = 30 and the lock set the page
            // stays put.
            if (!canScrollVertically) {
                return 0
            }
        } else {
            canScrollVertically = true
        }

        // Progress is reported only while a single child is laid out, passing the direction
        // together with the snapped position.
        snapHelper?.findSnapView(this)?.let {
            val idx = getPosition(it)
            if (viewPagerListener != null && childCount == 1) {
                viewPagerListener?.onPageScrollStateChanged(scrollDown, idx)
            }
        }
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    private val childAttachStateChangeListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // The count check lets this fire only when the attaching view is the only child,
                // as on the first layout.
                if (viewPagerListener != null && childCount == 1) {
                    viewPagerListener?.onInitComplete(getPosition(view))
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // A positive or zero last delta reports the release as forward (true); a negative
                // delta reports it as backward (false).
                if (scrollDelta >= 0) {
                    viewPagerListener?.onPageRelease(true, getPosition(view))
                } else {
                    viewPagerListener?.onPageRelease(false, getPosition(view))
                }
            }
        }

    fun setCanScrollVertically(scrollVertically: Boolean) {
        canScrollVertically = scrollVertically
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        viewPagerListener = listener
    }

    fun initSnapHelper() {
        snapHelper = PagerSnapHelper()
    }
}
