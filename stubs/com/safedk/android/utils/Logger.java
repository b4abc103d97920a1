// Stand-in for SafeDK's Logger, which its build plugin normally injects: writes to the Android log.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {}

    public static void d(String msg) {
        android.util.Log.d("SafeDK", msg);
    }
}
