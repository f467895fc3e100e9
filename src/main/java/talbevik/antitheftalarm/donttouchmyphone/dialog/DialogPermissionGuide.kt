/*
 * Shows a permission guide as its own activity, with a title in three colors. It closes when its
 * button is tapped or when the user returns to it. The first onResume only sets resumedOnce, so
 * any later resume, such as coming back from another screen, finishes the activity.
 */
package talbevik.antitheftalarm.donttouchmyphone.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import antitheftalarm.donttouchmyphone.talbevik.R
import com.ixdavio.setSafeClickListener
import com.ixdavio.setSpannedColors
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PermissionGuideDialogBinding

@AndroidEntryPoint
class DialogPermissionGuide : AppCompatActivity(
    /* contentLayoutId = */ R.layout.dialog_permission_guide
) {

    private var resumedOnce = false

    /**
     * Inflated on first access from the main thread, so no locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PermissionGuideDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding.tvTitle.setSpannedColors(
            getString(R.string.dialog_permission_guide_title_start),
            getString(R.string.app_name),
            getString(R.string.dialog_permission_guide_title_end),
            R.color.neutral_light_primary,
            R.color.main_blue_light,
            R.color.neutral_light_primary,
        )

        binding.btnAction.setSafeClickListener {
            // Hides the content at once, so it disappears while the activity finishes.
            binding.rootContainer.alpha = 0f
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (resumedOnce) finish()
            else resumedOnce = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DialogPermissionGuide::class.java)
                .apply {
                    // NEW_TASK lets a context that is not an activity start the guide, and
                    // NO_ANIMATION skips the opening transition.
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
        }
    }
}
