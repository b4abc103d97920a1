/*
 * Holds one placard entry whose three string fields are non-null and fixed.
 */
package com.obvovan.home.ui.main.dto

import java.io.Serializable

class placardListBean(
    val src: String,
    val content: String,
    val source: String
) : Serializable
