package com.quanerex.main

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.example.firebase.eventPoint.AppsFlyerUtils
import com.example.firebase.eventPoint.FireBaseUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.global.Globals
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.detail.config.VideoModuleInit
import me.goldze.mvvmhabit.base.BaseApplication
import java.util.UUID

/** Sets up, before any screen, what the app's code relies on. */
class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Globals().init(this)
        AppConfig.uuid = deviceUuid()
        RpcServerInit.init(this)
        ApplicationContext.initBillingClientLifecycle(this)
        registerRoutes("arouterapi", "app")
        ARouter.init(this)
        VideoModuleInit().onInitAhead(this)
        // The app id and client token come from the manifest; SplashActivity completes it with fullyInitialize.
        FacebookSdk.sdkInitialize(this)
        FireBaseUtils.getInstance().init(this, AppEventsLogger.newLogger(this))
        AppsFlyerUtils.getInstance().init(this)
        VideoModuleInit().onInitLow(this)
    }

    /** A random id made on the first start and kept; the server knows the user by it. */
    private fun deviceUuid(): String {
        val prefs = getSharedPreferences("device", MODE_PRIVATE)
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }

    /**
     * ARouter finds its generated route classes by scanning the APK's dex files, which a JVM host
     * does not have: register them by name, as ARouter's build plugin would, before ARouter.init.
     */
    private fun registerRoutes(vararg modules: String) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in modules) for (kind in arrayOf("Root", "Providers", "Interceptors")) {
            val name = "com.alibaba.android.arouter.routes.ARouter\$\$$kind\$\$$module"
            if (runCatching { Class.forName(name) }.isSuccess) register.invoke(null, name)
        }
    }
}
