/*
 * Reads the device's ANDROID_ID from secure settings and never returns null.
 */
package com.obvovan.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /** Settings.Secure.ANDROID_ID, or "" when the system gives none. */
    @SuppressLint("HardwareIds")
    fun getAndroidID(ctx: Context): String {
        // The platform value is nullable, so a missing ID becomes an empty string.
        return Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
