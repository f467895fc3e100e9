/*
 * Two singleton cases that pick a request path and are passed back in callbacks.
 */
package talbevik.antitheftalarm.donttouchmyphone.permission

sealed class PermissionResult {
    object Granted : PermissionResult()
    object Denied : PermissionResult()
}
