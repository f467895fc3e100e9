/*
 * Foreground service that arms motion detection after an optional countdown, then sounds, flashes
 * and vibrates when the sensor listener reports movement. onCreate wires the sensor callback to
 * activate and registers a screen-off receiver; onStartCommand takes a wake lock, goes foreground
 * and launches a coroutine that waits, starts sensing and follows modeFlow. activate and stopAlarm
 * share alarmInProgress and the volume receiver, and the timed stop or onDestroy ends a running
 * alarm. Other code observes the companion flows, and onDestroy tears down everything
 * onStartCommand and activate set up.
 */
package talbevik.antitheftalarm.donttouchmyphone.service

import app.alarm.AlarmSoundPlayer
import app.alarm.MotionSensorListener
import app.alarm.NotificationHelper
import app.alarm.TorchFlasher
import app.alarm.VibrationController
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import com.ixdavio.AnalyticsLogger
import com.ixdavio.AppPreferences
import com.ixdavio.logEvent
import compat.VersionHelper
import config.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDuration
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import sound.SoundCatalog
import util.ServiceHelper
import widget.WidgetUpdater
import javax.inject.Inject

@AndroidEntryPoint
class MyService : Hilt_MyService() {
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var analyticsManager: AnalyticsLogger

    @Inject
    lateinit var vibrate: VibrationController

    @Inject
    lateinit var flash: TorchFlasher

    @Inject
    lateinit var mediaPlayerHelper: AlarmSoundPlayer

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var sensorHelper: MotionSensorListener

    /**
     * Timed-stop coroutine from scheduleDelayedStop; it lives outside scope, so onDestroy cancels
     * it separately.
     */
    private var wakeUpJob: Job? = null
    private var wakeLock: PowerManager.WakeLock? = null


