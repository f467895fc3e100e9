package com.ixdavio

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import network.NetworkUtils

/*
 * Kotlin entry points to the helpers kept as Java statics (SharedPreferencesDelegates,
 * ViewExtensions, StringPairs, AnalyticsLogger), which Kotlin cannot call as extensions or
 * with default arguments, plus the small window helpers the screens import from this package.
 */

// Preference delegates. Without a key block, the property's name is the key.
@Suppress("UNCHECKED_CAST")
fun SharedPreferences.booleanPref(default: Boolean = false, key: ((KProperty<*>) -> String)? = null) =
    SharedPreferencesDelegates.`booleanPref$default`(this, default, key, if (key == null) 2 else 0, null) as ReadWriteProperty<Any, Boolean>

@Suppress("UNCHECKED_CAST")
fun SharedPreferences.intPref(default: Int = 0, key: ((KProperty<*>) -> String)? = null) =
    SharedPreferencesDelegates.`intPref$default`(this, default, key, if (key == null) 2 else 0, null) as ReadWriteProperty<Any, Int>

@Suppress("UNCHECKED_CAST")
fun SharedPreferences.longPref(default: Long = 0L, key: ((KProperty<*>) -> String)? = null) =
    SharedPreferencesDelegates.`longPref$default`(this, default, key, if (key == null) 2 else 0, null) as ReadWriteProperty<Any, Long>

@Suppress("UNCHECKED_CAST")
fun SharedPreferences.stringPref(default: String, key: (KProperty<*>) -> String) =
    SharedPreferencesDelegates.stringPref(this, default, key) as ReadWriteProperty<Any, String>

fun AnalyticsLogger.logEvent(eventName: String) =
    AnalyticsLogger.AnalyticsLoggerDefaults.`logEvent$default`(this, eventName, null, 2, null)

fun parseFirstInt(value: String) = StringPairs.parseFirstInt(value)

fun parseSecondInt(value: String) = StringPairs.parseSecondInt(value)

// Views
fun View.hide() = ViewExtensions.hide(this)

fun View.gone() = ViewExtensions.hide(this)

fun View.invisible() = ViewExtensions.invisible(this)

fun View.show() = ViewExtensions.show(this)

fun View.setGoneIf(condition: Boolean) = ViewExtensions.setGoneIf(this, condition)

fun View.setInvisibleIf(condition: Boolean) = ViewExtensions.setInvisibleIf(this, condition)

fun View.setVisibleIf(condition: Boolean) = ViewExtensions.setVisibleIf(this, condition)

fun View.setSafeClickListener(onClick: () -> Unit) = ViewExtensions.setSafeClickListener(this, onClick)

fun View.setOnSingleClickListener(onClick: () -> Unit) = setSafeClickListener(onClick)

fun TextView.underline() = ViewExtensions.underline(this)

fun AppCompatTextView.setSpannedColors(
    textStart: String, textCenter: String, textEnd: String,
    @ColorRes startColor: Int, @ColorRes centerColor: Int, @ColorRes endColor: Int
) = ViewExtensions.setSpannedColors(this, textStart, textCenter, textEnd, startColor, centerColor, endColor)

fun Fragment.showToast(message: String) = ViewExtensions.showToast(this, message)

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, duration).show()

// Device and app state
fun Context.isOnline() = NetworkUtils.isNetworkAvailable(this)

fun Context.isRTLMode() = AppUtils.isRtl(this)

/** Callable both as `context.isServiceRunning(name)` and `isServiceRunning(context, name)`. */
val isServiceRunning: Context.(String) -> Boolean = AppUtils::isServiceRunning

/** The language of the device itself, whatever locale the app has been switched to. */
fun getDeviceLanguage(): String = Resources.getSystem().configuration.locales[0].language

fun <T : Activity> T.checkIfActivityAlive(block: T.() -> Unit) = ActivityUtils.checkIfActivityAlive(this, block)

// Window and system bars
fun Activity.changeStatusBarColor(@ColorRes color: Int) = ActivityUtils.setStatusBarColor(this, color)

fun Activity.setStatusBarTransparent(transparent: Boolean) {
    if (transparent) window.statusBarColor = Color.TRANSPARENT
}

fun Activity.setupStatusBar() = setStatusBarTransparent(true)

fun configureWindow(activity: Activity) = activity.setupStatusBar()

/** Pads the view's top by the status bar height, for views drawn behind a transparent bar. */
fun applyStatusBarInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
        target.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

fun setupToolbar(toolbar: View) = applyStatusBarInsets(toolbar)

/** Height of the navigation bar in portrait: the real display height less the usable one. */
@Suppress("DEPRECATION")
fun Activity.getSoftButtonsBarSizePort(): Int {
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    val usableHeight = metrics.heightPixels
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return (metrics.heightPixels - usableHeight).coerceAtLeast(0)
}
