/*
 * Shown before the app is uninstalled. A banner for ANCHORED_REASON_UNINSTALL is preloaded when
 * the screen is created, loaded into layoutBannerNative, and reset when it is destroyed. Back just
 * closes the screen. Cancel starts a fresh Home and clears the task. Uninstall opens the system
 * app details page for this package through a result launcher.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.uninstall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat

import antitheftalarm.donttouchmyphone.talbevik.R

import app.ui.binding.ActivityReasonUninstallBinding

import ads.place.AdPlace

import com.ixdavio.configureWindow
import com.ixdavio.setSafeClickListener

import dagger.hilt.android.AndroidEntryPoint

import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity

@AndroidEntryPoint
class ReasonUninstallActivity :
    Hilt_ReasonUninstallActivity(R.layout.activity_reason_uninstall),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Made once without locking. The same instance backs setContentView and every view lookup and
     * click handler.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReasonUninstallBinding.inflate(layoutInflater)
    }

    private fun goToHome() {
        startActivity(HomeActivity.createIntent(this))
        // Closes this activity and the ones below it with the same affinity, so Home is left on
        // its own.
        finishAffinity()
    }

    companion object Launcher {
        fun create(context: Context) = Intent(context, ReasonUninstallActivity::class.java)
    }

    override fun setupViews() {
        configureWindow(this)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun observeFlows() {
        super.observeFlows()
        loadBanner(
            binding.layoutBannerNative,
            AdPlace.ANCHORED_REASON_UNINSTALL
        )
    }

    override fun handleBackPressed() {
        super.handleBackPressed()
        // Finishes after the base handling, so back always closes this screen.
        finish()
    }

    override fun initData() {

        binding.btnBack.setSafeClickListener {
            handleBackPressed()
        }
        binding.btnUninstall.setSafeClickListener {
            finishAffinity()
            val intent = HomeActivity.createIntent(this)
            startActivity(intent)

            // Points the settings intent at this app's own package through a package: URI, where
            // the user can uninstall it.
            val intentUninstall = Intent()
            intentUninstall.apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            }
            resultLauncher.launch(intentUninstall)
        }
        binding.btnCancel.setSafeClickListener {
            goToHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Uses the same AdPlace as loadBanner and resetAd.
        adsManager.preloadAd(
            this,
            AdPlace.ANCHORED_REASON_UNINSTALL
        )
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleResult(it)
    }

    private fun handleResult(result: ActivityResult) {}

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {

        }
    }

    override fun onDestroy() {
        // The ad for this place is reset before the base teardown runs.
        adsManager.resetAd(AdPlace.ANCHORED_REASON_UNINSTALL)
        super.onDestroy()
    }

}
