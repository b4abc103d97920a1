/*
 * Holds one purchase's order, product, state, time, token and acknowledgement as a serializable
 * model.
 */
package com.obvovan.base.base

import me.goldze.mvvmhabit.base.BaseModel
import java.io.Serializable

data class GPayResult(
    val acknowledged: Boolean,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String
) : BaseModel(), Serializable
