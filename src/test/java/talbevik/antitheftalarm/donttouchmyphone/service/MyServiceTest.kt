/*
 * Robolectric tests of MyService through arming, triggering, timed silence and stopping. start()
 * builds the service from the app's own intent and bypasses Hilt with skipInjection. It then fills
 * every injected field with real helpers and a one-second arming delay from configWithDelay. Tests
 * observe the effects through shadows: sensor listeners, notification 1337, the camera torch, the
 * vibrator, MediaPlayers captured as they are created, WorkManager unique work and AlarmManager.
 * MyService.serviceState and alarmInProgress live on the companion and outlive a test, so setUp
 * resets the state to Stopped and tearDown destroys any service still active.
 */
package talbevik.antitheftalarm.donttouchmyphone.service

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import antitheftalarm.donttouchmyphone.talbevik.R
import app.alarm.AlarmSoundPlayer
import app.alarm.MotionSensorListener
import app.alarm.NotificationHelper
import app.alarm.TorchFlasher
import app.alarm.VibrationController
import com.ixdavio.AppPreferences
import com.ixdavio.AnalyticsLogger
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import sound.SoundCatalog
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDuration
import talbevik.antitheftalarm.donttouchmyphone.receiver.RelaunchServiceReceiver

@RunWith(RobolectricTestRunner::class)
class MyServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app, Moshi.Builder().build())
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    /**
     * An accelerometer is registered with the shadow SensorManager so the service can find one;
     * shake() later sends its events from this same sensor.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
    private val camera = app.getSystemService(CameraManager::class.java)!!
    private val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val audio = app.getSystemService(AudioManager::class.java)!!
    /**
     * Filled by the ShadowMediaPlayer create listener, so tests reach the player the service makes
     * without holding a handle to it.
     */
    private val players = mutableListOf<MediaPlayer>()
    /**
     * Its id is stored as the selected sound, and its linkSound is what the player's source must
     * match.
     */
    private val sound = SoundCatalog.getSounds()[3]
    private lateinit var controller: ServiceController<MyService>
    private val events = object : AnalyticsLogger {
        override fun logEvent(eventName: String, params: Map<String, String>) {}
        override fun logScreenView(screenName: String) {}
    }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Every media source reports a 1000 ms duration and no preparation delay, so players can
        // be prepared and started at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Camera "0" is added with its torch off, so tests can wait for getTorchMode to turn true
        // and then false again.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        camera.setTorchMode("0", false)
        prefs.soundIdSelected = sound.id
        prefs.currentVolume = 5
        // Unlimited unless a test overrides it; the duration test sets 1 second before calling
        // start().
        prefs.timePlaySound = SoundDuration.Unlimited.durationSeconds
        prefs.isEnableSound = true
        prefs.isEnableFlash = true
        prefs.isEnableVibrate = true
        NotificationHelper(app).createChannels()
        // The state lives on the companion and is shared by all tests, so each test begins from
        // Stopped.
        MyService.serviceState.value = AlarmState.Stopped
    }

    @After
    fun tearDown() {
        // Only a service still active is destroyed, so tests that already called
        // controller.destroy() are not torn down twice.
        if (MyService.serviceState.value != AlarmState.Stopped) controller.destroy()
    }

    /** Starts the service as HomeActivity.startAlarmService does, with the fields the app's component would inject. */
    private fun start(): MyService {
        controller = Robolectric.buildService(MyService::class.java, MyService.createIntent(app))
        controller.get().apply {
            skipInjection(this)
            appPreferences = prefs
            remoteConfigRepository = configWithDelay(1)
            analyticsManager = events
            vibrate = VibrationController(app)
            flash = TorchFlasher(app)
            mediaPlayerHelper = AlarmSoundPlayer(app)
            notificationHelper = NotificationHelper(app)
            sensorHelper = MotionSensorListener(app)
        }
        // create() and then startCommand with startId 1 run onCreate before onStartCommand, as the
        // system would.
        return controller.create().startCommand(0, 1).get()
    }

    /**
     * Arming counts as done once the sensor helper is registered and notification 1337 carries
     * text. Both are expected only after the one-second delay set in start().
     */
    private fun armed(service: MyService) = waitUntil("armed") { sensors.hasListener(service.sensorHelper) &&
        notifications.getNotification(1337)?.extras?.getString(NotificationCompat.EXTRA_TEXT) != null }

    private fun shake() {
        // A resting reading with gravity on z is followed by one that differs on every axis, so
        // the listener sees a change between two consecutive samples.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(3f, 4f, 5f)).build())
    }

    /**
     * Lists the state of each WorkInfo enqueued under the unique name; an empty list means none
     * was ever enqueued.
     */
    private fun works(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun armingStartsInTheForegroundAndArmsTheSensorsAfterTheDelay() {
        val service = start()

        // startForeground must already have used id 1337 on the service channel, before the arming
        // delay ends.
        assertEquals(1337, shadowOf(service).lastForegroundNotificationId)
        assertEquals("service_notification_channel_id", shadowOf(service).lastForegroundNotification.channelId)
        // Checked right after start, this shows that sensors wait out the delay.
        assertFalse("still in the delay", sensors.hasListener(service.sensorHelper))
        armed(service)
        waitUntil("service notification") { notifications.getNotification(1337)?.channelId == "service_notification_channel_id" &&
            notifications.getNotification(1337).extras.getString(NotificationCompat.EXTRA_TEXT) != null }
        assertEquals(AlarmState.Running, MyService.serviceState.value)
        assertTrue(prefs.isRunningService)
        // With fresh preferences, the first arming raises countActive to 1.
        assertEquals(1, prefs.countActive)
        assertEquals(app.getString(R.string.notify_touch_here_to_deactive),
            notifications.getNotification(1337).extras.getString(NotificationCompat.EXTRA_TEXT))
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).any { it.id == "shortcut_deactivate" })
        // Arming enqueues both keep-alive unique works and schedules an alarm whose PendingIntent
        // targets RelaunchServiceReceiver.
        assertFalse(works("ServiceCheckWorker").isEmpty() || works("KeepAppRunningWorker").isEmpty())
        val relaunch = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(RelaunchServiceReceiver::class.java.name, shadowOf(relaunch.operation).savedIntent.component!!.className)
    }

    @Test
    fun shakenPhoneRingsFlashesVibratesAndNotifies() {
        val service = start()
        armed(service)

        shake()

        // One shake moves the state to Starting with alarmInProgress set.
        assertTrue(MyService.alarmInProgress)
        assertEquals(AlarmState.Starting, MyService.serviceState.value)
        // Exactly one MediaPlayer was created; it plays the selected sound's resource on a loop.
        assertEquals(sound.linkSound, shadowOf(players.single()).sourceResId)
        assertTrue(players.single().isPlaying && players.single().isLooping)
        assertTrue(vibrator.isVibrating)
        waitUntil("torch on") { shadowOf(camera).getTorchMode("0") }
        // Notification 1337 is replaced by one on the push channel carrying the thief-detected
        // text.
        assertEquals("push_notification_channel_id", notifications.getNotification(1337).channelId)
        assertEquals(app.getString(R.string.notify_message_detected_thief),
            notifications.getNotification(1337).extras.getString(NotificationCompat.EXTRA_TEXT))
        // A changed volume is set back to the stored one.
        waitUntil("volume set") { audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5 }
        Thread.sleep(100)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        waitUntil("volume restored") { audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 5 }
    }

    @Test
    fun alarmStopsRingingAfterTheChosenDurationButStaysArmed() {
        // A one-second play time keeps the timed stop well inside waitUntil's five-second limit.
        prefs.timePlaySound = 1
        val service = start()
        armed(service)
        shake()

        // When the duration ends, the state is Triggered with no alarm in progress, while the
        // sensor listener stays registered so another shake can trigger again.
        waitUntil("duration over") { MyService.serviceState.value == AlarmState.Triggered && !MyService.alarmInProgress }
        assertFalse(players.single().isPlaying)
        assertFalse(vibrator.isVibrating)
        assertTrue(sensors.hasListener(service.sensorHelper))
    }

    @Test
    fun stoppingEndsSensorsSoundTorchVibrationAndNotification() {
        val service = start()
        armed(service)
        shake()
        waitUntil("torch on") { shadowOf(camera).getTorchMode("0") }

        // destroy() runs onDestroy, which must undo every effect asserted below.
        controller.destroy()

        assertEquals(AlarmState.Stopped, MyService.serviceState.value)
        assertFalse(MyService.alarmInProgress || prefs.isRunningService)
        assertFalse(sensors.hasListener(service.sensorHelper))
        assertFalse(players.single().isPlaying)
        assertFalse(vibrator.isVibrating)
        waitUntil("torch off") { !shadowOf(camera).getTorchMode("0") }
        assertNull(notifications.getNotification(1337))
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty())
        // The check work ends as CANCELLED and the relaunch alarm is no longer scheduled.
        assertEquals(listOf(WorkInfo.State.CANCELLED), works("ServiceCheckWorker"))
        assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
    }

    @Test
    fun aSecondStartKeepsOneWakeLockThatStoppingReleases() {
        start()
        // This is the lock taken by the first start; after a second startCommand with startId 2
        // and then destroy, it must no longer be held.
        val lock = ShadowPowerManager.getLatestWakeLock()
        controller.startCommand(0, 2)

        controller.destroy()

        assertFalse(lock.isHeld)
    }
}
