package com.obvovan.base.net

/** The server's reply envelope: code "0" means failure, msg says why. */
class NetResponse<T> : BaseResponse<T>() {
    var code: String? = null
    var msg: String? = null
}
