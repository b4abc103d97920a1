/*
 * Reads and writes user state in the private "user_preferences" SharedPreferences file, looked up
 * through the application context on each access. Every write uses apply, so it returns before the
 * value reaches disk. The user object is kept as a Gson JSON string. Properties with @JvmName get
 * a renamed Java accessor, which frees the plain get/set names for the explicit functions that
 * Java callers use.
 */
package com.obvovan.base.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.global.ApplicationContext

/** The user's settings and login, kept in SharedPreferences. */
object UserPreferences {
    private val prefs: SharedPreferences
        get() = ApplicationContext.getContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    /**
     * One Gson instance serves both the reads and the writes of the user object.
     */
    private val gson = Gson()

    /**
     * A missing key gives null without any parsing.
     */
    @get:JvmName("userInfoValue")
    val userInfo: UserInfoEntity?
        get() = prefs.getString("userInfo", null)?.let { gson.fromJson(it, UserInfoEntity::class.java) }

    fun getUserInfo(): UserInfoEntity? = userInfo

    /** Null keeps the stored user. */
    fun updateUserInfo(userInfo: UserInfoEntity?) {
        if (userInfo != null) prefs.edit().putString("userInfo", gson.toJson(userInfo)).apply()
    }

    /** True when the stored VIP flag is 1. */
    @get:JvmName("userIsVipValue")
    val userIsVip: Boolean
        get() = prefs.getInt("isvip", 0) == 1

    fun getUserIsVip(): Boolean = userIsVip

    /**
     * Any int is stored as given, but only 1 makes userIsVip true; for example, 2 reads as not
     * VIP.
     */
    fun setIsvip(isvip: Int) {
        prefs.edit().putInt("isvip", isvip).apply()
    }

    /**
     * Both the getter and the setter are renamed, so getAutoBuyNextEpisode and
     * setAutoBuyNextEpisode below don't clash with them.
     */
    @get:JvmName("autoBuyNextEpisodeValue")
    @set:JvmName("autoBuyNextEpisodeValue")
    var autoBuyNextEpisode: Boolean
        get() = prefs.getBoolean("autoBuyNextEpisode", false)
        set(value) = prefs.edit().putBoolean("autoBuyNextEpisode", value).apply()

    fun getAutoBuyNextEpisode(): Boolean = autoBuyNextEpisode

    fun setAutoBuyNextEpisode(value: Boolean) {
        autoBuyNextEpisode = value
    }

    /** "0" until the first start has been recorded. */
    var isInstallReported: String
        get() = prefs.getString("isAnz", "0")!!
        set(value) = prefs.edit().putString("isAnz", value).apply()

    /** Anything but "0" shows the launch ad. */
    @get:JvmName("isOpenADValue")
    val isOpenAD: String
        get() = prefs.getString("isOpenAD", "1")!!

    /**
     * A null value is stored as "1", which shows the launch ad.
     */
    fun setOpenAD(value: String?) {
        prefs.edit().putString("isOpenAD", value ?: "1").apply()
    }

    /**
     * Reads 0 until a value is first written; the same holds for adWelfareWatchErrorNum.
     */
    var adLotteryErrorNum: Int
        get() = prefs.getInt("adLotteryErrorNum", 0)
        set(value) = prefs.edit().putInt("adLotteryErrorNum", value).apply()

    var adWelfareWatchErrorNum: Int
        get() = prefs.getInt("adWelfareWatchErrorNum", 0)
        set(value) = prefs.edit().putInt("adWelfareWatchErrorNum", value).apply()
}
