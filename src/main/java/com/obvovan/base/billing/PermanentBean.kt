package com.obvovan.base.billing

/** The user's recharge or VIP records. */
data class PermanentBean(var list: List<Item>? = null) {
    data class Item(var money: String? = null, var memo: String? = null, var createtime: String? = null)
}
