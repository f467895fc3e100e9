package talbevik.antitheftalarm.donttouchmyphone.permission

import com.ixdavio.AppPreferences
import com.ixdavio.fragment.BaseFragment

/**
 * Asks for the permissions that protection needs, for a fragment that delegates to
 * OnRequestPermissionImpl. registerPermission must run before the fragment is started.
 */
interface OnRequestPermission {
    fun registerPermission(
        fragment: BaseFragment,
        appPreferences: AppPreferences,
        onUserSelectDoNotShowAgain: (PermissionResult) -> Unit,
        permissionGranted: (PermissionResult, Boolean) -> Unit
    )

    fun requestPermission(permission: PermissionResult)
}
