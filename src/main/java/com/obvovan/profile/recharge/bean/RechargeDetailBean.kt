/*
 * Holds one recharge record as eleven string fields; Serializable, so instances can go through
 * Java serialization.
 */
package com.obvovan.profile.recharge.bean

import java.io.Serializable

data class RechargeDetailBean(
    var id: String,
    var user_id: String,
    var money: String,
    var before: String,
    var after: String,
    var memo: String,
    var createtime: String,
    var fid: String,
    var sxf:String,
    var oid: String,
    var jzt: String
) : Serializable
