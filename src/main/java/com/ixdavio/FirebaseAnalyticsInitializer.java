package com.ixdavio;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Singleton factory for the lazy delegate in FirebaseAnalyticsLogger. f() builds the analytics
 * instance only when it is first needed.
 */
final class FirebaseAnalyticsInitializer extends k9.n_2 implements j9.a_2 {
   public static final FirebaseAnalyticsInitializer INSTANCE = new FirebaseAnalyticsInitializer();

   FirebaseAnalyticsInitializer() {
      super(0);
   }

   @Override
   public final FirebaseAnalytics f() {
      return o5.a_2.a(g6.a_2.a);
   }
}
