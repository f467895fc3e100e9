// Stand-in for the Google Mobile Ads SDK's AdMob adapter class (see
// com/google/android/gms/ads/MobileAdsStandIn.kt): it only keys the network extras of a request.
package com.google.ads.mediation.admob

class AdMobAdapter
