package com.obvovan.home.ui.main.dto

import java.io.Serializable

/** An entry of HomeTypes.banner. */
class BannerInfo : Serializable
