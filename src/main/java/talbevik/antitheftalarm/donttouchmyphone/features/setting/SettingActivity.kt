/*
 * Runs the settings screen: it loads saved preferences into the switches, writes each change back
 * to appPreferences, lets the user pick a scheduled deactivation time, and briefly previews flash
 * and vibration when those switches change. Two lifecycle-bound collectors close the screen, one
 * when the back-action ad is shown and one when the alarm service starts. They share the isReady
 * flag: handleBackPressed sets it so the alarm collector leaves closing to the ad collector. The
 * pendingFlashStop and pendingVibrateStop flags record which previews cancelEffects must stop when
 * the screen stops or the alarm starts.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import antitheftalarm.donttouchmyphone.talbevik.R
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixdavio.ActivityUtils
import com.ixdavio.AppUtils
import com.ixdavio.logEvent
import com.ixdavio.parseFirstInt
import com.ixdavio.parseSecondInt
import com.ixdavio.setSafeClickListener
import ads.place.AdPlace
import helper.ShareAppHelper
import app.alarm.TorchFlasher
import app.alarm.VibrationController
import app.ui.binding.SettingBinding
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheet
import talbevik.antitheftalarm.donttouchmyphone.dialog.MessageDialog
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import javax.inject.Inject
import java.util.Locale
import ads.AdEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import country.CountryHelper
import theme.ScreenThemeHelper

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity(R.layout.activity_setting) {

    @Inject
    lateinit var flashHelper: TorchFlasher

    @Inject
    lateinit var vibrateHelper: VibrationController

    /**
     * Holds the coroutine that turns the flash preview off after its delay; startFlashing cancels
     * it before replacing it, so an older timer cannot cut a newer preview short.
     */
    private var flashJob: Job? = null
    private var vibrateJob: Job? = null
    /**
     * Becomes true whenever the matching switch changes, on or off, and is cleared by
     * cancelEffects, so the helpers are only told to stop when this screen may have started them.
     */
    private var pendingFlashStop = false
    private var pendingVibrateStop = false

    /**
     * The binding is only touched from the main thread, so the lazy value needs no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SettingBinding.inflate(layoutInflater)
    }

    /**
     * These hold resource IDs, not resolved colors or drawables; updateScheduleUi resolves the
     * colors through ContextCompat.
     */
    private val inactiveColor by lazy { R.color.system_light_inactive_light }
    private val activeColor by lazy { R.color.main_blue_light}
    private val disabledButtonBackground by lazy { R.drawable.bg_setting_set_time_button_disable }
    private val enabledButtonBackground by lazy { R.drawable.bg_setting_set_time_button_enable }

    companion object {
        fun createIntent(context: Context) = Intent(context, SettingActivity::class.java)
    }

    override fun onStop() {
        // Previews are stopped before super.onStop so flash or vibration does not keep running
        // after the screen is hidden.
        cancelEffects()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The persisted flag makes this event log only on the first open of the screen.
        if (!appPreferences.eventOpenSettingFirst) {
            appPreferences.eventOpenSettingFirst = true
            analyticsManager.logEvent("event_open_setting_first")
        }

        // Marks the text selected 700 ms after creation; because it runs in lifecycleScope, it is
        // dropped if the activity is destroyed first.
        lifecycleScope.launch {
            delay(700)
            binding.upgradeVipText.isSelected = true
        }
    }

    override fun onDestroy() {
        isReady = false
        adsManager.resetAd(AdPlace.ANCHORED_SETTING)
        super.onDestroy()
    }

    override fun observeFlows() {
        super.observeFlows()
        // The ANCHORED_SETTING ad is reset again in onDestroy.
        loadBanner(binding.bannerNativeLayout, AdPlace.ANCHORED_SETTING, binding.adsLine)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The screen finishes only once the back-action ad has actually been shown;
                // ShowEvents for other places are ignored.
                adsManager.adEvents.collect { action ->
                    if (action is AdEvent.ShowEvent && action.place == AdPlace.ACTION_BACK_SETTING) {
                        finish()
                    }
                }
            }
        }

        // The alarm service starting closes this screen unless a back action is in progress
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                MyService.serviceState.collect { state ->
                    if (state is AlarmState.Starting) {
                        // Previews are stopped first so they do not overlap the starting alarm.
                        cancelEffects()
                        if (!isReady) finish()
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // These visibilities are recomputed on every resume, because a purchase made in
        // RemoveAdsActivity can change the result by the time this screen returns.
        binding.removeAdsContainer.visibility = if (shouldShowRemoveAds()) View.VISIBLE else View.GONE
        binding.manageSubText.visibility = if (appPreferences.isUserPaidToRemoveAds) View.VISIBLE else View.GONE
    }

    // Stops the flash and vibration previews started from the switches
    private fun cancelEffects() {
        // Each branch clears its flag, cancels the pending timer so it cannot fire later, and then
        // stops the effect at once.
        if (pendingFlashStop) { pendingFlashStop = false; flashJob?.cancel(); flashHelper.stop() }
        if (pendingVibrateStop) { pendingVibrateStop = false; vibrateJob?.cancel(); vibrateHelper.stopVibration() }
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // isReady is set before the ad is requested, so an alarm start during the ad does not also
        // finish the screen.
        isReady = true
        adsManager.showAd(this, AdPlace.ACTION_BACK_SETTING)
    }

    override fun setupViews() {
        // EU users always see the consent entry; other users see it only when the anchored ad has
        // loaded.
        if (AppUtils.isEuUser(this)) binding.euConsentText.visibility = View.VISIBLE
        else binding.euConsentText.visibility = if (adsManager.isNativeOrBannerLoaded(AdPlace.ANCHORED_SETTING)) View.VISIBLE else View.GONE

        // updateScheduleUi also sets the schedule switch to the saved value.
        updateScheduleUi()
        if (remoteConfigRepository.appConfig.hideNavigationBar) ActivityUtils.hideSystemBars(this)

        binding.autoExitAppSwitch.isChecked = appPreferences.isAutoExitApp
        binding.vibrateSwitch.isChecked = appPreferences.isEnableVibrate
        binding.flashSwitch.isChecked = appPreferences.isEnableFlash
    }

    override fun onNetworkRestored() {
        adsManager.apply {
            // Reloads both ad places used here once the network comes back.
            preloadAd(this@SettingActivity,AdPlace.ANCHORED_SETTING)
            loadAd(this@SettingActivity,AdPlace.ACTION_BACK_SETTING)
        }
    }

    /**
     * All three conditions must hold; for example, a user in a country listed in blockedCountries
     * never sees the entry, even when the upgrade offer is on and nothing has been bought.
     */
    private fun shouldShowRemoveAds(): Boolean {
        val remoteParams = remoteConfigRepository.iapConfig
        return remoteParams.isShowUpgradePremium &&
                !appPreferences.isUserPaidToRemoveAds &&
                CountryHelper.getCurrentCountry(this) !in remoteParams.blockedCountries
    }

    /**
     * Flashes at the given speed for 1500 ms. Turning the switch on again inside that window
     * cancels the old timer and starts a fresh 1500 ms.
     */
    private fun startFlashing(speed: Int) {
        flashJob?.cancel()
        flashHelper.start(speed)
        flashJob = lifecycleScope.launch {
            delay(1500)
            flashHelper.stop()
        }
    }

    /**
     * Vibrates for 2000 ms, restarting the window in the same way as startFlashing.
     */
    private fun startVibrating() {
        vibrateJob?.cancel()
        vibrateHelper.startVibration()
        vibrateJob = lifecycleScope.launch {
            delay(2000)
            vibrateHelper.stopVibration()
        }
    }

    override fun initData() {
        binding.btnBackSetting.setSafeClickListener { handleBackPressed() }

        binding.removeAdsContainer.setSafeClickListener {
            startActivity(RemoveAdsActivity.createIntent(this))
            analyticsManager.logEvent("event_remove_ads_in_setting")
        }

        binding.userManualAutoExitAppIcon.setSafeClickListener {
            MessageDialog.newInstance("", getString(R.string.dialog_auto_exit_app_user_manual_detail))
                .show(supportFragmentManager, MessageDialog::class.java.name)
        }

        // The manual dialog appears only the first time the switch is turned on; the persisted
        // flag stops it from showing again, and turning the switch off never shows it.
        binding.autoExitAppSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!appPreferences.isFirstShowUserManualAutoExit && isChecked) {
                appPreferences.isFirstShowUserManualAutoExit = true
                MessageDialog.newInstance("", getString(R.string.dialog_auto_exit_app_user_manual_detail))
                    .show(supportFragmentManager, MessageDialog::class.java.name)
            }
            appPreferences.isAutoExitApp = isChecked
            analyticsManager.logEvent(if (isChecked) "event_enable_auto_exit_app" else "event_disable_auto_exit_app")
        }

        // updateScheduleUi sets this same switch to the value just saved; a checked-state change
        // to the current value does not fire the listener again, so this does not loop.
        binding.setTimeDeactivateSwitch.setOnCheckedChangeListener { _, isChecked ->
            analyticsManager.logEvent(if (isChecked) "on_schedule_time_feature" else "off_schedule_time_feature")
            appPreferences.enableSetTimeDeactivate = isChecked
            updateScheduleUi()
        }

        binding.setTimeDeactivateLayout.setSafeClickListener {
            // The picker only opens while the schedule is enabled; otherwise the tap does nothing.
            if (appPreferences.enableSetTimeDeactivate) {
                val picker = MaterialTimePicker.Builder()
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setTheme(R.style.TimePickerTheme)
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(parseFirstInt(appPreferences.timeDeactivate))
                    .setMinute(parseSecondInt(appPreferences.timeDeactivate))
                    .build()
                // The picker reports hour in 24-hour form, so picking 9:05 PM saves "21,5", which
                // updateScheduleUi then reads back as hour and minute.
                picker.addOnPositiveButtonClickListener {
                    appPreferences.timeDeactivate = "${picker.hour},${picker.minute}"
                    updateScheduleUi()
                }
                picker.show(supportFragmentManager, MaterialTimePicker::class.java.simpleName)
            }
        }

        binding.vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
            pendingVibrateStop = true
            if (isChecked) startVibrating()
            appPreferences.isEnableVibrate = isChecked
        }

        binding.flashSwitch.setOnCheckedChangeListener { _, isChecked ->
            pendingFlashStop = true
            // The preview flashes at the saved flashType speed; turning the switch off only saves
            // the preference and leaves any running preview to its timer or cancelEffects.
            if (isChecked) startFlashing(appPreferences.flashType)
            appPreferences.isEnableFlash = isChecked
        }

        binding.changeLanguageText.setSafeClickListener {
            // Clears the ChangeLanguageActivity flag before that screen is opened from here.
            ChangeLanguageActivity.isChangeLanguage = false
            startActivity(ChangeLanguageActivity.createIntent(this, "KEY_OPEN_FROM_SETTING", true))
        }

        binding.rateAppText.setSafeClickListener {
            RateStarSheet().show(supportFragmentManager, "")
        }

        binding.privacyPolicyText.setSafeClickListener {
            AppUtils.openUrl(this, "https://policy.example/privacy")
        }

        binding.termsOfUseText.setSafeClickListener {
            AppUtils.openUrl(this, "https://policy.example/terms")
        }

        binding.manageSubText.setSafeClickListener {
            AppUtils.openUrl(this, "https://play.google.com/store/account/subscriptions")
        }

        binding.shareAppText.setSafeClickListener {
            // Wraps the share intent in a chooser so the user picks the target app.
            startActivity(Intent.createChooser(ShareAppHelper.createShareIntent(this), "Choose one"))
        }

        binding.euConsentText.setSafeClickListener {
            // Asks the ads manager for consent, passing true.
            adsManager.requestConsent(this, true)
        }
    }

    /**
     * Styles the schedule row from the enable flag and shows the saved time in 12-hour form with
     * an AM/PM suffix.
     */
    private fun updateScheduleUi() {
        val colorText = if (appPreferences.enableSetTimeDeactivate) activeColor else inactiveColor
        // The subtitle uses its own color when enabled but shares the inactive color when
        // disabled.
        val subColor = if (appPreferences.enableSetTimeDeactivate) R.color.neutral_6 else inactiveColor
        val bg = if (appPreferences.enableSetTimeDeactivate) enabledButtonBackground else disabledButtonBackground

        val hour = parseFirstInt(appPreferences.timeDeactivate)
        val minute = parseSecondInt(appPreferences.timeDeactivate)
        // Hours 0 to 11 are AM and 12 to 23 are PM.
        val ampm = if (hour < 12) "AM" else "PM"

        binding.apply {
            setTimeDeactivateSwitch.isChecked = appPreferences.enableSetTimeDeactivate
            setTimeDeactivateLayout.setBackgroundResource(bg)
            hourText.setTextColor(ContextCompat.getColor(this@SettingActivity, colorText))
            subTitleText.setTextColor(ContextCompat.getColor(this@SettingActivity, subColor))
            hourMoreIcon.setColorFilter(ContextCompat.getColor(this@SettingActivity, colorText))
            // (hour + 11) % 12 + 1 maps hour 0 to 12, hour 13 to 1 and hour 12 to 12, so 0,5 shows
            // as "12:05 AM" and 13,30 as "01:30 PM"; the format pads both fields to two digits.
            hourText.text = String.format(Locale.getDefault(), "%02d:%02d %s", (hour + 11) % 12 + 1, minute, ampm)
        }
        ScreenThemeHelper().update(appPreferences,this)
    }
}
