/*
 * Abstract base activity that fixes the setup order in onCreate: it logs the concrete class name,
 * asks the subclass for its root view, sets it as content, then runs initIntent and initView.
 * initIntent runs again from onNewIntent, so it must cope with being called more than once on a
 * live view. Most other overrides only call super.
 */
package com.obvovan.base.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.obvovan.base.utils.MyLogUtils

abstract class BaseActivity() : AppCompatActivity() {
    /**
     * Holds "BaseActivity" for every subclass, because it reads the base class and not
     * this::class.
     */
    var TAG: String = BaseActivity::class.java.simpleName
    var register: Boolean = false
    lateinit var root: View
    var viewNotHideKeyboard: View? = null

    init {
        // Runs at construction, before onCreate, so vector resources are enabled before any layout
        // inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    abstract fun initViewBinding(): View;
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initIntent() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyLogUtils.router(this::class.java.simpleName)
        // root is first assigned here, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        root = initViewBinding();
        setLocale();
        setContentView(root);
        // Runs after setContentView so it can touch views. initView then gets the saved state,
        // which is null on a fresh start.
        initIntent();
        initView(savedInstanceState);
    }

    /**
     * Reruns initIntent when an existing instance receives a new intent, without rebuilding the
     * view. The new intent becomes the activity's intent first, so initIntent reads its extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initIntent();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }


    private fun setLocale() {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    public open fun getThis(): BaseActivity {
        return this;
    }

}
