package subscription

/** The remove-ads subscription's offer, as the store gives it (BillingManager.querySubscription). */
sealed class SubscriptionState {
    /** Nothing has come from the store yet. */
    object Initial : SubscriptionState()

    /**
     * The offer: introPrice is the introductory price in micros, if any; freeTrialPeriod is the
     * free trial's length as an ISO 8601 period ("P3D"), if the offer has one.
     */
    data class Success(val introPrice: Long?, val freeTrialPeriod: String?) : SubscriptionState()
}

/** The remove-ads screen's name for the same state. */
typealias SubscriptionUiState = SubscriptionState

fun SubscriptionState.Success.hasFreeTrial(): Boolean = freeTrialPeriod != null
