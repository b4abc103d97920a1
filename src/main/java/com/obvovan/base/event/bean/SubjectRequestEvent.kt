package com.obvovan.base.event.bean

/** type 0: hide the keyboard. */
class SubjectRequestEvent(val type: Int)
