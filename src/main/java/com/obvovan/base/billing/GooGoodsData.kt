package com.obvovan.base.billing

/** Body of api/goods/googlegoods: coin packs and VIP subscriptions. */
data class GooGoodsData(
    var ordergoods: List<RechargeBean> = emptyList(),
    var subscriptiongoods: List<VipBean> = emptyList()
)
