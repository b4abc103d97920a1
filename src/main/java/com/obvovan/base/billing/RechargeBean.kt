package com.obvovan.base.billing

/** A coin pack: coinnum coins for price (e.g. "$0.99"), sold as Play product googlepid. */
data class RechargeBean(
    var googlepid: String = "",
    var coinnum: String = "0",
    var price: String = "0",
    var title: String? = null
)
