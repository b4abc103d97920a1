/*
 * A generic holder for a reply's payload in data, which stays null until set; Serializable.
 */
package com.obvovan.base.net

import java.io.Serializable

open class BaseResponse<T> : Serializable {
    var data: T? = null
}
