package com.ixdavio;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton factory for the lazy delegate in FirebaseAnalyticsLogger. invoke() builds the analytics
 * instance only when it is first needed.
 */
final class FirebaseAnalyticsInitializer extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
   public static final FirebaseAnalyticsInitializer INSTANCE = new FirebaseAnalyticsInitializer();

   FirebaseAnalyticsInitializer() {
      super(0);
   }

   @Override
   public final FirebaseAnalytics invoke() {
      return AnalyticsKt.getAnalytics(Firebase.INSTANCE);
   }
}
