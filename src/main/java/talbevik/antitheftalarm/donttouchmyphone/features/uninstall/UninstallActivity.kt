package talbevik.antitheftalarm.donttouchmyphone.features.uninstall

import ads.place.AdPlace
import ads.ActionResource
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
import databinding.ActivityUninstallBinding
import talbevik.antitheftalarm.donttouchmyphone.App
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UninstallActivity : BaseSimpleActivity(R.layout.activity_uninstall) {

    /**
     * Created on first access in onCreate so setContentView gets this root; unsynchronized lazy is
     * enough because only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUninstallBinding.inflate(layoutInflater)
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
        // Releases the anchored ad before the base teardown runs.
        adsManager.releaseAd(AdPlace.ANCHORED_UNINSTALL)
        super.onDestroy()
    }

    override fun setupViews() {
        binding.tvTitleNote.underline()
        setupStatusBar()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        App.setSetupDone(true)
        adsManager.loadAd(this, AdPlace.ANCHORED_UNINSTALL)
        adsManager.loadAd(this, AdPlace.ANCHORED_REASON_UNINSTALL)
        // Preloaded so the ad is ready when "still uninstall" is tapped; navigation waits for the
        // matching ShowAd action instead of the click.
        adsManager.preloadAd(this@UninstallActivity, AdPlace.ACTION_STILL_UNINSTALL)
    }

    override fun initData() {
        binding.apply {
            btnBack.setSafeClickListener {
                handleBackPressed()
            }
            btnDontUninstall.setSafeClickListener {
                startActivity(HomeActivity.createIntentWithExtra(this@UninstallActivity, "extra_from", FragmentType.Home.tag()))
                finish()
            }

            btnStillUninstall.setSafeClickListener {
                adsManager.showAd(this@UninstallActivity, AdPlace.ACTION_STILL_UNINSTALL)
            }

        }
    }

    /**
     * Back always goes to Home and finishes this screen, rather than returning to whatever was
     * below it.
     */
    override fun handleBackPressed() {
        super.handleBackPressed()
        startActivity(HomeActivity.createIntent(this))
        finish()
    }

    override fun observeFlows() {
        super.observeFlows()
        loadBanner(binding.layoutBannerNative, AdPlace.ANCHORED_UNINSTALL)
        val actionFlow = adsManager.actionFlow
        lifecycleScope.launch {
            // CREATED keeps collecting while stopped and only cancels on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actionFlow.collect { action ->
                    when (action) {
                        is ActionResource.ShowAd -> {
                            // actionFlow is shared by all ad places, so only this place's ShowAd
                            // opens the reason screen. This screen stays open underneath.
                            if (action.place == AdPlace.ACTION_STILL_UNINSTALL) {
                                startActivity(ReasonUninstallActivity.createIntent(this@UninstallActivity))
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
