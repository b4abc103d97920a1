package com.bratetec.module_welfare.bean

/**
 * One daily task of api/user/welfarecorelist. dailytype: 1 follow, 2 rewarded ads (adnum of addailyviews), 3 watch
 * milestones (count from start_count to end_count, content = the nodes), 4 lottery (residue of sum draws, content =
 * the prizes), 5 VIP, 6 notifications. is_change: 0 claimable, 1 claimed, 2 not done yet.
 */
data class Daily(
    var dailytype: Int = 0,
    var title: String? = null,
    var gold: Int = 0,
    var is_change: Int = 0,
    var adnum: Int = 0,
    var addailyviews: Int = 0,
    var count: Int = 0,
    var start_count: Int? = null,
    var end_count: Int = 0,
    var sum: Int? = null,
    var residue: Int? = null,
    var content: List<DailyContent>? = null,
)
