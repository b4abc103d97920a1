/*
 * Describes one banner entry; every field is nullable, and only iszj can be reassigned after
 * construction.
 */
package com.obvovan.home.ui.main.dto

import java.io.Serializable

data class BannerItem(
    val src: String?,
    val background: String?,
    val link: String?,
    val source: String?,
    val id: String?,
    val text: String?,
    val views: Int?,
    val name: String?,
    var iszj: Int?,
    val mid:String?
):Serializable
