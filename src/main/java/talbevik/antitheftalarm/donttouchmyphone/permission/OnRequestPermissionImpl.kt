/*
 * Runs the notification permission request for a fragment. registerPermission stores the fragment,
 * preferences and two callbacks and adds this object as a lifecycle observer, so it must run
 * before requestPermission. onCreate then forces the lazy launchers to register, and onDestroy
 * unregisters them. requestPermission remembers the requested kind: Granted asks the system for
 * the permission, and Denied opens settings. Both launchers end in permissionGranted, and
 * preferences count repeated denials.
 */
package talbevik.antitheftalarm.donttouchmyphone.permission

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixdavio.AppPreferences
import com.ixdavio.fragment.BaseFragment
import extensions.openPermissionSettings
import compat.VersionHelper
import contract.PassThroughContract

class OnRequestPermissionImpl : DefaultLifecycleObserver, OnRequestPermission {
    private lateinit var fragment: BaseFragment
    private lateinit var appPreferences: AppPreferences
    private lateinit var onDoNotShowAgainSelected: (PermissionResult) -> Unit
    private lateinit var permissionGranted: (PermissionResult, Boolean) -> Unit
    /**
     * Holds the last kind passed to requestPermission and stays null until then, so the settings
     * result is only reported once it is set.
     */
    private var permission: PermissionResult? = null

    /**
     * The contract's result is ignored: on return from settings, the remembered kind is checked
     * again with hasPermission and passed on with that answer.
     */
    private val settingsLauncher by lazy {
        fragment.registerForActivityResult(PassThroughContract()) { result ->
            permission?.let {
                permissionGranted(
                    it, hasPermission(fragment.requireContext(), it)
                )
            }
        }
    }

    private val notificationLauncher by lazy {
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                // This is false both before any denial and after "don't ask again", so the stored
                // flag tells those two cases apart.
                val checkResult = ActivityCompat.shouldShowRequestPermissionRationale(
                    fragment.requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                )
                if (checkResult) {
                    appPreferences.deniedPermission = true
                } else if (appPreferences.deniedPermission) {
                    // Denied before with a rationale and now without one: "don't ask again".
                    onDoNotShowAgainSelected(PermissionResult.Denied)
                }

                // Example: a first denial with a rationale sets the flag and moves the count from
                // 0 to 1. A later denial without one fires onDoNotShowAgainSelected and moves it
                // to 2.
                if (appPreferences.deniedPermission) {
                    appPreferences.countNotificationPermission =
                        appPreferences.countNotificationPermission + 1
                }
            } else {
                appPreferences.countNotificationPermission = 0
            }

            // Always reported as Granted, with the Boolean carrying the real answer.
            permissionGranted(PermissionResult.Granted, isGranted)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Touch the lazy launchers so they get registered early
        settingsLauncher
        if (VersionHelper.isNotificationPermissionRequired()) {
            notificationLauncher
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        settingsLauncher.unregister()
        notificationLauncher.unregister()
    }

    override fun registerPermission(
        fragment: BaseFragment,
        appPreferences: AppPreferences,
        onUserSelectDoNotShowAgain: (PermissionResult) -> Unit,
        permissionGranted: (PermissionResult, Boolean) -> Unit
    ) {
        this.fragment = fragment
        this.appPreferences = appPreferences
        this.onDoNotShowAgainSelected = onUserSelectDoNotShowAgain
        this.permissionGranted = permissionGranted
        fragment.lifecycle.addObserver(this)
    }

    override fun requestPermission(permission: PermissionResult) {
        this.permission = permission
        when (permission) {
            is PermissionResult.Granted -> {
                // If the version check says no permission is needed, nothing is requested and no
                // callback runs.
                if (VersionHelper.isNotificationPermissionRequired()) {
                    if (hasPermission(
                            fragment.requireContext(),
                            PermissionResult.Granted
                        )
                    ) {
                        // The permission is already held, so the count resets and the callback
                        // fires without a dialog.
                        appPreferences.countNotificationPermission = 0
                        permissionGranted(PermissionResult.Granted, true)
                    } else {
                        requestNotificationPermission()
                    }
                }
            }

            is PermissionResult.Denied -> {
                // Opens settings through settingsLauncher, whose result reports the permission again.
                fragment.requireContext().openPermissionSettings(settingsLauncher)
            }
        }
    }

    private fun requestNotificationPermission() {
        notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    companion object
}
