package talbevik.antitheftalarm.donttouchmyphone.features.removeads

import com.ixdavio.AppPreferences
import com.jsg.core.billing.BillingDataSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {
    @Test
    fun purchaseAnswersUnpaid() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        val billing = BillingDataSource(application, AppPreferences(application, Moshi.Builder().build()))
        val error = async(start = CoroutineStart.UNDISPATCHED) { billing.billingServiceErrorFlow.first() }
        RemoveAdsViewModel(application, billing).purchase(null, "subs_iantitheft_1year")
        assertEquals(BillingDataSource.BILLING_UNAVAILABLE, withTimeout(5_000) { error.await() })
        assertFalse(billing.isPremiumFlow.value)
    }
}
