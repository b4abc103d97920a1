/*
 * A process-wide singleton owns the Play Billing client, starts its connection when an observed
 * lifecycle is created and ends it on destroy. Once setup reports OK it queries the active
 * subscription and stores it in AppConfig.purchase. Purchase updates and queried SKU details are
 * published with postValue, because billing callbacks may arrive off the main thread. Each request
 * goes through readyClient, so calls made before the connection is ready are skipped or answered
 * with a fallback.
 */
package com.obvovan.base.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.obvovan.base.config.AppConfig

/**
 * The Play Billing client, connected while the observed lifecycle is created. Where Play is not
 * available the client never becomes ready: no SKU details are found and no purchase is reported.
 */
class BillingClientLifecycle private constructor(private val app: Application) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /** Purchases reported by the billing flow. */
    val purchaseUpdateEvent = MutableLiveData<List<Purchase>>()

    /** SKU details by SKU, as far as they have been queried. */
    val skusWithSkuDetails = MutableLiveData<Map<String, SkuDetails>>()

    var billingClient: BillingClient? = null
        private set

    override fun onCreate(owner: LifecycleOwner) {
        // The client is built once and reused, so a later onCreate only restarts the connection if
        // it is not ready.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()
        }
        if (billingClient?.isReady == false) billingClient?.startConnection(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The field stays non-null after endConnection, so the next onCreate reuses the same
        // client object.
        if (billingClient?.isReady == true) billingClient?.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup skips the purchase check and leaves AppConfig.purchase as it was.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) checkPurchases()
    }

    /**
     * Nothing reconnects here; readyClient returns null until a later onCreate starts a new
     * connection.
     */
    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Cancelled or failed purchases and null lists post nothing, so observers only ever see
        // successful purchases.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchaseUpdateEvent.postValue(purchases)
        }
    }

    private fun readyClient(): BillingClient? = billingClient?.takeIf { it.isReady }

    fun querySkuDetails(skus: List<String>) {
        val client = readyClient() ?: return
        val params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                // New details are merged over the current map by sku: a map holding {a} plus a
                // query returning b and a newer a gives {a, b}, with the newer a.
                skusWithSkuDetails.postValue((skusWithSkuDetails.value ?: emptyMap()) + list.associateBy { it.sku })
            }
        }
    }

    /**
     * When the client is not ready this returns SERVICE_DISCONNECTED, so callers can treat it like
     * any other Play response code.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        readyClient()?.launchBillingFlow(activity, params)?.responseCode
            ?: BillingClient.BillingResponseCode.SERVICE_DISCONNECTED

    fun consumeAsync(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The consume result is ignored, and when the client is not ready the consume is skipped
        // without notice.
        readyClient()?.consumeAsync(params) { _, _ -> }
    }

    /** Stores the active subscription, if any, in AppConfig.purchase. */
    fun checkPurchases() {
        // The no-op block means the only effect is the AppConfig.purchase update made inside
        // querySubscription.
        querySubscription { _, _ -> }
    }

    /**
     * Finds the active subscription and acknowledges it if needed; block gets the purchase (null
     * when there is none or Play is unavailable) and whether it was acknowledged just now.
     */
    fun querySubscription(block: (Purchase?, Boolean) -> Unit) {
        // When the client is not ready, block gets (null, false) at once and AppConfig.purchase is
        // left untouched.
        val client = readyClient() ?: return block(null, false)
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            val active = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .takeIf { result.responseCode == BillingClient.BillingResponseCode.OK }
            // Only the first PURCHASED subscription counts, so pending ones are ignored. A non-OK
            // result stores null, clearing any purchase stored earlier.
            AppConfig.purchase = active
            if (active != null && !active.isAcknowledged) {
                val ack = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(active.purchaseToken).build()
                // block is held back until the acknowledgement finishes, and it gets true only if
                // that acknowledgement succeeded.
                client.acknowledgePurchase(ack) { ackResult ->
                    block(active, ackResult.responseCode == BillingClient.BillingResponseCode.OK)
                }
            } else {
                // This covers no purchase and a purchase that was already acknowledged; neither
                // counts as acknowledged just now.
                block(active, false)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: BillingClientLifecycle? = null

        fun getInstance(app: Application): BillingClientLifecycle =
            instance ?: synchronized(this) { instance ?: BillingClientLifecycle(app).also { instance = it } }
    }
}
