package com.obvovan.base.utils

import android.content.Context
import com.obvovan.base.global.ApplicationContext
import java.io.File

object CacheDataUtils {
    /**
     * Deletes everything inside the internal and external cache folders (Glide's disk cache lives there too); the
     * folders themselves stay. Does file I/O, so callers run it off the main thread.
     */
    fun clearAllCache(ctx: Context?) {
        val context = ctx ?: ApplicationContext.getContext() ?: return
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
