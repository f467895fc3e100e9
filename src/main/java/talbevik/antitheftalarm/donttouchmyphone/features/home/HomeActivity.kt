/*
 * Single activity that swaps the home, alert, sound list and notice fragments in one container,
 * and starts, stops and switches the mode of MyService. Effects from the view model arrive in
 * handleEvent and choose fragments, bar colors and other activities. Actions collected in
 * observeState start or stop the service and run the countdown dialog, then send further effects
 * back through the view model. Shared state lives in appPreferences (isRunningService,
 * runningServiceType, isDisableByTimer) and in MyService's static alarmInProgress and modeFlow. A
 * top banner slides in on activation, hides itself after three seconds or on an upward swipe, and
 * stops the service on a tap.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import antitheftalarm.donttouchmyphone.talbevik.R
import app.alarm.NotificationHelper
import app.ui.binding.ActivityMainBinding
import ads.place.AdPlace
import com.ixdavio.ActivityUtils
import com.ixdavio.AppPreferences
import com.ixdavio.AppUtils
import com.ixdavio.admob.AppOpenAdManager
import com.ixdavio.fragment.FragmentType
import com.ixdavio.logEvent
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheet
import talbevik.antitheftalarm.donttouchmyphone.dialog.CountDownDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.LongMessageDialog
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.HomeFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.AlertFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyActiveFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyDeactivateFragment
import talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreFragment
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivity
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailActivity
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailEffect
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperActivity
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode
import kotlinx.coroutines.Job
import javax.inject.Inject
import config.RemoteConfigRepository
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import animation.FragmentAnimation

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<HomeEffect, HomeSharedViewModel>(R.layout.activity_main) {
  override val containerId: Int = R.id.main_feature_container
  /**
   * Inflated on first access, which is the setContentView call in onCreate; all later reads reuse
   * that instance, and the NONE mode relies on every access staying on the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
  override val viewModel: HomeSharedViewModel by viewModels()

  @Inject
  lateinit var appPreferences: AppPreferences

  @Inject
  lateinit var remoteConfigRepository: RemoteConfigRepository

  @Inject
  lateinit var appOpenAdManager: AppOpenAdManager

  @Inject
  lateinit var notificationHelper: NotificationHelper
  /**
   * Read from the launching intent once, on first access, then cached; a null intent or a missing
   * extra both give false.
   */
  private val shortcutFlagLazy: Boolean by lazy {
    intent?.getBooleanExtra(
      "EXTRA_OFF_SERVICE_FROM_SHORTCUT",
      false
    ) ?: false
  }
  private val notificationFlagLazy: Boolean by lazy {
    intent?.getBooleanExtra(
      "EXTRA_OFF_SERVICE_FROM_NOTIFICATION",
      false
    ) ?: false
  }
  /**
   * Pending auto-hide of the banner, so that a new banner or a tap can cancel the earlier
   * three-second timer.
   */
  private var notifyJob: Job? = null
  /**
   * Y position of the last ACTION_DOWN on the banner, used as the origin for the swipe test.
   */
  private var touchStartY = 0f
  /**
   * Set on each move event, so only the last move before release decides whether the gesture
   * counts as a swipe.
   */
  private var swipeTriggered = false
  /**
   * Holds the latest LongMessageDialog so that opening the alert screen can dismiss it first.
   */
  private var activeDialog: DialogFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    ActivityUtils.setEdgeToEdge(this, remoteConfigRepository.appConfig.hideNavigationBar)
    // The listener always returns true, so the banner consumes every touch and none reaches the
    // views beneath it.
    binding.customNotify.setOnTouchListener { _, event -> handleTouch(event) }
  }

  override fun initView() {
    App.isInForeground = false
    // Refreshes the preference from the real service state, so the check below does not act on a
    // stale value.
    appPreferences.isRunningService = AppUtils.isServiceRunning(this, MyService::class.java.name)
    // Only a launch from the shortcut or notification while isRunningService is set stops the
    // service and opens the deactivated screen.
    if ((notificationFlagLazy || shortcutFlagLazy) && appPreferences.isRunningService) {
      // Clears the in-progress flag before stopping, so onStart and ShowHome no longer see an
      // alarm in progress.
      MyService.alarmInProgress = false
      appPreferences.isDisableByTimer = false
      stopAlarmServiceIfRunning()
      handleEvent(HomeEffect.ShowNotifyDeactivate)
    } else {
      handleEvent(HomeEffect.ShowHome)
    }
  }

  override fun onStart() {
    notificationHelper.cancelNotification(6886)
    // Checked on every start, so the app open ad is blocked for as long as an alarm runs or the
    // alert screen is current.
    appOpenAdManager.setDisabled(
      MyService.alarmInProgress || viewModel.currentFragment == FragmentType.Alert
    )
    super.onStart()
  }

  override fun handleEvent(event: HomeEffect) {
    super.handleEvent(event)
    when (event) {
      is HomeEffect.Dismiss -> handleBackPress()
      is HomeEffect.ShowHome -> {
        viewModel.currentFragment = FragmentType.Home
        viewModel.dispatch(HomeAction.Retry)
        replaceFragment(HomeFragment(), FragmentAnimation.Replace)
        applyGradientTheme()
        // With an alarm still running, the alert screen is stacked on top of the fresh home
        // fragment, and its inline ad is requested first.
        if (MyService.alarmInProgress && appPreferences.isRunningService) {
          adsManager.preloadAd(this, AdPlace.INLINE_ALERT_SCREEN)
          addFragment(AlertFragment(), FragmentAnimation.Add)
        }
      }

      is HomeEffect.OpenLanguage -> {
        // The flag is reset before the language screen opens, so it reports only a change made
        // during this visit.
        ChangeLanguageActivity.launcher.setLanguageChanged(false)
        startActivity(ChangeLanguageActivity.launcher.createIntent(this))
      }

      is HomeEffect.ShowSettings -> startActivity(SettingActivity.Companion.createIntent(this))
      is HomeEffect.OpenSoundDetail -> startActivity(
        SoundDetailActivity.createIntent(
          this,
          from = "open_sound_detail",
          idSound = event.idSound
        )
      )

      is HomeEffect.ShowSoundList -> addFragment(SoundMoreFragment(), FragmentAnimation.Add)
      is HomeEffect.ShowRate -> {
        // The rate sheet is shown with a white navigation bar and a light status bar instead of
        // the gradient colors.
        ActivityUtils.setNavigationBarColor(this, R.color.white)
        ActivityUtils.setLightStatusBar(this, true)
        RateStarSheet().show(supportFragmentManager, "")
      }

      is HomeEffect.ShowNotifyDeactivate -> {
        applyBackgroundTheme()
        addFragment(NotifyDeactivateFragment(), FragmentAnimation.Add)
      }

      is HomeEffect.ShowNotifyActive -> {
        applyBackgroundTheme()
        adsManager.preloadAd(this, AdPlace.INLINE_ACTIVATE_NOTIFICATION)
        addFragment(NotifyActiveFragment(), FragmentAnimation.Add)
        // The banner appears only when remote config enables it and the service is marked as
        // running.
        if (remoteConfigRepository.appConfig.pushNotification && appPreferences.isRunningService) {
          showNotifyBanner(getString(R.string.notify_touch_here_to_deactive))
        }
      }

      is HomeEffect.OpenAlertScreen -> {
        viewModel.currentFragment = FragmentType.Alert
        applyBackgroundTheme()
        // A LongMessageDialog still on screen is dismissed, so it does not cover the alert.
        activeDialog?.dismiss()
        addFragment(AlertFragment(), FragmentAnimation.Add)
      }

      is HomeEffect.OpenWallpapers -> startActivity(WallpaperActivity.createIntent(this))
      // Nothing sends these.
      is HomeEffect.ShowSnackbar, is HomeEffect.NavigateBack -> Unit
    }
  }

  override fun observeState() {
    super.observeState()
    val actions = viewModel.actions
    lifecycleScope.launch {
      // Collection starts at CREATED and is cancelled when the lifecycle drops below it, so
      // actions are handled even while the activity is stopped.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        actions.collect { action ->
          when (action) {
            is HomeAction.ActivateScreen -> {
              // return@collect skips only the rest of this action; collection goes on, and the
              // screen is not shown as active when the service failed to start.
              if (!startAlarmService()) return@collect
              // startAlarmService first calls stopAlarmServiceIfRunning, which writes ModeOff when
              // the service was running, so this check only finds ModeAlarm when the service was
              // not running beforehand.
              if (isAlertStateActive()) {
                analyticsManager.logEvent("event_on_pick_pocket")
                appPreferences.isDisableByTimer = false
                viewModel.state.value = true
                viewModel.sendEffect(HomeEffect.ShowNotifyActive)
              } else {
                showConfirmDialog(action)
              }
              applyGradientTheme()
            }

            is HomeAction.DeactivateScreen -> {
              if (isAlertStateActive()) analyticsManager.logEvent("event_off_pick_pocket")
              // The service is stopped before the running flag and the state are cleared, so both
              // reflect a stopped service.
              stopAlarmServiceIfRunning()
              appPreferences.isRunningService = false
              viewModel.state.value = false
              // Home, NotifyActive and Alert lead to the deactivated screen; any other
              // origin just restores the gradient bars.
              if (action.screenType == FragmentType.Home || action.screenType == FragmentType.NotifyActive || action.screenType == FragmentType.Alert) {
                viewModel.sendEffect(HomeEffect.ShowNotifyDeactivate)
              } else {
                applyGradientTheme()
              }
            }

            is HomeAction.Clear -> applyGradientTheme()
            is HomeAction.Resume -> showInfoDialog()
            is HomeAction.Pause -> showDialogWithListener()
            is HomeAction.Start -> activateAlarmMode()
            is HomeAction.Stop -> activateSilentMode()
            else -> Unit
          }
        }
      }
    }
  }

  /**
   * When disableDialogCountDown is true the countdown is skipped and the result is applied at once;
   * otherwise the first activation (countActive below 1) uses timeCountDownFirstActive and later ones use
   * timeCountDown.
   */
  private fun showConfirmDialog(action: HomeAction.ActivateScreen) {
    if (remoteConfigRepository.appConfig.disableDialogCountDown) {
      handleDialogResult(action.screenType)
    } else {
      val type = if (appPreferences.countActive < 1) {
        remoteConfigRepository.appConfig.timeCountDownFirstActive
      } else {
        remoteConfigRepository.appConfig.timeCountDown
      }
      CountDownDialog.newInstance(
        type
      ).apply {
        // Inside apply, dialog is the CountDownDialog's own Dialog, read when the countdown
        // finishes, so handleDialogResult closes it.
        onFinishCallback = { handleDialogResult(action.screenType, dialog) }
        setOnCancelCallback {
          // Cancelling the countdown undoes the start made in ActivateScreen: the state goes back
          // to false and the service is stopped.
          viewModel.state.value = false
          stopAlarmServiceIfRunning()
        }
      }.show(supportFragmentManager, CountDownDialog::class.java.name)
    }
  }

  /**
   * Called with no dialog when the countdown is disabled. Switches the service to silent mode and
   * may finish the activity; the active screen is only sent when the action came from Home.
   */
  private fun handleDialogResult(fragmentType: FragmentType, dialog: Dialog? = null) {
    viewModel.state.value = true
    dialog?.dismiss()
    activateSilentMode()
    // finish only schedules the close, so the Home check below still runs and can still send
    // ShowNotifyActive.
    if (appPreferences.isAutoExitApp) finish()
    if (fragmentType == FragmentType.Home) {
      appPreferences.isDisableByTimer = false
      viewModel.sendEffect(HomeEffect.ShowNotifyActive)
    }
  }

  // Volume keys are consumed and do nothing on this screen.
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    return if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      true
    } else {
      super.onKeyDown(keyCode, event)
    }
  }

  private fun handleBackPress() {
    // A back press that arrives while the keyboard is open is ignored here.
    if (ActivityUtils.isKeyboardShowing(this)) return
    if (!isFinishing && !isDestroyed) {
      // With one back stack entry or none, the activity finishes rather than popping and leaving
      // an empty container.
      if (supportFragmentManager.backStackEntryCount > 1) {
        supportFragmentManager.popBackStackImmediate()
      } else {
        finish()
      }
    }
  }

  private fun activateAlarmMode() {
    // The code is written to preferences so that isAlertStateActive can read the mode later, and
    // modeFlow carries it to the running service.
    val serviceState = SensorMode.ModeAlarm
    appPreferences.runningServiceType = serviceState.code
    MyService.modeFlow.value = serviceState
  }

  private fun activateSilentMode() {
    val serviceState = SensorMode.ModeSilent
    appPreferences.runningServiceType = serviceState.code
    MyService.modeFlow.value = serviceState
  }

  // An upward swipe hides the banner; a tap stops the service and shows the deactivated screen.
  private fun handleTouch(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        touchStartY = event.y
      }

      MotionEvent.ACTION_MOVE -> {
        // Y grows downward, so a negative difference means an upward move; for example, down at
        // 100 and move to 75 gives -25, which counts as a swipe, while a move to 90 gives -10 and
        // does not.
        swipeTriggered = (event.y - touchStartY) < -20
      }

      MotionEvent.ACTION_UP -> {
        if (swipeTriggered) {
          hideNotifyBanner()
        } else if (!viewModel.isLoadingForContinue) {
          binding.customNotify.visibility = View.INVISIBLE
          notifyJob?.cancel()
          MyService.alarmInProgress = false
          stopService(Intent(this, MyService::class.java))
          viewModel.sendEffect(HomeEffect.ShowNotifyDeactivate)
        }
        // Reset on every release, so the next gesture starts as a tap until a move proves
        // otherwise.
        swipeTriggered = false
      }
    }
    return true
  }

  private fun hideNotifyBanner() {
    // Slides from the resting place to minus the banner height, just above its slot; it always
    // starts at 0, whatever the current translation.
    val hideAnim = ValueAnimator.ofFloat(0f, -binding.customNotify.height.toFloat())
    hideAnim.duration = 350
    hideAnim.interpolator = AccelerateDecelerateInterpolator()
    hideAnim.addUpdateListener { animator ->
      val value = animator.animatedValue as Float
      binding.customNotify.translationY = value
    }
    hideAnim.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {}
      override fun onAnimationEnd(animator: Animator) {
        // The banner is hidden only after the slide ends, and any pending auto-hide is cancelled
        // so it does not run again.
        notifyJob?.cancel()
        binding.customNotify.visibility = View.INVISIBLE
      }

      override fun onAnimationCancel(animator: Animator) {}
      override fun onAnimationRepeat(animator: Animator) {}
    })
    hideAnim.start()
  }

  private fun applyGradientTheme() {
    ActivityUtils.setStatusBarColor(this, R.color.color_start_gradient)
    ActivityUtils.setNavigationBarColor(this, R.color.color_end_gradient)
    ActivityUtils.setLightStatusBar(this, false)
  }

  private fun applyBackgroundTheme() {
    ActivityUtils.setStatusBarColor(this, R.color.background)
    ActivityUtils.setNavigationBarColor(this, R.color.background)
    ActivityUtils.setLightStatusBar(this, true)
  }

  private fun showNotifyBanner(text: String) {
    // When the banner is already showing, only its text and timer change, with no second slide-in.
    if (binding.customNotify.visibility == View.VISIBLE) {
      notifyJob?.cancel()
      binding.contentNotify.text = text
    } else {
      binding.customNotify.visibility = View.VISIBLE
      binding.contentNotify.text = text
      // Slides from one banner height above its slot down to 0, the mirror of hideNotifyBanner.
      val showAnim = ValueAnimator.ofFloat(-binding.customNotify.height.toFloat(), 0f)
      showAnim.duration = 350
      showAnim.interpolator = AccelerateDecelerateInterpolator()
      showAnim.addUpdateListener { animator ->
        val value = animator.animatedValue as Float
        binding.customNotify.translationY = value
      }
      showAnim.start()
    }
    // Each call restarts the three-second timer; the earlier job was cancelled above only when the
    // banner was already visible.
    notifyJob = lifecycleScope.launch {
      delay(3000)
      hideNotifyBanner()
    }
  }

  private fun showInfoDialog() {
    activeDialog = LongMessageDialog()
    activeDialog!!.show(supportFragmentManager, LongMessageDialog::class.java.name)
  }

  private fun showDialogWithListener() {
    activeDialog = LongMessageDialog().apply {
      // Confirming switches the service to alarm mode and dispatches Retry to the view model.
      setOnOkCallback {
        activateAlarmMode()
        viewModel.dispatch(HomeAction.Retry)
      }
    }
    activeDialog!!.show(supportFragmentManager, LongMessageDialog::class.java.name)
  }

  private fun startAlarmService(): Boolean {
    // Any running instance is stopped first, so each activation starts a new service.
    stopAlarmServiceIfRunning()
    val serviceIntent: Intent = MyService.createIntent(this)
    // O and later require startForegroundService; a failure is logged and returns false, so the
    // screen is not shown as active without the service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      try {
        startForegroundService(serviceIntent)
      } catch (e: Exception) {
        Log.d("devtag", e.toString())
        return false
      }
    } else {
      startService(serviceIntent)
    }
    // Returns false only when startForegroundService throws; before O, startService is assumed to
    // succeed.
    return true
  }

  private fun stopAlarmServiceIfRunning() {
    // Does nothing when the service is not running; otherwise the stored mode is set to ModeOff
    // before the stop request.
    if (AppUtils.isServiceRunning(this, MyService::class.java.name)) {
      appPreferences.runningServiceType = SensorMode.ModeOff.code
      stopService(MyService.createIntent(this))
    }
  }

  private fun isAlertStateActive(): Boolean {
    // Reads the stored mode rather than asking the service, so the result is only as current as
    // the last write to runningServiceType.
    return appPreferences.runningServiceType == SensorMode.ModeAlarm.code
  }

  companion object {
    /**
     * Sound detail's result for Home and More sounds, which collect it from CREATED.
     * Default shared flow with no replay; emits made while nothing collects are dropped. events
     * exposes this same mutable instance.
     */
    private val eventFlow = MutableSharedFlow<SoundDetailEffect>()
    val events = eventFlow

    fun createIntent(context: Context, key: String? = null, value: String? = null): Intent {
      // The extra is added only when key is non-null; value may be null and is stored as given.
      return Intent(context, HomeActivity::class.java).apply { key?.let { putExtra(it, value) } }
    }

    /**
     * Same as createIntent but for a Boolean extra; a null key leaves the intent without extras.
     */
    fun createBooleanIntent(context: Context, key: String?, value: Boolean?): Intent {
      return Intent(context, HomeActivity::class.java).apply { key?.let { putExtra(key, value) } }
    }
  }
}
