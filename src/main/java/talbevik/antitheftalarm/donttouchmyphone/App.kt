package talbevik.antitheftalarm.donttouchmyphone

import androidx.work.Configuration
import app.alarm.NotificationHelper
import billing.BillingManager
import com.ixdavio.AppPreferences
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The application: Hilt_App builds the graph and injects these fields before onCreate goes on.
 * WorkManager starts on demand from the configuration given here (library manifests, whose
 * start-up provider would do it, are not merged).
 */
@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        notificationHelper.createChannels()
        billingManager.isPremiumFlow.onEach { isBillingActive = it }.launchIn(MainScope())
    }

    companion object {
        /** True until the first pass through the introduction logs "pass_intro_first". */
        var setupDone = true
        var isInForeground = false
        var isShowingAd = false
        /** True while the user holds the remove-ads subscription (BillingManager.isPremiumFlow). */
        var isBillingActive = false
    }
}
