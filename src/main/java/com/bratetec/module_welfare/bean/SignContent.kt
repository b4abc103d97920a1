package com.bratetec.module_welfare.bean

/** One sign-in day: id "1".."7", the coins it gives, is_sign 1 once signed. */
data class SignContent(
    var id: String? = null,
    var coin: Int = 0,
    var is_sign: Int = 0,
)
