package com.obvovan.base.bean

/** Asks the main screen to select the tab at index. */
class HomeTabIndex(val index: Int)
