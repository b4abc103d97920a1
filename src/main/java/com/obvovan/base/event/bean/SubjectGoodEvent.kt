package com.obvovan.base.event.bean

/** type 0: reload the balance; type 1: close the pay UI. */
class SubjectGoodEvent(val type: Int)
