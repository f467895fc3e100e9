package country

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object CountryHelper {
    /**
     * The user's country as a lower-case ISO code, e.g. "vn": the SIM's country, else the network's,
     * else the locale's.
     */
    fun getCurrentCountry(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = telephonyManager?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephonyManager?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
        return country.lowercase(Locale.ROOT)
    }
}
