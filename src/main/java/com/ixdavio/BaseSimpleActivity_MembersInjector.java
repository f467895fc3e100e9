/*
 * Static setters for BaseSimpleActivity that each write one dependency directly into its own
 * field, replacing whatever was there. No setter reads another field, so the six calls are
 * independent and their order does not matter.
 */
package com.ixdavio;

import dagger.MembersInjector;

import ads.AdsManager;
import config.RemoteConfigRepository;
import app.executor.AppExecutors;
import network.NetworkConnectionManager;

public abstract class BaseSimpleActivity_MembersInjector implements MembersInjector {
   public static void injectAnalyticsLogger(BaseSimpleActivity activity, AnalyticsLogger analyticsManager) {
      activity.analyticsManager = analyticsManager;
   }

   public static void injectAdsManager(BaseSimpleActivity activity, AdsManager adsManager) {
      activity.adsManager = adsManager;
   }

   public static void injectAppExecutors(BaseSimpleActivity activity, AppExecutors appExecutors) {
      activity.appExecutors = appExecutors;
   }

   /**
    * The method name says preferences, but the value lands in the appPreferences field.
    */
   public static void injectPreferences(BaseSimpleActivity activity, AppPreferences appPreferences) {
      activity.appPreferences = appPreferences;
   }

   public static void injectNetworkConnectionManager(BaseSimpleActivity activity, NetworkConnectionManager networkConnectionManager) {
      activity.networkConnectionManager = networkConnectionManager;
   }

   public static void injectRemoteConfigRepository(BaseSimpleActivity activity, RemoteConfigRepository remoteConfigRepository) {
      activity.remoteConfigRepository = remoteConfigRepository;
   }
}
