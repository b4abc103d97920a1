package com.obvovan.home

import android.app.Activity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The player is another part's screen. When its route group is not in this build, a plain activity
 * stands for it, so that a tap's started intent can be checked.
 */
object PlayerRoute {
    const val PATH = "/detail/video_play_activity"

    class Root : IRouteRoot {
        override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
            routes.putIfAbsent("detail", Group::class.java)
        }
    }

    class Group : IRouteGroup {
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            atlas[PATH] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, PATH, "detail", null, -1, Int.MIN_VALUE)
        }
    }

    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        register.invoke(null, Root::class.java.name)
    }

    /** The activity class the player path resolves to. */
    fun destination(): String =
        ARouter.getInstance().build(PATH).also { LogisticsCenter.completion(it) }.destination.name
}
