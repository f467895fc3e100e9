package talbevik.antitheftalarm.donttouchmyphone.features.home.home

import adapter.BaseViewHolder
import adconfig.AdLayout
import ads.place.AdPlace
import adconfig.AdPosition
import adconfig.AdStyle
import ads.AdActionResource
import ads.AdUiResource
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import antitheftalarm.donttouchmyphone.talbevik.R
import autostart.AutoStartHelper
import com.ixdavio.admob.AppOpenAdManager
import com.ixdavio.changeStatusBarColor
import com.ixdavio.fragment.FragmentScreen
import com.ixdavio.fragment.observeFlow
import com.ixdavio.fragment.observeState
import com.ixdavio.hide
import com.ixdavio.isServiceRunning
import com.ixdavio.recyclerview.NpaGridLayoutManager
import com.ixdavio.setOnSingleClickListener
import com.ixdavio.show
import dagger.hilt.android.AndroidEntryPoint
import effect.EffectController
import extensions.autoCleared
import extensions.playAnimation
import extensions.showToast
import extensions.viewBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.data.AdsSound
import sound.SoundModel
import talbevik.antitheftalarm.donttouchmyphone.data.getAllSounds
import talbevik.antitheftalarm.donttouchmyphone.data.getDefaultSound
import talbevik.antitheftalarm.donttouchmyphone.databinding.FragmentHomeBinding
import talbevik.antitheftalarm.donttouchmyphone.dialog.AutoStartPermissionDialog
import talbevik.antitheftalarm.donttouchmyphone.dialog.DialogPermissionGuide
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeAction
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeEffect
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailAction
import talbevik.antitheftalarm.donttouchmyphone.permission.OnRequestPermission
import talbevik.antitheftalarm.donttouchmyphone.permission.OnRequestPermissionImpl
import talbevik.antitheftalarm.donttouchmyphone.permission.PermissionResult
import talbevik.antitheftalarm.donttouchmyphone.permission.hasPermission
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import talbevik.antitheftalarm.donttouchmyphone.service.SensorMode
import talbevik.antitheftalarm.donttouchmyphone.service.WakeupPhoneAction
import install.getInstallerPackage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.isConnected
import javax.inject.Inject
import kotlin.system.exitProcess

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home),
    OnRequestPermission by OnRequestPermissionImpl() {

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    private var permissionRequested = false
    private var soundDetailPreloaded = false
    private var settingsOpened = false
    private var backPressCount = 0

    override val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    override val viewModel: HomeSharedViewModel by activityViewModels()
    override val containerId = FragmentScreen.Home

    /**
     * Remembers the tapped sound, so that when the sound-detail ad action reports Done the detail
     * screen opens for this id.
     */
    private var selectedSoundId: Int = getDefaultSound().id
    private var soundHomeAdapter: SoundHomeAdapter by autoCleared()

    private val onIcon by lazy {
        R.drawable.ic_home_service_on_v2
    }
    private val offIcon by lazy {
        R.drawable.ic_home_service_off_v2
    }

    // The inline ad occupies position 3 of the sound list.
    private fun updateAdItem(state: AdUiResource) {
        // The inline ad sits at index 3 of the sound list, so this returns early when the list is
        // shorter than three.
        if (viewModel.getSounds().size < 3) return
        val item = viewModel.getSounds()[3] as AdsSound
        item.setState(state)
        // Writes item.copy() back into slot 3 after setting its state, then rebinds only the
        // visible holder at layout position 3.
        viewModel.getSounds()[3] = item.copy()
        refreshAdItem()
    }

    private fun refreshSoundSelection() {
        val index = viewModel.getSounds()
            .indexOfFirst { it.id == soundHomeAdapter.getSelectedSoundId() }
        refreshSoundItem(index, false)
    }

    private fun openMainAction() {
        if (!viewModel.isEnabled.value) {
            appPreferences.setAutoExitApp(false)
            viewModel.dispatch(HomeAction.ActivateScreen(FragmentScreen.Home))
        } else {
            viewModel.dispatch(HomeAction.DeactivateScreen(containerId))
        }
    }

    private fun setupSoundList() {
        soundHomeAdapter = SoundHomeAdapter(requestManager).apply {
            setHasStableIds(true)
            setSelectedSoundId(appPreferences.getSoundIdSelected2())
            setListener { soundModel ->
                selectedSoundId = soundModel.id
                adsManager.loadAd(requireActivity(), AdPlace.INLINE_DETAIL)

                // Before the first activation the detail opens directly; from then on an ad is
                // shown first, and the detail opens from the action observer.
                if (appPreferences.getCountActive2() >= 1) {
                    adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_DETAIL)
                } else {
                    viewModel.sendEffect(HomeEffect.OpenSoundDetail(soundModel.id))
                }
            }
        }
        binding.rvSound.apply {
            this.isFocusable = false
            adapter = soundHomeAdapter
            layoutManager = NpaGridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Sounds take one of the three columns; any other item, such as the inline
                        // ad, spans the whole row.
                        return when (soundHomeAdapter.items()[position]) {
                            is SoundModel -> 1
                            else -> 3
                        }
                    }

                }
            }
        }
        val adPlace = AdPlace.INLINE_HOME
        val adState = if (!adsManager.isAdDisabled(adPlace)) {
            AdUiResource.Size(adPlace, AdLayout.Medium, AdStyle.Default, AdPosition.Inline)
        } else AdUiResource.Hide(adPlace)
        // The sound list lives in the activity-scoped view model and outlives this view, so the ad
        // entry is inserted only while slot 3 still holds a sound; recreating the view then never
        // adds a second ad.
        if (viewModel.getSounds().size > 3 && viewModel.getSounds()[3] is SoundModel) {
            viewModel.getSounds().add(3, AdsSound(100, adState))
        }
        soundHomeAdapter.submit(viewModel.getSounds())
    }

    private fun isRemoveAdsNeeded(): Boolean {
        val showRemoveAds = remoteConfig.getRemoveAdsConfig().isEnabled()
                && appPreferences.isBillingReady()
                && !appPreferences.isPremium()
                && !remoteConfig.getRemoveAdsConfig().getBlockedInstallers()
            .contains(getInstallerPackage(requireContext()))
        return showRemoveAds
    }

    //region Event Handler

    private fun onMainButtonClicked() {
        if (viewModel.isPending()) return
        requireActivity().changeStatusBarColor(R.color.background)

        // Tells the permission callback that the request came from the main button, so a result
        // there goes on to toggle protection.
        permissionRequested = true
        // The auto-start prompt is offered at most once, because isAutoStartRequested is set
        // before the dialog shows, and only while protection is off and no other prompt holds
        // App.isInForeground.
        if (AutoStartHelper.isSupportedDevice() || AutoStartHelper.isAvailable(requireContext())) {
            if (!hasPermission(requireContext(), PermissionResult.Denied)
                && !appPreferences.isAutoStartRequested()
                && !App.isInForeground
                && !viewModel.isEnabled.value
            ) {
                viewModel.dispatch(HomeAction.Clear)
                analyticsLogger.logEvent("show_request_auto_start_permission")
                // App.isInForeground acts as a guard that keeps the other permission and rate
                // prompts from opening on top of this one.
                App.isInForeground = true
                appPreferences.setRequestedAutoStart(true)
                AutoStartPermissionDialog().apply {
                    setDismissCallback {
                        // Enabling appOpenAdManager here marks the return from the auto-start
                        // guide; onResume checks this flag to turn protection on and then clears
                        // it.
                        appOpenAdManager.setEnabled(true)
                        requestPermission(PermissionResult.Denied)
                        startActivity(DialogPermissionGuide.createIntent(requireContext()))
                    }
                    show(
                        this@HomeFragment.childFragmentManager,
                        AutoStartPermissionDialog::class.java.name
                    )
                }
                return
            }
        }

        if (!hasPermission(
                requireContext(),
                PermissionResult.Granted
            ) && !viewModel.isEnabled.value
        ) {
            // The notification permission is requested only while fewer than two requests have
            // been counted; after that the button toggles protection without asking.
            if (!App.isInForeground
                && appPreferences.getCountNotificationPermission2() < 2
                && !isServiceEnabled()
            ) {
                App.isInForeground = true
                appPreferences.setRequestedNotificationPermission(true)
                viewModel.dispatch(HomeAction.Clear)
                requestPermission(PermissionResult.Granted)
            } else {
                openMainAction()
            }
        } else {
            openMainAction()
        }
    }

    private fun isServiceEnabled(): Boolean {
        return appPreferences.getRunningServiceType() == SensorMode.ModeAlarm.code()
    }

    private fun refreshAdItem() {
        // Returns null when position 3 is not currently laid out; the ad state is then picked up
        // from the list when that row is next bound.
        val viewHolder = binding.rvSound.findViewHolderForLayoutPosition(3) ?: return
        soundHomeAdapter.refreshAd(viewHolder as BaseViewHolder)
    }

    private fun refreshSoundItem(index: Int, isSelect: Boolean) {
        val viewHolder = binding.rvSound.findViewHolderForLayoutPosition(index) ?: return
        if (viewModel.getSounds()[index] is SoundModel) {
            soundHomeAdapter.updateSelection(viewHolder as BaseViewHolder, isSelect)
        }
    }

    private fun updateServiceState(isEnabled: Boolean) {
        // Preloads the sound-detail ad action once, after at least two activations; preloadAds
        // also sets this flag from the first activation.
        if (!soundDetailPreloaded && appPreferences.getCountActive2() >= 2) {
            soundDetailPreloaded = true
            adsManager.preloadAction(requireActivity(), AdPlace.ACTION_OPEN_SOUND_DETAIL)
        }

        if (isEnabled) {
            binding.ivOnOff.setBackgroundResource(onIcon)
            binding.tvActive.text = getString(R.string.home_label_tap_to_deactivate)
        } else {
            // Turning protection off also stops any running effect.
            EffectController.toggle(requireContext(), false)
            binding.ivOnOff.setBackgroundResource(offIcon)
            binding.tvActive.text = getString(R.string.home_label_tap_to_active)
        }
        if (remoteConfig.getHomeConfig().isShowUserManual()) {
            binding.ivHandAnim.hide()
        } else {
            // The hand hint shows only while protection is off and the user has activated fewer
            // than two times.
            binding.ivHandAnim.isVisible = !isEnabled && appPreferences.getCountActive2() < 2
            if (binding.ivHandAnim.isVisible) {
                binding.ivHandAnim.playAnimation()
            } else {
                binding.ivHandAnim.clearAnimation()
            }
        }
    }

    /**
     * Passing true shows the user-manual overlay; false hides it and stores the dismissal. Neither
     * does anything unless the config enables the manual and the intro flag is unset.
     */
    private fun updateUserManual(resetFlashValue: Boolean) {
        if (remoteConfig.getHomeConfig().isShowUserManual() && !appPreferences.isShowIntro2()) {
            if (resetFlashValue) {
                binding.ivHandAnim2.playAnimation()
            } else {
                appPreferences.setDismissUserManual(true)
                binding.ivHandAnim2.clearAnimation()
            }
            binding.ivOnOff2.setBackgroundResource(offIcon)
            binding.viewUserManual.isVisible = resetFlashValue
            binding.layoutUserManual.isVisible = resetFlashValue
            requireActivity().changeStatusBarColor(
                if (resetFlashValue) R.color.background_user_manual else R.color.background
            )
        }
    }

    private fun updateSoundMoreGroup() {
        binding.groupSoundMore.isVisible = hasSoundMore()
        if (!hasSoundMore()) return
        // A selected id above 11 marks the more-sounds button as selected; its image is swapped
        // for that sound's image only when the id is above 12.
        binding.iconSoundMoreSelected.isVisible = appPreferences.getSoundIdSelected2() > 11
        binding.ivSoundMore.setBackgroundResource(
            if (appPreferences.getSoundIdSelected2() > 11) R.drawable.bg_all_card_circle_stroke_green else R.drawable.bg_all_card_circle
        )
        if (appPreferences.getSoundIdSelected2() > 11 && appPreferences.getSoundIdSelected2() != 12) {
            getAllSounds().firstOrNull { it.id == appPreferences.getSoundIdSelected2() }?.let {
                binding.ivSoundMore.setImageResource(it.image)
            }
            binding.ivSoundMoreIcon.setImageResource(R.drawable.ic_all_sound_12)
        } else {
            binding.ivSoundMore.setImageResource(R.drawable.ic_all_sound_12)
            binding.ivSoundMoreIcon.setImageResource(R.drawable.ic_all_sound_13)
        }
    }

    private fun updateWallpaperGroup() {
        binding.groupWallpaper.isVisible = hasWallpaper()
        if (!hasWallpaper()) return
        // Expects at least three wallpaper entries; each is converted with toInt() before being
        // used as a drawable resource.
        binding.ivWallpaper1.setImageResource(viewModel.getWallpapers()[0].toInt())
        binding.ivWallpaper2.setImageResource(viewModel.getWallpapers()[1].toInt())
        binding.ivWallpaper3.setImageResource(viewModel.getWallpapers()[2].toInt())
    }

    private fun hasSoundMore(): Boolean {
        return remoteConfig.getHomeConfig().isShowSoundMore()
    }

    private fun hasWallpaper(): Boolean {
        return remoteConfig.getHomeConfig().isShowWallpaper()
    }

    //endregion

    //region BaseFragment

    override fun setupViews() {
        updateUserManual(true)
        updateSoundMoreGroup()
        updateWallpaperGroup()
        binding.tvTitle.isSelected = true
        binding.tvTitle.text = remoteConfig.getHomeConfig().getTitle()
        registerPermission(
            this,
            appPreferences,
            onUserSelectDoNotShowAgain = {},
            permissionGranted = { permission, isGranted ->
                if (permission == PermissionResult.Granted) {
                    // Toggles only for requests started by the main button; permissionRequested is
                    // cleared in onDestroyView.
                    if (permissionRequested) {
                        openMainAction()
                    }
                    if (isGranted) {
                        binding.tvNotifyPermissionApi33.hide()
                    } else if (appPreferences.getCountNotificationPermission2() >= 2) {
                        binding.tvNotifyPermissionApi33.show()
                    }
                }
            })

        // On first display, asks for the notification permission only when notifications are on,
        // fewer than two requests have been made and protection is not active.
        if (!hasPermission(
                requireContext(),
                PermissionResult.Granted
            )
            && appPreferences.getCountNotificationPermission2() < 2
            && appPreferences.isNotifyEnabled()
            && !MyService.isRunning()
            && !isServiceEnabled()
        ) {
            // Another prompt already holds the foreground guard, so this one is skipped, along
            // with the rate check below.
            if (App.isInForeground) return
            App.isInForeground = true
            viewModel.dispatch(HomeAction.Clear)
            requestPermission(PermissionResult.Granted)
        }

        // Considers the rate prompt only on even open counts, for example the 2nd, 4th and 6th
        // launch.
        if (appPreferences.getCountOpenApp2() % 2 == 0 && !appPreferences.isUserRated2()) {
            if (!App.isBillingActive
                && !ChangeLanguageActivity.isLanguageChanged()
                && appPreferences.isStartRateScript2()
                && requireContext().isConnected()
                && !App.isInForeground
                && !MyService.isRunning()
            ) {
                viewModel.sendEffect(HomeEffect.ShowRate)
            }
        }
    }

    override fun preloadAds() {
        adsManager.loadAd(requireActivity(), AdPlace.ANCHORED_HOME)
        adsManager.loadAd(requireActivity(), AdPlace.INLINE_HOME)
        adsManager.preloadAction(requireActivity(), AdPlace.ACTION_OPEN_SETTING)
        adsManager.preloadAction(requireActivity(), AdPlace.ACTION_OPEN_SOUND_MORE)
        adsManager.preloadAction(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER)
        adsManager.loadAd(requireActivity(), AdPlace.ANCHORED_SOUND_MORE)
        adsManager.loadAd(requireActivity(), AdPlace.ANCHORED_LIST_WALLPAPERS)

        if (appPreferences.getCountActive2() >= 1) {
            soundDetailPreloaded = true
            adsManager.preloadAction(requireActivity(), AdPlace.ACTION_OPEN_SOUND_DETAIL)
        }
    }

    override fun setupClickListeners() = with(binding) {
        containerRemoveAds.setOnSingleClickListener {
            startActivity(RemoveAdsActivity.createIntent(requireContext()))
            analyticsLogger.logEvent("event_remove_ads_in_hone")
        }

        ivSetting.setOnSingleClickListener {
            // Blocks a second settings ad from a rapid repeat tap until onStop clears the flag.
            if (!settingsOpened) {
                settingsOpened = true
                adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_SETTING)
            }
        }
        tvNotifyPermissionApi33.setOnSingleClickListener {
            // Opens this app's system notification settings using the platform action and package
            // extra.
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
            startActivity(intent)
        }
        tvActive.setOnSingleClickListener {
            onMainButtonClicked()
        }
        ivOnOff.setOnSingleClickListener {
            onMainButtonClicked()
        }
        ivOnOff2.setOnSingleClickListener {
            updateUserManual(false)
            onMainButtonClicked()
        }
        ivUserManualPickPocket.setOnSingleClickListener {
            viewModel.dispatch(HomeAction.ShowPickPocketGuide)
        }
        switchPickPocket.setOnClickListener {
            if (switchPickPocket.isChecked) {
                // Each enable increments the counter; the first enable dispatches Start, and every
                // later enable dispatches Stop.
                appPreferences.setAutoExitApp(true)
                appPreferences.setCountEnablePickPocket(appPreferences.getCountEnablePickPocket2() + 1)

                if (appPreferences.getCountEnablePickPocket2() < 2) {
                    viewModel.dispatch(HomeAction.Start)
                } else {
                    viewModel.dispatch(HomeAction.Stop)
                }
            } else {
                viewModel.dispatch(HomeAction.Pause)
            }
        }
        // Consumes taps so they do not reach the views under the user-manual overlay.
        viewUserManual.setOnSingleClickListener {
            // do nothing
        }
        soundMore.setOnSingleClickListener {
            analyticsLogger.logEvent("event_open_sound_more")
            if (appPreferences.getCountActive2() >= 1) {
                adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_SOUND_MORE)
            } else {
                viewModel.sendEffect(HomeEffect.ShowSoundList)
            }
        }
        vWallpaper.setOnSingleClickListener {
            analyticsLogger.logEvent("event_open_wallpaper")
            if (appPreferences.getCountActive2() >= 1) {
                adsManager.showAd(requireActivity(), AdPlace.ACTION_OPEN_WALLPAPER)
            } else {
                viewModel.sendEffect(HomeEffect.OpenWallpapers)
            }
        }
    }

    override fun onDestroyView() {
        permissionRequested = false
        // Hides the home ads before the view is torn down, because the binding they draw into goes
        // with it.
        adsManager.hide(AdPlace.ANCHORED_HOME)
        adsManager.hide(AdPlace.INLINE_HOME)
        super.onDestroyView()
    }

    //endregion

    //region LifeCycle

    override fun onResume() {
        super.onResume()
        if (AutoStartHelper.isSupportedDevice() || AutoStartHelper.isAvailable(requireContext())) {
            // Runs only on the first resume after the auto-start dialog is dismissed, because the
            // flag is cleared right below, so protection is toggled at most once per dialog.
            if (appOpenAdManager.isEnabled() && hasPermission(
                    requireContext(),
                    PermissionResult.Denied
                )
            ) {
                analyticsLogger.logEvent("accept_auto_start_permission")
                openMainAction()
            }
        }
        // Also resets the flag set by the dialog dismiss callback, so a later resume does not
        // toggle protection again.
        appOpenAdManager.setEnabled(false)
        soundHomeAdapter.setClicked(false)
        binding.containerRemoveAds.isVisible = isRemoveAdsNeeded()
        binding.rlPickPocket.isVisible = appPreferences.isPickPocketEnabled()

        // Brings the stored service state in line with the real one: when MyService is not
        // running, the running flag is cleared, and the mode is reset unless a start has been
        // requested.
        if (!requireContext().isServiceRunning(MyService::class.java.name)) {
            appPreferences.setRunningService(false)
            if (!appPreferences.isRunningServiceRequested()) {
                appPreferences.setRunningServiceType(SensorMode.ModeOff.code())
            }
        }

        binding.tvNotifyPermissionApi33.isVisible = !hasPermission(
            requireContext(),
            PermissionResult.Granted
        ) && appPreferences.getCountNotificationPermission2() >= 2

        // Refresh updates the on/off UI and the sensor mode, and then Clear is dispatched.
        viewModel.dispatch(HomeAction.Refresh)
        viewModel.dispatch(HomeAction.Clear)
    }

    override fun onStop() {
        settingsOpened = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSoundList()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        observeFlow(adsManager.uiResource) { uiResource ->
            when (uiResource) {
                is AdUiResource.Size -> {
                    if (uiResource.place == AdPlace.ANCHORED_HOME) {
                        binding.layoutBannerNative.setAdSize(
                            uiResource.layout,
                            uiResource.style,
                            uiResource.position
                        )
                        binding.layoutBannerNative.show()
                    }
                }
                is AdUiResource.Hide -> {
                    if (uiResource.place == AdPlace.ANCHORED_HOME) {
                        binding.layoutBannerNative.hide()
                    }

                    if (uiResource.place == AdPlace.INLINE_HOME) {
                        // A hidden or loaded inline home ad updates the list entry at index 3, not
                        // a separate view.
                        updateAdItem(uiResource)
                    }
                }
                is AdUiResource.BannerLoaded -> {
                    if (uiResource.place == AdPlace.ANCHORED_HOME) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showBannerAd(uiResource.adView)
                    }
                }
                is AdUiResource.NativeLoaded -> {
                    if (uiResource.place == AdPlace.ANCHORED_HOME) {
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showNativeAd(uiResource.nativeAd, uiResource.layout)
                    }

                    if (uiResource.place == AdPlace.INLINE_HOME) {
                        updateAdItem(uiResource)
                    }
                }
                else -> {
                    // Do Nothing
                }
            }
        }
        observeFlow(adsManager.actionResource) { actionResource ->
            if (actionResource is AdActionResource.Done) {
                when (actionResource.place) {
                    AdPlace.ACTION_OPEN_SETTING -> {
                        // The settings and sound-detail screens are not opened while MyService is
                        // running.
                        if (MyService.isRunning()) return@observeFlow
                        viewModel.sendEffect(HomeEffect.ShowSettings)
                    }
                    AdPlace.ACTION_OPEN_SOUND_DETAIL -> {
                        if (MyService.isRunning()) return@observeFlow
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

        observeState(viewModel.isEnabled) { isEnabled ->
            updateServiceState(isEnabled)
        }

        observeFlow(HomeActivity.soundDetailAction) { soundDetailAction ->
            when (soundDetailAction) {
                is SoundDetailAction.ApplySound -> {
                    soundHomeAdapter.setClicked(false)
                    requireContext().showToast(getString(R.string.home_toast_apply_success))
                    // Clears the highlight on the previously selected sound before the newly
                    // applied one is marked.
                    refreshSoundSelection()
                    val index = viewModel.getSounds()
                        .indexOfFirst { it.id == soundDetailAction.idSound }
                    soundHomeAdapter.setSelectedSoundId(soundDetailAction.idSound)
                    refreshSoundItem(index, true)
                    updateSoundMoreGroup()
                }
                is SoundDetailAction.Exit -> {
                    soundHomeAdapter.setClicked(false)
                    requireContext().showToast(getString(R.string.home_toast_not_apply))
                }
                is SoundDetailAction.Reset -> {
                    soundHomeAdapter.setClicked(false)
                }
                else -> {}
            }
        }
        observeState(MyService.wakeupAction) { wakeupPhoneAction ->
            when (wakeupPhoneAction) {
                is WakeupPhoneAction.Wake -> {
                    viewModel.refreshState()
                    // The alert screen opens only when the stored running flag is set; its inline
                    // ad is requested just before.
                    if (!appPreferences.isRunningService2()) return@observeState
                    adsManager.loadAd(requireActivity(), AdPlace.INLINE_ALERT_SCREEN)
                    viewModel.sendEffect(HomeEffect.OpenAlertScreen)
                }
                is WakeupPhoneAction.Sleep -> {
                    binding.containerRemoveAds.isVisible = isRemoveAdsNeeded()
                    binding.rlPickPocket.isVisible = appPreferences.isPickPocketEnabled()
                    binding.switchPickPocket.isChecked = false
                }
                else -> {}
            }
        }
        observeFlow(viewModel.getActions()) { mainAction ->
            when (mainAction) {
                is HomeAction.Refresh -> {
                    updateServiceState(appPreferences.isRunningService2())
                    binding.switchPickPocket.isChecked = isServiceEnabled()

                    if (isServiceEnabled()) {
                        // Mirrors the saved service type into MyService.mode: alarm when the alarm
                        // type is stored, otherwise silent.
                        MyService.mode.value =
                            SensorMode.ModeAlarm
                    } else {
                        MyService.mode.value =
                            SensorMode.ModeSilent
                    }
                }
                is HomeAction.UpdateSoundMore -> {
                    updateSoundMoreGroup()
                }
                else -> {}
            }
        }
    }


    override fun onBackPressed() {
        // Back first closes the user-manual overlay and marks it dismissed.
        if (binding.viewUserManual.isVisible) {
            updateUserManual(false)
            return
        }

        // While the rate conditions hold, every back press shows the rate prompt instead of
        // counting toward exit.
        if (!appPreferences.isUserRated2()
            && !App.isBillingActive
            && !ChangeLanguageActivity.isLanguageChanged()
            && appPreferences.isStartRateScript2()
            && requireContext().isConnected()
        ) {
            viewModel.sendEffect(HomeEffect.ShowRate)
            return
        }

        // Double back to exit: a press at 0 s and another at 2 s reaches 2 and exits; a second
        // press at 4 s comes after the reset at 3 s and counts as a first press again.
        if (++backPressCount == 1) {
            requireActivity().showToast(
                getString(R.string.home_message_double_back),
                Toast.LENGTH_SHORT
            )
            // Launched in lifecycleScope, so the reset is cancelled if the fragment is destroyed
            // first.
            lifecycleScope.launch {
                delay(3000)
                backPressCount = 0
            }
        }

        if (backPressCount == 2) {
            requireActivity().finish()
            // Ends the whole process after finishing the activity, not just the screen.
            exitProcess(0)
        }
    }

    //endregion

    companion object
}
