// Stand-in for the MVVMHabit library (not served here): only the members this app calls.
package me.goldze.mvvmhabit.base;

/** Base of the app's beans; holds no fields of its own. */
public class BaseModel {
}
