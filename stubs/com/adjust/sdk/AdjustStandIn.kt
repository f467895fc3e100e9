// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android), whose attribution server is not
// reached here: ad revenue is written to the log. Only the members the app calls are here.
package com.adjust.sdk

import android.util.Log

class AdjustAdRevenue(private val source: String) {
    private var revenue: Double? = null
    private var currency: String? = null
    private var network: String? = null

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setAdRevenueNetwork(adRevenueNetwork: String) {
        network = adRevenueNetwork
    }

    override fun toString() = "$revenue $currency from $network ($source)"
}

object Adjust {
    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        Log.d("Adjust", "ad revenue $adRevenue")
    }
}
