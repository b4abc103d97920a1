// Stand-in for the MVVMHabit library (not served here): only the members this app calls.
package me.goldze.mvvmhabit.http.interceptor.logging;

/** Receives the lines the logging interceptor writes. */
public interface Logger {
    void log(int level, String tag, String msg);
}
