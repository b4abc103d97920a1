/*
 * Holds the id, name and video URL that getPayVideoByGold returns inside NetResponse.
 */
package com.obvovan.detail.bean

import java.io.Serializable

data class PaySuccessEntity(val id:String,val name:String,val videourl:String):Serializable
