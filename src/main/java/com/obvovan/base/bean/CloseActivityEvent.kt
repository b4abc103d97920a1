package com.obvovan.base.bean

/** Tells open screens to close. */
class CloseActivityEvent(val close: Boolean)
