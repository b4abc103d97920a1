// Stand-in for the MVVMHabit library (not served here): only the members this app calls.
package me.goldze.mvvmhabit.http.interceptor.logging;

/** How much of a request and response the logging interceptor writes. */
public enum Level {
    NONE, BASIC, HEADERS, BODY
}
