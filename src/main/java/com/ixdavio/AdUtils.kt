package com.ixdavio

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.widget.Toast
import antitheftalarm.donttouchmyphone.talbevik.R
import java.util.Locale

fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

/** The screen's width in dp, the width an adaptive banner is asked for. */
fun getAdWidth(activity: Activity): Int {
    val metrics = activity.resources.displayMetrics
    return (metrics.widthPixels / metrics.density).toInt()
}

/** The user's country as a lower-case ISO code: the SIM's, else the network's, else the locale's. */
fun getCountryCode(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val code = telephony?.simCountryIso?.takeIf { it.isNotBlank() }
        ?: telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
        ?: Locale.getDefault().country
    return code.lowercase(Locale.ROOT)
}

/** Tells the user that an ad is loading before the action goes on. */
fun showAdLoading(activity: Activity) {
    if (!activity.isFinishing) Toast.makeText(activity, R.string.ad_loading, Toast.LENGTH_SHORT).show()
}
