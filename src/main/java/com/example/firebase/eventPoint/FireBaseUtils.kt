package com.example.firebase.eventPoint

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands the app's events to Firebase Analytics and, once [init] has a Facebook logger, to Facebook
 * app events. Events sent before [init] are dropped.
 */
class FireBaseUtils private constructor() {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    var mAppEventsLogger: AppEventsLogger? = null

    /** A "videoPlay:<kind>:<id>", "recharge" or "vipOpen" target left by a push notification. */
    var mFirebaseReceptionNotificationValue: String = ""

    fun init(context: Context, appEventsLogger: AppEventsLogger?) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mAppEventsLogger = appEventsLogger
    }

    fun fireBaseEvent(name: String, params: Bundle) {
        firebaseAnalytics?.logEvent(name, params)
    }

    companion object {
        private val shared by lazy { FireBaseUtils() }

        @JvmStatic
        fun getInstance(): FireBaseUtils = shared
    }
}
