/*
 * Runs the screen shown before uninstalling: the user can go back or choose "don't uninstall", and
 * both open HomeActivity and finish this screen, or choose "still uninstall", which shows an ad.
 * setupViews preloads the two anchored ad places and loads the action ad. observeFlows shows the
 * anchored banner and listens to adsManager.adEvents, so ReasonUninstallActivity opens only once a
 * ShowEvent arrives for the action place, never straight from the click.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.uninstall

import ads.place.AdPlace
import ads.AdEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.BaseSimpleActivity
import com.ixdavio.fragment.FragmentType
import com.ixdavio.setSafeClickListener
import com.ixdavio.setupStatusBar
import com.ixdavio.underline
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.UninstallBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UninstallActivity : Hilt_UninstallActivity(R.layout.activity_uninstall) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so binding must only be touched from the main
     * thread; the first access, in onCreate, inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        UninstallBinding.inflate(layoutInflater)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UninstallActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Resets the anchored place that setupViews preloaded and observeFlows shows as a banner,
        // before the base teardown runs.
        adsManager.resetAd(AdPlace.ANCHORED_UNINSTALL)
        super.onDestroy()
    }

    override fun setupViews() {
        binding.tvTitleNote.underline()
        setupStatusBar()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        App.setupDone = true
        adsManager.preloadAd(this, AdPlace.ANCHORED_UNINSTALL)
        adsManager.preloadAd(this, AdPlace.ANCHORED_REASON_UNINSTALL)
        // This ad is loaded up front so that btnStillUninstall can show it at once.
        adsManager.loadAd(this@UninstallActivity, AdPlace.ACTION_STILL_UNINSTALL)
    }

    override fun initData() {
        binding.apply {
            btnBack.setSafeClickListener {
                handleBackPressed()
            }
            btnDontUninstall.setSafeClickListener {
                // Passes the Home fragment tag under the "extra_from" key; finish drops this
                // screen from the back stack.
                startActivity(HomeActivity.createIntent(this@UninstallActivity, "extra_from", FragmentType.Home.tag()))
                finish()
            }

            btnStillUninstall.setSafeClickListener {
                // Only shows the ad; navigation waits for the matching ShowEvent in observeFlows.
                adsManager.showAd(this@UninstallActivity, AdPlace.ACTION_STILL_UNINSTALL)
            }

        }
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // The base handling runs first, then back always leads to HomeActivity rather than to the
        // previous screen.
        startActivity(HomeActivity.createIntent(this))
        finish()
    }

    override fun observeFlows() {
        super.observeFlows()
        loadBanner(binding.layoutBannerNative, AdPlace.ANCHORED_UNINSTALL)
        val actionFlow = adsManager.adEvents
        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped, and collection is cancelled
            // only on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actionFlow.collect { action ->
                    when (action) {
                        is AdEvent.ShowEvent -> {
                            // Show events for other places, such as ANCHORED_UNINSTALL, are
                            // ignored here.
                            if (action.place == AdPlace.ACTION_STILL_UNINSTALL) {
                                startActivity(ReasonUninstallActivity.create(this@UninstallActivity))
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
