package com.obvovan.base.billing

import com.android.billingclient.api.ProductDetails

/**
 * A VIP item. extendkey "isVip" marks the one-time permanent VIP; the others are subscriptions whose
 * Play details and offer token are filled in once queried.
 */
data class VipBean(
    var googlepid: String = "",
    var price: String = "0",
    var title: String? = null,
    var extendkey: String? = null
) {
    @Transient
    var productDetails: ProductDetails? = null

    var offerToken: String = ""
}