    companion object {
        /**
         * Collected by the start-command coroutine after the countdown; ModeOff causes no action.
         */
        val modeFlow = MutableStateFlow<SensorMode>(SensorMode.ModeOff)
        /**
         * Goes Running after the countdown, Starting when an alarm fires, Triggered when the timed
         * stop runs, and Stopped in onDestroy.
         */
        val serviceState = MutableStateFlow<AlarmState>(AlarmState.Stopped)
        /**
         * Set while the alarm is sounding; it blocks re-entry into activate and gates the
         * screen-off vibration.
         */
        var alarmInProgress = false

        /** The alarm waking the phone (it starts sounding) and the service going to sleep (stopped). */
        val wakeupAction: Flow<WakeupPhoneAction> = serviceState.mapNotNull {
            // Because the source is a StateFlow, a new collector first gets the current state, so
            // a collector that starts while stopped receives Sleep at once.
            when (it) {
                AlarmState.Starting -> WakeupPhoneAction.Wake
                AlarmState.Stopped -> WakeupPhoneAction.Sleep
                else -> null
            }
        }

        /**
         * The intent carries no extras, and onStartCommand does not read its intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyService::class.java)
        }
    }

    /**
     * Returning null means clients can only start the service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun acquireWakeLock() {
        // A later start command keeps the lock that is already held, so onDestroy releases it.
        if (wakeLock?.isHeld == true) return
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // The partial lock keeps the CPU running with the screen off, so the countdown and sensing
        // continue; it has no timeout and is released only in onDestroy.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "MyForegroundService::MyWakeLockTag"
        )
        wakeLock?.acquire()
    }

    private fun releaseWakeLock() {
        wakeLock?.release()
    }


    /**
     * Registered only while an alarm sounds, so a volume change then re-applies the stored level,
     * or 0 when sound is disabled.
     */
    private val volumeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
                mediaPlayerHelper.setVolume(getVolumeLevel())
            }
        }
    }

    /**
     * Tracks the volume receiver so it is never registered twice or unregistered when absent.
     */
    private var isReceiverRegistered = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Seconds of countdown: while countActive is 0 the first-activation value is used, and
        // after one countdown finishes later starts use timeCountDown.
        val delay = if (appPreferences.countActive < 1)
            remoteConfigRepository.appConfig.timeCountDownFirstActive
        else
            remoteConfigRepository.appConfig.timeCountDown
        ServiceHelper().prepare(this)
        ServiceHelper().bindService(this)
        acquireWakeLock()

        try {
            // Any failure building the notification or going foreground is only logged, and arming
            // still continues.
            val notification = notificationHelper.buildServiceNotification()
            if (VersionHelper.supportsForegroundType()) {
                // Notification id 1337 is the one onDestroy cancels.
                startForeground(
                    1337,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(1337, notification)
            }
        } catch (e: Exception) {
            Log.d("arlo", "Start Service onStartCommand: $e ")
        }

        // The coroutine is a child of scope, so cancelling scope in onDestroy stops both the
        // countdown and the mode collection; each start command launches another such coroutine.
        CoroutineScope(Dispatchers.Default + scope).launch {
            // The wait is skipped when the countdown dialog is disabled or the alarm mode is
            // active, e.g. silent mode with timeCountDown 10 waits 10000 ms.
            if (!(remoteConfigRepository.appConfig.disableDialogCountDown || isModeActive())) {
                delay(delay * 1000L)
            }

            // Incremented only after the wait, so the first-activation delay keeps applying until
            // one countdown completes.
            appPreferences.countActive = appPreferences.countActive + 1
            appPreferences.isStartRateScript = true
            appPreferences.isRunningService = true
            serviceState.value = AlarmState.Running

            ServiceHelper().applyPreferences(appPreferences, applicationContext)

            // Any stored type other than code 2 starts silent sensing.
            if (appPreferences.runningServiceType == SensorMode.ModeAlarm.code) {
                sensorHelper.start(SensorMode.ModeAlarm)
            } else {
                sensorHelper.start(SensorMode.ModeSilent)
            }

            // One-shot analytics: the flag makes the event fire only on the first activation ever.
            if (!appPreferences.eventActiveFirst) {
                Log.d("arlo", "EVENT_ACTIVE_FIRST ")
                appPreferences.eventActiveFirst = true
                analyticsManager.logEvent("event_active_first")
            }

            if (remoteConfigRepository.appConfig.enableAppShortcut && remoteConfigRepository.appConfig.enableShortcutDeactivate) {
                WidgetUpdater.update(applicationContext, true)
            }

            // Type 0 with isThief false is the armed notification; activate shows type 1 with
            // isThief true.
            updateNotification(0, false)

            // Follow mode changes for as long as the service scope lives.
            modeFlow.collect { mode ->
                when (mode) {
                    is SensorMode.ModeOff -> {
                    }

                    is SensorMode.ModeSilent -> {
                        // The StateFlow delivers its current value first, so start may be called
                        // again with the mode already started above.
                        sensorHelper.start(SensorMode.ModeSilent)
                    }

                    is SensorMode.ModeAlarm -> {
                        sensorHelper.start(SensorMode.ModeAlarm)
                    }
                }
            }
        }

        // START_STICKY lets the system recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY
    }


    /**
     * SupervisorJob parent for the start-command coroutines, so one failing child does not cancel
     * the others.
     */
    private val scope: CompletableJob = SupervisorJob()
    // Synchronized with stopAlarm, which the delayed stop runs on another thread.
    @Synchronized
    private fun activate() {
        // Runs from the sensor callback; while an alarm is already sounding, further movement is
        // ignored.
        if (alarmInProgress) return
        if (!isReceiverRegistered) {
            registerReceiver(
                volumeChangeReceiver,
                IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            )
            isReceiverRegistered = true
        }
        alarmInProgress = true
        serviceState.value = AlarmState.Starting

        if (!appPreferences.eventWakeUpFirst) {
            appPreferences.eventWakeUpFirst = true
            analyticsManager.logEvent("event_wake_up_first")
        }

        val soundId = appPreferences.soundIdSelected
        // A missing id or a null link both fall through to the default sound.
        val linkSound = SoundCatalog.getSounds().find { it.id == soundId }?.linkSound

        // Fall back to the default sound when the selected one is missing or has no link.
        if (linkSound != null) {
            mediaPlayerHelper.play(linkSound, getVolumeLevel())
        } else {
            mediaPlayerHelper.play(SoundCatalog.getDefault().linkSound, getVolumeLevel())
        }
        if (appPreferences.isEnableFlash) {
            flash.start(appPreferences.flashType)
        }
        if (appPreferences.isEnableVibrate) {
            vibrate.startVibration()
        }
        val stop = appPreferences.timePlaySound
        // With an unlimited duration no stop is scheduled, so only onDestroy silences the alarm.
        if (stop != SoundDuration.Unlimited.durationSeconds) {
            scheduleDelayedStop()
        }
        updateNotification(1, true)
    }

    private fun scheduleDelayedStop() {
        // timePlaySound is in seconds, e.g. 30 gives 30000 ms.
        val delayMillis = appPreferences.timePlaySound * 1000L
        wakeUpJob = CoroutineScope(Dispatchers.Default).launch {
            delay(delayMillis)
            // Triggered is set before stopping; wakeupAction ignores it, and stopAlarm clears
            // alarmInProgress so the next movement can activate again.
            serviceState.value = AlarmState.Triggered
            stopAlarm()
            updateNotification(0, false)
        }
    }

    private fun updateNotification(type: Int, isThief: Boolean) {
        // When remote config turns push notifications off, every notification update is skipped.
        if (!remoteConfigRepository.appConfig.pushNotification) return
        notificationHelper.showNotification(
            type,
            isThief,
        )
    }

    @Synchronized
    private fun stopAlarm() {
        if (!appPreferences.eventStopWakeUpFirst) {
            appPreferences.eventStopWakeUpFirst = true
            analyticsManager.logEvent("event_stop_wake_up_first")
        }
        // unregisterReceiver throws for a receiver that is not registered, hence the flag check.
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            unregisterReceiver(volumeChangeReceiver)
        }
        alarmInProgress = false
        // Sound, vibration and flash are all stopped even if flash or vibration were never
        // started.
        mediaPlayerHelper.stop()
        vibrate.stopVibration()
        flash.stop()
        sensorHelper.resetBaseline()
    }

    private val screenOnOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Vibration restarts on screen-off only while an alarm sounds and vibration is
            // enabled.
            if (intent?.action == Intent.ACTION_SCREEN_OFF && alarmInProgress) {
                if (appPreferences.isEnableVibrate)
                    vibrate.startVibration()
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        // The callback is set before any start command, so any alarm the sensor listener reports
        // reaches activate.
        sensorHelper.setAlarmListener { activate() }

        val intentFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
        // Registered for the whole service lifetime and unregistered in onDestroy.
        registerReceiver(screenOnOffReceiver, intentFilter)

    }

    override fun onDestroy() {
        if (!appPreferences.eventDeactivateFirst) {
            appPreferences.eventDeactivateFirst = true
            analyticsManager.logEvent("event_deactivate_first")
        }
        // isTurnOffWakeUp is set only if an alarm has fired at least once.
        if (appPreferences.eventWakeUpFirst) {
            // isTurnOffWakeUp is set on every destroy once any alarm has fired.
            appPreferences.isTurnOffWakeUp = true
        }
        // Stopped makes wakeupAction emit Sleep.
        serviceState.value = AlarmState.Stopped
        ServiceHelper().release(this)
        appPreferences.isRunningService = false
        sensorHelper.stop()
        // Silences any alarm still sounding, including an unlimited one.
        stopAlarm()
        wakeUpJob?.cancel()
        // Cancels the countdown and mode-following coroutines of every start command.
        scope.cancel()
        unregisterReceiver(screenOnOffReceiver)
        releaseWakeLock()
        WidgetUpdater.update(applicationContext, false)
        notificationHelper.cancelNotification(1337)
        super.onDestroy()
    }

    /**
     * Also used by the volume receiver, so a disabled sound stays at 0 after volume changes.
     */
    private fun getVolumeLevel() = if (appPreferences.isEnableSound) {
        appPreferences.currentVolume
    } else {
        0
    }

    /**
     * True only when the stored type equals ModeAlarm's code 2.
     */
    private fun isModeActive(): Boolean {
        return appPreferences.runningServiceType == SensorMode.ModeAlarm.code
    }


}
