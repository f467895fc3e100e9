/*
 * Static setters that each write one dependency straight into a BaseActivity field, replacing any
 * earlier value. They touch separate fields, so the three calls can run in any order.
 */
package com.ixdavio;

import dagger.MembersInjector;

import ads.AdsManager;
import network.NetworkConnectionManager;

public abstract class BaseActivity_MembersInjector implements MembersInjector {
   public static void injectAnalyticsLogger(BaseActivity activity, AnalyticsLogger analyticsManager) {
      activity.analyticsManager = analyticsManager;
   }

   public static void injectAdsManager(BaseActivity activity, AdsManager adsManager) {
      activity.adsManager = adsManager;
   }

   public static void injectNetworkConnectionManager(BaseActivity activity, NetworkConnectionManager networkConnectionManager) {
      activity.networkConnectionManager = networkConnectionManager;
   }
}
