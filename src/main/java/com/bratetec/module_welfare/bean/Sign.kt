package com.bratetec.module_welfare.bean

/** The seven-day sign-in: is_change 1 once today is signed; signnum days signed so far. */
data class Sign(
    var content: MutableList<SignContent>? = null,
    var is_change: Int = 0,
    var signnum: Int? = null,
)
