/*
 * Wraps a nullable list of BannerItem entries as one Serializable value.
 */
package com.obvovan.home.ui.main.dto

import java.io.Serializable

data class BannerData(
    val banner: List<BannerItem>?
):Serializable
