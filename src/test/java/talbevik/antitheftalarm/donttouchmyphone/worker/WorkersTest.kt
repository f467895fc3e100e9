/*
 * Tests for three workers built with TestListenableWorkerBuilder, whose doWork is called directly
 * rather than scheduled through WorkManager. runTest's virtual clock lets long-running work be
 * checked at exact moments. The service check runs in a child coroutine while the clock is moved
 * past its wait, and the keep-alive worker is shown to be still active after an hour of virtual
 * time. Preferences and the shadow ActivityManager's running-service list set up each case.
 */
package talbevik.antitheftalarm.donttouchmyphone.worker

import android.app.Application
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.ixdavio.AppPreferences
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.ActivityManager
import android.content.ComponentName
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app, Moshi.Builder().build())
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun setServiceRunning() {
        // Makes the shadow ActivityManager list MyService as running, so the deactivate test has a
        // live service to stop.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
    }

    @Test
    fun serviceCheckRestartsTheServiceAMinuteAfterItDied() = runTest {
        prefs.isRunningService = true
        val worker = TestListenableWorkerBuilder<ServiceCheckWorker>(app).build()
        // doWork runs in a child of the test scope, so its delays follow virtual time and it can
        // be cancelled afterwards.
        val work = launch { worker.doWork() }

        // No running services are listed, so the service looks dead while the flag is on. Nothing
        // starts by 59 s, but a start appears by 61 s, so the check falls inside that window.
        advanceTimeBy(59_000)
        assertNull(shadowOf(app).nextStartedService)
        advanceTimeBy(2_000)
        assertEquals(MyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Cancelled so runTest does not wait on a doWork that is still suspended.
        work.cancel()
    }

    @Test
    fun keepAppRunningRunsUntilCancelled() = runTest {
        val work = launch { TestListenableWorkerBuilder<KeepAppRunningWorker>(app).build().doWork() }
        // One hour of virtual time passes and the worker has still not returned.
        advanceTimeBy(3_600_000)
        assertTrue(work.isActive)
        work.cancel()
    }

    @Test
    fun deactivateStopsTheRunningServiceAndTellsTheUser() = runTest {
        prefs.isRunningService = true
        prefs.runningServiceType = SensorMode.ModeSilent.code
        setServiceRunning()

        // Here doWork is awaited in place because this worker is expected to return a result.
        val result = TestListenableWorkerBuilder<DeactivateWorker>(app).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(prefs.isRunningService)
        assertEquals(SensorMode.ModeOff.code, prefs.runningServiceType)
        // Besides stopping MyService, the worker clears the running flag, sets the mode to
        // ModeOff, marks the alarm as disabled by timer and posts notification 6886.
        assertTrue(prefs.isDisableByTimer)
        assertNotNull(notifications.getNotification(6886))
    }
}
