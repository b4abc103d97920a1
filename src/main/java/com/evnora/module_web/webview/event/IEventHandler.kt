package com.evnora.module_web.webview.event

import android.view.KeyEvent

/**
 * Both methods return true when the back press was consumed.
 */
interface IEventHandler {
    fun back(): Boolean
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
