/*
 * Activity base that gets its content view from a ViewBinding built by a subclass-supplied inflate
 * function. It can wrap that view in an optional title bar. It adds a single tracked loading
 * dialog and a network-error fragment with retry, which is swapped into a container and removed
 * again.
 */
package com.obvovan.base.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.obvovan.base.R
import com.obvovan.base.frag.NetErrorAcFragment
import com.obvovan.base.listener.OnRetryListener
import kotlin.LazyThreadSafetyMode

abstract class BaseViewBindingActivity<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : BaseActivity() {

    /**
     * Inflated on first access, which is usually from initViewBinding during onCreate. It has no
     * parent and attachToRoot is false. NONE means no locking, so access it from the main thread
     * only.
     */
    val binding: B by lazy(LazyThreadSafetyMode.NONE) {
        inflate.invoke(layoutInflater, null, false)
    }
    open fun addTitleBar(root: View): View? {
        return null
    }
    override fun initViewBinding(): View {
        // A subclass returning null from addTitleBar gets the bare binding root as content.
        return addTitleBar(binding.root) ?: binding.root
    }
    var loadingDialog: MaterialDialog? = null
    var errorFragment: NetErrorAcFragment? = null



    public fun dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }


    public fun removeError() {
        // While errorFragment is null or not attached, contains is false, so the !! below is
        // reached only for an attached fragment.
        if (supportFragmentManager.fragments.contains(errorFragment)) {
            supportFragmentManager.beginTransaction().remove(errorFragment!!)
                .commitAllowingStateLoss()
        }
    }


    /**
     * Each call closes the dialog an earlier call left open and builds a new one in loadingDialog,
     * so dismissDialog closes the only one shown.
     */
    public fun showDialog(cancelEnable: Boolean = true) {
        loadingDialog?.dismiss()
        loadingDialog = MaterialDialog.Builder(this)
            .canceledOnTouchOutside(cancelEnable)
            .cancelable(cancelEnable)
            .contentGravity(GravityEnum.CENTER)
            .backgroundColor(Color.TRANSPARENT)
            .customView(
                R.layout.common_loading,
                false
            )
            .build()
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.show()


    }
    /**
     * containerId must be a view in this activity's layout. replace drops whatever fragment that
     * container held.
     */
    public fun showError(containerId: Int,onRetryListener: OnRetryListener) {
        try {
            val fragment = NetErrorAcFragment.newInstance();
            // Stored before the null check, so a null result also clears any earlier reference.
            errorFragment = fragment
            if (fragment != null) {
                fragment.setOnRetryListener(onRetryListener)
                supportFragmentManager.beginTransaction().replace(containerId, fragment)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Any failure building or committing is printed and swallowed, and no error view is
            // shown.
            e.printStackTrace()
        }
    }
}
