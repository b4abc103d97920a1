/*
 * Opens screens by building an ARouter postcard for a path constant and navigating with the
 * application context, so callers need no Activity. Most targets go through open. toWebView builds
 * its own postcard so that it can pass the title and url as string extras.
 */
package com.obvovan.base.router

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.global.ApplicationContext

/** Opens the app's screens by their ARouter paths. */
object Router {
    private fun open(path: String) {
        ARouter.getInstance().build(path).navigation(ApplicationContext.getContext())
    }

    fun toRecharge() = open(RouterActivityPath.User.PAGER_RECHARGE)

    fun toOpenVip() = open(RouterActivityPath.User.PAGER_VIP)

    fun toFollow() = open(RouterActivityPath.User.PAGER_FOLLOW)

    fun toHistory() = open(RouterActivityPath.User.PAGER_HISTORY)

    fun toWelfare() = open(RouterActivityPath.WelfareInfo.PAGER_WELFARE)

    fun toSearchMain() = open(RouterActivityPath.Search.PAGER_SEARCH_MAIN_ACTIVITY)

    fun toFeedback() = open(RouterActivityPath.User.PAGER_MY_FEEDBACK)

    fun toAbout() = open(RouterActivityPath.User.PAGER_ABOUT)

    /**
     * The extras go under the keys "title" and "url", and the target screen must read them by
     * those exact names.
     */
    fun toWebView(title: String, url: String) {
        ARouter.getInstance().build(RouterActivityPath.User.PAGER_WEBVIEW)
            .withString("title", title).withString("url", url)
            .navigation(ApplicationContext.getContext())
    }
}
