/*
 * Shows a bottom sheet offering three wallpaper targets: home screen, lock screen or both. Each
 * button runs the matching optional callback assigned by the caller and then dismisses the sheet.
 * When the remote config asks for it, the dialog window goes edge to edge with system bars hidden
 * until swiped.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import antitheftalarm.donttouchmyphone.talbevik.R
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixdavio.setSafeClickListener
import config.RemoteConfigRepository
import app.ui.binding.WallpaperBottomSheetBinding
import viewbinding.viewBinding
import javax.inject.Inject

class SetWallpaperSheet : Hilt_SetWallpaperSheet(R.layout.bottom_sheet_set_wallpaper) {

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    /**
     * A null callback means the button only closes the sheet.
     */
    var onLockWallpaper: (() -> Unit)? = null
    var onHomeWallpaper: (() -> Unit)? = null
    var onBothWallpaper: (() -> Unit)? = null

    /**
     * Evaluated on first use in onViewCreated, once per instance, so later config updates don't
     * change an open sheet.
     */
    private val hideSystemBars by lazy {
        remoteConfigRepository.appConfig.hideNavigationBar
    }

    private val binding by viewBinding(WallpaperBottomSheetBinding::bind)

    private fun shouldHideSystemBars() = hideSystemBars

    /**
     * Applied in the show listener because the container only exists once shown; the !! throws if
     * it is missing. The sheet opens expanded but stays draggable, so a swipe can still close it.
     */
    private fun applyBottomSheetStyle(dialog: Dialog, di: DialogInterface) {
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        sheet.setBackgroundResource(R.drawable.bg_require_turn_on_network)
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = true
    }

    // Lays the dialog window out edge to edge when the remote config asks for it.
    private fun configureWindow() {
        if (!shouldHideSystemBars()) return
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        val window = dialog?.window
        val controller = window?.let { WindowInsetsControllerCompat(it, it.decorView) }
        controller?.hide(WindowInsetsCompat.Type.systemBars())
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            applyBottomSheetStyle(dialog, di)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()

        // The callback runs before dismiss, so it executes while the fragment is still attached.
        binding.tvSetWallpaperHome.setSafeClickListener {
            onHomeWallpaper?.invoke()
            dismiss()
        }

        binding.tvSetWallpaperLock.setSafeClickListener {
            onLockWallpaper?.invoke()
            dismiss()
        }

        binding.tvSetWallpaperBoth.setSafeClickListener {
            onBothWallpaper?.invoke()
            dismiss()
        }
    }

}
