package com.obvovan.base.rpc

import android.content.Context
import android.telephony.TelephonyManager

object HttpCheckUtils {
    /** True when the device has no ready SIM card; sent to the server as the isexamine header. */
    @JvmStatic
    fun checkB(context: Context?): Boolean {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return true
        return tm.simState != TelephonyManager.SIM_STATE_READY
    }
}
