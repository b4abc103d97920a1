/*
 * Groups two nullable lists of placardListBean, marketing and profundity, which stay null unless
 * passed in.
 */
package com.obvovan.home.ui.main.dto

import java.io.Serializable
import java.util.ArrayList

class placardBean(
    val marketing: ArrayList<placardListBean>? = null,
    val profundity: ArrayList<placardListBean>? = null
) : Serializable
