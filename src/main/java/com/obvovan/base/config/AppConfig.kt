package com.obvovan.base.config

import com.android.billingclient.api.Purchase
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.billing.VipBean

/** Process-wide settings of the running app; the device uuid is set at start-up. */
object AppConfig {
    @JvmField
    var uuid: String = ""

    /** Which server the most recent request went to. */
    @JvmField
    var isPlanB: Boolean = false

    /** "1" marks a session opened from a deep link; sent as the isdeep header. */
    @JvmField
    var isDeep: String = "0"

    @JvmField
    var targetUrl: String = ""

    /** The poster shows while this is true, at most once per cycle. */
    @JvmField
    var isOpenTarget: Boolean = true

    /** "1" offers the rewarded-ad unlock. */
    @JvmField
    var isopenadmg: String = "0"

    @JvmField
    var online: Boolean = false

    @JvmField
    var ordergoods: List<RechargeBean>? = null

    @JvmField
    var subscriptiongoods: List<VipBean>? = null

    /** The active subscription purchase, set by the billing client when it finds one. */
    @JvmField
    var purchase: Purchase? = null

    val homeStyle1 = "1"
    val homeStyle2 = "2"
    val homeStyle3 = "3"
}
