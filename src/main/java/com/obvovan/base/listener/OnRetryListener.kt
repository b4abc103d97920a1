package com.obvovan.base.listener

/** Called when the user taps retry on the network error view (NetErrorAcFragment). */
fun interface OnRetryListener {
    fun onRetry()
}
