package com.obvovan.base.frag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obvovan.base.R
import com.obvovan.base.listener.OnRetryListener

/**
 * The network error view that showError puts into a container. A tap on retry only calls the listener; the
 * caller decides whether to remove this fragment and reload.
 */
class NetErrorAcFragment : Fragment(R.layout.fragment_net_error) {
    private var retryListener: OnRetryListener? = null

    fun setOnRetryListener(listener: OnRetryListener) {
        retryListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.common_btn_retry)?.setOnClickListener {
            retryListener?.onRetry()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): NetErrorAcFragment = NetErrorAcFragment()
    }
}
