// Stand-in for the MVVMHabit library (not served here): only the members this app calls.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/** Error log with a fixed tag. */
public final class KLog {
    private KLog() {}

    public static void e(Object msg) {
        Log.e("KLog", String.valueOf(msg));
    }
}
