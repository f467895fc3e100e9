/*
 * Keeps the subscription state for the remove-ads screen. collectSubscriptions streams states for
 * one fixed yearly product from BillingManager into a private MutableStateFlow, which the screen
 * reads as the read-only uiState. uiState holds SubscriptionState.Initial until the first value
 * arrives, and purchase passes the chosen product to the billing flow.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.removeads

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import subscription.SubscriptionState

@HiltViewModel
class RemoveAdsViewModel @Inject constructor
    ( application: Application, val billingManager: BillingManager,
) : AndroidViewModel(application) {

    private val stateFlow: MutableStateFlow<SubscriptionState> = MutableStateFlow(SubscriptionState.Initial)
     var uiState: StateFlow<SubscriptionState> = stateFlow.asStateFlow()
        private set

    fun purchase(currentActivity: Activity?, subscriptionPackage: String) {
        billingManager.launchPurchaseFlow(currentActivity, subscriptionPackage)
    }

    fun collectSubscriptions() {
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                // When querySubscription returns null, nothing is collected and uiState keeps its
                // last value. Each call starts another collector in viewModelScope.
                billingManager.querySubscription("subs_iantitheft_1year")?.collect {  stateFlow.emit(it) }
            }
        }
    }

}
