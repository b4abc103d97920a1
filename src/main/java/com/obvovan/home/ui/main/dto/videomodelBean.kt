package com.obvovan.home.ui.main.dto

import com.obvovan.base.dto.BaseVideoInfo
import java.io.Serializable
import java.util.ArrayList

//视频列表，
class videomodelBean(
    val title: String,
    val style: String,
    val videocontent:ArrayList<BaseVideoInfo>?=null
) : Serializable
