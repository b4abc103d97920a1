package com.obvovan.base.base

import java.io.Serializable

/** A server order created before a Play purchase. */
data class OrderEntity(var out_trade_no: String? = null) : Serializable
