/*
 * Keeps one dynamic launcher shortcut in step with the remote config. update either removes it or
 * pushes it under the same fixed id, so repeated calls replace it instead of adding copies.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.uninstall

import android.content.Context
import android.content.Intent
import ads.place.AppConfig
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import antitheftalarm.donttouchmyphone.talbevik.R

/**
 * The launcher shortcut to the uninstall screen, offered while the remote config enables app
 * shortcuts and this one.
 */
object UninstallShortcut {
    private const val ID = "shortcut_uninstall"

    fun update(context: Context, appConfig: AppConfig) {
        if (!(appConfig.enableAppShortcut && appConfig.enableAppShortcutUninstall)) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(ID))
            return
        }
        // Shortcut intents must carry an action, hence ACTION_VIEW on the uninstall screen's
        // intent.
        val shortcut = ShortcutInfoCompat.Builder(context, ID)
            .setShortLabel(context.getString(R.string.shortcut_uninstall))
            .setIntent(UninstallActivity.createIntent(context).setAction(Intent.ACTION_VIEW))
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }
}
