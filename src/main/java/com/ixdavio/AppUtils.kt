package com.ixdavio

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import com.squareup.moshi.Moshi
import java.util.Locale

object AppUtils {
    /** Countries where ad consent must be asked for: the EU, the rest of the EEA, the UK and Switzerland. */
    private val consentCountries = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"
    )

    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClassName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClassName }
    }

    /** The language the user chose for the app, as BCP 47 tags; empty means the system's. */
    fun getLanguageTags(context: Context): String =
        AppPreferences(context.applicationContext, Moshi.Builder().build()).systemLanguageCode

    fun isDebug(context: Context) = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            context.showToast(url)
        }
    }

    fun isRtl(context: Context) = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** Decided by the SIM's country, or by the locale when there is no SIM. */
    fun isEuUser(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = telephonyManager?.simCountryIso?.takeIf { it.isNotBlank() } ?: Locale.getDefault().country
        return country.uppercase(Locale.ROOT) in consentCountries
    }
}
