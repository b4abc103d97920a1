package com.example.firebase.eventPoint

import android.content.Context
import com.appsflyer.AppsFlyerLib

/** Sends the app's events to AppsFlyer once [init] has a Context; before that they are dropped. */
class AppsFlyerUtils private constructor() {

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun appsFlyerEvent(name: String, values: MutableMap<String, Any>) {
        context?.let { AppsFlyerLib.getInstance().logEvent(it, name, values) }
    }

    companion object {
        private val shared by lazy { AppsFlyerUtils() }

        @JvmStatic
        fun getInstance(): AppsFlyerUtils = shared
    }
}
