/*
 * Sends analytics to Firebase, resolving the FirebaseAnalytics instance through a lazy delegate
 * the first time either method runs. Events copy every map entry into a parameter bundle; screen
 * views become a screen_view event carrying the screen name.
 */
package com.ixdavio;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FirebaseAnalyticsLogger implements AnalyticsLogger {
   // FirebaseAnalytics is resolved lazily on first use
   private final Lazy<FirebaseAnalytics> analyticsDelegate = LazyKt.lazy(FirebaseAnalyticsInitializer.INSTANCE);

   @Inject
   public FirebaseAnalyticsLogger() {
   }

   private final FirebaseAnalytics getAnalytics() {
      return this.analyticsDelegate.getValue();
   }

   @Override
   public void logEvent(String eventName, Map<String, String> params) {
      FirebaseAnalytics analytics = this.getAnalytics();
      ParametersBuilder parameters = new ParametersBuilder();

      // params must not be null; an empty map logs the event with an empty bundle.
      for (Map.Entry<String, String> entry : params.entrySet()) {
         parameters.param(entry.getKey(), entry.getValue());
      }

      analytics.logEvent(eventName, parameters.getBundle());
   }

   @Override
   public void logScreenView(String screenName) {
      FirebaseAnalytics analytics = this.getAnalytics();
      ParametersBuilder parameters = new ParametersBuilder();
      parameters.param("screen_name", screenName);
      // The screen name fills both the name and the class parameters.
      parameters.param("screen_class", screenName);
      analytics.logEvent("screen_view", parameters.getBundle());
   }
}
