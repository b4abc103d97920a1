package com.obvovan.base.utils

import android.content.Context
import android.net.ConnectivityManager
import com.obvovan.base.global.ApplicationContext

object NetWorkUtils {
    /**
     * True while the active network is connected. A null context (a detached fragment) falls back to the
     * application context. Reading the active network needs the ACCESS_NETWORK_STATE permission.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(ctx: Context?): Boolean {
        val context = ctx ?: ApplicationContext.getContext() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
