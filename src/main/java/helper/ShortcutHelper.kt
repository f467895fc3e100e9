package helper

import android.content.Context
import android.content.Intent
import ads.place.AppConfig
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import antitheftalarm.donttouchmyphone.talbevik.R
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.uninstall.UninstallActivity

/**
 * The launcher shortcuts the remote config enables: "deactivate" opens Home asking it to stop the
 * running alarm, "uninstall" opens the uninstall screen.
 */
object ShortcutHelper {
    fun update(context: Context, appConfig: AppConfig) {
        val shortcuts = mutableListOf<ShortcutInfoCompat>()
        if (appConfig.enableAppShortcut && appConfig.enableShortcutDeactivate) {
            val intent = Intent(context, HomeActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("EXTRA_OFF_SERVICE_FROM_SHORTCUT", true)
            shortcuts += build(context, "shortcut_deactivate", R.string.shortcut_deactivate, intent)
        }
        if (appConfig.enableAppShortcut && appConfig.enableAppShortcutUninstall) {
            val intent = UninstallActivity.createIntent(context).setAction(Intent.ACTION_VIEW)
            shortcuts += build(context, "shortcut_uninstall", R.string.shortcut_uninstall, intent)
        }
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    private fun build(context: Context, id: String, label: Int, intent: Intent) =
        ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(label))
            .setIntent(intent)
            .build()
}
