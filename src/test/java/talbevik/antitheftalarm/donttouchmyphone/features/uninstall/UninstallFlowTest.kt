/*
 * Walks the uninstall path that starts from the app's dynamic launcher shortcut. AppStart launches
 * the app, after which the "shortcut_uninstall" shortcut must exist, and its intent opens the
 * uninstall screen. "Still uninstall" leads to ReasonUninstallActivity, and that screen's button
 * must start the system app-details page for this package. The After hook closes AppStart and
 * clears the safe-click state.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.uninstall

import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.pm.ShortcutManagerCompat
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.resetSafeClicks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talbevik.antitheftalarm.donttouchmyphone.AppStart

@RunWith(RobolectricTestRunner::class)
class UninstallFlowTest {
    private val app = AppStart()

    @After
    fun close() {
        app.close()
        resetSafeClicks()
    }

    @Test
    fun launcherShortcutLeadsThroughTheReasonsToTheAppDetailsPage() {
        val context = RuntimeEnvironment.getApplication()
        app.launch()
        // single fails the test unless exactly one dynamic shortcut has this id.
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(context).single { it.id == "shortcut_uninstall" }
        val uninstall = app.start(shortcut.intent)
        uninstall.requireViewById<View>(R.id.btnStillUninstall).performClick()
        val reason = app.follow()
        // Checked before the reason screen's views are used.
        assertTrue(reason is ReasonUninstallActivity)
        reason.requireViewById<View>(R.id.btnUninstall).performClick()
        // The most recent start: after Home, the system page for this package.
        val details = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // Uri.fromParts builds "package:" followed by this package name, the data the app-details
        // settings action takes.
        assertEquals(Uri.fromParts("package", context.packageName, null), details.data)
    }
}
