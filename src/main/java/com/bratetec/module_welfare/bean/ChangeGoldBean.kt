package com.bratetec.module_welfare.bean

/** A gold claim of api/user/goldchange: the claim type, the sign-in day id (type 1) and the gold. */
data class ChangeGoldBean(
    var id: Int? = null,
    var type: Int = 0,
    var gold: Int = 0,
)
