package com.bratetec.module_welfare.bean

/** The prize api/user/lottery drew: its id (the DailyContent id) and name. */
data class LotteryBean(
    var id: Int? = null,
    var name: String? = null,
)
