/*
 * Static setters that put each dependency into BaseFragment's lateinit fields. They have to run
 * before onViewCreated and its hooks read those fields, because reading an unset lateinit field
 * throws.
 */
package com.ixdavio.fragment;

import ads.AdsManager;
import app.executor.AppExecutors;
import com.ixdavio.AnalyticsLogger;
import com.ixdavio.AppPreferences;
import network.NetworkConnectionManager;
import config.RemoteConfigRepository;

/** The field setters DaggerAppComponent calls for every BaseFragment screen. */
public final class BaseFragmentMembersInjector {
   /**
    * Private constructor: only the static setters are used.
    */
   private BaseFragmentMembersInjector() {
   }

   /**
    * Kotlin gives a lateinit var a public backing field, which is what lets this Java code assign
    * the field directly.
    */
   public static void injectPreferences(BaseFragment instance, AppPreferences preferences) {
      instance.preferences = preferences;
   }

   public static void injectAdsManager(BaseFragment instance, AdsManager adsManager) {
      instance.adsManager = adsManager;
   }

   public static void injectAnalyticsLogger(BaseFragment instance, AnalyticsLogger analyticsLogger) {
      instance.analyticsLogger = analyticsLogger;
   }

   public static void injectRemoteConfigRepository(BaseFragment instance, RemoteConfigRepository remoteConfigRepository) {
      instance.remoteConfigRepository = remoteConfigRepository;
   }

   public static void injectNetworkConnectionManager(BaseFragment instance, NetworkConnectionManager networkConnectionManager) {
      instance.networkConnectionManager = networkConnectionManager;
   }

   public static void injectAppExecutors(BaseFragment instance, AppExecutors appExecutors) {
      instance.appExecutors = appExecutors;
   }
}
