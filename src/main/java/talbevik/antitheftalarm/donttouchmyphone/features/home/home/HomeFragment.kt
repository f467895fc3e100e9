/*
 * Runs the home screen: switching protection on or off, choosing a sound from a grid, the
 * pick-pocket switch, and several ad slots. Taps are wired in setupClickListeners and go through
 * onMainButtonClicked, which may first show an auto-start dialog or request notification
 * permission before openMainAction dispatches ActivateScreen or DeactivateScreen to the
 * activity-scoped HomeSharedViewModel. Results come back through the flows collected in
 * observeViewModel: isEnabled redraws the on/off button, and ad events either fill the banner and
 * the inline list slot or, for action places, send the navigation effect that a tap deferred. The
 * sound list lives in the view model and is changed in place here, with an ad entry at index 3.
 * Flags in preferences and the process-wide App.isInForeground decide which prompt may show, so
 * the order of their reads and writes matters.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.home

import base.BindingViewHolder
import ads.place.AdFormat
import ads.place.AdPlace
import ads.place.BannerSize
import ads.place.NativeTemplateSize
import ads.AdEvent
import ads.AdViewEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import antitheftalarm.donttouchmyphone.talbevik.R
import autostart.AutoStartHelper
import com.ixdavio.admob.AppOpenAdManager
import com.ixdavio.changeStatusBarColor
import com.ixdavio.fragment.FragmentType
import com.ixdavio.fragment.collectFlow
import com.ixdavio.getCountryCode
import com.ixdavio.hide
import com.ixdavio.isOnline
import com.ixdavio.isServiceRunning
import com.ixdavio.logEvent
import com.ixdavio.recyclerview.NpaGridLayoutManager
import com.ixdavio.setOnSingleClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import effect.EffectController
import delegate.autoCleared
import extensions.playAnimation
import com.ixdavio.showToast
import viewbinding.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import sound.AdsSound
import sound.SoundModel
import sound.SoundCatalog
import app.ui.binding.FragmentHomeBinding
import talbevik.antitheftalarm.donttouchmyphone.dialog.AutoStartPermissionDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.DialogPermissionGuide
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailEffect
import talbevik.antitheftalarm.donttouchmyphone.permission.OnRequestPermission
import talbevik.antitheftalarm.donttouchmyphone.permission.OnRequestPermissionImpl
import talbevik.antitheftalarm.donttouchmyphone.permission.PermissionResult
import talbevik.antitheftalarm.donttouchmyphone.permission.hasPermission
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode
import talbevik.antitheftalarm.donttouchmyphone.service.WakeupPhoneAction
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * requestPermission and registerPermission come from the OnRequestPermissionImpl delegate;
 * setupViews registers the callback that handles the results of the requests made below.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home),
    OnRequestPermission by OnRequestPermissionImpl() {

    /**
     * Its enabled flag also marks a return from the auto-start dialog: the dialog's
     * dismissCallback sets it true, and onResume reads it and then sets it false on every resume.
     */
    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Set only by the main button and cleared in onDestroyView; the Granted permission callback
     * calls openMainAction only while it is true, so the request made on its own in setupViews
     * does not toggle protection.
     */
    private var permissionRequested = false
    /**
     * Ensures ACTION_OPEN_SOUND_DETAIL is loaded at most once per fragment instance, either from
     * loadAds or from updateServiceState.
     */
    private var soundDetailPreloaded = false
    /**
     * Blocks repeated taps on the settings icon from requesting the settings ad again; onStop
     * resets it.
     */
    private var settingsOpened = false
    /**
     * Counts back presses inside a 3-second window; see onBackPressed.
     */
    private var backPressCount = 0

    val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Scoped to the activity, so the sound list and isEnabled outlive this fragment's view and are
     * shared with HomeActivity.
     */
    override val viewModel: HomeSharedViewModel by activityViewModels()
    /**
     * Passed to DeactivateScreen; ActivateScreen is given FragmentType.Home directly, which is the
     * same value.
     */
    val containerId = FragmentType.Home

    /**
     * Holds the last tapped sound, because once the user has activated at least once, the detail
     * screen opens later from the ACTION_OPEN_SOUND_DETAIL ShowEvent, which reads this field.
     */
    private var selectedSoundId: Int = SoundCatalog.getDefault().id
    /**
     * Rebuilt by setupSoundList in every onViewCreated.
     */
    private var soundHomeAdapter: SoundListAdapter by autoCleared()

    private val onIcon by lazy {
        R.drawable.ic_home_service_on_v2
    }
    private val offIcon by lazy {
        R.drawable.ic_home_service_off_v2
    }

    // The inline ad occupies position 3 of the sound list.
    private fun updateAdItem(state: AdViewEvent) {
        // The inline ad sits at index 3 of the sound list, so this returns early when the list is
        // shorter than four.
        if (viewModel.getSounds().size <= 3) return
        // The cast relies on setupSoundList having put an AdsSound at index 3.
        val item = viewModel.getSounds()[3] as AdsSound
        item.setState(state)
        // The copy is stored back at index 3, and then refreshAdItem rebinds the visible row
        // directly, since the list is not submitted again.
        viewModel.getSounds()[3] = item.copy()
        refreshAdItem()
    }

    /**
     * Clears the selection mark on the row of the adapter's current selectedSoundId; if that id is
     * not in the list, indexOfFirst gives -1, no view holder matches, and nothing changes.
     */
    private fun refreshSoundSelection() {
        val index = viewModel.getSounds()
            .indexOfFirst { it.id == soundHomeAdapter.selectedSoundId }
        refreshSoundItem(index, false)
    }

    /**
     * Activating also clears isClickEnablePickPocket, which lets onResume reset runningServiceType
     * to ModeOff when the service is not running.
     */
    private fun openMainAction() {
        if (!viewModel.isEnabled.value) {
            preferences.isClickEnablePickPocket = false
            viewModel.dispatch(HomeAction.ActivateScreen(FragmentType.Home))
        } else {
            viewModel.dispatch(HomeAction.DeactivateScreen(containerId))
        }
    }

    private fun setupSoundList() {
        // Stable ids are turned on and the stored selection is applied before the list is
        // submitted.
        soundHomeAdapter = SoundListAdapter(appExecutors).apply {
            setHasStableIds(true)
            selectedSoundId = preferences.soundIdSelected
            listener = { soundModel ->
                this@HomeFragment.selectedSoundId = soundModel.id
                adsManager.preloadAd(requireActivity(), AdPlace.INLINE_DETAIL)

                if (preferences.countActive >= 1) {
                    adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_DETAIL)
                } else {
                    viewModel.sendEffect(HomeEffect.OpenSoundDetail(soundModel.id))
                }
            }
        }
        binding.soundListView.apply {
            this.isFocusable = false
            adapter = soundHomeAdapter
            // Three spans: each SoundModel takes one cell, and any other item, the ad, takes the
            // whole row. With the ad at index 3, items 0 to 2 fill the first row, the ad fills the
            // second, and item 4 starts a new row.
            layoutManager = NpaGridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (soundHomeAdapter.currentList[position]) {
                            is SoundModel -> 1
                            else -> 3
                        }
                    }

                }
            }
        }
        val adPlace = AdPlace.INLINE_HOME
        // A medium native ad is shown as loading unless this place is blocked, in which case the
        // slot starts in the failed state.
        val adState = if (!adsManager.isAdBlocked(adPlace)) {
            AdViewEvent.AdLoading(adPlace, AdFormat.Native, BannerSize.Medium, NativeTemplateSize.Medium)
        } else AdViewEvent.AdLoadFailed(adPlace)
        // Inserting only while index 3 is still a SoundModel keeps the ad from being added twice
        // when the view is rebuilt, because the shared list already holds it. For example, 12
        // sounds become 13 items the first time, and the list stays at 13 on later calls.
        if (viewModel.getSounds().size > 3 && viewModel.getSounds()[3] is SoundModel) {
            viewModel.getSounds().add(3, AdsSound(100, adState))
        }
        soundHomeAdapter.submitList(viewModel.getSounds())
    }

    private fun isRemoveAdsNeeded(): Boolean {
        // True only when the config offers the upgrade, the user has not paid, and the device's
        // country code is not in the blocked list.
        val showRemoveAds = remoteConfigRepository.iapConfig.isShowUpgradePremium
                && !preferences.isUserPaidToRemoveAds
                && !remoteConfigRepository.iapConfig.blockedCountries
            .contains(getCountryCode(requireContext()))
        return showRemoveAds
    }

    //region Event Handler

    private fun onMainButtonClicked() {
        // Taps are ignored while the view model reports isLoadingForContinue.
        if (viewModel.isLoadingForContinue) return
        // Restores the normal status bar colour, which the manual overlay may have changed.
        requireActivity().changeStatusBarColor(R.color.background)

        // Lets the Granted permission callback go on to openMainAction once the request started
        // below returns.
        permissionRequested = true
        // The auto-start prompt is offered at most once, because isRequestedAutoStart is set
        // before the dialog shows, and only while protection is off and no other prompt holds
        // App.isInForeground.
        if (AutoStartHelper.isSupportedDevice() || AutoStartHelper.isAvailable(requireContext())) {
            if (!hasPermission(requireContext(), PermissionResult.Denied)
                && !preferences.isRequestedAutoStart
                && !App.isInForeground
                && !viewModel.isEnabled.value
            ) {
                // Setting App.isInForeground and isRequestedAutoStart before the dialog shows
                // keeps other prompts and later taps from opening it again.
                viewModel.dispatch(HomeAction.Clear)
                analyticsLogger.logEvent("show_request_auto_start_permission")
                App.isInForeground = true
                preferences.isRequestedAutoStart = true
                AutoStartPermissionDialog().apply {
                    // On dismiss, appOpenAdManager is enabled as a marker, so that onResume, after
                    // the guide and permission screens, toggles protection if the Denied
                    // permission is then held.
                    dismissCallback = {
                        appOpenAdManager.setEnabled(true)
                        requestPermission(PermissionResult.Denied)
                        startActivity(DialogPermissionGuide.createIntent(requireContext()))
                    }
                    show(
                        this@HomeFragment.childFragmentManager,
                        AutoStartPermissionDialog::class.java.name
                    )
                }
                // Returning here skips the notification branch for this tap; protection is toggled
                // later from onResume.
                return
            }
        }

        // Notification permission is only asked for when turning protection on. A request is made
        // when no other prompt is showing, fewer than two requests have been counted, and alarm
        // mode is not stored; the callback then calls openMainAction. Otherwise the toggle happens
        // at once, for example when countNotificationPermission is 2.
        if (!hasPermission(
                requireContext(),
                PermissionResult.Granted
            ) && !viewModel.isEnabled.value
        ) {
            if (!App.isInForeground
                && preferences.countNotificationPermission < 2
                && !isAlarmMode()
            ) {
                App.isInForeground = true
                preferences.isStartShowPopupAskingPermission = true
                viewModel.dispatch(HomeAction.Clear)
                requestPermission(PermissionResult.Granted)
            } else {
                openMainAction()
            }
        } else {
            openMainAction()
        }
    }

    private fun isAlarmMode(): Boolean {
        // Compares the stored service type with the alarm mode's code.
        return preferences.runningServiceType == SensorMode.ModeAlarm.code
    }

    // Pick-pocket mode tells a phone taken out of a pocket by its proximity or light sensor, so
    // the row shows on phones that have either.
    private fun isPickPocketEnabled(): Boolean {
        // If no SensorManager is returned, any() sees only null sensors, so the row is hidden.
        val sensorManager = requireContext().getSystemService(SensorManager::class.java)
        return listOf(Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT).any { sensorManager?.getDefaultSensor(it) != null }
    }

    private fun refreshAdItem() {
        // Position 3 is where setupSoundList put the ad; if that row is not laid out, no holder is
        // found and nothing is rebound.
        val viewHolder = binding.soundListView.findViewHolderForLayoutPosition(3) ?: return
        soundHomeAdapter.rebindAd(viewHolder as BindingViewHolder<*>)
    }

    /**
     * Only SoundModel rows take a selection mark, so the ad row is skipped. An index of -1, or a
     * row that is off screen, has no holder and causes an early return.
     */
    private fun refreshSoundItem(index: Int, isSelect: Boolean) {
        val viewHolder = binding.soundListView.findViewHolderForLayoutPosition(index) ?: return
        if (viewModel.getSounds()[index] is SoundModel) {
            soundHomeAdapter.setSelectionVisible(viewHolder as BindingViewHolder<*>, isSelect)
        }
    }

    /**
     * Called from the isEnabled collector and from Retry with preferences.isRunningService. When
     * protection is off, the effect is also turned off. The hand hint shows only when the manual
     * is not enabled, protection is off and countActive is below 2: with countActive 1 it
     * animates, and with 2 it is hidden.
     */
    private fun updateServiceState(isEnabled: Boolean) {
        // Preloads the sound-detail ad action once, after at least two activations; loadAds
        // also sets this flag from the first activation.
        if (!soundDetailPreloaded && preferences.countActive >= 2) {
            soundDetailPreloaded = true
            adsManager.loadAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_DETAIL)
        }

        if (isEnabled) {
            binding.onOffImage.setBackgroundResource(onIcon)
            binding.activeText.text = getString(R.string.home_label_tap_to_deactivate)
        } else {
            EffectController.toggle(requireContext(), false)
            binding.onOffImage.setBackgroundResource(offIcon)
            binding.activeText.text = getString(R.string.home_label_tap_to_active)
        }
        if (remoteConfigRepository.appConfig.showUserManual) {
            binding.handAnimImage.hide()
        } else {
            binding.handAnimImage.isVisible = !isEnabled && preferences.countActive < 2
            if (binding.handAnimImage.isVisible) {
                binding.handAnimImage.playAnimation()
            } else {
                binding.handAnimImage.clearAnimation()
            }
        }
    }

    /**
     * Passing true shows the user-manual overlay; false hides it and stores the dismissal. Neither
     * does anything unless the config enables the manual and it has not been dismissed.
     */
    private fun updateUserManual(showManual: Boolean) {
        if (remoteConfigRepository.appConfig.showUserManual && !preferences.isDismissUserManual) {
            if (showManual) {
                binding.handAnimImage2.playAnimation()
            } else {
                preferences.isDismissUserManual = true
                binding.handAnimImage2.clearAnimation()
            }
            // The overlay's own button always shows the off icon.
            binding.onOffImage2.setBackgroundResource(offIcon)
            binding.userManualView.isVisible = showManual
            binding.userManualLayout.isVisible = showManual
            requireActivity().changeStatusBarColor(
                if (showManual) R.color.background_user_manual else R.color.background
            )
        }
    }

    /**
     * Shows the extra-sounds group only when the config enables it. A stored id above 11 gets the
     * green stroke and the selected mark. Id 15 shows catalog sound 15 in the large circle and
     * sound 12 beside it; id 12 shows 12 and 13; id 5 shows 12 and 13 without the stroke.
     */
    private fun updateSoundMoreGroup() {
        binding.soundMoreGroup.isVisible = hasSoundMore()
        if (!hasSoundMore()) return
        binding.soundMoreSelectedIcon.isVisible = preferences.soundIdSelected > 11
        binding.soundImage.setBackgroundResource(
            if (preferences.soundIdSelected > 11) R.drawable.bg_all_card_circle_stroke_green else R.drawable.bg_all_card_circle
        )
        if (preferences.soundIdSelected > 11 && preferences.soundIdSelected != 12) {
            SoundCatalog.getSounds().firstOrNull { it.id == preferences.soundIdSelected }?.let {
                binding.soundImage.setImageResource(it.image)
            }
            binding.soundMoreIcon1.setImageResource(R.drawable.ic_all_sound_12)
        } else {
            binding.soundImage.setImageResource(R.drawable.ic_all_sound_12)
            binding.soundMoreIcon1.setImageResource(R.drawable.ic_all_sound_13)
        }
    }

    private fun updateWallpaperGroup() {
        binding.wallpaperGroup.isVisible = hasWallpaper()
        if (!hasWallpaper()) return
        // Up to three previews, loaded in the background, so fewer or none may be in yet; each is
        // a drawable resource id written as a string.
        val previews = viewModel.getPreviewWallpaper()
        listOf(binding.wallpaperImage1, binding.wallpaperImage2, binding.wallpaperImage3).forEachIndexed { i, image ->
            previews.getOrNull(i)?.toIntOrNull()?.let { image.setImageResource(it) }
        }
    }

    private fun hasSoundMore(): Boolean {
        return remoteConfigRepository.appConfig.showSoundMore
    }

    private fun hasWallpaper(): Boolean {
        return remoteConfigRepository.appConfig.enableWallpaper
    }

    //endregion

    //region BaseFragment

    override fun setupViews() {
        // Shows the manual overlay first; this is a no-op unless the config enables it and it has
        // not been dismissed.
        updateUserManual(true)
        updateSoundMoreGroup()
        updateWallpaperGroup()
        binding.titleText.isSelected = true
        binding.titleText.text = remoteConfigRepository.appConfig.titleApp
        // For the Granted permission, the callback continues to openMainAction only for a request
        // started by the main button. It hides the settings link when permission is granted, and
        // shows it after a denial once two or more requests have been counted.
        registerPermission(
            this,
            preferences,
            onUserSelectDoNotShowAgain = {},
            permissionGranted = { permission, isGranted ->
                if (permission == PermissionResult.Granted) {
                    if (permissionRequested) {
                        openMainAction()
                    }
                    if (isGranted) {
                        binding.notifyPermissionText.hide()
                    } else if (preferences.countNotificationPermission >= 2) {
                        binding.notifyPermissionText.show()
                    }
                }
            })

        // Asks for notification permission without a tap only after
        // isStartShowPopupAskingPermission has been set by the main button path, and only while no
        // alarm is running and alarm mode is not stored.
        if (!hasPermission(
                requireContext(),
                PermissionResult.Granted
            )
            && preferences.countNotificationPermission < 2
            && preferences.isStartShowPopupAskingPermission
            && !MyService.alarmInProgress
            && !isAlarmMode()
        ) {
            // This return leaves setupViews entirely, so the rating check below is also skipped
            // while another prompt holds App.isInForeground.
            if (App.isInForeground) return
            App.isInForeground = true
            viewModel.dispatch(HomeAction.Clear)
            requestPermission(PermissionResult.Granted)
        }

        // The rating prompt is considered only on even open counts: an openAppCount of 4 qualifies
        // and 5 does not, and then only if every condition below holds.
        if (preferences.openAppCount % 2 == 0 && !preferences.isUserRated) {
            if (!App.isBillingActive
                && !ChangeLanguageActivity.isLanguageChanged()
                && preferences.isStartRateScript
                && requireContext().isOnline()
                && !App.isInForeground
                && !MyService.alarmInProgress
            ) {
                viewModel.sendEffect(HomeEffect.ShowRate)
            }
        }
    }

    override fun loadAds() {
        adsManager.preloadAd(requireActivity(), AdPlace.ANCHORED_HOME)
        adsManager.preloadAd(requireActivity(), AdPlace.INLINE_HOME)
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_OPEN_SETTING)
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_MORE)
        adsManager.loadAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER)
        adsManager.preloadAd(requireActivity(), AdPlace.ANCHORED_SOUND_MORE)
        adsManager.preloadAd(requireActivity(), AdPlace.ANCHORED_LIST_WALLPAPERS)

        // Setting the flag here keeps updateServiceState from loading this place a second time.
        if (preferences.countActive >= 1) {
            soundDetailPreloaded = true
            adsManager.loadAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_DETAIL)
        }
    }

    override fun setupClickListeners() = with(binding) {
        removeAdsIcon.setOnSingleClickListener {
            startActivity(RemoveAdsActivity.createIntent(requireContext()))
            analyticsLogger.logEvent("event_remove_ads_in_hone")
        }

        // Only the first tap before the next onStop requests the settings ad; the screen itself
        // opens from the ShowEvent handler.
        settingImage.setOnSingleClickListener {
            if (!settingsOpened) {
                settingsOpened = true
                adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_SETTING)
            }
        }
        notifyPermissionText.setOnSingleClickListener {
            // These strings are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
            // Settings.EXTRA_APP_PACKAGE, and they open the system notification settings for this
            // package.
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
            startActivity(intent)
        }
        activeText.setOnSingleClickListener {
            onMainButtonClicked()
        }
        onOffImage.setOnSingleClickListener {
            onMainButtonClicked()
        }
        // Dismisses the overlay and stores that, then acts like the main button.
        onOffImage2.setOnSingleClickListener {
            updateUserManual(false)
            onMainButtonClicked()
        }
        pickPocketManualImage.setOnSingleClickListener {
            viewModel.dispatch(HomeAction.Resume)
        }
        // This uses a plain click listener, so isChecked already holds the new state when the
        // listener runs; unchecking always dispatches Stop.
        pickPocketSwitch.setOnClickListener {
            if (pickPocketSwitch.isChecked) {
                // Each enable increments the counter; the first enable explains the mode and turns
                // it on from the dialog's OK, and every later enable turns it on at once.
                preferences.isClickEnablePickPocket = true
                preferences.countEnablePickPocket = preferences.countEnablePickPocket + 1

                if (preferences.countEnablePickPocket < 2) {
                    viewModel.dispatch(HomeAction.Pause)
                } else {
                    viewModel.dispatch(HomeAction.Start)
                }
            } else {
                viewModel.dispatch(HomeAction.Stop)
            }
        }
        // Giving the overlay a click listener makes it consume taps, so they do not reach the
        // views beneath it.
        userManualView.setOnSingleClickListener {
            // do nothing
        }
        soundMoreView.setOnSingleClickListener {
            analyticsLogger.logEvent("event_open_sound_more")
            // Same deferral as the sound detail: after one activation, the list opens from the
            // ACTION_OPEN_SOUND_MORE ShowEvent.
            if (preferences.countActive >= 1) {
                adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_MORE)
            } else {
                viewModel.sendEffect(HomeEffect.ShowSoundList)
            }
        }
        wallpaperLine.setOnSingleClickListener {
            analyticsLogger.logEvent("event_open_wallpaper")
            // After one activation, wallpapers open from the ACTION_OPEN_WALLPAPER ShowEvent
            // instead of at once.
            if (preferences.countActive >= 1) {
                adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER)
            } else {
                viewModel.sendEffect(HomeEffect.OpenWallpapers)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so that a permission result arriving for a rebuilt view does not toggle
        // protection unless the button is pressed again. Both home ad places are reset along with
        // the view.
        permissionRequested = false
        adsManager.resetAd(AdPlace.ANCHORED_HOME)
        adsManager.resetAd(AdPlace.INLINE_HOME)
        super.onDestroyView()
    }

    //endregion

    //region LifeCycle

    override fun onResume() {
        super.onResume()
        // Only an enabled appOpenAdManager, set by the auto-start dialog's dismissal, together
        // with the Denied permission now being held, leads to the toggle here.
        if (AutoStartHelper.isSupportedDevice() || AutoStartHelper.isAvailable(requireContext())) {
            if (appOpenAdManager.isEnabled() && hasPermission(
                    requireContext(),
                    PermissionResult.Denied
                )
            ) {
                analyticsLogger.logEvent("accept_auto_start_permission")
                openMainAction()
            }
        }
        // Reset on every resume, so a single dialog dismissal toggles protection at most once.
        appOpenAdManager.setEnabled(false)
        soundHomeAdapter.isUserClickItem = false
        binding.removeAdsIcon.isVisible = isRemoveAdsNeeded()
        binding.pickPocketLayout.isVisible = isPickPocketEnabled()

        // If the service has stopped, the stored state is brought in line; the service type is
        // kept only when the pick-pocket switch was the last thing turned on.
        if (!requireContext().isServiceRunning(MyService::class.java.name)) {
            preferences.isRunningService = false
            if (!preferences.isClickEnablePickPocket) {
                preferences.runningServiceType = SensorMode.ModeOff.code
            }
        }

        // Uses the same rule as the permission callback: the link shows only when permission is
        // missing and at least two requests have been counted.
        binding.notifyPermissionText.isVisible = !hasPermission(
            requireContext(),
            PermissionResult.Granted
        ) && preferences.countNotificationPermission >= 2

        // Retry updates the on/off UI and the sensor mode, and then Clear is dispatched.
        viewModel.dispatch(HomeAction.Retry)
        viewModel.dispatch(HomeAction.Clear)
    }

    override fun onStop() {
        // Lets the settings ad be requested again after the user comes back.
        settingsOpened = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the adapter and list for each new view, after the base class has set the view up.
        setupSoundList()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // ANCHORED_HOME events drive the bottom container. INLINE_HOME failures and native loads
        // update the list item at index 3, while its loading event is ignored because
        // setupSoundList already stored that state.
        collectFlow(adsManager.bannerEvents) { uiResource ->
            when (uiResource) {
                is AdViewEvent.AdLoading -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_HOME) {
                        binding.bannerNativeContainer.setAdSize(
                            uiResource.adFormat,
                            uiResource.bannerSize,
                            uiResource.nativeTemplateSize
                        )
                        binding.bannerNativeContainer.show()
                    }
                }
                is AdViewEvent.AdLoadFailed -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_HOME) {
                        binding.bannerNativeContainer.hide()
                    }

                    if (uiResource.adPlace == AdPlace.INLINE_HOME) {
                        updateAdItem(uiResource)
                    }
                }
                is AdViewEvent.BannerLoaded -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_HOME) {
                        binding.bannerNativeContainer.show()
                        binding.bannerNativeContainer.showBannerAd(uiResource.adView)
                    }
                }
                is AdViewEvent.NativeLoaded -> {
                    if (uiResource.adPlace == AdPlace.ANCHORED_HOME) {
                        binding.bannerNativeContainer.show()
                        binding.bannerNativeContainer.showNativeAd(uiResource.nativeAd, uiResource.nativeAdPlace)
                    }

                    if (uiResource.adPlace == AdPlace.INLINE_HOME) {
                        updateAdItem(uiResource)
                    }
                }
                else -> {
                    // Do Nothing
                }
            }
        }
        // A ShowEvent finishes each navigation that a tap deferred. Settings and sound detail are
        // suppressed while an alarm is running; sound more and wallpapers are not.
        collectFlow(adsManager.adEvents) { actionResource ->
            if (actionResource is AdEvent.ShowEvent) {
                when (actionResource.place) {
                    AdPlace.ACTION_OPEN_SETTING -> {
                        if (MyService.alarmInProgress) return@collectFlow
                        viewModel.sendEffect(HomeEffect.ShowSettings)
                    }
                    AdPlace.ACTION_OPEN_SOUND_DETAIL -> {
                        if (MyService.alarmInProgress) return@collectFlow
                        viewModel.sendEffect(
                            HomeEffect.OpenSoundDetail(selectedSoundId)
                        )
                    }
                    AdPlace.ACTION_OPEN_SOUND_MORE -> {
                        viewModel.sendEffect(HomeEffect.ShowSoundList)
                    }
                    AdPlace.ACTION_OPEN_WALLPAPER -> {
                        viewModel.sendEffect(HomeEffect.OpenWallpapers)
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }

        // Each emitted value redraws the on/off button and the hand hint.
        collectFlow(viewModel.isEnabled) { isEnabled ->
            updateServiceState(isEnabled)
        }

        // This collector passes Lifecycle.State.CREATED, unlike the others, which pass no state.
        collectFlow(HomeActivity.events, Lifecycle.State.CREATED) { soundDetailAction ->
            when (soundDetailAction) {
                is SoundDetailEffect.ApplySound -> {
                    soundHomeAdapter.isUserClickItem = false
                    requireContext().showToast(getString(R.string.home_toast_apply_success))
                    // The old mark is cleared while the adapter still holds the old id, and only
                    // then is the new id stored and its row marked. For example, an old id at
                    // index 2 is unmarked and a new id at index 6 is marked.
                    refreshSoundSelection()
                    val index = viewModel.getSounds()
                        .indexOfFirst { it.id == soundDetailAction.idSound }
                    soundHomeAdapter.selectedSoundId = soundDetailAction.idSound
                    refreshSoundItem(index, true)
                    updateSoundMoreGroup()
                }
                is SoundDetailEffect.Exit -> {
                    soundHomeAdapter.isUserClickItem = false
                    requireContext().showToast(getString(R.string.home_toast_not_apply))
                }
                is SoundDetailEffect.Reset -> {
                    soundHomeAdapter.isUserClickItem = false
                }
                else -> {}
            }
        }
        // Wake refreshes the view model state and, if the service is stored as running, preloads
        // the alert ad and opens the alert screen. Sleep re-checks the ad and pick-pocket
        // visibility and unchecks the switch.
        collectFlow(MyService.wakeupAction) { wakeupPhoneAction ->
            when (wakeupPhoneAction) {
                is WakeupPhoneAction.Wake -> {
                    viewModel.refreshState()
                    if (!preferences.isRunningService) return@collectFlow
                    adsManager.preloadAd(requireActivity(), AdPlace.INLINE_ALERT_SCREEN)
                    viewModel.sendEffect(HomeEffect.OpenAlertScreen)
                }
                is WakeupPhoneAction.Sleep -> {
                    binding.removeAdsIcon.isVisible = isRemoveAdsNeeded()
                    binding.pickPocketLayout.isVisible = isPickPocketEnabled()
                    binding.pickPocketSwitch.isChecked = false
                }
                else -> {}
            }
        }
        collectFlow(viewModel.actions) { mainAction ->
            when (mainAction) {
                is HomeAction.Retry -> {
                    // Retry redraws from stored preferences rather than from isEnabled. The switch
                    // and modeFlow follow the stored mode: alarm if it is stored, otherwise
                    // silent.
                    updateServiceState(preferences.isRunningService)
                    binding.pickPocketSwitch.isChecked = isAlarmMode()

                    if (isAlarmMode()) {
                        MyService.modeFlow.value =
                            SensorMode.ModeAlarm
                    } else {
                        MyService.modeFlow.value =
                            SensorMode.ModeSilent
                    }
                }
                is HomeAction.Refresh -> {
                    updateSoundMoreGroup()
                }
                else -> {}
            }
        }
    }


    /**
     * Checks run in order: close the overlay, then the rating prompt, which consumes every press
     * while its conditions hold, and then double-back to exit.
     */
    override fun onBackPressed() {
        if (binding.userManualView.isVisible) {
            updateUserManual(false)
            return
        }

        if (!preferences.isUserRated
            && !App.isBillingActive
            && !ChangeLanguageActivity.isLanguageChanged()
            && preferences.isStartRateScript
            && requireContext().isOnline()
        ) {
            viewModel.sendEffect(HomeEffect.ShowRate)
            return
        }

        // The first press shows a toast and starts a 3-second reset; a second press within that
        // time makes the count 2 and exits. After 3 seconds the count is 0 again, so the next
        // press counts as a first press.
        if (++backPressCount == 1) {
            requireActivity().showToast(
                getString(R.string.home_message_double_back),
                Toast.LENGTH_SHORT
            )
            lifecycleScope.launch {
                delay(3000)
                backPressCount = 0
            }
        }

        if (backPressCount == 2) {
            requireActivity().finish()
            exitProcess(0)
        }
    }

    //endregion

    companion object
}
