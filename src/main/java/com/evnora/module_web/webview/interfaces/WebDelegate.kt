package com.evnora.module_web.webview.interfaces

interface WebDelegate {

}
