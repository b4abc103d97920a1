/*
 * Starts the app against a local BackendServer and saves screenshots of the splash and of each
 * main tab. Both base URL settings point at the server before RpcServerInit.init. The manifest's
 * launcher activity is then built, and started intents are polled for up to 30 s until
 * MainActivity's appears. MainActivity is built from that intent and each tab is selected, given
 * time to load, and drawn to a PNG. main runs the same test through JUnitCore and exits with 0 on
 * success, 1 otherwise.
 */
package com.quanerex.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.obvovan.base.rpc.RpcServerInit
import com.quanerex.main.ui.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app: the server replacement on 127.0.0.1, then the manifest's launcher activity with native
 * rendering; the splash runs on to the main screen, and a PNG of it and of each tab is saved to the folder
 * given by -Dshots (default target/shots).
 *   mvn test -Dtest=StartApp -Dshots=target/shots
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // The output folder comes from the shots system property, with target/shots as the
        // default.
        val dir = File(System.getProperty("shots") ?: "target/shots")
        val server = BackendServer.start(0)
        System.setProperty(RpcServerInit.BASE_URL_SETTING, server.baseUrl())
        // Both the main and the plan B setting point at the server, so either URL the client picks
        // reaches it.
        System.setProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        RpcServerInit.init(app)
        // The launcher class is read from the package manager and loaded by name, so whichever
        // activity the manifest marks as launcher is the one started.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        save(splash, File(dir, "splash.png"))
        var next = shadowOf(app).nextStartedActivity
        val deadline = System.currentTimeMillis() + 30_000
        // Each round advances the looper clock 200 ms so delayed posts come due, then sleeps 20 ms
        // for network threads. The ?: next keeps the last non-null intent when a poll finds
        // nothing new.
        while (next?.component?.className != MainActivity::class.java.name && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            next = shadowOf(app).nextStartedActivity ?: next
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            // 20 rounds of 100 ms per tab: about 2 s of looper time and 0.6 s of real sleep for
            // its content to load.
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
            save(main, File(dir, "tab$i.png"))
        }
        server.stop()
    }

    /**
     * Idles the looper so pending layout is done, then draws the decor view into an ARGB_8888
     * bitmap of the same size. Missing parent folders are created before the PNG is written.
     */
    private fun save(activity: Activity, file: File) {
        shadowOf(Looper.getMainLooper()).idle()
        val view: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    companion object {
        /** Without surefire: java -cp <test class path> com.quanerex.main.StartApp <dir> */
        @JvmStatic
        fun main(args: Array<String>) {
            // Both properties are set before runClasses, so the test run sees them.
            System.setProperty("shots", args.firstOrNull() ?: "target/shots")
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
