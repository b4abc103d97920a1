/*
 * Shows a web page in a fragment and sends hardware key presses to that fragment before the
 * activity's own handling. onCreate makes the system bars transparent, with dark icons when
 * Globals.isDark is set. It then adds a CommentWebFragment to layout_web_container and passes the
 * launching intent's "url" extra on as the fragment's argument.
 */
package com.evnora.module_web.activity

import android.os.Bundle
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.global.Globals
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evnora.module_web.R
import com.evnora.module_web.fragment.CommentWebFragment

@Route(path = "/comment/web")
class CommentWebActivity : AppCompatActivity() {
    /**
     * Kept so that onKeyDown can forward keys to the fragment; it is assigned in onCreate.
     */
    var commentWebFragment: CommentWebFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_web)
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(Globals.isDark)
            .navigationBarDarkIcon(Globals.isDark)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
        // This is null when the extra is absent, and the fragment then falls back to an empty
        // string.
        val url = intent.getStringExtra("url")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        commentWebFragment = CommentWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        commentWebFragment!!.arguments = bundle
        fragmentTransaction.add(R.id.layout_web_container, commentWebFragment!!)
        fragmentTransaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a true result from the fragment stops here; a null fragment or a false result falls
        // through to the default handling, such as finishing on Back.
        if (commentWebFragment?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
