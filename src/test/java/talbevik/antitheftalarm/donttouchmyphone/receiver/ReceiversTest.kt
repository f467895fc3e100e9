/*
 * Robolectric tests that call the boot and relaunch broadcast receivers directly and check which
 * service, if any, the shadow application records as started. Each receiver is built by hand and
 * marked as injected through skipInjection. Each one then gets a real AppPreferences, whose
 * isRunningService flag, together with the running-service list on the shadow ActivityManager,
 * decides whether MyService is started.
 */
package talbevik.antitheftalarm.donttouchmyphone.receiver

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.ixdavio.AppPreferences
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.skipInjection

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app, Moshi.Builder().build())
    /**
     * Each read takes the next queued started-service intent off the shadow, so an assertion sees
     * only starts made since the last read; null means nothing was started.
     */
    private val started get() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun bootRestartsTheServiceOnlyWhenItWasRunning() {
        val receiver = BootReceiver().apply { skipInjection(this); appPreferences = prefs }
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Before isRunningService is set, the boot broadcast starts nothing.
        assertNull(started)

        prefs.isRunningService = true
        receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(MyService::class.java.name, started)
    }

    @Test
    fun relaunchStartsTheServiceWhenItDiedWhileRunning() {
        val receiver = RelaunchServiceReceiver().apply { skipInjection(this); appPreferences = prefs }
        prefs.isRunningService = true
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyService::class.java) }
        // The shadow ActivityManager lists MyService as running, so the relaunch receiver starts
        // nothing even though the flag is on.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        receiver.onReceive(app, Intent(app, RelaunchServiceReceiver::class.java))
        assertNull(started)

        // An empty running list makes the service look dead while the flag still says it should
        // run, which is the case that leads to a restart.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(emptyList())
        receiver.onReceive(app, Intent(app, RelaunchServiceReceiver::class.java))
        assertEquals(MyService::class.java.name, started)
    }
}
