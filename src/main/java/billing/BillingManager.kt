package billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import subscription.SubscriptionState

/** The store's side of "remove ads": the subscription's offer, its purchase and whether it is paid. */
interface BillingManager {
    /** True while the user holds the subscription. */
    val isPremiumFlow: StateFlow<Boolean>

    /** The store's billing service could not be reached; the value is its response code. */
    val billingServiceErrorFlow: Flow<Int>

    /** A purchase failed; the value is the store's response code. */
    val purchaseErrorFlow: Flow<Int>

    fun launchPurchaseFlow(activity: Activity?, productId: String)

    /** The product's offer, or null when the store has none to give. */
    fun querySubscription(productId: String): Flow<SubscriptionState>?
}
