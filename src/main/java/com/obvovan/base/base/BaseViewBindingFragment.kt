/*
 * Fragment counterpart of the binding activity. The binding root is the fragment view, and the
 * loading dialog and error fragment go through the child fragment manager. The error view
 * therefore lives in this fragment's own layout. Each resume shows a toast when no network is
 * connected. The loadingDialog field these methods share comes from BaseFragment.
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
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.NetWorkUtils
import kotlin.LazyThreadSafetyMode

abstract class BaseViewBindingFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) :
    BaseFragment() {

    /**
     * The lazy value lives as long as the fragment. If the view is created again, the same
     * inflated root is returned.
     */
    val binding: B by lazy(LazyThreadSafetyMode.NONE) {
        inflate.invoke(layoutInflater, null, false)
    }

    /**
     * The container is ignored, and the view is inflated without a parent.
     */
    override fun initViewBinding(container: ViewGroup?): View {
        return binding.root
    }



    public fun dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }
    var errorFragment:NetErrorAcFragment?=null

    /**
     * Checked on every resume, so the toast repeats each time the fragment returns while offline.
     */
    override fun onResume() {
        super.onResume()
        if (!NetWorkUtils.isNetworkConnected(requireContext())) {
            AppToast.show(requireContext(), getString(R.string.network_error))
        }
    }
    fun removeError() {
        // False while errorFragment is null or detached, so !! only runs on an attached child
        // fragment.
        if (childFragmentManager.fragments.contains(errorFragment)) {
            childFragmentManager.beginTransaction().remove(errorFragment!!).commitAllowingStateLoss()
        }
    }

    fun showDialog(cancelEnable: Boolean = true) {
        // Without a context, as when detached, no dialog is built and any open one is left as it
        // is.
        if (context != null) {
            loadingDialog?.dismiss()
            loadingDialog = MaterialDialog.Builder(requireContext())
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

    }

    open fun getErrorContainerId(): Int {
        // Gives 0 only when the fragment has no view; a view without an id gives View.NO_ID.
        return view?.id?:0;
    }

    /**
     * containerId must be inside this fragment's view, because the transaction uses
     * childFragmentManager. A null newInstance result clears errorFragment and shows nothing.
     */
    fun showError(containerId:Int,onRetryListener: OnRetryListener) {
        try {
            val fragment = NetErrorAcFragment.newInstance();
            errorFragment = fragment
            if (fragment != null) {
                fragment.setOnRetryListener(onRetryListener)
                childFragmentManager.beginTransaction().replace(containerId, fragment)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed.
            e.printStackTrace()
        }
    }
}
