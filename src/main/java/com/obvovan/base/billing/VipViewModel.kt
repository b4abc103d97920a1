package com.obvovan.base.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.base.global.ApplicationContext

/** The user's VIP subscription as Play Billing reports it. */
class VipViewModel(application: Application) : AndroidViewModel(application) {
    private val vip = MutableLiveData<Boolean>()

    /** True once a new subscription purchase has been acknowledged. */
    val openVip = MutableLiveData<Boolean>()

    /** The item a payment was started for on this screen. */
    var mVipBean: VipBean? = null

    fun isVip(): LiveData<Boolean> = vip

    fun query() {
        ApplicationContext.billingClientLifecycle?.querySubscription { purchase, acknowledged ->
            vip.postValue(purchase != null)
            if (acknowledged) openVip.postValue(true)
        }
    }
}
