/*
 * Subclasses supply the content view through initViewBinding, and once the view exists initView
 * and then initData run in that order. A single loading dialog is built on first use and reused
 * for the fragment's lifetime.
 */
package com.obvovan.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.obvovan.base.R

/** A fragment whose view comes from initViewBinding; initView runs before initData. */
abstract class BaseFragment : Fragment() {
    var loadingDialog: MaterialDialog? = null

    abstract fun initViewBinding(container: ViewGroup?): View

    open fun initView() {}

    open fun initData(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initViewBinding(container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData(savedInstanceState)
    }

    fun showLoading() {
        // When the fragment is not attached there is no context, so nothing is shown.
        val context = context ?: return
        // The dialog is built only once, so repeated calls show the same instance.
        if (loadingDialog == null) {
            loadingDialog = MaterialDialog.Builder(context).customView(R.layout.common_loading, false).build()
        }
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }
}
