/*
 * Hosts the wallpaper screens in one activity that swaps fragments into containerWallpaper:
 * initView opens the list, and events add the detail fragment or go back. observeState collects
 * three flows: view-model actions that show the set-wallpaper sheet or the network sheet, a
 * loading flag that toggles an overlay, and the alarm service state, which closes the activity
 * once an alarm starts. A waiting-network flag kept in the shared view model links showBottomSheet
 * with onPause and onResume. That flag lets the network sheet be dropped while the user is in
 * system settings and checked again on return.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.ActivityUtils
import com.ixdavio.AppPreferences
import com.ixdavio.admob.AppOpenAdManager
import com.ixdavio.setSafeClickListener
import ads.place.AdPlace
import app.ui.binding.WallpaperBinding
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RequireTurnOnNetworkSheet
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.SetWallpaperSheet
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail.WallpaperDetailFragment
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list.WallpaperListFragment
import talbevik.antitheftalarm.donttouchmyphone.service.AlarmState
import talbevik.antitheftalarm.donttouchmyphone.service.MyService
import javax.inject.Inject
import kotlinx.coroutines.launch
import animation.FragmentAnimation
import network.NetworkUtils
import config.RemoteConfigRepository

@AndroidEntryPoint
class WallpaperActivity : Hilt_WallpaperActivity<WallpaperEvent, WallpaperShareViewModel>(R.layout.activity_wallpaper) {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WallpaperActivity::class.java)
        }
    }

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    override val containerId: Int
        get() = R.id.containerWallpaper

    override val viewModel: WallpaperShareViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so the
     * binding must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WallpaperBinding.inflate(layoutInflater)
    }

    /**
     * Registering as a field initializer happens at construction, before the activity is started,
     * as the result API requires; the result itself is ignored.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }

    private fun onActivityResult(activityResult: ActivityResult) {
        // Nothing to handle here; the network state is rechecked in onResume.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets content draw behind the system bars, so the layout has to handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Applies the stored language tag app-wide; when it differs from the current locales
        // AppCompat can recreate running activities.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(appPreferences.systemLanguageCode))
        // An empty click handler makes the loading overlay consume taps, so views beneath it get
        // none while it is visible.
        binding.loading.setSafeClickListener {}
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the network sheet while the user is away, for example in the settings panel
        // opened by onReconnect; the flag stays true so onResume knows to check again.
        if (viewModel.isWaitingNetwork()) {
            dismissBottomSheet()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag before showBottomSheet, which sets it back to true and shows a fresh
        // sheet if still offline, or just dismisses any sheet once online.
        if (viewModel.isWaitingNetwork()) {
            viewModel.setWaitingNetwork(false)
            showBottomSheet()
        }
    }

    override fun initView() {
        handleEvent(WallpaperEvent.OpenListEvent)
    }

    override fun handleEvent(event: WallpaperEvent) {
        // The base handling runs first, then this activity adds a fragment or goes back.
        super.handleEvent(event)
        when (event) {
            is WallpaperEvent.OpenListEvent -> addFragment(
                WallpaperListFragment(),
                FragmentAnimation.Add
            )


            is WallpaperEvent.OpenDetailEvent -> addFragment(
                WallpaperDetailFragment(),
                FragmentAnimation.Add
            )

            is WallpaperEvent.BackEvent -> handleBack()
        }
    }

    override fun observeState() {
        super.observeState()
        lifecycleScope.launch {
            // Collection runs only while STARTED, so no sheet is shown once the state is saved;
            // it stops when the activity stops and starts again when it is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionFlow.collect { action ->
                    when (action) {
                        is WallpaperAction.SetWallpaperAction -> {
                            // Each option passes the same code to setErrorCode and applyWallpaper:
                            // 1 for lock screen, 2 for home, 3 for both, and then requests the
                            // same ad placement.
                            SetWallpaperSheet().apply {
                                onLockWallpaper = {
                                    viewModel.setErrorCode(1)
                                    viewModel.applyWallpaper(1)
                                    adsManager.showAd(
                                        requireActivity(),
                                        AdPlace.ACTION_APPLY_WALLPAPER_DETAIL
                                    )
                                }
                                onHomeWallpaper = {
                                    viewModel.setErrorCode(2)
                                    viewModel.applyWallpaper(2)
                                    adsManager.showAd(
                                        requireActivity(),
                                        AdPlace.ACTION_APPLY_WALLPAPER_DETAIL
                                    )
                                }
                                onBothWallpaper = {
                                    viewModel.setErrorCode(3)
                                    viewModel.applyWallpaper(3)
                                    adsManager.showAd(
                                        requireActivity(),
                                        AdPlace.ACTION_APPLY_WALLPAPER_DETAIL
                                    )
                                }
                            }.also {
                                // Tagged with the full class name; dismissBottomSheet only looks
                                // up the network sheet's simple-name tag, so it never touches this
                                // sheet.
                                it.show(
                                    supportFragmentManager,
                                    SetWallpaperSheet::class.java.name
                                )
                            }
                        }
                        is WallpaperAction.CheckNetworkAction -> {
                            // When online this shows nothing and only dismisses a lingering
                            // network sheet.
                            showBottomSheet()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // CREATED keeps the overlay in step even while the activity is stopped, unlike the
            // action collector above.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadingFlow.collect { isLoading ->
                    binding.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only Starting matters: the activity closes when the alarm service begins
                // starting, and every other state is ignored.
                MyService.serviceState.collect { state ->
                    when (state) {
                        is AlarmState.Starting -> {
                            finish()
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }

    private fun showBottomSheet() {
        // Offline is the only case that sets the waiting flag, which drives the dismiss and reshow
        // in onPause and onResume.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            viewModel.setWaitingNetwork(true)
            val sheet = RequireTurnOnNetworkSheet().apply {
                onReconnect = {
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android 10 (API 29) a connectivity panel is opened; older versions
                        // fall back to the full wireless settings screen.
                        Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    } else {
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    }
                    launcher.launch(intent)
                }
                onCancel = {
                    // Cancelling goes through the view model's back event, which ends in
                    // handleBack.
                    viewModel.sendEvent()
                }
            }
            // The simple-name tag must match the lookup in dismissBottomSheet.
            sheet.show(supportFragmentManager, RequireTurnOnNetworkSheet::class.java.simpleName)
        } else {
            dismissBottomSheet()
        }
    }

    private fun dismissBottomSheet() {
        val sheet = supportFragmentManager.findFragmentByTag(
            RequireTurnOnNetworkSheet::class.java.simpleName
        )
        // Null when no network sheet is attached; the cast relies on this tag being used only for
        // RequireTurnOnNetworkSheet.
        if (sheet != null) {
            (sheet as RequireTurnOnNetworkSheet).dismiss()
        }
    }

    private fun handleBack() {
        // While the keyboard is showing, back is ignored here.
        if (ActivityUtils.isKeyboardShowing(this)) return

        if (!isFinishing && !isDestroyed) {
            // With a count of 2 one entry is popped; with 1 or 0 the activity finishes instead of
            // popping the last entry.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }
}
