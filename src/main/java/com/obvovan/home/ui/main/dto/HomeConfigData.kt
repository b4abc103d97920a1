package com.obvovan.home.ui.main.dto

import java.io.Serializable

/** The body of api/video/indexdata: ad switches, the poster and the video blocks. */
data class HomeConfigData(
    val config: HomeSiteConfig?,
    val placard: placardBean?,
    val videomodellist: List<videomodelBean>?
) : Serializable

data class HomeSiteConfig(val site: SiteBean?) : Serializable

/** "1" switches on the rewarded-ad unlock (isopenadmg) and the launch ad (isopenadactivate). */
data class SiteBean(val isopenadmg: String, val isopenadactivate: String?) : Serializable
