// Stand-in for the app's Google Play Billing data source (com.android.billingclient:billing is
// not served by the registries here). No store is reached: nothing is paid, the store has no offer
// to show, and asking to buy reports that billing is unavailable, so the remove-ads check stays in
// force.
package com.jsg.core.billing

import android.app.Activity
import android.app.Application
import billing.BillingManager
import com.ixdavio.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import subscription.SubscriptionState

class BillingDataSource(application: Application, appPreferences: AppPreferences) : BillingManager {
    private val premium = MutableStateFlow(false)
    override val isPremiumFlow: StateFlow<Boolean> = premium.asStateFlow()

    private val serviceErrors = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    override val billingServiceErrorFlow: Flow<Int> = serviceErrors.asSharedFlow()

    // No purchase is ever started, so none can fail.
    override val purchaseErrorFlow: Flow<Int> = emptyFlow()

    override fun launchPurchaseFlow(activity: Activity?, productId: String) {
        serviceErrors.tryEmit(BILLING_UNAVAILABLE)
    }

    override fun querySubscription(productId: String): Flow<SubscriptionState>? = null

    companion object {
        /** The store's response code for "billing is not available on this device". */
        const val BILLING_UNAVAILABLE = 3
    }
}
