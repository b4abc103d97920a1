package com.bratetec.module_welfare.bean

/**
 * A node of the watch task (gather, gather_num episodes, gold; is_receive 1 once taken, gold_receive 1 while it
 * can be taken) or a lottery prize (type 1 little gold, 2 and 3 more gold, 4 VIP; name).
 */
data class DailyContent(
    var id: String? = null,
    var type: Int = 0,
    var name: String? = null,
    var gold: Int = 0,
    var gather: String? = null,
    var gather_num: Int = 0,
    var is_receive: Int = 0,
    var gold_receive: Int = 0,
)
