/*
 * Holds a single gold count and is Serializable so it can be put into a Bundle.
 */
package com.obvovan.profile.gold.bean

import java.io.Serializable

data class UserGoldBean(var num: Int) : Serializable
