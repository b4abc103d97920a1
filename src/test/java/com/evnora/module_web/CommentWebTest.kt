/*
 * Opens the comment web screen by route with a URL to a local page server. It checks loading and
 * reload, and how the back key walks the WebView history, closes the activity, or first leaves a
 * full-screen video. The page server answers every path with a page titled by that path, so a URL
 * can be checked by its content. back imitates the down and up key events, and the tests push
 * history entries by hand to stand for followed links.
 */
package com.evnora.module_web

import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.bratetec.module_welfare.PartTests.startRoute
import com.evnora.module_web.activity.CommentWebActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quanerex.main.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.net.URL

/** The WebView is Robolectric's: it records the URLs it is given and keeps a history, but fetches nothing. */
@RunWith(AppTestRunner::class)
class CommentWebTest {
    private lateinit var pages: HttpServer
    private val page get() = "http://127.0.0.1:${pages.address.port}/page"

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; page reads it back from the bound address.
        pages = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = "<html><head><title>${ex.requestURI.path}</title></head><body>page</body></html>".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                // The length is sent before the body, and use closes the stream, which ends the
                // exchange.
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @After
    fun tearDown() = pages.stop(0)

    private fun open(url: String): Pair<CommentWebActivity, WebView> {
        val activity = Robolectric.buildActivity(CommentWebActivity::class.java, startRoute("/comment/web") {
            withString("url", url)
        }).setup().get()
        // Runs posted work so the URL load and view setup finish before the WebView is returned.
        ShadowLooper.idleMainLooper()
        return activity to activity.findViewById(R.id.layout_web)
    }

    /** A back press: key down, then, only if the activity started tracking it, the key up that acts on it. */
    private fun back(activity: CommentWebActivity): Boolean {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        val consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK, down)
        // The handler sets FLAG_START_TRACKING on the down event when it wants the matching up;
        // the up carries FLAG_TRACKING so onKeyUp treats it as the end of a tracked press.
        if (down.flags and KeyEvent.FLAG_START_TRACKING != 0) {
            val up = KeyEvent.changeFlags(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), KeyEvent.FLAG_TRACKING)
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, up)
        }
        // Only the down event's result is returned; a close made by the up shows as isFinishing
        // instead.
        return consumed
    }

    @Test
    fun pageOpensByUrlAndBackWalksItsHistoryThenCloses() {
        val (activity, web) = open("$page/1")
        assertEquals("$page/1", shadowOf(web).lastLoadedUrl)
        // Reading the URL from the page server confirms it points at a real page, since the
        // WebView itself fetches nothing.
        assertTrue(URL(web.url).readText().contains("<title>/page/1</title>"))
        activity.findViewById<View>(com.obvovan.base.R.id.ivTitleRight).performClick()
        // The title bar's right icon reloads the page exactly once.
        assertEquals(1, shadowOf(web).reloadInvocations)
        // The page's link is followed: the WebView's history holds both pages.
        shadowOf(web).pushEntryToHistory("$page/1")
        shadowOf(web).pushEntryToHistory("$page/2")

        // With two entries, back returns to page 1 and the activity stays open.
        assertTrue(back(activity))
        assertEquals("$page/1", web.url)
        assertFalse(activity.isFinishing)

        // At the first entry there is nothing to go back to, so the press closes the activity.
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeavesFullScreenVideoBeforeTheHistory() {
        val (activity, web) = open("$page/1")
        shadowOf(web).pushEntryToHistory("$page/1")
        shadowOf(web).pushEntryToHistory("$page/2")
        var hidden = false
        val video = View(activity)
        // Shows the video as a page entering full screen would; the callback records when the
        // activity hides it.
        shadowOf(web).webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        assertTrue(video.isAttachedToWindow)
        // The WebView is hidden while the video covers the screen.
        assertEquals(View.GONE, web.visibility)

        // One press ends full screen: the callback fires, the video is detached and the WebView
        // returns, still on page 2, so the history is untouched.
        assertTrue(back(activity))
        assertTrue(hidden)
        assertFalse(video.isAttachedToWindow)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("$page/2", web.url)
    }
}
