package com.obvovan.base.base

import java.io.Serializable

/**
 * The logged-in user. money is the gold balance as a decimal string such as "70.0"; isPermanent 2
 * marks a permanent VIP.
 */
data class UserData(
    var id: Int = 0,
    var money: String = "0",
    var token: String = "",
    var isPermanent: Int = 0,
    var isvip: Int = 0,
    var viptime: String? = null
) : Serializable
