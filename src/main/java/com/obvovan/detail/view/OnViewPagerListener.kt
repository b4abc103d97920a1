package com.obvovan.detail.view

/** Page events of ViewPagerLayoutManager. */
interface OnViewPagerListener {
    /** The first page of a fresh layout is attached. */
    fun onInitComplete(position: Int)

    fun onPageRelease(isNext: Boolean, position: Int)

    /** A scroll step while [position] is the snap page; isNext for a forward scroll. */
    fun onPageScrollStateChanged(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
