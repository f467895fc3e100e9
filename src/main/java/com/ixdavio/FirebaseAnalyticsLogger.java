package com.ixdavio;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import javax.inject.Inject;

public final class FirebaseAnalyticsLogger implements AnalyticsLogger {
   // FirebaseAnalytics is resolved lazily on first use
   private final z8.g_2 analyticsDelegate = z8.h_2.a(FirebaseAnalyticsInitializer.INSTANCE);

   @Inject
   public FirebaseAnalyticsLogger() {
   }

   private final FirebaseAnalytics getAnalytics() {
      return (FirebaseAnalytics)this.analyticsDelegate.getValue();
   }

   @Override
   public void logEvent(String eventName, Map<String, String> params) {
      FirebaseAnalytics analytics = this.getAnalytics();
      o5.b_2 parameters = new o5.b_2();

      // Each string entry becomes one event parameter. An empty map logs the event with no
      // parameters.
      for (Map.Entry<String, String> entry : params.entrySet()) {
         parameters.b(entry.getKey(), entry.getValue());
      }

      analytics.logEvent(eventName, parameters.a());
   }

   @Override
   public void logScreenView(String screenName) {
      FirebaseAnalytics analytics = this.getAnalytics();
      o5.b_2 parameters = new o5.b_2();
      // screen_name and screen_class both carry screenName, so no separate class value is
      // recorded.
      parameters.b("screen_name", screenName);
      parameters.b("screen_class", screenName);
      analytics.logEvent("screen_view", parameters.a());
   }
}
