/*
 * Keeps one dynamic launcher shortcut in step with the protection state. Each call either removes
 * the shortcut by its fixed id or builds and pushes it, so update() can be called on every state
 * change in any order.
 */
package widget

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import antitheftalarm.donttouchmyphone.talbevik.R
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity

/**
 * While protection is on, the launcher offers a shortcut that turns it off (HomeActivity reads
 * EXTRA_OFF_SERVICE_FROM_SHORTCUT); it goes once the service stops.
 */
object WidgetUpdater {
    private const val SHORTCUT_DEACTIVATE = "shortcut_deactivate"

    /**
     * When inactive, it removes the shortcut and returns before any intent or label is built, so
     * nothing is pushed.
     */
    fun update(context: Context, isActive: Boolean) {
        if (!isActive) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(SHORTCUT_DEACTIVATE))
            return
        }
        // A shortcut intent must carry an action or the shortcut cannot be built, so ACTION_VIEW
        // is set even though HomeActivity only reads the boolean extra.
        val intent = HomeActivity.createBooleanIntent(context, "EXTRA_OFF_SERVICE_FROM_SHORTCUT", true)
            .setAction(Intent.ACTION_VIEW)
        val shortcut = ShortcutInfoCompat.Builder(context, SHORTCUT_DEACTIVATE)
            .setShortLabel(context.getString(R.string.shortcut_deactivate))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_notification))
            .setIntent(intent)
            .build()
        // Pushing under the same id replaces the earlier entry, so repeated calls while active
        // leave a single shortcut.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }
}
