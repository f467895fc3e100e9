/*
 * Checks every compiled view binding in app.ui.binding against a real layout. Classes listed in
 * bindOnlyLayouts get their layout inflated and passed to bind(View); all others are built with
 * inflate(inflater, parent, false). A failure inside either call is rethrown with the binding's
 * name, and each root must come back unattached.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import antitheftalarm.donttouchmyphone.talbevik.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /** The layouts of the bindings that have only bind(): their screens inflate these. */
    private val bindOnlyLayouts = mapOf(
        "DialogRingtonePermissionBinding" to R.layout.dialog_ringtone_permission,
        "DialogCountDownBinding" to R.layout.dialog_count_down,
        "DeactivateBinding" to R.layout.fragment_notify_deactivate,
        "IntroductionBinding" to R.layout.fragment_introduction,
        "MessageDialogBinding" to R.layout.dialog_message,
        "MultiMessageDialogBinding" to R.layout.dialog_message_long,
        "DialogRequestAutoStartPermissionBinding" to R.layout.dialog_request_auto_start_permission,
        "RatingBinding" to R.layout.bottom_sheet_rate_star,
        "ReconnectBinding" to R.layout.bottom_sheet_require_turn_on_network,
        "FragmentHomeBinding" to R.layout.fragment_home,
        "SoundMoreBinding" to R.layout.fragment_sound_more,
        "FragmentNotifyActiveBinding" to R.layout.fragment_notify_active,
        "FragmentAlertBinding" to R.layout.fragment_alert,
        "DialogRingtoneSetupSuccessBinding" to R.layout.dialog_ringtone_setup_success,
        "FragmentWallpaperBinding" to R.layout.fragment_wallpaper,
        "WallpaperBottomSheetBinding" to R.layout.bottom_sheet_set_wallpaper,
        "FragmentWallpaperDetailBinding" to R.layout.fragment_wallpaper_detail,
    )

    @Test
    fun everyBindingFindsItsViewsInItsLayout() {
        // Layouts are inflated under the app theme, so theme attributes they refer to resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Every binding class that the build compiled.
        val names = File(DialogRingtonePermissionBinding::class.java.getResource("DialogRingtonePermissionBinding.class")!!.toURI())
            .parentFile.list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Needs at least 19 names, so the test cannot pass by finding an empty or wrong directory.
        assertTrue(names.size >= 19)
        for (name in names) {
            val type = Class.forName("app.ui.binding.$name")
            val parent = FrameLayout(context)
            // A name in the map takes the bind path with its layout; for any other name the null
            // from let falls through to the inflate path.
            val binding = try {
                bindOnlyLayouts[name]?.let {
                    type.getMethod("bind", View::class.java).invoke(null, inflater.inflate(it, parent, false))
                } ?: type.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, inflater, parent, false)
            } catch (e: InvocationTargetException) {
                // Unwraps the reflection wrapper so the error shows the binding name and the real
                // exception.
                throw AssertionError(name, e.cause)
            }
            // With attachToParent false, the root must have no parent after the binding is
            // created.
            assertTrue(name, (binding as ViewBinding).root.parent == null)
        }
    }
}
