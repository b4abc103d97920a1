package com.obvovan.base.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {
    /** The versionName of this app's package, or "" if the lookup fails. */
    @Suppress("DEPRECATION")
    fun getAppVersionName(ctx: Context): String {
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
